/*
 * Routes every public no-argument method of the class through one static dispatcher,
 * SDKError(Object[], int, int, int), which picks a branch from the two selector constants the
 * caller passes, so each method maps to one fixed case number. Every branch except case 7
 * constructs a new SDKError and returns it. Along the way it sets one of two static counters to
 * the other counter plus a fixed constant, modulo 128. In the private helpers, the parity of that
 * new value decides whether the call throws instead. Case 7 instead builds a map from
 * findFromException keys to lambdas that call those same public methods. Both counters are static,
 * so their values, and which calls throw, depend on the order of all earlier calls across every
 * instance.
 */
package com.amazonaws.waf.mobilesdk.e;

import android.content.Context;

import com.amazonaws.waf.mobilesdk.b.SDKError;
import com.amazonaws.waf.mobilesdk.b.getValue.findFromException;

import java.io.IOException;
import java.net.SocketException;
import java.util.HashMap;
import java.util.Map;

public final class isTokenNullOrEmpty implements toString {
    // Rolling state kept modulo 128; some calls throw depending on its parity.
    private static int SDKError;
    /**
     * Partner counter to SDKError, starting at 1 while SDKError starts at 0. Every branch reads
     * one of the two counters and writes the other, so the two alternate. Both stay within 0 to
     * 127, so the small additions never overflow.
     */
    private static int findFromException_2 = 1;
    private Context getValue_3;

