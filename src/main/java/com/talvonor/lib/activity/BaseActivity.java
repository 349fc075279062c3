/*
 * Serves as the shared base for the app's activities. On creation it builds a per-activity
 * injection component that fills the @Inject fields, registers for app foreground and background
 * events, and merges a VIEW intent's URI data into the intent extras. Menu icons, titles and the
 * toolbar overflow icon are tinted with a resource colour or a remote-config highlight colour. The
 * check methods keep per-event counters in the "app_rater" preferences. When a counter reaches its
 * remote-config threshold, it is reset, the application's rating flag is cleared and a shared
 * static timer starts, whose finish launches the Play in-app review flow.
 */
package com.talvonor.lib.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.instantapps.InstantApps;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.Task;
import com.talvonor.lib.R;
import com.talvonor.lib.RPApplication;
import com.talvonor.lib.dagger.component.ActivityComponent;
import com.talvonor.lib.dagger.module.ActivityModule;
import com.talvonor.lib.ui.AppContainer;
import com.talvonor.lib.util.AccountManager;
import com.talvonor.lib.util.FirebaseRemoteConfigUtil;
import com.talvonor.lib.util.Foreground;
import com.talvonor.lib.util.FormatUtil;
import com.talvonor.lib.util.InventoryWrapper;
import com.talvonor.lib.util.NavigationUtil;
import com.talvonor.lib.util.PermissionRequestCallback;
import com.talvonor.lib.util.PicturesUrlFormatter;
import com.talvonor.lib.util.PreferencesUtil;
import com.talvonor.lib.util.PriceFormatter;
import com.talvonor.lib.util.PushNotificationManager;
import com.talvonor.lib.util.SearchManager;
import com.talvonor.lib.util.tracking.TrackingUtil;
import com.talvonor.motif.MotifContextWrapper;
import com.talvonor.networking.api.RPNetworkingService;
import com.talvonor.networking.model.RPSession;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Subclasses inherit the injected helpers below. They stay null until onCreate has run
 * createComponent, so subclass code in field initialisers, attachBaseContext or
 * setupStatusBarColor must not use them.
 */
public class BaseActivity extends AppCompatActivity implements Foreground.Listener {
    @Inject
    protected AccountManager mAccountManager;
    @Inject
    public SearchManager mSearchManager;
    @Inject
    protected InventoryWrapper mInventoryWrapper;

    @Inject
    protected PriceFormatter mPriceFormatter;
    @Inject
    protected FormatUtil mCurrencyFormatter;
    @Inject
    protected PicturesUrlFormatter mPicturesUrlFormatter;

    @Inject
    protected AppContainer appContainer;

    @Inject
    protected PushNotificationManager mPushNotificationManager;

    @Inject
    protected PreferencesUtil mGeneralPreferences;

    @Inject
    protected TrackingUtil mTrackingUtil;

    /**
     * Reassigned from the given context's "app_rater" file at the start of each counter check, and
     * read only right after that assignment.
     */
    private SharedPreferences mPrefs;
    /**
     * Name of the private preferences file that holds all the rating counters keyed by the
     * constants below.
     */
    protected static final String PREF_GROUP = "app_rater";

    /**
     * Stored with putInt, while the other counters use putLong, so each key must keep being read
     * with the same type it was written with.
     */
    protected static final String REQUEST_TOUR_RATING_COUNT = "request_tour_rating_count";
    protected static final String RATING_PHONE_COUNT = "rating_phone_count";
    protected static final String RATING_EMAIL_COUNT = "rating_email_count";
    protected static final String RATING_FAV_COUNT = "rating_fav_count";
    protected static final String RATING_SIGNUP_COUNT = "rating_signup_count";
    protected static final String RATING_FOREGROUND_COUNT = "rating_foreground_count";
    /**
     * Set true in onPostResume and false in onStop; isAllowingCommit reports it.
     */
    protected boolean mIsAllowingCommit = false;
    /**
     * Static, so one pending rating timer is shared by all instances. Starting a timer from any
     * activity cancels the previous one, and the callback keeps the context it was started with.
     */
    public static CountDownTimer mTimer;

