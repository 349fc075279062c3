package com.talvonor.lib.util.factory;

import com.talvonor.lib.util.FirebaseRemoteConfigUtil;

/**
 * Log in, sign up and other main buttons filled with the highlight colour (as call-to-action buttons are).
 */
public class LogInSignUpButtonViewFactory extends MaterialButtonViewFactory {
    /**
     * Same fill as MaterialButtonViewFactory; nothing is overridden.
     */
    public LogInSignUpButtonViewFactory(FirebaseRemoteConfigUtil remoteConfigUtil) {
        super(remoteConfigUtil);
    }
}
