/*
 * Wraps an SDK error object in an unchecked exception whose message is taken from the error's
 * getValue(), and returns the wrapped error through a static dispatcher that also advances two
 * mod-128 counters.
 */
package com.amazonaws.waf.mobilesdk.a;

import com.amazonaws.waf.mobilesdk.publicmodel.SDKError;

public final class valueOf extends RuntimeException {
    private static int findFromException = 1;
    private static int values;
    private SDKError getValue;

    /**
     * The key, mask and identity arguments are ignored; args[0] must be a valueOf instance or the
     * cast in values() fails.
     */
    public static Object valueOf(Object[] args, int key, int mask, int identity) {
        return values(args);
    }

    public valueOf(SDKError error) {
        super(error.getValue());
        this.getValue = error;
    }

    // Updates the obfuscation state counters and returns the wrapped error.
    private static Object values(Object[] args) {
        valueOf exception = (valueOf) args[0];
        int zero = 2 % 2;
        int state = valueOf.values;
        int common = state & 0x79;
        int differing = (state | 0x79) & ~common;
        int carry = -(-(common << 1));
        // This adds 0x79 to state through bit operations. From values = 0, sum is 121 and step is
        // 222, so values becomes 94. An even state always gives an even step, so the error is
        // returned.
        int sum = ((differing | carry) << 1) - (differing ^ carry);
        int next = sum % 128;
        findFromException = next;
        int sumParity = sum % 2;
        SDKError error = exception.getValue;
        int step = -2 - ~((next ^ 0x66) + ((next & 0x66) << 1));
        valueOf.values = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return error;
    }

    public final SDKError valueOf() {
        return (SDKError) valueOf(new Object[]{this}, 1199709613, -1199709613, System.identityHashCode(this));
    }
}
