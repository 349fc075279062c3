/*
 * Hands out b.SDKError objects with empty messages through twenty public accessors. Each accessor
 * passes itself, a key, a mask and its identity hash to the static dispatcher
 * SDKError(Object[],int,int,int), which picks one case body from them. isTokenNullOrEmpty returns
 * a map whose suppliers call those same accessors. Two static counters, valueOf and
 * findFromException_2, are shared by every instance: each call reads one, adds a fixed amount and
 * stores the result mod 128 in the other, so their values depend on the order of all earlier
 * calls. Several paths throw instead of returning when that sum has a given parity.
 */
package com.amazonaws.waf.mobilesdk.e;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements the toString interface; its isTokenNullOrEmpty override below returns the supplier
 * map.
 */
public final class valueOf implements toString {
    /**
     * Shared counter starting at 0, written only by bodies that read valueOf; every write is taken
     * mod 128 from a non-negative sum, so it stays in 0..127.
     */
    private static int findFromException_2;
    /**
     * Shared counter starting at 1, written only by case 1, case 6, case 9 and the private
     * SDKError(args) and toString(args) bodies, each from findFromException_2; like its partner it
     * stays in 0..127.
     */
    private static int valueOf = 1;
    /**
     * Context given to the constructor.
     */
    private Context SDKError;