    /**
     * Not injected. onCreate copies it from the application, so it is null until then, and the
     * rating methods check for that.
     */
    protected FirebaseRemoteConfigUtil mRemoteConfigUtil;

    @Inject
    protected File mCacheDir;

    @Inject
    protected RPNetworkingService mService;

    @Inject
    protected OkHttpClient okHttpClient;

    /**
     * Only stored and returned here; onRequestPermissionsResult in this class just delegates to
     * super and does not call it.
     */
    PermissionRequestCallback permissionRequestCallback;

    /**
     * Runs before onCreate, so the context is wrapped before any resource or view use, while the
     * injected fields are still null.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MotifContextWrapper.wrap(newBase));
    }

    /**
     * Returns a colour resource id, not a colour value. Only while it stays R.color.colorPrimary
     * can the remote highlight colour replace it in menu tinting.
     */
    protected int getMenuIconColor() {
        return R.color.colorPrimary;
    }

    static {
        // Runs once when the class loads, before any instance exists, so AppCompat can inflate
        // vector drawables referenced from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    ActivityComponent mComponent;

    private void createComponent() {
        mComponent = RPApplication.get(this)
                .getComponent()
                .plusActivityComponent(new ActivityModule(this));

        mComponent.inject(this);
    }

    /**
     * Returns null before onCreate has run createComponent.
     */
    public ActivityComponent getComponent() {
        return mComponent;
    }

    /**
     * setupStatusBarColor runs before createComponent, so it cannot rely on injected fields. The
     * Foreground registration is undone in onDestroy. mRemoteConfigUtil is set last, so a
     * foreground callback arriving before that finds it null, and the rating check does nothing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupStatusBarColor();
        createComponent();
        Foreground.get(this).addListener(this);
        // For deep links and instant-app launches, the URI is turned into a bundle and added to
        // the intent extras, so parameters are read as with a normal launch. putExtras replaces
        // extras that already have the same keys.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction()) || InstantApps.isInstantApp(this)) {
            if (getIntent().getData() != null) {
                final Bundle bundle = NavigationUtil.getBundleFromUri(getIntent().getData());
                getIntent().putExtras(bundle);
            }
        }
        if (InstantApps.isInstantApp(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        mRemoteConfigUtil = RPApplication.get(this).getRemoteConfig();

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        mIsAllowingCommit = true;
    }

    @Override
    protected void onStop() {
        // Cleared before super.onStop, so nothing run during stopping sees commits as allowed.
        mIsAllowingCommit = false;
        super.onStop();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Starts from the resource colour. A non-empty remote highlight string, such as "#FF5722",
        // overrides it only while getMenuIconColor keeps the default. Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse, and nothing here catches it.
        int color = ContextCompat.getColor(this, getMenuIconColor());

        FirebaseRemoteConfigUtil.AppTheme newAppTheme = mRemoteConfigUtil.getNewAppTheme();
        if (newAppTheme.getHighlightColor() != null &&
                newAppTheme.getHighlightColor().length() > 0 &&
                getMenuIconColor() == R.color.colorPrimary) {
            color = Color.parseColor(newAppTheme.getHighlightColor());
        }

        // Each icon is wrapped so the tint applies to a tintable drawable. The title is then
        // recoloured through setMenuItemTitle.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);

            Drawable drawable = menu.getItem(i).getIcon();

            if (drawable != null) {
                drawable = DrawableCompat.wrap(drawable);
                DrawableCompat.setTint(drawable, color);
                item.setIcon(drawable);
            }
            setMenuItemTitle(item, item.getTitle().toString());
        }

        // Only a layout with a view whose id is toolbar gets its overflow icon tinted the same
        // colour.
        if (findViewById(R.id.toolbar) != null) {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            Drawable overflowIcon = toolbar.getOverflowIcon();
            if (overflowIcon != null) {
                overflowIcon = DrawableCompat.wrap(overflowIcon);
                DrawableCompat.setTint(overflowIcon, color);
                toolbar.setOverflowIcon(overflowIcon);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow acts like Back, and the call still goes on to super, whose result is
        // returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public boolean isAllowingCommit() {
        return mIsAllowingCommit;
    }

    @Override
    protected void onDestroy() {
        // Pairs with addListener in onCreate, so Foreground stops calling back into this destroyed
        // activity.
        Foreground.get(this).removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBecameForeground() {
        // Each return to the foreground counts toward the foreground rating threshold.
        checkForegroundRatingCount(this);
    }

    @Override
    public void onBecameBackground() {
    }

    public PermissionRequestCallback getPermissionRequestCallback() {
        return this.permissionRequestCallback;
    }

    public void setPermissionRequestCallback(PermissionRequestCallback permissionRequestCallback) {
        this.permissionRequestCallback = permissionRequestCallback;
    }

    public AccountManager getAccountManager() {
        return this.mAccountManager;
    }

    public PreferencesUtil getGeneralPreferences() {
        return mGeneralPreferences;
    }

    /**
     * With at most one back-stack entry, starts the finish transition and returns false, so the
     * last fragment is not popped to an empty screen. Otherwise returns true without popping.
     * Example: a count of 1 finishes and returns false, while a count of 3 returns true.
     */
    protected boolean popBackStackEntryOnBackPress() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() <= 1) {
            // there isn't anything on the backstack so we can't do anything
            // ourselves and let the activity finish
            supportFinishAfterTransition();
            return false;
        }
        return true;
    }

    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect, and the
     * bar is set to white.
     */
    protected void setupStatusBarColor() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
    }

    /**
     * Picks the colour the same way as onPrepareOptionsMenu. If a TextView with the item's id
     * exists, its text colour is set and the plain title is stored. Otherwise a
     * ForegroundColorSpan covering every character is applied to a copy of the item's current
     * title. A null title clears the title to an empty string.
     */
    protected void setMenuItemTitle(MenuItem item, String title) {
        int color = ContextCompat.getColor(this, getMenuIconColor());

        FirebaseRemoteConfigUtil.AppTheme newAppTheme = mRemoteConfigUtil.getNewAppTheme();
        if (newAppTheme.getHighlightColor() != null &&
                newAppTheme.getHighlightColor().length() > 0 &&
                getMenuIconColor() == R.color.colorPrimary) {
            color = Color.parseColor(newAppTheme.getHighlightColor());
        }

        if (title != null) {
            View menuView = findViewById(item.getItemId());
            if (menuView != null && menuView instanceof TextView) {
                ((TextView) menuView).setTextColor(color);
                item.setTitle(title);
            } else {
                Spannable spanString = new SpannableString(item.getTitle());
                spanString.setSpan(new ForegroundColorSpan(color), 0, spanString.length(), 0);
                item.setTitle(spanString);
            }
        } else {
            item.setTitle("");
        }
    }

    /**
     * Acts only when the push manager was injected. The server push token is deleted first, and
     * both callbacks then run the same local cleanup: tracking, inventory database deletion, HTTP
     * cache eviction, account logout and broadcast, re-enabling the one-tap prompt, and a new
     * session. That cleanup happens after this method returns.
     */
    public void logoutUser(final Context context) {
        if (mPushNotificationManager != null) {
            mPushNotificationManager.deleteCurrentPushToken(mService, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    mTrackingUtil.trackLogout();
                    mSearchManager.getInventoryDbHelper().delete(context);

                    // An eviction IOException is ignored, so the logout steps that follow still
                    // run.
                    try {
                        if (okHttpClient != null && okHttpClient.cache() != null) {
                            okHttpClient.cache().evictAll();
                        }
                    } catch (IOException ex) {
                    }

                    // Must come before createSession, which only requests a session while the
                    // account is not authenticated.
                    mAccountManager.logout();
                    mAccountManager.broadcastLogout();
                    if (mGeneralPreferences != null) {
                        mGeneralPreferences.setShouldShowOneTapSigninPrompt(true);
                    }

                    createSession();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    mTrackingUtil.trackLogout();
                    mSearchManager.getInventoryDbHelper().delete(context);

                    try {
                        if (okHttpClient != null && okHttpClient.cache() != null) {
                            okHttpClient.cache().evictAll();
                        }
                    } catch (IOException ex) {
                    }

                    mAccountManager.logout();
                    mAccountManager.broadcastLogout();
                    if (mGeneralPreferences != null) {
                        mGeneralPreferences.setShouldShowOneTapSigninPrompt(true);
                    }

                    createSession();
                }
            }, false);
        }
    }

    /**
     * Ignores canRatingPromptShow and starts no timer. The first call stores 1. The second
     * computes 2, resets the counter to 0 and shows the review if in-app review is enabled, so a
     * review is attempted on every second call.
     */
    public void requestTourRatingPrompt(Context context) {
        if (context != null) {
            if (mRemoteConfigUtil != null && mRemoteConfigUtil.isRequestTourRatingPrompt()) {
                mPrefs = context.getSharedPreferences(PREF_GROUP, Context.MODE_PRIVATE);
                int launch_count;

                SharedPreferences.Editor editor = mPrefs.edit();
                try {
                    launch_count = mPrefs.getInt(REQUEST_TOUR_RATING_COUNT, 0) + 1;
                    // Check if the count is two or more
                    if ((launch_count) >= 2) {
                        editor.putInt(REQUEST_TOUR_RATING_COUNT, 0);
                        if (mRemoteConfigUtil.getInAppReview()) {
                            showInAppReview(context);
                        }
                    } else {
                        editor.putInt(REQUEST_TOUR_RATING_COUNT, launch_count);
                    }

                    editor.apply();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Shows the review immediately when both remote flags are on, with no counter or delay.
     */
    public void scheduleTourRatingPrompt(Context context) {
        if (context != null) {
            if (mRemoteConfigUtil != null && mRemoteConfigUtil.isScheduleTourRatingPrompt()) {
                try {
                    if (mRemoteConfigUtil.getInAppReview()) {
                        showInAppReview(context);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Counts this event only while remote config enables it and the application allows a prompt.
     * Example: stored 2 with a remote count of "3" gives 3 >= 3, so the counter resets to 0, the
     * application flag is cleared, and a duration of "10" starts a 10000 ms timer. A non-numeric
     * remote value throws NumberFormatException, caught below before apply, so the stored count
     * stays unchanged.
     */
    public void checkPhoneLead(Context context) {
        if (context != null) {
            if (mRemoteConfigUtil != null && mRemoteConfigUtil.isRatingEmailLeadEnabled()) {
                RPApplication rpApplication = RPApplication.get(this);
                if (rpApplication.canRatingPromptShow()) {
                    mPrefs = context.getSharedPreferences(PREF_GROUP, Context.MODE_PRIVATE);
                    long launch_count;

                    SharedPreferences.Editor editor = mPrefs.edit();
                    try {
                        launch_count = mPrefs.getLong(RATING_PHONE_COUNT, 0) + 1;
                        // A threshold of 1 or less triggers on every call, because launch_count is
                        // at least 1.
                        if ((launch_count) >= Long.parseLong(mRemoteConfigUtil.getRatingPhoneCount())) {
                            editor.putLong(RATING_PHONE_COUNT, 0);
                            // Switches the application's rating flag off before the timer starts.
                            // Every counter method here is gated on canRatingPromptShow.
                            rpApplication.setRatingPrompt(false);
                            timerStart(Long.parseLong(mRemoteConfigUtil.getRatingPhoneDuration()) * 1000, context);
                        } else {
                            editor.putLong(RATING_PHONE_COUNT, launch_count);
                        }
                        editor.apply();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Same flow as checkPhoneLead, using the email counter, threshold and duration.
     */
    public void checkEmailLead(Context context) {
        if (context != null) {
            if (mRemoteConfigUtil != null && mRemoteConfigUtil.isRatingEmailLeadEnabled()) {
                RPApplication rpApplication = RPApplication.get(this);
                if (rpApplication.canRatingPromptShow()) {
                    mPrefs = context.getSharedPreferences(PREF_GROUP, Context.MODE_PRIVATE);
                    long launch_count;

                    SharedPreferences.Editor editor = mPrefs.edit();
                    try {
                        launch_count = mPrefs.getLong(RATING_EMAIL_COUNT, 0) + 1;
                        if ((launch_count) >= Long.parseLong(mRemoteConfigUtil.getRatingEmailCount())) {
                            editor.putLong(RATING_EMAIL_COUNT, 0);
                            rpApplication.setRatingPrompt(false);
                            timerStart(Long.parseLong(mRemoteConfigUtil.getRatingEmailDuration()) * 1000, context);
                        } else {
                            editor.putLong(RATING_EMAIL_COUNT, launch_count);
                        }
                        editor.apply();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Same flow, using the favourite counter, threshold and duration.
     */
    public void checkFavoriteRatingCount(Context context) {
        if (context != null) {
            if (mRemoteConfigUtil != null && mRemoteConfigUtil.isRatingFavoriteEnabled()) {
                RPApplication rpApplication = RPApplication.get(this);
                if (rpApplication.canRatingPromptShow()) {
                    mPrefs = context.getSharedPreferences(PREF_GROUP, Context.MODE_PRIVATE);
                    long launch_count;

                    SharedPreferences.Editor editor = mPrefs.edit();
                    try {
                        launch_count = mPrefs.getLong(RATING_FAV_COUNT, 0) + 1;
                        if ((launch_count) >= Long.parseLong(mRemoteConfigUtil.getFavouriteCount())) {
                            editor.putLong(RATING_FAV_COUNT, 0);
                            rpApplication.setRatingPrompt(false);
                            timerStart(Long.parseLong(mRemoteConfigUtil.getFavouriteDuration()) * 1000, context);
                        } else {
                            editor.putLong(RATING_FAV_COUNT, launch_count);
                        }
                        editor.apply();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Same flow with the signup counter. The threshold comes from getFavouriteCount, and the timer
     * gets 0 ms.
     */
    public void checkSignupRatingCount(Context context) {
        if (context != null) {
            if (mRemoteConfigUtil != null && mRemoteConfigUtil.isRatingSignupEnabled()) {
                RPApplication rpApplication = RPApplication.get(this);
                if (rpApplication.canRatingPromptShow()) {
                    mPrefs = context.getSharedPreferences(PREF_GROUP, Context.MODE_PRIVATE);
                    long launch_count;

                    SharedPreferences.Editor editor = mPrefs.edit();
                    try {
                        launch_count = mPrefs.getLong(RATING_SIGNUP_COUNT, 0) + 1;
                        if ((launch_count) >= Long.parseLong(mRemoteConfigUtil.getFavouriteCount())) {
                            editor.putLong(RATING_SIGNUP_COUNT, 0);
                            rpApplication.setRatingPrompt(false);
                            timerStart(0, context);
                        } else {
                            editor.putLong(RATING_SIGNUP_COUNT, launch_count);
                        }
                        editor.apply();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Also needs a non-null foreground count before parsing. An empty string still throws
     * NumberFormatException, which is caught below.
     */
    public void checkForegroundRatingCount(Context context) {
        if (context != null) {
            if (mRemoteConfigUtil != null &&
                    mRemoteConfigUtil.isRatingAppForegroundEnabled() &&
                    mRemoteConfigUtil.getAppForegroundCount() != null
                    ) {
                RPApplication rpApplication = RPApplication.get(this);
                if (rpApplication.canRatingPromptShow()) {
                    mPrefs = context.getSharedPreferences(PREF_GROUP, Context.MODE_PRIVATE);
                    long launch_count;

                    SharedPreferences.Editor editor = mPrefs.edit();
                    try {
                        launch_count = mPrefs.getLong(RATING_FOREGROUND_COUNT, 0) + 1;
                        if ((launch_count) >= Long.parseLong(mRemoteConfigUtil.getAppForegroundCount())) {
                            editor.putLong(RATING_FOREGROUND_COUNT, 0);
                            rpApplication.setRatingPrompt(false);

                            // With 0 ms, CountDownTimer.start calls onFinish straight away, so the
                            // review is requested during this call.
                            timerStart(0, context);
                        } else {
                            editor.putLong(RATING_FOREGROUND_COUNT, launch_count);
                        }
                        editor.apply();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Replaces the pending timer, which may belong to any instance since mTimer is static, with
     * one lasting timeMillies. Ticks do nothing, and only onFinish acts. A duration of 0 or less
     * makes start call onFinish at once. onFinish rechecks getInAppReview when it runs, so a flag
     * turned off in the meantime suppresses the review.
     */
    public void timerStart(long timeMillies, Context context) {
        if(context != null) {
            // cancel previous timer
            if (mTimer != null) {
                mTimer.cancel();
            }

            SystemClock.elapsedRealtime();
            // initialise new timer
            mTimer = new CountDownTimer(timeMillies,1000) {

                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    if(mRemoteConfigUtil != null && mRemoteConfigUtil.getInAppReview()){
                        showInAppReview(context);
                    }
                }
            }.start();
        }
    }

    /**
     * Requests a ReviewInfo from Play, then launches the flow on the given context. If the context
     * is not a BaseActivity, the cast throws ClassCastException, which the listener catches. A
     * failed request shows nothing, and the flow's completion result is ignored. Play decides
     * whether the dialog actually appears.
     */
    public void showInAppReview(final Context context) {
        if (context != null) {
            final ReviewManager manager = ReviewManagerFactory.create(context);

            Task<ReviewInfo> request = manager.requestReviewFlow();
            request.addOnCompleteListener(task -> {
                try {
                    if (task.isSuccessful()) {
                        // We got the ReviewInfo object
                        ReviewInfo reviewInfo = task.getResult();

                        Task<Void> flow = manager.launchReviewFlow((BaseActivity) context, reviewInfo);
                        flow.addOnCompleteListener(tempTask -> {
                        });
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            });
        }
    }

    /**
     * Requests a new session only when the user is not authenticated. When the response has a
     * body, its token becomes the session, a push token is created if none exists, and
     * broadcastLogout is sent again after the token is stored. A failure is dropped, leaving no
     * new session.
     */
    protected void createSession() {
        if (mAccountManager != null && !mAccountManager.isAuthenticated() && mService != null) {
            mService.createSession().enqueue(new retrofit2.Callback<RPSession>() {
                @Override
                public void onResponse(Call<RPSession> call, Response<RPSession> response) {
                    if (mAccountManager != null && response.body() != null) {
                        // A response without a body is ignored, like a failure.
                        mAccountManager.newSession(response.body().getToken());

                        if (!mPushNotificationManager.hasCurrentPushToken()) {
                            mPushNotificationManager.createPushToken(mService, null);
                        }

                        mAccountManager.broadcastLogout();
                    }
                }

                @Override
                public void onFailure(Call<RPSession> call, Throwable t) {
                }
            });
        }
    }

    /**
     * Sends the view map only for a logged-in user with an injected service; nothing is sent
     * otherwise. The response and any failure are both ignored.
     */
    public void submitView(Map hashMap) {
        if(mAccountManager != null && mAccountManager.isLoggedIn() && mService != null){
            mService.submitView(hashMap).enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<okhttp3.ResponseBody> call, Response<okhttp3.ResponseBody> response) {

                }

                @Override
                public void onFailure(Call<okhttp3.ResponseBody> call, Throwable t) {

                }

            });
        }
    }

}
