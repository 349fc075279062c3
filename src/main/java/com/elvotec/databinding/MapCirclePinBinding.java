/*
 * Wraps the map_circle_pin layout in a typed holder. inflate loads the layout without attaching
 * it, optionally adds it to the parent, and then passes the root to bind. bind looks up the
 * required amu_container child and throws if it cannot find it.
 */
package com.elvotec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvotec.R;

public final class MapCirclePinBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout amuContainer;

  private MapCirclePinBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout amuContainer) {
    this.rootView = rootView;
    this.amuContainer = amuContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapCirclePinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapCirclePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, but attachToParent is false so
    // the root view itself comes back. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.map_circle_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapCirclePinBinding bind(@NonNull View rootView) {
    int id;
    // If a lookup fails, the code breaks out of this labeled block with id still holding the
    // missing view's ID, so the exception below can name that view.
    missingId: {
      id = R.id.amu_container;
      RelativeLayout amuContainer = ViewBindings.findChildViewById(rootView, id);
      if (amuContainer == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new MapCirclePinBinding((FrameLayout) rootView, amuContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