    // The key, mask and seed reduce to a case number that selects the member to run
    public static Object SDKError(Object[] args, int key, int mask, int seed) {
        int notMask = ~mask;
        int notSeed = ~seed;
        // The bitwise terms cancel, so the case number is exactly key + mask and the seed never
        // changes it. For example, applicationIntegrationURL passes -1067464013 and 1067464014,
        // giving case 1, while getValue passes 2080318542 and -2080318542, giving 0, which falls
        // to default.
        switch (key * 989 + mask * -987 + (~(notMask | notSeed | key) | ~(key | mask | seed)) * 988 + (key | notMask) * -988
                + (~(key | notSeed | mask) | (~(seed | notMask) | ~(~key | notMask))) * 988) {
            case 1:
                {
                    // Each inline case takes the instance from args[0], builds a new empty-message
                    // error, moves one counter forward from the other and returns the error.
                    valueOf provider = (valueOf) args[0];
                    int zero = 2 % 2;
                    com.amazonaws.waf.mobilesdk.b.SDKError error = new com.amazonaws.waf.mobilesdk.b.SDKError("");
                    int counter = findFromException_2;
                    int partial = counter ^ 7;
                    // (counter | 7) * 2 minus (counter ^ 7) equals counter + 7, so
                    // findFromException_2 of 0 yields 7.
                    int next = ((counter & 7 | partial) << 1) - ~-partial - 1;
                    // Taking mod 128 keeps the stored value small, so the next addition of at most
                    // 125 cannot overflow.
                    valueOf = next % 128;
                    int parity = next % 2;
                    return error;
                }
            case 2:
                {
                    valueOf provider = (valueOf) args[0];
                    int zero = 2 % 2;
                    com.amazonaws.waf.mobilesdk.b.SDKError error = new com.amazonaws.waf.mobilesdk.b.SDKError("");
                    int counter = valueOf;
                    int partial = counter & ~0x1f | ~counter & 0x1f;
                    int carry = -(-((counter & 0x1f) << 1));
                    // partial is counter ^ 0x1f and carry is (counter & 0x1f) << 1; the xor plus
                    // shifted-and addition sums them to counter + 31, so valueOf 1 gives 32.
                    int next = (partial ^ carry) + ((carry & partial) << 1);
                    findFromException_2 = next % 128;
                    int parity = next % 2;
                    return error;
                }
            case 3:
                return values(args);
            case 4:
                {
                    valueOf provider = (valueOf) args[0];
                    int zero = 2 % 2;
                    com.amazonaws.waf.mobilesdk.b.SDKError error = new com.amazonaws.waf.mobilesdk.b.SDKError("");
                    int counter = valueOf;
                    int partial = counter ^ 0x13;
                    int shifted = (counter & 0x13 | partial) << 1;
                    int negated = -partial;
                    // shifted is 2 * (counter | 0x13) and negated is -(counter ^ 0x13); adding
                    // them gives counter + 19.
                    int next = (shifted ^ negated) + ((shifted & negated) << 1);
                    findFromException_2 = next % 128;
                    int parity = next % 2;
                    return error;
                }
            case 5:
                return valueOf(args);
            case 6:
                {
                    valueOf provider = (valueOf) args[0];
                    int zero = 2 % 2;
                    com.amazonaws.waf.mobilesdk.b.SDKError error = new com.amazonaws.waf.mobilesdk.b.SDKError("");
                    int counter = findFromException_2;
                    int partial = counter ^ 0x41;
                    // Works the same way as case 1 with 0x41, so this is findFromException_2 + 65.
                    int next = ((counter & 0x41 | partial) << 1) - partial;
                    valueOf = next % 128;
                    int parity = next % 2;
                    return error;
                }
            case 7:
                return SDKError(args);
            case 8:
                {
                    valueOf provider = (valueOf) args[0];
                    int zero = 2 % 2;
                    com.amazonaws.waf.mobilesdk.b.SDKError error = new com.amazonaws.waf.mobilesdk.b.SDKError("");
                    int counter = valueOf;
                    // (c & k) + (c | k) always equals c + k, so this is valueOf + 29.
                    int next = (counter & 0x1d) + (counter | 0x1d);
                    findFromException_2 = next % 128;
                    int parity = next % 2;
                    return error;
                }
            case 9:
                {
                    valueOf provider = (valueOf) args[0];
                    int zero = 2 % 2;
                    com.amazonaws.waf.mobilesdk.b.SDKError error = new com.amazonaws.waf.mobilesdk.b.SDKError("");
                    int counter = findFromException_2;
                    // (counter ^ 0x59) plus twice (counter & 0x59) gives findFromException_2 + 89.
                    int next = (counter & ~0x59 | ~counter & 0x59)
                            - ~((counter & 0x59) << 1) - 1;
                    valueOf = next % 128;
                    int parity = next % 2;
                    return error;
                }
            case 10:
                return getValue(args);
            case 11:
                {
                    valueOf provider = (valueOf) args[0];
                    int zero = 2 % 2;
                    // A new HashMap is built on each call, so callers never share or change a
                    // stored map.
                    Map map = new HashMap<>();
                    // Each supplier captures provider and calls its accessor only when get() runs,
                    // so every lookup re-enters the dispatcher and moves the shared counters
                    // again.
                    map.put(com.amazonaws.waf.mobilesdk.b.getValue.findFromException.storeTokenInCookieStorage,
                            (getValue<com.amazonaws.waf.mobilesdk.b.SDKError>) () -> provider.SDKError());
                    map.put(com.amazonaws.waf.mobilesdk.b.getValue.findFromException.WAFTokenProvider,
                            (getValue<com.amazonaws.waf.mobilesdk.b.SDKError>) () -> provider.getValue());
                    map.put(com.amazonaws.waf.mobilesdk.b.getValue.findFromException.loadTokenIntoProvider,
                            (getValue<com.amazonaws.waf.mobilesdk.b.SDKError>) () -> provider.valueOf());
                    map.put(com.amazonaws.waf.mobilesdk.b.getValue.findFromException.getToken,
                            (getValue<com.amazonaws.waf.mobilesdk.b.SDKError>) () -> provider.values());
                    map.put(com.amazonaws.waf.mobilesdk.b.getValue.findFromException.WAFTokenResultCallback,
                            (getValue<com.amazonaws.waf.mobilesdk.b.SDKError>) () -> provider.findFromException());
                    map.put(com.amazonaws.waf.mobilesdk.b.getValue.findFromException.hashCode,
                            (getValue<com.amazonaws.waf.mobilesdk.b.SDKError>) () -> provider.WAFConfiguration());
                    map.put(com.amazonaws.waf.mobilesdk.b.getValue.findFromException.shutdown,
                            (getValue<com.amazonaws.waf.mobilesdk.b.SDKError>) () -> provider.WAFToken());
                    map.put(com.amazonaws.waf.mobilesdk.b.getValue.findFromException.getClass,
                            (getValue<com.amazonaws.waf.mobilesdk.b.SDKError>) () -> provider.getMetricName());
                    map.put(com.amazonaws.waf.mobilesdk.b.getValue.findFromException.onTokenResult,
                            (getValue<com.amazonaws.waf.mobilesdk.b.SDKError>) () -> provider.getMaxErrorTokenRefreshDelayMSec());
                    map.put(com.amazonaws.waf.mobilesdk.b.getValue.findFromException.writeReplace,
                            (getValue<com.amazonaws.waf.mobilesdk.b.SDKError>) () -> provider.getApplicationIntegrationURLObject());
                    map.put(com.amazonaws.waf.mobilesdk.b.getValue.findFromException.notifyAll,
                            (getValue<com.amazonaws.waf.mobilesdk.b.SDKError>) () -> provider.getTokenRefreshDelaySec());
                    map.put(com.amazonaws.waf.mobilesdk.b.getValue.findFromException.equals,
                            (getValue<com.amazonaws.waf.mobilesdk.b.SDKError>) () -> provider.getApplicationIntegrationURL());
                    map.put(com.amazonaws.waf.mobilesdk.b.getValue.findFromException.wait,
                            (getValue<com.amazonaws.waf.mobilesdk.b.SDKError>) () -> provider.builder());
                    map.put(com.amazonaws.waf.mobilesdk.b.getValue.findFromException.notify,
                            (getValue<com.amazonaws.waf.mobilesdk.b.SDKError>) () -> provider.getCookieDomain());
                    map.put(com.amazonaws.waf.mobilesdk.b.getValue.findFromException.equalsCookie,
                            (getValue<com.amazonaws.waf.mobilesdk.b.SDKError>) () -> provider.isBackgroundRefreshEnabled());
                    map.put(com.amazonaws.waf.mobilesdk.b.getValue.findFromException.pathSdkerror,
                            (getValue<com.amazonaws.waf.mobilesdk.b.SDKError>) () -> provider.getDomainName());
                    map.put(com.amazonaws.waf.mobilesdk.b.getValue.findFromException.providerWafconfiguration,
                            (getValue<com.amazonaws.waf.mobilesdk.b.SDKError>) () -> provider.isSetTokenCookie());
                    map.put(com.amazonaws.waf.mobilesdk.b.getValue.findFromException.allFrom,
                            (getValue<com.amazonaws.waf.mobilesdk.b.SDKError>) () -> provider.getMaxRetryCount());
                    map.put(com.amazonaws.waf.mobilesdk.b.getValue.findFromException.resultPath,
                            (getValue<com.amazonaws.waf.mobilesdk.b.SDKError>) () -> provider.WAFConfigurationApplicationIntegrationURL());
                    map.put(com.amazonaws.waf.mobilesdk.b.getValue.findFromException.onIntegration,
                            (getValue<com.amazonaws.waf.mobilesdk.b.SDKError>) () -> provider.applicationIntegrationURL());
                    int counter = valueOf;
                    // After the map is filled, findFromException_2 becomes valueOf + 53, using the
                    // (c & k) + (c | k) identity.
                    int next = (counter & 0x35) + (counter | 0x35);
                    findFromException_2 = next % 128;
                    int parity = next % 2;
                    return map;
                }
            case 12:
                {
                    valueOf provider = (valueOf) args[0];
                    int zero = 2 % 2;
                    com.amazonaws.waf.mobilesdk.b.SDKError error = new com.amazonaws.waf.mobilesdk.b.SDKError("");
                    int counter = valueOf;
                    int partial = counter | 0x37;
                    int shifted = partial << 1;
                    int negated = -(~(counter & 0x37) & partial);
                    // negated is -(counter ^ 0x37) and shifted is 2 * (counter | 0x37); their sum
                    // is valueOf + 55.
                    int next = (shifted & negated) + (negated | shifted);
                    findFromException_2 = next % 128;
                    int parity = next % 2;
                    return error;
                }
            case 13:
                return WAFToken(args);
            case 14:
                {
                    valueOf provider = (valueOf) args[0];
                    int zero = 2 % 2;
                    com.amazonaws.waf.mobilesdk.b.SDKError error = new com.amazonaws.waf.mobilesdk.b.SDKError("");
                    int counter = valueOf;
                    // 2 * (counter | 0x21) - (counter ^ 0x21) gives valueOf + 33.
                    int next = ((counter ^ 0x21 | counter & 0x21) << 1) - ~-(~counter & 0x21 | counter & ~0x21) - 1;
                    findFromException_2 = next % 128;
                    int parity = next % 2;
                    return error;
                }
            case 15:
                return toString(args);
            case 16:
                {
                    valueOf provider = (valueOf) args[0];
                    int zero = 2 % 2;
                    com.amazonaws.waf.mobilesdk.b.SDKError error = new com.amazonaws.waf.mobilesdk.b.SDKError("");
                    int partial = valueOf + 98;
                    // ~p + 2p equals p - 1, so this is valueOf + 97; valueOf 1 gives 98.
                    int next = ~partial + (partial << 1);
                    findFromException_2 = next % 128;
                    int parity = next % 2;
                    return error;
                }
            case 17:
                {
                    valueOf provider = (valueOf) args[0];
                    int zero = 2 % 2;
                    com.amazonaws.waf.mobilesdk.b.SDKError error = new com.amazonaws.waf.mobilesdk.b.SDKError("");
                    int counter = valueOf;
                    // This is valueOf + 117 by the (c & k) + (c | k) identity.
                    int next = (counter & 0x75) + (counter | 0x75);
                    findFromException_2 = next % 128;
                    int parity = next % 2;
                    return error;
                }
            case 18:
                return isTokenNullOrEmpty(args);
            case 19:
                return getMetricName(args);
            case 20:
                return WAFConfiguration(args);
            default:
                // Case 0, reached from getValue(), and any sum outside 1..20 land here.
                return findFromException(args);
        }
    }

