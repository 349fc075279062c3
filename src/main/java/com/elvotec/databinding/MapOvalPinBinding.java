/*
 * Wraps the map_oval_pin layout in a typed holder, following the same inflate-then-bind path as
 * the circle pin. bind requires two children, amu_container and then amu_text, and keeps both in
 * final fields. It throws NullPointerException naming the first child that cannot be found.
 */
package com.elvotec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvotec.R;

public final class MapOvalPinBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout amuContainer;

  @NonNull
  public final TextView amuText;

  private MapOvalPinBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout amuContainer, @NonNull TextView amuText) {
    this.rootView = rootView;
    this.amuContainer = amuContainer;
    this.amuText = amuText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapOvalPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapOvalPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root's layout params are taken from parent, and attaching is left to the addView call
    // below. If attachToParent is true with a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.map_oval_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapOvalPinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.amu_container;
      RelativeLayout amuContainer = ViewBindings.findChildViewById(rootView, id);
      if (amuContainer == null) {
        break missingId;
      }

      // id is reassigned before each lookup, so a failure reports the view being searched for at
      // that moment. If both views are absent, amu_container is reported because it is checked
      // first.
      id = R.id.amu_text;
      TextView amuText = ViewBindings.findChildViewById(rootView, id);
      if (amuText == null) {
        break missingId;
      }

      return new MapOvalPinBinding((FrameLayout) rootView, amuContainer, amuText);
    }
    // getResourceName turns the numeric ID into its full resource name, which makes the message
    // readable; the returned string includes the package and type, not just the bare ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
