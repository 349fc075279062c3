/*
 * Keeps the user's profile, auth token, user id and several app flags in one SharedPreferences
 * file, each key wrapped in a typed preference with its own default. The constructor builds the
 * wrappers, moves a user id stored as a long to the string key, and clears the viewed-listings
 * flag. login stores the id and token, marks the user logged in and broadcasts
 * ACTION_AUTHENTICATED over LocalBroadcastManager. newSession and resetSession touch only the
 * token, resetSession also the user id, while logout clears the whole file and signs out of the
 * Facebook login.
 */
package com.talvonor.lib.util;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.login.LoginManager;

import info.metadude.android.typedpreferences.BooleanPreference;
import info.metadude.android.typedpreferences.IntPreference;
import info.metadude.android.typedpreferences.LongPreference;
import info.metadude.android.typedpreferences.StringPreference;

/**
 * Manages the user accounts.
 */
public class AccountManager {

    /**
     * Default returned by getUserId when no id is stored, and the default the migration uses when
     * reading the long key.
     */
    public static final String USER_ID_NOT_SET = "-1";
    private static final String KEY_FIRST_CONTACT = "is_first_contact";
    private static final String KEY_EMAIL_ALERTS = "email_alerts";
    private static final String KEY_LOGGED_IN = "logged_in";
    private static final String KEY_FIRST_NAME = "first_name";
    private static final String KEY_LAST_NAME = "last_name";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_TOKEN = "token";
    /**
     * Key that holds the user id as a long; only the constructor's migration reads it, and then
     * deletes it.
     */
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_ID_NEW_API = "user_id_new_api";
    private static final String KEY_NEW_ALERTS = "has_new_alerts";
    private static final String KEY_LOADED_VIEWED_LISTINGS = "loaded_viewed_listings";
    private static final String GCM_REGISTERED = "is_gcm_registered_with_backend";
    private static final String SMART_LOCK_ENABLED = "smart_lock_enabled";
    public static final String PROPERTY_REG_ID = "registration_id";
    public static final String PROPERTY_WEB_REG_ID = "web_registration_id";
    private static final String PROPERTY_APP_VERSION = "appVersion";
    private static final String DEFAULT_EMAIL = "";
    private static final String DEFAULT_PHONE = "";
    private static final String DEFAULT_FIRST_NAME = "";
    private static final String DEFAULT_LAST_NAME = "";

    protected SharedPreferences mAccountSharedPreferences;
    protected BooleanPreference mLoggedInBooleanPreference;
    protected StringPreference mFirstNameStringPreference,
            mLastNameStringPreference,
            mEmailStringPreference,
            mPhoneStringPreference,
            mAuthTokenStringPreference,
            mUserIdStringPreference,
            mGcmRegistrationWebIdStringPreference,
            mGcmRegistrationIdStringPreference;
    protected BooleanPreference mFirstContactBooleanPreference,
            mNewAlertsBooleanPreference,
            mEmailAlertsBooleanPreference,
            mLoadedViewedListingsBooleanPreference,
            mGcmRegisteredBooleanPreference;
    protected IntPreference mAppVersionIntPreference;

    protected BooleanPreference mSmartLockBooleanPreference;

    /**
     * Intent action sent by both login and broadcastLogout.
     */
    public static final String ACTION_AUTHENTICATED = "action_authenticated";

    Application app;

    public AccountManager(SharedPreferences sharedPreferences, Application app, PreferencesUtil preferencesUtil, PushNotificationManager pushNotificationManager) {
        mAccountSharedPreferences = sharedPreferences;

        mLoggedInBooleanPreference = new BooleanPreference(sharedPreferences, KEY_LOGGED_IN, false);

        mFirstNameStringPreference = new StringPreference(sharedPreferences, KEY_FIRST_NAME, DEFAULT_FIRST_NAME);
        mLastNameStringPreference = new StringPreference(sharedPreferences, KEY_LAST_NAME, DEFAULT_LAST_NAME);
        mEmailStringPreference = new StringPreference(sharedPreferences, KEY_EMAIL, DEFAULT_EMAIL);
        mPhoneStringPreference = new StringPreference(sharedPreferences, KEY_PHONE, DEFAULT_PHONE);

        mAuthTokenStringPreference = new StringPreference(sharedPreferences, KEY_TOKEN, null);
        // The user id lives under the string key KEY_USER_ID_NEW_API, not KEY_USER_ID.
        mUserIdStringPreference = new StringPreference(sharedPreferences, KEY_USER_ID_NEW_API, USER_ID_NOT_SET);
        mFirstContactBooleanPreference = new BooleanPreference(sharedPreferences, KEY_FIRST_CONTACT, true);
        mNewAlertsBooleanPreference = new BooleanPreference(sharedPreferences, KEY_NEW_ALERTS, false);
        mEmailAlertsBooleanPreference = new BooleanPreference(sharedPreferences, KEY_EMAIL_ALERTS, true);
        mLoadedViewedListingsBooleanPreference = new BooleanPreference(sharedPreferences, KEY_LOADED_VIEWED_LISTINGS, false);
        mGcmRegisteredBooleanPreference = new BooleanPreference(sharedPreferences, GCM_REGISTERED, false);
        mGcmRegistrationWebIdStringPreference = new StringPreference(sharedPreferences, PROPERTY_WEB_REG_ID, DEFAULT_FIRST_NAME);
        mGcmRegistrationIdStringPreference = new StringPreference(sharedPreferences, PROPERTY_REG_ID, "");
        // Integer.MIN_VALUE comes back when no app version has been stored.
        mAppVersionIntPreference = new IntPreference(sharedPreferences, PROPERTY_APP_VERSION, Integer.MIN_VALUE);

        mSmartLockBooleanPreference = new BooleanPreference(sharedPreferences, SMART_LOCK_ENABLED, false);

        // handle remove Long key - KEY_USER_ID - by migration to new String key: KEY_USER_ID_NEW_API.
        LongPreference longPreference = new LongPreference(sharedPreferences, KEY_USER_ID, Long.parseLong(USER_ID_NOT_SET));
        // isSet checks that the key is present, so the move happens once: a stored 42 is saved as
        // "42" under the new key and the long key is then deleted.
        if (longPreference.isSet()) {
            mUserIdStringPreference.set(String.valueOf(longPreference.get()));
            longPreference.delete();
        }

        this.app = app;
        // Every construction resets this flag, so hasLoadedViewedListings is false until
        // setHasLoadedViewedListings(true), newSession or login changes it.
        mLoadedViewedListingsBooleanPreference.set(false);
    }