    public valueOf(Context context) {
        SDKError = context;
    }

    /**
     * Reached through case 10 from the public SDKError() accessor.
     */
    private static Object getValue(Object[] args) {
        valueOf provider = (valueOf) args[0];
        int zero = 2 % 2;
        com.amazonaws.waf.mobilesdk.b.SDKError error = new com.amazonaws.waf.mobilesdk.b.SDKError("");
        int counter = valueOf;
        // 2 * (counter | 0x36) - (counter ^ 0x36) - 1 is valueOf + 53.
        int next = ((counter | 0x36) << 1) - (counter ^ 0x36) - 1;
        findFromException_2 = next % 128;
        // An odd sum, which comes from an even valueOf, makes the integer division by zero throw
        // ArithmeticException; with valueOf at its start value 1, the sum 54 lets the error
        // return.
        if (next % 2 != 0) {
            int trap = 4 / 0;
        }
        return error;
    }

    /**
     * Reached through the default branch from the public getValue() accessor.
     */
    private static Object findFromException(Object[] args) {
        valueOf provider = (valueOf) args[0];
        int zero = 2 % 2;
        com.amazonaws.waf.mobilesdk.b.SDKError error = new com.amazonaws.waf.mobilesdk.b.SDKError("");
        int counter = valueOf;
        int common = counter & 0x3b;
        int partial = (counter | 0x3b) & ~common;
        int shifted = common << 1;
        // partial is counter ^ 0x3b and shifted is twice counter & 0x3b, so next is valueOf + 59;
        // valueOf 1 gives 60.
        int next = (partial & shifted) + (partial | shifted);
        findFromException_2 = next % 128;
        // Throws ArithmeticException when valueOf is even, because the sum is then odd.
        if (next % 2 != 0) {
            int trap = 49 / 0;
        }
        return error;
    }

