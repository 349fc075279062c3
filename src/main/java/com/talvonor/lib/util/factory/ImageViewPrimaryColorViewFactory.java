/*
 * Sets a single image tint in the highlight colour on an ImageView, whatever its state. Other
 * views, or a null colour, are left as inflated; FavoriteButtonViewFactory inherits this.
 */
package com.talvonor.lib.util.factory;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;

import com.talvonor.lib.util.BaseRemoteConfigViewFactory;
import com.talvonor.lib.util.FirebaseRemoteConfigUtil;
import com.talvonor.motif.factory.MotifFactory;

/**
 * Icons tinted with the highlight colour.
 */
public class ImageViewPrimaryColorViewFactory extends BaseRemoteConfigViewFactory<View> {
    public ImageViewPrimaryColorViewFactory(FirebaseRemoteConfigUtil remoteConfigUtil) {
        super(remoteConfigUtil);
    }

    @Override
    public void onViewCreated(MotifFactory factory, Context context, View view, AttributeSet attrs) {
        Integer color = getHighlightColor();
        if (color != null && view instanceof ImageView) {
            // The compat call applies the tint on all supported API levels.
            ImageViewCompat.setImageTintList((ImageView) view, ColorStateList.valueOf(color));
        }
    }
}
