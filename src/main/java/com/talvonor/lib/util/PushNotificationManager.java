package com.talvonor.lib.util;

import android.app.Application;
import android.content.SharedPreferences;

import com.talvonor.lib.BuildConfig;
import com.talvonor.networking.api.RPNetworkingService;
import com.talvonor.networking.model.RPPushToken;

import info.metadude.android.typedpreferences.StringPreference;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps this device's push registration on the API in step with the session: the device's push
 * registration id (kept under AccountManager.PROPERTY_REG_ID) is registered as a push token, and
 * the token's API id is kept so it can be deleted again at logout.
 */
public class PushNotificationManager {
    static final String KEY_PUSH_TOKEN_ID = "push_token_id";
    static final String PLATFORM = "android";

    private final SharedPreferences mSharedPreferences;
    private final Application mApplication;
    private final PreferencesUtil mPreferencesUtil;
    private final StringPreference mPushTokenId;

    public PushNotificationManager(SharedPreferences sharedPreferences, Application application, PreferencesUtil preferencesUtil) {
        mSharedPreferences = sharedPreferences;
        mApplication = application;
        mPreferencesUtil = preferencesUtil;
        // Default null, so an unset key reads as null rather than an empty id.
        mPushTokenId = new StringPreference(sharedPreferences, KEY_PUSH_TOKEN_ID, null);
    }

    /** True when this device's push token is registered on the API. */
    public boolean hasCurrentPushToken() {
        // An id that reads back null counts as no token, so deletePushToken is never called with
        // null.
        return mPushTokenId.isSet() && mPushTokenId.get() != null;
    }

    /**
     * Registers the device's push registration id as a push token of the current session. Without
     * a registration id there is nothing to register and the callback is not called.
     */
    public void createPushToken(RPNetworkingService service, final Callback<RPPushToken> callback) {
        // The stored value may be null as well as empty; either means nothing to register.
        String registrationId = mSharedPreferences.getString(AccountManager.PROPERTY_REG_ID, "");
        if (registrationId == null || registrationId.isEmpty()) {
            return;
        }
        RPPushToken token = new RPPushToken();
        token.setToken(registrationId);
        token.setPlatform(PLATFORM);
        token.setAppId(BuildConfig.X_APPLICATION_ID);
        token.setEnabled(true);
        service.createPushToken(token).enqueue(new Callback<RPPushToken>() {
            @Override
            public void onResponse(Call<RPPushToken> call, Response<RPPushToken> response) {
                // The id is kept only for a successful answer with a body; the callback still
                // hears of any other answer.
                if (response.isSuccessful() && response.body() != null) {
                    mPushTokenId.set(response.body().getId());
                }
                // The callback is optional; SignupHelper passes null and ignores the result.
                if (callback != null) {
                    callback.onResponse(call, response);
                }
            }

            @Override
            public void onFailure(Call<RPPushToken> call, Throwable t) {
                if (callback != null) {
                    callback.onFailure(call, t);
                }
            }
        });
    }

    /**
     * Deletes the registered push token from the API, then tells the callback either way. The
     * token's id is forgotten when the delete succeeds, or when it fails and forgetOnFailure is
     * set. With no registered token the callback hears at once of a successful (empty) answer.
     */
    public void deleteCurrentPushToken(RPNetworkingService service, final Callback<ResponseBody> callback, final boolean forgetOnFailure) {
        // Unlike createPushToken, the callback must not be null here.
        if (!hasCurrentPushToken()) {
            // The Call is null in this immediate answer, so callbacks must not use it.
            callback.onResponse(null, Response.success(null));
            return;
        }
        service.deletePushToken(mPushTokenId.get()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit hands any HTTP answer, error status included, to onResponse, so the id
                // is forgotten then too; only transport failures reach onFailure.
                mPushTokenId.delete();
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // With forgetOnFailure false the id is kept, so a later call can try the delete
                // again.
                if (forgetOnFailure) {
                    mPushTokenId.delete();
                }
                callback.onFailure(call, t);
            }
        });
    }
}