    /**
     * Reached through case 3 from the public valueOf() accessor.
     */
    private static Object values(Object[] args) {
        valueOf provider = (valueOf) args[0];
        int zero = 2 % 2;
        com.amazonaws.waf.mobilesdk.b.SDKError error = new com.amazonaws.waf.mobilesdk.b.SDKError("");
        int counter = valueOf;
        // 2 * (counter | 0x51) - (counter ^ 0x51) gives valueOf + 81.
        int next = ((counter | 0x51) << 1) - ~-(~counter & 0x51 | counter & ~0x51) - 1;
        findFromException_2 = next % 128;
        // Throws ArithmeticException when valueOf is even, because the sum is then odd.
        if (next % 2 != 0) {
            int trap = 87 / 0;
        }
        return error;
    }

    /**
     * Reached through case 7 from the public values() accessor; it moves valueOf, not
     * findFromException_2.
     */
    private static Object SDKError(Object[] args) {
        valueOf provider = (valueOf) args[0];
        int zero = 2 % 2;
        com.amazonaws.waf.mobilesdk.b.SDKError error = new com.amazonaws.waf.mobilesdk.b.SDKError("");
        int counter = findFromException_2;
        // (c & 0xe) + (c | 0xe) - 1 is findFromException_2 + 13; starting from 0 this gives 13.
        int next = (counter & 0xe) + (counter | 0xe) - 1;
        valueOf = next % 128;
        // The parity test is reversed here: the call throws ArithmeticException on an even sum,
        // that is when findFromException_2 is odd.
        if (next % 2 == 0) {
            int trap = 85 / 0;
        }
        return error;
    }

