package com.talvonor.lib.util;

import android.app.Application;
import android.content.SharedPreferences;

public class AgPreferencesUtil extends PreferencesUtil {

    private static final String TAG = "AGPrefs";


    public AgPreferencesUtil(Application app) {
        super(app);
    }

    public AgPreferencesUtil(SharedPreferences sharedPreferences, SharedPreferences defaultSharedPreference) {
        super(sharedPreferences, defaultSharedPreference);
    }

    /**
     * Always true, so the create alert prompt is never shown, and its setter stores nothing.
     */
    @Override
    public boolean hasCreateAlertPromptBeenDisplayed() {
        // Report the prompt as already displayed so that it never gets shown.
        return true;
    }

    @Override
    public void setCreateAlertPromptDisplayed(boolean displayedCreateAlertPrompt) {
        // Nothing to store
    }

    @Override
    public boolean shouldDisplaySecurityNoteMessage() {
        // The security note message is never displayed
        return false;
    }
}
