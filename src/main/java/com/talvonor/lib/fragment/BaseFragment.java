/*
 * Abstract fragment base that receives its shared services by field injection once the host
 * activity exists, then tracks a screen view on start and, on resume, sets the title and fetches
 * the viewed-listings history. Injection happens in onActivityCreated, so injected fields are
 * still null in onCreate. Viewed listings are fetched page by page by one callback that
 * re-enqueues itself until a page has no next link, then stores the merged list, and a 401 on that
 * path goes to onAuthError. logoutUser deletes the push token, clears local account state, then
 * requests a new session. The loaded-viewed flag lives in AccountManager and is read and written
 * under the BaseFragment class lock.
 */
package com.talvonor.lib.fragment;

import android.os.Bundle;
import android.transition.Slide;
import android.transition.TransitionInflater;
import android.view.Gravity;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.google.android.instantapps.InstantApps;
import com.talvonor.lib.R;
import com.talvonor.lib.RPApplication;
import com.talvonor.lib.activity.BaseActivity;
import com.talvonor.lib.data.api.model.RPErrorResponse;
import com.talvonor.lib.data.callback.RPSubscriber;
import com.talvonor.lib.util.AccountManager;
import com.talvonor.lib.util.FirebaseRemoteConfigUtil;
import com.talvonor.lib.util.FormatUtil;
import com.talvonor.lib.util.InventoryWrapper;
import com.talvonor.lib.util.NavigationUtil;
import com.talvonor.lib.util.PicturesUrlFormatter;
import com.talvonor.lib.util.PreferencesUtil;
import com.talvonor.lib.util.PriceFormatter;
import com.talvonor.lib.util.PushNotificationManager;
import com.talvonor.lib.util.SearchManager;
import com.talvonor.lib.util.tracking.TrackingUtil;
import com.talvonor.networking.api.RPNetworkingService;
import com.talvonor.networking.model.RPResultPage;
import com.talvonor.networking.model.RPSession;
import com.talvonor.networking.model.RPUser;
import com.talvonor.networking.model.RPViewed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseFragment extends Fragment {

    private static final String TAG = "BaseFragment";
    protected static final String REQUEST_TAG = "startup_request";

    /**
     * Every injected field below stays null until onActivityCreated runs the component's inject.
     */
    @Inject
    protected OkHttpClient okHttpClient;
    @Inject
    protected AccountManager mAccountManager;
    @Inject
    protected PreferencesUtil mGeneralPreferences;
    @Inject
    protected RPNetworkingService mService;
    @Inject
    protected TrackingUtil mTrackingUtil;
    @Inject
    public SearchManager mSearchManager;
    @Inject
    protected FormatUtil mFormatUtil;
    @Inject
    protected PicturesUrlFormatter mPicturesUrlFormatter;
    @Inject
    protected PriceFormatter mPriceFormatter;
    @Inject
    protected FormatUtil mCurrencyFormatter;
    @Inject
    protected InventoryWrapper mInventoryWrapper;
    @Inject
    protected File mCacheDir;
    @Inject
    protected PushNotificationManager mPushNotificationManager;

    /**
     * Defaults to true; while false, onStart skips the screen-view tracking.
     */
    private boolean mIsTrackingEnabled = true;
    /**
     * Filled in onCreate from the application object, not by the injector, so it is set before the
     * injected fields.
     */
    protected FirebaseRemoteConfigUtil mRemoteConfigUtil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Taken from the application because injection has not happened yet at this point.
        mRemoteConfigUtil = RPApplication.get(getContext()).getRemoteConfig();

        // In an instant app the fragment instance is retained across configuration changes, so its
        // fields survive.
        if (InstantApps.isInstantApp(getContext())) {
            setRetainInstance(true);
        }
    }

    /**
     * Returning null turns off screen-view tracking for the subclass.
     */
    protected abstract String getScreenName();

    public abstract void onSessionCreated(String token, Bundle savedInstanceState);

    public void refresh() {
        // default implementation does nothing
    }

    /**
     * Does nothing unless a user is logged in. Otherwise it clears local state the same way
     * performLogout does, then opens the login screen.
     */
    public void onAuthError(String requestTag, Bundle savedInstanceState) {

        if (mAccountManager.isLoggedIn()) {

            mTrackingUtil.trackLogout();
            mSearchManager.getInventoryDbHelper().delete(getActivity());

            // An IOException while emptying the HTTP cache is swallowed so the logout steps after
            // it still run.
            try {
                if (okHttpClient != null && okHttpClient.cache() != null) {
                    okHttpClient.cache().evictAll();
                }
            } catch (IOException ioe) {
                // do nothing
            }

            mAccountManager.logout();
            mAccountManager.broadcastLogout();

            if (mGeneralPreferences != null) {
                mGeneralPreferences.setShouldShowOneTapSigninPrompt(true);
            }

            // The login result is delivered to the host activity's onActivityResult under
            // REQUEST_LOGIN, not to this fragment.
            getActivity().startActivityForResult(NavigationUtil.AUTHENTICATE
                    .getLoginAuthenticateIntent(getContext()), NavigationUtil.REQUEST_CODE.REQUEST_LOGIN);
        }
    }

    /**
     * Nothing happens when mPushNotificationManager is null. Otherwise local logout and session
     * creation both run after the push-token deletion finishes, whether it succeeds or fails.
     */
    public void logoutUser() {
        if (mPushNotificationManager != null) {
            mPushNotificationManager.deleteCurrentPushToken(mService, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    performLogout();
                    createSession();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    performLogout();
                    createSession();
                }
            }, false);
        }
    }

    /**
     * The same cleanup as onAuthError, but with no logged-in check and no login screen.
     */
    private void performLogout() {
        mTrackingUtil.trackLogout();

        mSearchManager.getInventoryDbHelper().delete(getActivity());
        try {
            if (okHttpClient != null && okHttpClient.cache() != null) {
                okHttpClient.cache().evictAll();
            }
        } catch (IOException ioe) {
            // do nothing
        }
        mAccountManager.logout();
        mAccountManager.broadcastLogout();
        if (mGeneralPreferences != null) {
            mGeneralPreferences.setShouldShowOneTapSigninPrompt(true);
        }
    }

    /**
     * Requests a fresh session only when the account is not authenticated and the service exists.
     * A failed request is dropped with no retry.
     */
    private void createSession() {
        if (mAccountManager != null && !mAccountManager.isAuthenticated() && mService != null) {
            mService.createSession().enqueue(new Callback<RPSession>() {
                @Override
                public void onResponse(Call<RPSession> call, Response<RPSession> response) {
                    if (mAccountManager != null && response.body() != null) {
                        // A response without a body is ignored, like a failure.
                        mAccountManager.newSession(response.body().getToken());

                        // A push token is created only when none is current, so repeated sessions
                        // don't create extra tokens.
                        if (!mPushNotificationManager.hasCurrentPushToken()) {
                            mPushNotificationManager.createPushToken(mService, null);
                        }

                        // Logout is broadcast a second time, after the new token is stored.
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
     * Copies the user's name and email into AccountManager. Replies that arrive after the fragment
     * lost its activity are dropped.
     */
    private class UserRequestCallback implements Callback<RPUser> {

        @Override
        public void onResponse(Call<RPUser> call, Response<RPUser> response) {
            if (isDetached() || getActivity() == null) {
                return;
            }

            if (response.isSuccessful()) {
                RPUser user = response.body();
                mAccountManager.setUser(user.getFirstName(), user.getLastName(), user.getEmail());
            } else {
                onError();
            }
        }

        @Override
        public void onFailure(Call<RPUser> call, Throwable t) {
            onError();
        }

        private void onError() {
        }
    }

    /**
     * One instance serves every page of a fetch, so mVieweds collects listings across pages until
     * the last one is stored.
     */
    private class ViewedRequestCallback implements Callback<RPResultPage<RPViewed>> {

        /**
         * Passed to onAuthError on a 401; it hides the outer REQUEST_TAG inside this class.
         */
        public static final String REQUEST_TAG = "viewed_request";

        /**
         * The 1-based page number, advanced before each follow-up request.
         */
        private int page;
        private List<RPViewed> mVieweds;

        public ViewedRequestCallback(int page) {
            super();
            this.page = page;
            mVieweds = new ArrayList<>();
        }

        public int getPage() {
            return page;
        }

        @Override
        public void onResponse(Call<RPResultPage<RPViewed>> call, Response<RPResultPage<RPViewed>> response) {
            // An unsuccessful response or a lost activity ends the chain here, without touching
            // the loaded flag or the stored list.
            if (!response.isSuccessful() || isDetached() || getActivity() == null) {
                return;
            }
            RPResultPage<RPViewed> page = response.body();
            if (response.isSuccessful()) {
                if (page != null && page.getResults() != null) {
                    for (RPViewed listing : page.getResults()) {
                        // A listing that is already present is removed and appended, so it moves
                        // to the end. For example, [A, B] plus a page holding [A] gives [B, A].
                        // Matching uses RPViewed.equals.
                        if (!mVieweds.contains(listing)) {
                            mVieweds.add(listing);
                        } else {
                            mVieweds.remove(listing);
                            mVieweds.add(listing);
                        }
                    }
                    // Only the last page writes to the database. For example, pages 1, 2 and 3
                    // with no next link on 3 make three requests and one replaceVieweds call.
                    if (page.getNext() == null) {
                        mSearchManager.getInventoryDbHelper().replaceVieweds(getActivity(), mVieweds);
                    } else {
                        this.page += 1;
                        mService.getViewed(getPage()).enqueue(this);
                    }
                } else {
                    // A successful response with no body or no results is turned into an error
                    // carrying its status code.
                    onError(new RPErrorResponse(response.code()));
                }
            }
        }

        @Override
        public void onFailure(Call<RPResultPage<RPViewed>> call, Throwable t) {
            // The REST call adapter hands error statuses such as 401 here, not to onResponse.
            onError(new RPErrorResponse(t));
        }

        /**
         * A 401 leads to onAuthError. Any other error clears the loaded flag, so the next onResume
         * can start the fetch again.
         */
        private void onError(RPErrorResponse error) {
            if (!isDetached() && getActivity() != null) {
                if (RPSubscriber.isResponseStatusCode(401, error)) {
                    onAuthError(REQUEST_TAG, null);
                } else {
                    // Clear the flag so the viewed listings can be requested again
                    setHasLoadedViewedListings(mAccountManager, false);
                }
            }
        }
    }

    /**
     * Test-and-set under the class lock: it returns the previous value and sets the flag to true
     * when it was false. Of two fragments resuming together, only one sees false.
     */
    private static synchronized boolean hasLoadedViewedListings(AccountManager accountManager) {
        boolean hasloadedviewedlistings = accountManager.hasLoadedViewedListings();
        if (!hasloadedviewedlistings) {
            accountManager.setHasLoadedViewedListings(true);
        }
        return hasloadedviewedlistings;
    }
    private static synchronized void setHasLoadedViewedListings(AccountManager accountManager, boolean hasLoadedViewedListings) {
        accountManager.setHasLoadedViewedListings(hasLoadedViewedListings);
    }

    /**
     * The host must be a BaseActivity. Otherwise the cast throws ClassCastException.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((BaseActivity) getActivity()).getComponent().inject(this);
    }

    /**
     * Subclasses that wire a floating action button must override this, or the click throws.
     */
    protected void onClickFabActionButton() {
        throw new UnsupportedOperationException("Must override");
    }

    @Override
    public void onResume() {
        super.onResume();

        // A title resource of 0 leaves the activity title unchanged.
        if (getActionBarTitle() != 0) {
            getActivity().setTitle(getActionBarTitle());
        }

        // The check itself sets the flag before the authentication test runs. The fetch starts
        // only when the flag was clear and the account is authenticated.
        if (!hasLoadedViewedListings(mAccountManager) && mAccountManager.isAuthenticated()) {
                mService.getViewed(1)
                        .enqueue(new ViewedRequestCallback(1));
        }
    }

    protected abstract @StringRes
    int getActionBarTitle();

    @Override
    public void onStart() {
        super.onStart();

        if (mIsTrackingEnabled && getScreenName() != null) {

            mTrackingUtil.trackScreenView(
                    getActivity(),
                    getScreenName()
            );

        }
    }

    /**
     * The enter slide comes from the end edge. One shared slide, set to 200 ms, serves both exit
     * and reenter. With overlap disabled, each incoming transition waits for the outgoing one to
     * finish.
     */
    protected void setupTransition() {
        Slide slide;
        try {
            // If the Gravity.END constructor throws, Gravity.RIGHT is used instead, and likewise
            // LEFT for START below.
            slide = new Slide(Gravity.END);
        } catch (Throwable e) {
            slide = new Slide(Gravity.RIGHT);
        }
        slide.setDuration(200);
        setEnterTransition(slide);
        setAllowEnterTransitionOverlap(false);
        setAllowReturnTransitionOverlap(false);
        setSharedElementEnterTransition(TransitionInflater.from(getActivity()).inflateTransition(R.transition.transition_enter));

        Slide slideOut;
        try {
            slideOut = new Slide(Gravity.START);
        } catch (Throwable e) {
            slideOut = new Slide(Gravity.LEFT);
        }
        slideOut.setDuration(200);
        setReenterTransition(slideOut);
        setExitTransition(slideOut);
    }

    /**
     * Call this before onStart for the setting to affect that start's screen-view tracking.
     */
    public void setTrackingEnabled(boolean mEnabled) {
        mIsTrackingEnabled = mEnabled;
    }

}