    /**
     * Reached through case 13 from the public WAFConfiguration() accessor.
     */
    private static Object WAFToken(Object[] args) {
        valueOf provider = (valueOf) args[0];
        int zero = 2 % 2;
        com.amazonaws.waf.mobilesdk.b.SDKError error = new com.amazonaws.waf.mobilesdk.b.SDKError("");
        int counter = valueOf;
        // This is valueOf + 79, and it throws ArithmeticException when valueOf is even.
        int next = (counter & 0x4f) + (counter | 0x4f);
        findFromException_2 = next % 128;
        if (next % 2 != 0) {
            int trap = 63 / 0;
        }
        return error;
    }

    /**
     * Reached through case 18 from the public WAFToken() accessor.
     */
    private static Object isTokenNullOrEmpty(Object[] args) {
        valueOf provider = (valueOf) args[0];
        int zero = 2 % 2;
        com.amazonaws.waf.mobilesdk.b.SDKError error = new com.amazonaws.waf.mobilesdk.b.SDKError("");
        int counter = valueOf;
        int shifted = (counter ^ 0xf | counter & 0xf) << 1;
        int negated = -(~counter & 0xf | counter & ~0xf);
        // shifted is 2 * (counter | 0xf) and negated is -(counter ^ 0xf), so next is valueOf + 15.
        int next = (shifted & negated) + (negated | shifted);
        findFromException_2 = next % 128;
        // On an odd sum, calling hashCode on null throws NullPointerException, so the following
        // throw is never reached.
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return error;
    }

    /**
     * Reached through case 19 from the public getApplicationIntegrationURL() accessor.
     */
    private static Object getMetricName(Object[] args) {
        valueOf provider = (valueOf) args[0];
        int zero = 2 % 2;
        com.amazonaws.waf.mobilesdk.b.SDKError error = new com.amazonaws.waf.mobilesdk.b.SDKError("");
        int counter = valueOf;
        int common = counter & 0x6b;
        int partial = (counter | 0x6b) & ~common;
        int shifted = common << 1;
        // 2 * (p | s) - (p ^ s) equals p + s, and p + s is valueOf + 107.
        int next = ((partial | shifted) << 1) - (partial ^ shifted);
        findFromException_2 = next % 128;
        if (next % 2 != 0) {
            int trap = 42 / 0;
        }
        return error;
    }

    /**
     * Reached through case 5 from the public getCookieDomain() accessor.
     */
    private static Object valueOf(Object[] args) {
        valueOf provider = (valueOf) args[0];
        int zero = 2 % 2;
        com.amazonaws.waf.mobilesdk.b.SDKError error = new com.amazonaws.waf.mobilesdk.b.SDKError("");
        int counter = valueOf;
        // ~(-(-x)) is -x - 1, so subtracting it and 1 adds x; the whole sum is valueOf + 59.
        int next = (counter & ~0x3b | ~counter & 0x3b) - ~-(-((counter & 0x3b) << 1)) - 1;
        findFromException_2 = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return error;
    }

