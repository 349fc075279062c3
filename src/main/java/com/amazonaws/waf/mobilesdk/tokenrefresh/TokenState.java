package com.amazonaws.waf.mobilesdk.tokenrefresh;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.amazonaws.waf.mobilesdk.publicmodel.Metric;
import com.amazonaws.waf.mobilesdk.publicmodel.SDKError;
import com.amazonaws.waf.mobilesdk.publicmodel.WAFToken;
import com.amazonaws.waf.mobilesdk.reflect.ReflectionCache;
import com.amazonaws.waf.mobilesdk.token.WAFConfiguration;

import java.lang.reflect.Method;
import java.sql.Timestamp;

/**
 * Model class that represents the current state of the token.
 */
public abstract class TokenState {

    /**
     * Token state for successfully acquired WAFToken.
     */
    public static final class AcquiredState extends TokenState {
        /**
         * Most recently acquired WAFToken.
         */
        private WAFToken token;
        /**
         * Time at which the token expires (acquisition time + token refresh delay).
         */
        private Timestamp expiry;

        /**
         * May return null if the state was built without a token, since acquired() stores newToken
         * as given.
         */
        @Override
        public final WAFToken getToken() {
            return token;
        }

        @Override
        public final boolean isValid() {
            final Timestamp now = new Timestamp(System.currentTimeMillis());
            // Strict before(): at the exact expiry millisecond the token already counts as
            // invalid.
            return now.before(expiry);
        }

        @Override
        public final SDKError getError() {
            // expired token error
            final Timestamp now = new Timestamp(System.currentTimeMillis());
            // Mirrors isValid(): returns TOKEN_EXPIRED exactly when isValid() would be false at
            // the same instant.
            if (!now.before(expiry)) {
                return SDKError.TOKEN_EXPIRED;
            }
            return null;
        }

        @Override
        public final void invokeHandler(Object handler) {
            try {
                // Expiry is reported as an absolute epoch time in milliseconds, converted to
                // double, with unit TIMESTAMP.
                Metric.Name handlerEvent = Metric.Name.TOKEN_EXPIRY;
                double expiryTime = expiry.getTime();
                Metric.Unit unit = Metric.Unit.TIMESTAMP;
                try {
                    Object[] args = new Object[3];
                    args[2] = unit;
                    args[1] = expiryTime;
                    args[0] = handlerEvent;
                    // Resolve the handler method once and cache it.
                    Object method = ReflectionCache.cache.get(-499570670);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(View.resolveSizeAndState(0, 0, 0)
                                + 288, (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 42,
                                (char) View.MeasureSpec.getSize(0)))
                                .getMethod("SDKError", Metric.Name.class, double.class,
                                Metric.Unit.class);
                        ReflectionCache.cache.put(-499570670, method);
                    }
                    ((Method) method).invoke(handler, args);
                    return;
                } catch (Throwable e) {
                    // Reflection wraps exceptions thrown by the handler in
                    // InvocationTargetException; rethrowing the cause lets callers see the
                    // handler's own exception.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } catch (Throwable undeclared) {
                // Any checked Throwable leaves this method unchecked, so invokeHandler needs no
                // throws clause.
                throw rethrow(undeclared);
            }
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The unchecked cast is erased at runtime, so the original Throwable is thrown
            // unchanged; the return type only lets callers write "throw rethrow(...)".
            throw (T) thrown;
        }
    }

    /**
     * Token state for the case when a token has not been acquired.
     */
    public static final class NotAcquiredState extends TokenState {
        /**
         * SDKError representing why we don't have a token.
         */
        SDKError error = SDKError.TOKEN_NOT_ACQUIRED;

        /**
         * Token value, null while no token has been acquired.
         */
        WAFToken token;

        @Override
        public final SDKError getError() {
            return error;
        }

        @Override
        public final WAFToken getToken() {
            return token;
        }

        @Override
        public final boolean isValid() {
            // A state that has not been acquired is never valid, even if a token field has been
            // set.
            return false;
        }

        @Override
        public final void invokeHandler(Object handler) {
            try {
                // The reported metric comes from the stored error, so changing the error changes
                // the event sent to the handler; a null error would throw NullPointerException
                // here.
                Metric.Name handlerEvent = error.getMetricName();
                Metric.Unit unit = Metric.Unit.COUNT;
                try {
                    Object[] args = new Object[3];
                    args[2] = unit;
                    // Sends a count of 1 for each call, with unit COUNT.
                    args[1] = 1.0;
                    args[0] = handlerEvent;
                    // Resolve the handler method once and cache it.
                    Object method = ReflectionCache.cache.get(-499570670);
                    if (method == null) {
                        // Computes the same class lookup arguments as AcquiredState by different
                        // expressions; both states must resolve the same handler class.
                        int first = 288 - KeyEvent.keyCodeFromString("");
                        int second = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 42;
                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        method = ((Class) ReflectionCache.loadClass(first, second,
                                (char) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 1)))
                                .getMethod("SDKError", Metric.Name.class, double.class,
                                Metric.Unit.class);
                        ReflectionCache.cache.put(-499570670, method);
                    }
                    ((Method) method).invoke(handler, args);
                    return;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * A helper method to instantiate AcquiredState instances.
     * @param newToken Newly acquired token.
     * @param config {@link WAFConfiguration} instance that determines the token refresh delay
     *               and hence token expiration time.
     *
     * @return AcquiredState instance from the newly acquired token and token configuration.
     */
    public static AcquiredState acquired(WAFToken newToken, WAFConfiguration config) {
        final AcquiredState ret = new TokenState.AcquiredState();
        ret.token = newToken;
        // Expiry is fixed when the state is created, for example a 300 second delay gives now +
        // 300000 ms. Multiplying by 1000L keeps the product in long arithmetic.
        final long expiryMills = System.currentTimeMillis() + config.getTokenRefreshDelaySec() * 1000L;
        ret.expiry = new Timestamp(expiryMills);
        return ret;
    }

    /**
     * Returns null if token value can be used, non-null if there is an error.
     * E.g. expired or not acquired
     *
     * @return SDKError if a token is invalid or null, otherwise null.
     */
    public abstract SDKError getError();

    /**
     * Returns most recently acquired token value, potentially null.
     * @return {@link WAFToken}
     */
    public abstract WAFToken getToken();

    /**
     * Indicates if getToken value can be used.
     * @return true if the token can be used by the host app/SDK, false otherwise.
     */
    public abstract boolean isValid();

    /**
     * Reports this state to the handler as a metric through a reflectively resolved method;
     * exceptions thrown by the handler reach the caller unchecked.
     */
    public abstract void invokeHandler(Object handler);
}
