package com.talvonor.lib.ui;

import android.app.Activity;
import android.app.Application;

/**
 * Where an activity's content goes. The default puts the layout in the activity's own content view.
 */
public interface AppContainer {
    void setContentView(Activity activity, Application app, int layoutResId);

    /**
     * The default ignores the Application argument; other containers may use it.
     */
    AppContainer DEFAULT = (activity, app, layoutResId) -> activity.setContentView(layoutResId);
}