    /**
     * Reached through case 20 from the public isBackgroundRefreshEnabled() accessor.
     */
    private static Object WAFConfiguration(Object[] args) {
        valueOf provider = (valueOf) args[0];
        int zero = 2 % 2;
        com.amazonaws.waf.mobilesdk.b.SDKError error = new com.amazonaws.waf.mobilesdk.b.SDKError("");
        int counter = valueOf;
        int shifted = (counter ^ 0x7d | counter & 0x7d) << 1;
        int negated = -(~counter & 0x7d | counter & ~0x7d);
        // This gives valueOf + 125, so valueOf 1 gives 126; the sum stays below int overflow
        // because valueOf is at most 127.
        int next = (shifted & negated) + (negated | shifted);
        findFromException_2 = next % 128;
        if (next % 2 != 0) {
            // throw null raises NullPointerException when the sum is odd.
            throw null;
        }
        return error;
    }

    /**
     * Reached through case 15 from the public WAFConfigurationApplicationIntegrationURL()
     * accessor; it writes valueOf from findFromException_2.
     */
    private static Object toString(Object[] args) {
        valueOf provider = (valueOf) args[0];
        int zero = 2 % 2;
        com.amazonaws.waf.mobilesdk.b.SDKError error = new com.amazonaws.waf.mobilesdk.b.SDKError("");
        int counter = findFromException_2;
        // (c ^ 0x35) plus twice (c & 0x35) gives findFromException_2 + 53.
        int next = (counter ^ 0x35) - ~((counter & 0x35) << 1) - 1;
        valueOf = next % 128;
        // This throws NullPointerException on an even sum, that is when findFromException_2 is
        // odd.
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return error;
    }

    // Maps every error kind to a supplier of its error
    @Override
    public final Map<com.amazonaws.waf.mobilesdk.b.getValue.findFromException, getValue<com.amazonaws.waf.mobilesdk.b.SDKError>> isTokenNullOrEmpty() {
        // The key and mask sum to 11, the map-building case; the raw Map it returns is cast to the
        // typed interface result.
        return (Map) SDKError(new Object[]{this}, 1535594574, -1535594563, System.identityHashCode(this));
    }

    public final com.amazonaws.waf.mobilesdk.b.SDKError applicationIntegrationURL() {
        // The sum 1 runs case 1, which sets valueOf to findFromException_2 + 7.
        return (com.amazonaws.waf.mobilesdk.b.SDKError) SDKError(new Object[]{this}, -1067464013, 1067464014,
                System.identityHashCode(this));
    }

    public final com.amazonaws.waf.mobilesdk.b.SDKError WAFConfigurationApplicationIntegrationURL() {
        // The sum 15 runs toString(args), which can throw depending on findFromException_2.
        return (com.amazonaws.waf.mobilesdk.b.SDKError) SDKError(new Object[]{this}, -392897341, 392897356,
                System.identityHashCode(this));
    }

    public final com.amazonaws.waf.mobilesdk.b.SDKError getMaxRetryCount() {
        // The sum 6 runs case 6, which sets valueOf to findFromException_2 + 65.
        return (com.amazonaws.waf.mobilesdk.b.SDKError) SDKError(new Object[]{this}, 745310861, -745310855,
                System.identityHashCode(this));
    }

    public final com.amazonaws.waf.mobilesdk.b.SDKError isSetTokenCookie() {
        // The sum 4 runs case 4, which adds 19.
        return (com.amazonaws.waf.mobilesdk.b.SDKError) SDKError(new Object[]{this}, 473099023, -473099019,
                System.identityHashCode(this));
    }

    public final com.amazonaws.waf.mobilesdk.b.SDKError getDomainName() {
        // The sum 2 runs case 2, which adds 31.
        return (com.amazonaws.waf.mobilesdk.b.SDKError) SDKError(new Object[]{this}, 1217552829, -1217552827,
                System.identityHashCode(this));
    }

    public final com.amazonaws.waf.mobilesdk.b.SDKError isBackgroundRefreshEnabled() {
        // The sum 20 runs WAFConfiguration(args).
        return (com.amazonaws.waf.mobilesdk.b.SDKError) SDKError(new Object[]{this}, 1655491657, -1655491637,
                System.identityHashCode(this));
    }

    public final com.amazonaws.waf.mobilesdk.b.SDKError getCookieDomain() {
        // The sum 5 runs valueOf(args).
        return (com.amazonaws.waf.mobilesdk.b.SDKError) SDKError(new Object[]{this}, 330660194, -330660189,
                System.identityHashCode(this));
    }

