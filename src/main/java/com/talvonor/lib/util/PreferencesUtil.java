/*
 * Keeps the app's one-time flags and small settings in a private preferences file through typed
 * preference wrappers, each bound to one key with its own default. One more value is read from the
 * app's default preferences. Each getter returns the stored value or that default, and each setter
 * writes its key through its wrapper. The second constructor lets the caller supply both stores;
 * the first opens them from the Application.
 */
package com.talvonor.lib.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import info.metadude.android.typedpreferences.BooleanPreference;
import info.metadude.android.typedpreferences.IntPreference;
import info.metadude.android.typedpreferences.LongPreference;
import info.metadude.android.typedpreferences.StringPreference;

/**
 * The app's general settings and one-time states: prompts already shown, how the app was last
 * opened, where the last lead came from. Flavors may change what some of them answer.
 */
public class PreferencesUtil {
    /**
     * Name of the private preferences file. Changing it leaves existing values behind in the old
     * file, and every getter falls back to its default.
     */
    static final String PREFS_NAME = "general_preferences";
    /** Map type 1 is the normal (road) map. */
    static final int MAP_TYPE_NORMAL = 1;

    private final BooleanPreference mCreateAlertPromptDisplayed;
    private final BooleanPreference mShowOneTapSigninPrompt;
    private final BooleanPreference mNotificationOpened;
    private final LongPreference mNotificationOpenedTime;
    private final BooleanPreference mDeepLinkOpened;
    private final LongPreference mDeepLinkOpenedTime;
    private final StringPreference mLastUserEmail;
    private final IntPreference mMapType;
    private final StringPreference mLeadOriginatedFrom;
    private final StringPreference mPhoneLeadOriginatedFrom;
    private final BooleanPreference mSeeFloorplanClicked;
    private final BooleanPreference mHasFavoritedListing;
    private final BooleanPreference mLastSavedOptionWasFavorites;
    private final StringPreference mPreviousSearchQuery;
    private final BooleanPreference mShowFreeFormSearchInfoDialog;
    private final BooleanPreference mShowLeadQualification;
    private final BooleanPreference mSkipSignUp;
    private final BooleanPreference mWhatsNewShown;
    private final BooleanPreference mOnboardingShown;
    /**
     * The app's default preferences, read only for the location setting.
     */
    private final SharedPreferences mDefaultSharedPreferences;

