/*
 * Declares what any application graph must offer. Six inject methods fill the fields of objects
 * created outside the graph. plusActivityComponent takes an ActivityModule for one activity and
 * returns a subcomponent that can also use this graph's bindings.
 */
package com.talvonor.lib.dagger.component;

import com.talvonor.lib.GcmFavoriteReceiver;
import com.talvonor.lib.GcmIntentService;
import com.talvonor.lib.RPFirebaseInstanceIDService;
import com.talvonor.lib.RPFirebaseMessageHandler;
import com.talvonor.lib.dialog.TestAlertNotificationBottomSheetDialog;
import com.talvonor.lib.dagger.module.ActivityModule;
import com.talvonor.lib.util.AppRater;

/**
 * What the Application's graph offers, whatever component builds it (RPApplication.createComponent
 * may supply another).
 */
public interface ApplicationBaseComponent {
    void inject(RPFirebaseInstanceIDService service);

    void inject(AppRater rater);

    void inject(TestAlertNotificationBottomSheetDialog dialog);

    void inject(RPFirebaseMessageHandler handler);

    void inject(GcmIntentService service);

    void inject(GcmFavoriteReceiver receiver);

    /**
     * Each call builds a new ActivityComponent, so every activity gets its own subcomponent.
     */
    ActivityComponent plusActivityComponent(ActivityModule activityModule);
}