    // Dispatches on the selector pair; the expression below always equals selectorLow + selectorHigh.
    public static Object SDKError(Object[] args, int selectorLow, int selectorHigh, int identity) {
        int notHigh = ~selectorHigh;
        int notIdentity = ~identity;
        int mixed = notIdentity | selectorLow;
        // Example: isTokenNullOrEmpty() passes 1201487923 and -1201487916, which sum to 7, so the
        // map-building case runs. The identity argument never changes which case is taken.
        switch (selectorLow * 1773 + selectorHigh * -885 + (~(~selectorLow | notHigh) | ~(notHigh | identity) | ~(mixed | selectorHigh)) * 886 + (selectorLow | ~(selectorHigh | notIdentity)) * -1772
                + ~mixed * 886) {
            // Reached from values(), since -1824820432 + 1824820433 = 1. The masked arithmetic
            // reduces to findFromException_2 + 71, so from the starting value 1 SDKError becomes
            // 72. This inline case has no parity check and never throws.
            case 1:
                {
                    isTokenNullOrEmpty self = (isTokenNullOrEmpty) args[0];
                    int padding = 2 % 2;
                    SDKError error = new SDKError("");
                    int counter = findFromException_2;
                    int low = counter & 0x47;
                    int high = counter ^ 0x47 | low;
                    int sum = (low ^ high) + ((high & low) << 1);
                    SDKError = sum % 128;
                    int parity = sum % 2;
                    return error;
                }
            case 2:
                return valueOf(args);
            case 3:
                return SDKError(args);
            // Reached from isSetTokenCookie(), selector 4. The xor-and-carry steps reduce to
            // SDKError + 109. For example, 72 + 109 = 181, and 181 % 128 = 53 is stored in
            // findFromException_2.
            case 4:
                {
                    isTokenNullOrEmpty self = (isTokenNullOrEmpty) args[0];
                    int padding = 2 % 2;
                    SDKError error = new SDKError("");
                    int previous = SDKError;
                    int xored = previous & ~0x6d | ~previous & 0x6d;
                    int carry = (previous & 0x6d) << 1;
                    int sum = (xored ^ carry) + ((carry & xored) << 1);
                    findFromException_2 = sum % 128;
                    int parity = sum % 2;
                    return error;
                }
            case 5:
                return values(args);
            case 6:
                return getValue(args);
            // Reached from isTokenNullOrEmpty(). Each entry wraps a public method of self, so
            // calling a map value re-enters this dispatcher and advances the counters only at that
            // moment, not while the map is built.
            case 7:
                {
                    isTokenNullOrEmpty self = (isTokenNullOrEmpty) args[0];
                    int padding = 2 % 2;
                    Map<findFromException, getValue<SDKError>> map = new HashMap<>();
                    map.put(findFromException.getTokenRefreshDelaySec,
                            (getValue<SDKError>) () -> self.SDKError());
                    map.put(findFromException.getApplicationIntegrationURLObject,
                            (getValue<SDKError>) () -> self.values());
                    map.put(findFromException.builder,
                            (getValue<SDKError>) () -> self.findFromException());
                    map.put(findFromException.getApplicationIntegrationURL,
                            (getValue<SDKError>) () -> self.valueOf());
                    map.put(findFromException.getMaxErrorTokenRefreshDelayMSec,
                            (getValue<SDKError>) () -> self.getValue());
                    map.put(findFromException.getCookieDomain,
                            (getValue<SDKError>) () -> self.WAFToken());
                    map.put(findFromException.isBackgroundRefreshEnabled,
                            (getValue<SDKError>) () -> self.WAFConfiguration());
                    map.put(findFromException.getDomainName,
                            (getValue<SDKError>) () -> self.getMetricName());
                    map.put(findFromException.getMaxRetryCount,
                            (getValue<SDKError>) () -> self.getApplicationIntegrationURLObject());
                    map.put(findFromException.isSetTokenCookie,
                            (getValue<SDKError>) () -> self.getMaxErrorTokenRefreshDelayMSec());
                    map.put(findFromException.getTokenCookiePath,
                            (getValue<SDKError>) () -> self.getTokenRefreshDelaySec());
                    map.put(findFromException.WAFConfigurationBuild,
                            (getValue<SDKError>) () -> self.getApplicationIntegrationURL());
                    map.put(findFromException.WAFConfiguration1,
                            (getValue<SDKError>) () -> self.builder());
                    map.put(findFromException.applicationIntegrationURL,
                            (getValue<SDKError>) () -> self.isBackgroundRefreshEnabled());
                    map.put(findFromException.WAFConfigurationApplicationIntegrationURL,
                            (getValue<SDKError>) () -> self.getDomainName());
                    map.put(findFromException.backgroundRefreshEnabled,
                            (getValue<SDKError>) () -> self.isSetTokenCookie());
                    map.put(findFromException.setTokenCookie,
                            (getValue<SDKError>) () -> self.getCookieDomain());
                    map.put(findFromException.maxErrorTokenRefreshDelayMSec,
                            (getValue<SDKError>) () -> self.getMaxRetryCount());
                    map.put(findFromException.tokenRefreshDelaySec,
                            (getValue<SDKError>) () -> self.WAFConfigurationBuild());
                    map.put(findFromException.maxRetryCount,
                            (getValue<SDKError>) () -> self.WAFConfigurationApplicationIntegrationURL());
                    System.identityHashCode(self);
                    System.identityHashCode(self);
                    return map;
                }
            case 8:
                return WAFToken(args);
            case 9:
                return WAFConfiguration(args);
            case 10:
                return toString(args);
            case 11:
                return getMetricName(args);
            // Reached from getApplicationIntegrationURLObject(), selector 12. The expression is
            // findFromException_2 + 59, written to SDKError with no throw.
            case 12:
                {
                    isTokenNullOrEmpty self = (isTokenNullOrEmpty) args[0];
                    int padding = 2 % 2;
                    SDKError error = new SDKError("");
                    int counter = findFromException_2;
                    int low = counter & 0x3b;
                    int xored = (counter | 0x3b) & ~low;
                    int carry = low << 1;
                    int sum = (xored ^ carry) + ((xored & carry) << 1);
                    SDKError = sum % 128;
                    int parity = sum % 2;
                    return error;
                }
            case 13:
                return isTokenNullOrEmpty(args);
            case 14:
                return getApplicationIntegrationURL(args);
            // Reached from getApplicationIntegrationURL(), selector 15. It stores (SDKError + 33)
            // % 128 in findFromException_2.
            case 15:
                {
                    isTokenNullOrEmpty self = (isTokenNullOrEmpty) args[0];
                    int padding = 2 % 2;
                    SDKError error = new SDKError("");
                    int previous = SDKError;
                    int sum = (previous & ~0x21 | ~previous & 0x21) + ((previous & 0x21) << 1);
                    findFromException_2 = sum % 128;
                    int parity = sum % 2;
                    return error;
                }
            case 16:
                return getMaxErrorTokenRefreshDelayMSec(args);
            case 17:
                return getTokenRefreshDelaySec(args);
            case 18:
                return getApplicationIntegrationURLObject(args);
            case 19:
                return builder(args);
            // Reached from WAFConfiguration(), selector 20. It stores (findFromException_2 + 41) %
            // 128 in SDKError.
            case 20:
                {
                    isTokenNullOrEmpty self = (isTokenNullOrEmpty) args[0];
                    int padding = 2 % 2;
                    SDKError error = new SDKError("");
                    int sum = findFromException_2 + 41;
                    SDKError = sum % 128;
                    int parity = sum % 2;
                    return error;
                }
            // Selector sum 0, from getValue() (1518906464 - 1518906464), lands here, as would any
            // sum that has no case.
            default:
                return findFromException(args);
        }
    }

