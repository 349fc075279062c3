package com.talvonor.motif.factory;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.talvonor.motif.MotifConfig;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Hands each inflated view to its view factory: the one registered for its id, else the one
 * registered for its class or the nearest superclass, else the built-in one of its kind.
 */
public class MotifFactory {
    /**
     * The first isInstance match wins in insertion order, so each subclass comes before its
     * superclass and View comes last.
     */
    private static final Map<Class<? extends View>, ViewFactory<? extends View>> BUILT_IN = new LinkedHashMap<>();

    static {
        BUILT_IN.put(Toolbar.class, new ToolbarViewFactory());
        BUILT_IN.put(RadioButton.class, new RadioButtonFactory());
        BUILT_IN.put(CheckBox.class, new CheckBoxFactory());
        BUILT_IN.put(Button.class, new ButtonFactory());
        BUILT_IN.put(TextView.class, new TextViewFactory());
        BUILT_IN.put(ImageButton.class, new ImageButtonFactory());
        BUILT_IN.put(ImageView.class, new ImageViewFactory());
        BUILT_IN.put(ViewGroup.class, new ViewGroupFactory());
        BUILT_IN.put(View.class, new StandardViewFactory());
    }

    private final MotifConfig config;

    public MotifFactory(MotifConfig config) {
        this.config = config;
    }

    public MotifConfig getConfig() {
        return config;
    }

    /** Runs the view's factory on it and gives the view back; a null view stays null. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public View onViewCreated(View view, Context context, AttributeSet attrs) {
        if (view == null) {
            return null;
        }
        // A null config leaves only the built-in factories.
        ViewFactory factory = config == null ? null : config.getViewFactory(view);
        if (factory == null) {
            // Used only when the config has nothing for this view's id or class.
            for (Map.Entry<Class<? extends View>, ViewFactory<? extends View>> e : BUILT_IN.entrySet()) {
                if (e.getKey().isInstance(view)) {
                    factory = e.getValue();
                    break;
                }
            }
        }
        if (factory != null) {
            // This raw call does not check the view's type, so a factory registered by id gets
            // whatever view carries that id.
            factory.onViewCreated(this, context, view, attrs);
        }
        // Returns the same view, which the factory styles in place.
        return view;
    }
}