    public PreferencesUtil(Application app) {
        // The named file opens in MODE_PRIVATE, readable only by this app.
        this(app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE), PreferenceManager.getDefaultSharedPreferences(app));
    }

    public PreferencesUtil(SharedPreferences sharedPreferences, SharedPreferences defaultSharedPreference) {
        mDefaultSharedPreferences = defaultSharedPreference;
        mCreateAlertPromptDisplayed = new BooleanPreference(sharedPreferences, "create_alert_prompt_displayed", false);
        // Defaults to true, so the one-tap sign-in prompt counts as wanted until it is set false.
        mShowOneTapSigninPrompt = new BooleanPreference(sharedPreferences, "show_one_tap_signin_prompt", true);
        mNotificationOpened = new BooleanPreference(sharedPreferences, "notification_opened", false);
        // 0 means no recorded time until setNotificationOpened stores one; the deep link time
        // works the same way.
        mNotificationOpenedTime = new LongPreference(sharedPreferences, "notification_opened_time", 0L);
        mDeepLinkOpened = new BooleanPreference(sharedPreferences, "deep_link_opened", false);
        mDeepLinkOpenedTime = new LongPreference(sharedPreferences, "deep_link_opened_time", 0L);
        // Defaults to the empty string, not null, so callers get "" before any email is stored.
        mLastUserEmail = new StringPreference(sharedPreferences, "last_user_email", "");
        mMapType = new IntPreference(sharedPreferences, "map_type", MAP_TYPE_NORMAL);
        // Null defaults: the two lead origins and the previous search query read as null until
        // set.
        mLeadOriginatedFrom = new StringPreference(sharedPreferences, "lead_originated_from", null);
        mPhoneLeadOriginatedFrom = new StringPreference(sharedPreferences, "phone_lead_originated_from", null);
        mSeeFloorplanClicked = new BooleanPreference(sharedPreferences, "see_floorplan_clicked", false);
        mHasFavoritedListing = new BooleanPreference(sharedPreferences, "has_favorited_listing", false);
        mLastSavedOptionWasFavorites = new BooleanPreference(sharedPreferences, "last_saved_option_was_favorites", false);
        mPreviousSearchQuery = new StringPreference(sharedPreferences, "previous_search_query", null);
        // This flag and the lead qualification flag start true, so the dialog and the step show
        // until they are turned off.
        mShowFreeFormSearchInfoDialog = new BooleanPreference(sharedPreferences, "show_free_form_search_info_dialog", true);
        mShowLeadQualification = new BooleanPreference(sharedPreferences, "show_lead_qualification", true);
        mSkipSignUp = new BooleanPreference(sharedPreferences, "skip_sign_up", false);
        mWhatsNewShown = new BooleanPreference(sharedPreferences, "whats_new_shown", false);
        // Both what's-new and onboarding start false until set true.
        mOnboardingShown = new BooleanPreference(sharedPreferences, "onboarding_shown", false);
    }

    public boolean hasCreateAlertPromptBeenDisplayed() {
        return mCreateAlertPromptDisplayed.get();
    }

    public void setCreateAlertPromptDisplayed(boolean displayedCreateAlertPrompt) {
        mCreateAlertPromptDisplayed.set(displayedCreateAlertPrompt);
    }

    /**
     * Answers true with no stored value behind it.
     */
    public boolean shouldDisplaySecurityNoteMessage() {
        return true;
    }

    public boolean shouldShowOneTapSigninPrompt() {
        return mShowOneTapSigninPrompt.get();
    }

    public void setShouldShowOneTapSigninPrompt(boolean show) {
        mShowOneTapSigninPrompt.set(show);
    }

    /** Marks that the app was opened from a notification, and when. */
    public void setNotificationOpened() {
        // Sets the flag, then the current wall-clock time in milliseconds. Nothing here sets the
        // flag back to false, so once the app is opened from a notification it stays true.
        mNotificationOpened.set(true);
        mNotificationOpenedTime.set(System.currentTimeMillis());
    }

    public boolean isNotificationOpened() {
        return mNotificationOpened.get();
    }

    public long getNotificationOpenedTime() {
        return mNotificationOpenedTime.get();
    }

    /** Marks that the app was opened from a deep link, and when. */
    public void setDeepLinkOpened() {
        // Same pattern as for notifications: the flag first, then the time in milliseconds.
        mDeepLinkOpened.set(true);
        mDeepLinkOpenedTime.set(System.currentTimeMillis());
    }

    public boolean isDeepLinkOpened() {
        return mDeepLinkOpened.get();
    }

    public long getDeepLinkOpenedTime() {
        return mDeepLinkOpenedTime.get();
    }

    public String getLastUserEmail() {
        return mLastUserEmail.get();
    }

    public void setLastUserEmail(String email) {
        mLastUserEmail.set(email);
    }

    public int getMapType() {
        // 1, the normal map, until another type is stored; the stored number is returned as given.
        return mMapType.get();
    }

    public void setMapType(int mapType) {
        mMapType.set(mapType);
    }

    public String getmLeadOriginatedFrom() {
        // Null until setmLeadOriginatedFrom stores an origin.
        return mLeadOriginatedFrom.get();
    }

    public void setmLeadOriginatedFrom(String leadOriginatedFrom) {
        mLeadOriginatedFrom.set(leadOriginatedFrom);
    }

    public void setmPhoneLeadOriginatedFrom(String phoneLeadOriginatedFrom) {
        mPhoneLeadOriginatedFrom.set(phoneLeadOriginatedFrom);
    }

    public boolean getmSeeFloorplanClicked() {
        return mSeeFloorplanClicked.get();
    }

    public void setmSeeFloorplanClicked(boolean clicked) {
        mSeeFloorplanClicked.set(clicked);
    }

    public void setHasFavoritedListing(boolean favorited) {
        mHasFavoritedListing.set(favorited);
    }

    public void setLastSavedOptionWasFavorites(boolean favorites) {
        mLastSavedOptionWasFavorites.set(favorites);
    }

    public void setPreviousSearchQuery(String query) {
        mPreviousSearchQuery.set(query);
    }

    public boolean shouldShowFreeFormSearchInfoDialog() {
        return mShowFreeFormSearchInfoDialog.get();
    }

    public void setShouldShowFreeFormSearchInfoDialog(boolean show) {
        mShowFreeFormSearchInfoDialog.set(show);
    }

    public boolean shouldShowLeadQualification() {
        return mShowLeadQualification.get();
    }

    public void setShouldShowLeadQualification(boolean show) {
        mShowLeadQualification.set(show);
    }

    public boolean shouldSkipSignUp() {
        // False by default, so sign-up is not skipped until this is set.
        return mSkipSignUp.get();
    }

    public void setShouldSkipSignUp(boolean skip) {
        mSkipSignUp.set(skip);
    }

    public void setWhatsNewShown(boolean shown) {
        mWhatsNewShown.set(shown);
    }

    public boolean shouldShowOnboarding() {
        // Inverted: the stored key records that onboarding was shown, so this returns true until
        // that key holds true.
        return !mOnboardingShown.get();
    }

    /** The location setting kept in the default preferences by the settings screen. */
    public boolean hasLocationServicesEnabled() {
        // Read from the default preferences, not the private file, and true when the key was never
        // stored.
        return mDefaultSharedPreferences.getBoolean("location_services_enabled", true);
    }
}