    /**
     * Only stores the context. Neither counter is reset, so a new instance continues from whatever
     * the static state already is.
     */
    public isTokenNullOrEmpty(Context context) {
        this.getValue_3 = context;
    }

    /**
     * Reached from SDKError(), selector 10. The expression reduces to findFromException_2 + 103:
     * with the counter at 1, the sum 104 is even, so SDKError becomes 104 and the error is
     * returned. An odd sum throws NullPointerException, but only after SDKError has been updated.
     */
    private static Object toString(Object[] args) {
        isTokenNullOrEmpty self = (isTokenNullOrEmpty) args[0];
        int padding = 2 % 2;
        SDKError error = new SDKError("");
        int counter = findFromException_2;
        int doubled = (counter ^ 0x67 | counter & 0x67) << 1;
        int negated = -(~counter & 0x67 | counter & ~0x67);
        int sum = (doubled & negated) + (negated | doubled);
        SDKError = sum % 128;
        if (sum % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return error;
    }

    /**
     * Reached from findFromException(), selector 11. Since ((p | 28) << 1) - (p ^ 28) equals p +
     * 28, the sum is SDKError + 27, written to findFromException_2. Like every helper that writes
     * findFromException_2, it throws on an even sum. For example, a starting SDKError of 0 gives
     * 27, which returns normally.
     */
    private static Object getMetricName(Object[] args) {
        isTokenNullOrEmpty self = (isTokenNullOrEmpty) args[0];
        int padding = 2 % 2;
        SDKError error = new SDKError("");
        int previous = SDKError;
        int sum = ((previous | 0x1c) << 1) - (previous ^ 0x1c) - 1;
        findFromException_2 = sum % 128;
        if (sum % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return error;
    }

    /**
     * Reached from valueOf(), selector 5. (p ^ 29) + ((p & 29) << 1) equals p + 29, stored in
     * findFromException_2. An even result raises ArithmeticException from the division by zero.
     */
    private static Object values(Object[] args) {
        isTokenNullOrEmpty self = (isTokenNullOrEmpty) args[0];
        int padding = 2 % 2;
        SDKError error = new SDKError("");
        int previous = SDKError;
        int sum = (previous ^ 0x1d) + ((previous & 0x1d) << 1);
        findFromException_2 = sum % 128;
        if (sum % 2 == 0) {
            int trap = 12 / 0;
        }
        return error;
    }

    /**
     * Reached from getValue() through default. The expression reduces to findFromException_2 + 73,
     * so the starting counter 1 yields 74, which is even, and the call returns. Odd sums throw
     * NullPointerException, as in every helper that writes SDKError.
     */
    private static Object findFromException(Object[] args) {
        isTokenNullOrEmpty self = (isTokenNullOrEmpty) args[0];
        int padding = 2 % 2;
        SDKError error = new SDKError("");
        int counter = findFromException_2;
        int doubled = (counter ^ 0x49 | counter & 0x49) << 1;
        int negated = -(~counter & 0x49 | counter & ~0x49);
        int sum = ((doubled | negated) << 1) - (negated ^ doubled);
        SDKError = sum % 128;
        if (sum % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return error;
    }

    /**
     * Reached from WAFToken(), selector 13. It adds 97 to findFromException_2 and throws
     * NullPointerException via throw null on an odd sum. For example, 1 + 97 = 98 passes.
     */
    private static Object isTokenNullOrEmpty(Object[] args) {
        isTokenNullOrEmpty self = (isTokenNullOrEmpty) args[0];
        int padding = 2 % 2;
        SDKError error = new SDKError("");
        int sum = findFromException_2 + 97;
        SDKError = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
        return error;
    }

    /**
     * Reached from getMetricName(), selector 18. SDKError + 73 goes to findFromException_2, and an
     * even sum divides by zero.
     */
    private static Object getApplicationIntegrationURLObject(Object[] args) {
        isTokenNullOrEmpty self = (isTokenNullOrEmpty) args[0];
        int padding = 2 % 2;
        SDKError error = new SDKError("");
        int sum = SDKError + 73;
        findFromException_2 = sum % 128;
        if (sum % 2 == 0) {
            int trap = 8 / 0;
        }
        return error;
    }

    /**
     * Reached from getMaxErrorTokenRefreshDelayMSec(), selector 8. Because ~x equals -x - 1, the
     * expression collapses to (c & 67) + (c | 67), which is c + 67. Odd results raise
     * ArithmeticException.
     */
    private static Object WAFToken(Object[] args) {
        isTokenNullOrEmpty self = (isTokenNullOrEmpty) args[0];
        int padding = 2 % 2;
        SDKError error = new SDKError("");
        int counter = findFromException_2;
        int sum = (counter & 0x43) - ~-(-(counter | 0x43)) - 1;
        SDKError = sum % 128;
        if (sum % 2 != 0) {
            int trap = 23 / 0;
        }
        return error;
    }

    /**
     * Reached from getTokenRefreshDelaySec(), selector 2. SDKError + 87 goes into
     * findFromException_2 and the call throws when the sum is even. From a starting SDKError of 0
     * the sum is 87, so it passes.
     */
    private static Object valueOf(Object[] args) {
        isTokenNullOrEmpty self = (isTokenNullOrEmpty) args[0];
        int padding = 2 % 2;
        SDKError error = new SDKError("");
        int sum = SDKError + 87;
        findFromException_2 = sum % 128;
        if (sum % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return error;
    }

    /**
     * Reached from builder(), selector 14. xored plus carry equals findFromException_2 + 121. For
     * example, 1 + 121 = 122 is even and returns, while an odd sum divides by zero.
     */
    private static Object getApplicationIntegrationURL(Object[] args) {
        isTokenNullOrEmpty self = (isTokenNullOrEmpty) args[0];
        int padding = 2 % 2;
        SDKError error = new SDKError("");
        int counter = findFromException_2;
        int xored = counter & ~0x79 | ~counter & 0x79;
        int carry = -(-((counter & 0x79) << 1));
        int sum = (xored & carry) + (carry | xored);
        SDKError = sum % 128;
        if (sum % 2 != 0) {
            int trap = 35 / 0;
        }
        return error;
    }

    /**
     * Reached from isBackgroundRefreshEnabled(), selector 3. doubled is c + 94, and ~d + 2d equals
     * d - 1, so SDKError receives c + 93. It throws on odd; from a counter of 1 the sum is 94,
     * which passes.
     */
    private static Object SDKError(Object[] args) {
        isTokenNullOrEmpty self = (isTokenNullOrEmpty) args[0];
        int padding = 2 % 2;
        SDKError error = new SDKError("");
        int counter = findFromException_2;
        int doubled = ((counter | 0x5e) << 1) - (counter ^ 0x5e);
        int sum = ~doubled + (doubled << 1);
        SDKError = sum % 128;
        if (sum % 2 != 0) {
            int trap = 83 / 0;
        }
        return error;
    }

    /**
     * Reached from getDomainName(), selector 9. It applies the same SDKError + 27 step as the
     * getMetricName helper, throwing only when that sum is even.
     */
    private static Object WAFConfiguration(Object[] args) {
        isTokenNullOrEmpty self = (isTokenNullOrEmpty) args[0];
        int padding = 2 % 2;
        SDKError error = new SDKError("");
        int previous = SDKError;
        int sum = ((previous | 0x1b) << 1) - (previous ^ 0x1b);
        findFromException_2 = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
        return error;
    }

    /**
     * Reached from getCookieDomain(), selector 16. doubled is 2(c | 15) and negated is -(c ^ 15);
     * their combination is c + 15, written to SDKError. An odd sum throws.
     */
    private static Object getMaxErrorTokenRefreshDelayMSec(Object[] args) {
        isTokenNullOrEmpty self = (isTokenNullOrEmpty) args[0];
        int padding = 2 % 2;
        SDKError error = new SDKError("");
        int counter = findFromException_2;
        int low = counter & 0xf;
        int doubled = (counter ^ 0xf | low) << 1;
        int negated = -((counter | 0xf) & ~low);
        int sum = ((doubled | negated) << 1) - (negated ^ doubled);
        SDKError = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
        return error;
    }

    /**
     * Reached from getMaxRetryCount(), selector 17. SDKError + 31 goes into findFromException_2,
     * and an even sum throws.
     */
    private static Object getTokenRefreshDelaySec(Object[] args) {
        isTokenNullOrEmpty self = (isTokenNullOrEmpty) args[0];
        int padding = 2 % 2;
        SDKError error = new SDKError("");
        int sum = SDKError + 31;
        findFromException_2 = sum % 128;
        if (sum % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return error;
    }

    /**
     * Reached from WAFConfigurationBuild(), selector 6. The middle term simplifies to 2(c & 35),
     * giving c + 35 in SDKError. For example, 1 + 35 = 36 returns, while an odd sum throws.
     */
    private static Object getValue(Object[] args) {
        isTokenNullOrEmpty self = (isTokenNullOrEmpty) args[0];
        int padding = 2 % 2;
        SDKError error = new SDKError("");
        int counter = findFromException_2;
        int low = counter & 0x23;
        int sum = ((counter | 0x23) & ~low) - ~-(-(low << 1)) - 1;
        SDKError = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
        return error;
    }

    /**
     * Reached from WAFConfigurationApplicationIntegrationURL(), selector 19. The expression
     * collapses to SDKError + 55, stored in findFromException_2, and the call throws when that sum
     * is even.
     */
    private static Object builder(Object[] args) {
        isTokenNullOrEmpty self = (isTokenNullOrEmpty) args[0];
        int padding = 2 % 2;
        SDKError error = new SDKError("");
        int previous = SDKError;
        int sum = (previous & 0x37) - ~-(-(previous | 0x37)) - 1;
        findFromException_2 = sum % 128;
        if (sum % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return error;
    }

    @Override
    public final Map<findFromException, getValue<SDKError>> isTokenNullOrEmpty() {
        return (Map) SDKError(new Object[]{this}, 1201487923, -1201487916, System.identityHashCode(this));
    }

    /**
     * Like every accessor below, it passes this as the only argument plus its identity hash. The
     * hash is ignored, so only the two constants decide the branch.
     */
    public final SDKError WAFConfigurationApplicationIntegrationURL()
            throws SocketException {
        return (SDKError) SDKError(new Object[]{this}, 407506755, -407506736,
                System.identityHashCode(this));
    }

    public final SDKError WAFConfigurationBuild() {
        return (SDKError) SDKError(new Object[]{this}, 1596238834, -1596238828,
                System.identityHashCode(this));
    }

    public final SDKError getMaxRetryCount() {
        return (SDKError) SDKError(new Object[]{this}, -1945798373, 1945798390,
                System.identityHashCode(this));
    }

    public final SDKError getCookieDomain() {
        return (SDKError) SDKError(new Object[]{this}, 1552433706, -1552433690,
                System.identityHashCode(this));
    }

    public final SDKError isSetTokenCookie() {
        return (SDKError) SDKError(new Object[]{this}, -1639783685, 1639783689,
                System.identityHashCode(this));
    }

    public final SDKError getDomainName() {
        return (SDKError) SDKError(new Object[]{this}, 1244101342, -1244101333,
                System.identityHashCode(this));
    }

    public final SDKError isBackgroundRefreshEnabled() {
        return (SDKError) SDKError(new Object[]{this}, -1372262285, 1372262288,
                System.identityHashCode(this));
    }

    public final SDKError builder() {
        return (SDKError) SDKError(new Object[]{this}, -1684256590, 1684256604,
                System.identityHashCode(this));
    }

    public final SDKError getApplicationIntegrationURL() throws IOException {
        return (SDKError) SDKError(new Object[]{this}, 1801926335, -1801926320,
                System.identityHashCode(this));
    }

    public final SDKError getTokenRefreshDelaySec() throws IOException {
        return (SDKError) SDKError(new Object[]{this}, -1197454021, 1197454023,
                System.identityHashCode(this));
    }

    public final SDKError getMaxErrorTokenRefreshDelayMSec() {
        return (SDKError) SDKError(new Object[]{this}, -974305101, 974305109,
                System.identityHashCode(this));
    }

    public final SDKError getApplicationIntegrationURLObject() {
        return (SDKError) SDKError(new Object[]{this}, -1119651366, 1119651378,
                System.identityHashCode(this));
    }

    public final SDKError getMetricName() throws Exception {
        return (SDKError) SDKError(new Object[]{this}, 1441738161, -1441738143,
                System.identityHashCode(this));
    }

    public final SDKError WAFConfiguration() {
        return (SDKError) SDKError(new Object[]{this}, 937791218, -937791198,
                System.identityHashCode(this));
    }

    public final SDKError WAFToken() {
        return (SDKError) SDKError(new Object[]{this}, -600888899, 600888912,
                System.identityHashCode(this));
    }

    public final SDKError getValue() {
        return (SDKError) SDKError(new Object[]{this}, 1518906464, -1518906464,
                System.identityHashCode(this));
    }

    public final SDKError valueOf() {
        return (SDKError) SDKError(new Object[]{this}, 223771703, -223771698,
                System.identityHashCode(this));
    }

    public final SDKError findFromException() {
        return (SDKError) SDKError(new Object[]{this}, -594417419, 594417430,
                System.identityHashCode(this));
    }

    public final SDKError values() {
        return (SDKError) SDKError(new Object[]{this}, -1824820432, 1824820433,
                System.identityHashCode(this));
    }

    /**
     * This no-argument overload is separate from the static dispatcher of the same name, and its
     * constants sum to 10.
     */
    public final SDKError SDKError() {
        return (SDKError) SDKError(new Object[]{this}, -1819164903, 1819164913,
                System.identityHashCode(this));
    }
}