    public String getEmail() {
        return mEmailStringPreference.get();
    }

    /**
     * Setting the user's info based on the last used contact info entered on the contact form.
     */
    public void setLastUsedContactIfNeeded(String firstName, String lastName, String email) {
        // The contact form never overwrites the stored name and email of a logged-in user.
        if (!isLoggedIn()) {
            setUser(firstName, lastName, email);
        }
    }

    public boolean isLoggedIn() {
        return mLoggedInBooleanPreference.get();
    }

    public boolean isAuthenticated() {
        // True as soon as a token is stored by newSession or login, so it can be true while
        // isLoggedIn is false.
        return mAuthTokenStringPreference.isSet();
    }

    public void resetSession() {
        // Leaves the logged-in flag and profile fields as they are; afterwards getUserId returns
        // USER_ID_NOT_SET.
        mAuthTokenStringPreference.delete();
        mUserIdStringPreference.delete();
    }

    public void newSession(String token) {
        // Unlike login, stores only the token: no user id, no logged-in flag and no broadcast.
        mAuthTokenStringPreference.set(token);
        mLoadedViewedListingsBooleanPreference.set(false);

    }

    public String getAuthToken() {
        return mAuthTokenStringPreference.get();
    }

    public void login(String userId, String token) {
        mUserIdStringPreference.set(userId);
        mAuthTokenStringPreference.set(token);
        mLoggedInBooleanPreference.set(true);
        mLoadedViewedListingsBooleanPreference.set(false);

        // Sent after all values are written, so a receiver that queries this manager sees the new
        // session.
        LocalBroadcastManager.getInstance(app.getApplicationContext()).sendBroadcast(new Intent(AccountManager.ACTION_AUTHENTICATED));

    }

    public void setUser(String firstName, String lastName, String email) {
        mFirstNameStringPreference.set(firstName);
        mLastNameStringPreference.set(lastName);
        mEmailStringPreference.set(email);

    }

    public String getPhone() {
        return mPhoneStringPreference.get();
    }

    public String getUserId() {
        return mUserIdStringPreference.get();
    }

    public String getUserFirstName() {
        return mFirstNameStringPreference.get();
    }

    public String getUserLastName() {
        return mLastNameStringPreference.get();
    }

    public void logout() {

        // Clears every key in this preferences file, not just the account keys: the token,
        // profile, flags, push registration ids and app version all go back to their defaults.
        SharedPreferences.Editor editor = mAccountSharedPreferences.edit();
        editor.clear();
        editor.apply();

        if (LoginManager.getInstance() != null) {
            LoginManager.getInstance().logOut();
        }

    }

    public void broadcastLogout() {

        // Sends the same action as login, so the action alone does not tell a receiver which one
        // happened.
        LocalBroadcastManager.getInstance(app.getApplicationContext()).sendBroadcast(new Intent(AccountManager.ACTION_AUTHENTICATED));
    }

    /**
     * Read-and-clear: the first call returns true and stores false, so later calls return false
     * until logout clears the file.
     */
    public boolean isFirstContact() {
        if (mFirstContactBooleanPreference.get()) {
            mFirstContactBooleanPreference.set(false);
            return true;
        } else {
            return false;
        }
    }

    public boolean hasLoadedViewedListings()
    {
        return mLoadedViewedListingsBooleanPreference.get();
    }

    public void setHasLoadedViewedListings(boolean loadedViewedListings)
    {
        mLoadedViewedListingsBooleanPreference.set(loadedViewedListings);
    }

    public void setHasNewAlerts(boolean hasNewAlerts) {
        mNewAlertsBooleanPreference.set(hasNewAlerts);
    }

    public boolean isEmailAlertsOn() {
        return mEmailAlertsBooleanPreference.get();
    }

    public void setEmailAlerts(boolean on) {
        mEmailAlertsBooleanPreference.set(on);
    }

    public void setSmartLockEnabled(boolean enabled){
        mSmartLockBooleanPreference.set(enabled);
    }

    public boolean isSmartLockEnabled(){
        return mSmartLockBooleanPreference.get();
    }
}
