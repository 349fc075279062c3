package com.amazonaws.waf.mobilesdk.token;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import com.amazonaws.waf.mobilesdk.d.SDKError;
import com.amazonaws.waf.mobilesdk.h.findFromException;
import com.amazonaws.waf.mobilesdk.h.getValue;
import com.amazonaws.waf.mobilesdk.publicmodel.WAFToken;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;

/**
 * Interface to get aws waf token. Allows loading token into provider.
 * It works in 2 modes, on demand or background refresh mode.
 * 1. on demand - Use getToken to get token on demand.
 * 2. Background refresh mode - The token is refreshed in the background.
 */
public class WAFTokenProvider {
    private WAFConfiguration configuration;
    private findFromException refresher;
    private ExecutorService executor;

    public WAFTokenProvider(Context context, WAFConfiguration configuration) {
        ExecutorService service;
        try {
            // The executor factory method is looked up reflectively and cached by key
            Object factory = SDKError.WAFConfigurationBuild.get(615487425);
            if (factory == null) {
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                factory = ((Class<?>) SDKError.getValue((fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1)
                        + 42, 43 - (ViewConfiguration.getLongPressTimeout() >> 16),
                        (char) (View.combineMeasuredStates(0, 0) + 41360))).getMethod("valueOf", (Class<?>[]) null);
                SDKError.WAFConfigurationBuild.put(615487425, factory);
            }
            // The method is invoked statically with no arguments, and its result is the executor
            // used by onTokenReady.
            service = (ExecutorService) ((Method) factory).invoke(null, (Object[]) null);
        } catch (Throwable throwable) {
            // The cause of the reflective wrapper is rethrown unchecked, so the real failure
            // surfaces instead of the wrapper.
            Throwable cause = throwable.getCause();
            throw sneakyThrow(cause != null ? cause : throwable);
        }
        this.executor = service;
        this.configuration = configuration;
        this.refresher = new findFromException(context, configuration);
    }

    /**
     * Returns the token. When background refresh is disabled, the token is fetched on demand.
     *
     * @return WAFToken
     */
    public WAFToken getToken() {
        // With background refresh off, every call goes through the on-demand fetch path instead of
        // reading the refresher's current value.
        if (!configuration.isBackgroundRefreshEnabled()) {
            Object[] args = new Object[1];
            return ((getValue) findFromException.getValue(args, 565949708, -565949705,
                    System.identityHashCode(args[0] = refresher))).getValue();
        }

        return refresher.getValue().getValue();
    }

    /**
     * Loads token into the provider.
     *
     * @param token token to load
     */
    public void loadTokenIntoProvider(String token) {
        refresher.findFromException(token);
    }

    /**
     * Stores token in cookie storage
     * @param token token to store
     */
    public void storeTokenInCookieStorage(WAFToken token) {
        refresher.getValue(token);
    }

    /**
     * Runs the callback once a token is ready. When backgroundRefreshEnabled is set to false, the token
     * is fetched on demand.
     *
     * @param callback callback receiving the token result
     */
    public void onTokenReady(WAFTokenResultCallback callback) {
        Runnable runner;
        if (!configuration.isBackgroundRefreshEnabled()) {
            runner = () -> {
                Object[] args = new Object[2];
                Object[] tokenArgs = new Object[1];
                args[0] = (getValue) findFromException.getValue(tokenArgs, 565949708, -565949705,
                        System.identityHashCode(tokenArgs[0] = refresher));
                args[1] = Arrays.asList(new WAFTokenResultCallback[]{callback});
                findFromException.getValue(args, 1392214051, -1392214051, (int) System.currentTimeMillis());
            };
        } else {
            // This may return null, in which case nothing is submitted to the executor.
            runner = refresher.findFromException(callback);
        }
        if (runner != null) {
            executor.execute(runner);
        }
    }

    /**
     * Intended to be used to shutdown the sdk to release all the resources opened by the sdk.
     */
    public void shutdown() {
        // shutdown() stops new submissions but does not wait, so already queued runners may still
        // run.
        if (executor != null) {
            executor.shutdown();
        }

        Object[] args = new Object[1];
        findFromException.getValue(args, 1953949543, -1953949539, System.identityHashCode(args[0] = refresher));
    }

    /**
     * Checked exceptions are thrown without being declared, and the RuntimeException return type
     * lets callers write "throw sneakyThrow(...)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