    public final com.amazonaws.waf.mobilesdk.b.SDKError builder() {
        // The sum 14 runs case 14, which adds 33.
        return (com.amazonaws.waf.mobilesdk.b.SDKError) SDKError(new Object[]{this}, 2074454732, -2074454718,
                System.identityHashCode(this));
    }

    public final com.amazonaws.waf.mobilesdk.b.SDKError getApplicationIntegrationURL() {
        // The sum 19 runs getMetricName(args).
        return (com.amazonaws.waf.mobilesdk.b.SDKError) SDKError(new Object[]{this}, -1367852176, 1367852195,
                System.identityHashCode(this));
    }

    public final com.amazonaws.waf.mobilesdk.b.SDKError getTokenRefreshDelaySec() {
        // The sum 9 runs case 9, which sets valueOf.
        return (com.amazonaws.waf.mobilesdk.b.SDKError) SDKError(new Object[]{this}, 148914991, -148914982,
                System.identityHashCode(this));
    }

    public final com.amazonaws.waf.mobilesdk.b.SDKError getApplicationIntegrationURLObject() {
        // The sum 17 runs case 17, which adds 117.
        return (com.amazonaws.waf.mobilesdk.b.SDKError) SDKError(new Object[]{this}, -1287619472, 1287619489,
                System.identityHashCode(this));
    }

    public final com.amazonaws.waf.mobilesdk.b.SDKError getMaxErrorTokenRefreshDelayMSec() {
        // The sum 16 runs case 16, which adds 97.
        return (com.amazonaws.waf.mobilesdk.b.SDKError) SDKError(new Object[]{this}, -1465077285, 1465077301,
                System.identityHashCode(this));
    }

    public final com.amazonaws.waf.mobilesdk.b.SDKError getMetricName() {
        // The sum 12 runs case 12, which adds 55.
        return (com.amazonaws.waf.mobilesdk.b.SDKError) SDKError(new Object[]{this}, -79943293, 79943305,
                System.identityHashCode(this));
    }

    public final com.amazonaws.waf.mobilesdk.b.SDKError WAFToken() {
        // The sum 18 runs isTokenNullOrEmpty(args), which can throw NullPointerException.
        return (com.amazonaws.waf.mobilesdk.b.SDKError) SDKError(new Object[]{this}, 1086761179, -1086761161,
                System.identityHashCode(this));
    }

    public final com.amazonaws.waf.mobilesdk.b.SDKError WAFConfiguration() {
        // The sum 13 runs WAFToken(args).
        return (com.amazonaws.waf.mobilesdk.b.SDKError) SDKError(new Object[]{this}, 849137260, -849137247,
                System.identityHashCode(this));
    }

    public final com.amazonaws.waf.mobilesdk.b.SDKError findFromException() {
        // The sum 8 runs case 8, which adds 29.
        return (com.amazonaws.waf.mobilesdk.b.SDKError) SDKError(new Object[]{this}, -1539845781, 1539845789,
                System.identityHashCode(this));
    }

    public final com.amazonaws.waf.mobilesdk.b.SDKError values() {
        // The sum 7 runs SDKError(args), which writes valueOf.
        return (com.amazonaws.waf.mobilesdk.b.SDKError) SDKError(new Object[]{this}, 788293978, -788293971,
                System.identityHashCode(this));
    }

    public final com.amazonaws.waf.mobilesdk.b.SDKError valueOf() {
        // The sum 3 runs values(args).
        return (com.amazonaws.waf.mobilesdk.b.SDKError) SDKError(new Object[]{this}, -844427710, 844427713,
                System.identityHashCode(this));
    }

    public final com.amazonaws.waf.mobilesdk.b.SDKError getValue() {
        // Key and mask cancel to 0, so the default branch runs findFromException(args).
        return (com.amazonaws.waf.mobilesdk.b.SDKError) SDKError(new Object[]{this}, 2080318542, -2080318542,
                System.identityHashCode(this));
    }

    public final com.amazonaws.waf.mobilesdk.b.SDKError SDKError() {
        // The sum 10 runs getValue(args), which throws when valueOf is even.
        return (com.amazonaws.waf.mobilesdk.b.SDKError) SDKError(new Object[]{this}, -1633838657, 1633838667,
                System.identityHashCode(this));
    }
}
