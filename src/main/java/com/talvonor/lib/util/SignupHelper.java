/*
 * Chains two asynchronous API calls: the current push token is deleted first, and the user is
 * created only once that delete has finished, whether it succeeded or failed. A created session is
 * stored in the AccountManager and PreferencesUtil, a new push token is requested, and a short
 * notification is shown. A failed call is sorted by HTTP status, which comes from a
 * RetrofitException: 409 and 422 get their own listener calls, and anything else gets
 * onSignupFailed.
 */
package com.talvonor.lib.util;

import android.app.Activity;
import android.view.View;

import com.talvonor.lib.R;
import com.talvonor.lib.data.api.RetrofitException;
import com.talvonor.lib.data.api.model.RP422ErrorResponse;
import com.talvonor.lib.notification.GFMinimalNotification;
import com.talvonor.networking.api.RPNetworkingService;
import com.talvonor.networking.model.RPRegisterParams;
import com.talvonor.networking.model.RPRegisterResponse;
import com.talvonor.networking.model.RPRegisterUser;
import com.talvonor.networking.model.RPSession;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Signs a new user up with an email and password: the anonymous push token is dropped, the account
 * is registered, and its session is logged in with the user's name and email. The listener hears
 * how it ended.
 */
public final class SignupHelper {

    /** How a sign-up ended; onFinishLoading comes first, then the outcome. */
    public interface SignupListener {
        /**
         * Called only with EMAIL_LOGIN_METHOD, after the session and user details are stored and
         * the new push token is requested.
         */
        void onUserSignedUpAndLoggedIn(String loginMethod);

        /**
         * Every call from this class passes false.
         */
        void onSignupFailed(boolean forFacebook);

        /**
         * Called when the create call fails with HTTP 409.
         */
        void onEmailAlreadyExists(boolean forFacebook);

        /**
         * Called on HTTP 422; the error is null when its body cannot be read as
         * RP422ErrorResponse.
         */
        void onFourTwentyTwoError(RP422ErrorResponse error);

        void onFinishLoading();
    }

    /**
     * The login method passed to onUserSignedUpAndLoggedIn after a sign-up by email.
     */
    static final String EMAIL_LOGIN_METHOD = "email";

    private SignupHelper() {
    }

    /**
     * Builds the registration params from the four fields, then deletes the current push token
     * with forgetOnFailure false, so a failed delete keeps the stored token id.
     */
    public static void signupWithEmail(Activity activity, SignupListener listener, RPNetworkingService service,
                                       PushNotificationManager pushNotificationManager, AccountManager accountManager,
                                       PreferencesUtil preferences, View view, String firstName, String lastName,
                                       String email, String password) {
        RPRegisterUser user = new RPRegisterUser();
        user.setFirstName(firstName);
        user.setLastName(lastName);
        user.setEmail(email);
        user.setPassword(password);
        RPRegisterParams params = new RPRegisterParams();
        params.setUser(user);
        // When no token is registered, onResponse is called at once, so register starts before
        // this method returns.
        pushNotificationManager.deleteCurrentPushToken(service, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                register(activity, listener, service, pushNotificationManager, accountManager, preferences, view, params);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                register(activity, listener, service, pushNotificationManager, accountManager, preferences, view, params);
            }
        }, false);
    }

    private static void register(Activity activity, SignupListener listener, RPNetworkingService service,
                                 PushNotificationManager pushNotificationManager, AccountManager accountManager,
                                 PreferencesUtil preferences, View view, RPRegisterParams params) {
        service.createUser(params).enqueue(new Callback<RPRegisterResponse>() {
            @Override
            public void onResponse(Call<RPRegisterResponse> call, Response<RPRegisterResponse> response) {
                RPRegisterResponse body = response.body();
                // The session sits at body.getZid().getSession(); a missing body or zid gives
                // null, and a null session counts as failure even for a successful status.
                RPSession session = body == null || body.getZid() == null ? null : body.getZid().getSession();
                listener.onFinishLoading();
                if (response.isSuccessful() && session != null) {
                    RPRegisterUser user = params.getUser();
                    // The account is logged in before the push token is created, so the token
                    // request follows the new session.
                    accountManager.login(body.getZid().getId(), session.getToken());
                    accountManager.setUser(user.getFirstName(), user.getLastName(), user.getEmail());
                    preferences.setLastUserEmail(user.getEmail());
                    // A null callback means the new token id is only stored; with no registration
                    // id nothing is sent.
                    pushNotificationManager.createPushToken(service, null);
                    // The notification is skipped when there is no view or the activity is
                    // finishing.
                    if (view != null && !activity.isFinishing()) {
                        GFMinimalNotification.make(view, R.string.login_successful, 0, 1).show();
                    }
                    listener.onUserSignedUpAndLoggedIn(EMAIL_LOGIN_METHOD);
                } else {
                    // Any unsuccessful response that arrives here, 409 and 422 included, is
                    // reported as a plain failure; statuses are told apart only in onFailure.
                    listener.onSignupFailed(false);
                }
            }

            @Override
            public void onFailure(Call<RPRegisterResponse> call, Throwable t) {
                // Only a RetrofitException carries a response; any other throwable leads to
                // onSignupFailed.
                Response<?> response = t instanceof RetrofitException ? ((RetrofitException) t).getResponse() : null;
                listener.onFinishLoading();
                if (response != null && response.code() == 409) {
                    listener.onEmailAlreadyExists(false);
                } else if (response != null && response.code() == 422) {
                    // The cast cannot fail, because a non-null response means t was a
                    // RetrofitException.
                    listener.onFourTwentyTwoError(errorOf((RetrofitException) t));
                } else {
                    listener.onSignupFailed(false);
                }
            }
        });
    }

    /**
     * Returns null instead of throwing when the error body cannot be parsed.
     */
    private static RP422ErrorResponse errorOf(RetrofitException error) {
        try {
            return error.getErrorBodyAs(RP422ErrorResponse.class);
        } catch (Exception e) {
            return null;
        }
    }
}
