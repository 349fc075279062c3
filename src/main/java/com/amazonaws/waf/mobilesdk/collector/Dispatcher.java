/*
 * Supplies a collector's signals by routing every public call through the static dispatch method.
 * Each getter passes an array holding this instance, two integer constants and its identity hash.
 * Dispatch folds those integers into a case number with bitwise and multiplicative arithmetic and
 * picks a branch. One branch builds a map from each Signal.Type to a deferred supplier, while the
 * others create a SignalValue from an empty string. Every branch also rewrites one of two static
 * counters from the other one, so the counters are shared by all instances and depend on the order
 * in which calls happen.
 */
package com.amazonaws.waf.mobilesdk.collector;

import android.content.Context;

import com.amazonaws.waf.mobilesdk.data.Signal;
import com.amazonaws.waf.mobilesdk.data.SignalValue;
import com.amazonaws.waf.mobilesdk.exception.CollectionException;

import java.util.HashMap;
import java.util.Map;

public final class Dispatcher implements SignalCollector {
    // Opaque-predicate state, updated on every branch.
    private static int stepCounter = 1;
    private static int flowCounter = 0;
    private Context context;

    public Dispatcher(Context context) {
        this.context = context;
    }

    @Override
    public final Map<Signal.Type, SignalSupplier<SignalValue>> collectSignals() {
        // Each getter casts whatever dispatch returns to its own declared type, so a branch that
        // returns a different type surfaces as a ClassCastException in the caller rather than
        // inside dispatch.
        return (Map) dispatch(new Object[]{this}, 1380780696, -1380780693, System.identityHashCode(this));
    }

    public final SignalValue getSensorSignal() {
        return (SignalValue) dispatch(new Object[]{this}, -1931566784, 1931566788, System.identityHashCode(this));
    }

    public final SignalValue getStorageSignal() {
        return (SignalValue) dispatch(new Object[]{this}, 1813034878, -1813034876, System.identityHashCode(this));
    }

    public final SignalValue getNetworkSignal() {
        return (SignalValue) dispatch(new Object[]{this}, 1373128570, -1373128570, System.identityHashCode(this));
    }

    public final SignalValue getLocaleSignal() throws CollectionException {
        return (SignalValue) dispatch(new Object[]{this}, -785855803, 785855809, System.identityHashCode(this));
    }

    public final SignalValue getDisplaySignal() {
        return (SignalValue) dispatch(new Object[]{this}, 836903450, -836903449, System.identityHashCode(this));
    }

    public final SignalValue getDeviceSignal() {
        return (SignalValue) dispatch(new Object[]{this}, 1374557916, -1374557911, System.identityHashCode(this));
    }

    /**
     * Picks the branch from an obfuscated combination of the selector arguments.
     */
    @SuppressWarnings("unchecked")
    public static Object dispatch(Object[] args, int selector, int offset, int hash) {
        int notSelector = ~selector;
        int mask = ~(notSelector | hash);
        int notOffset = ~offset;
        int notHash = ~hash;
        // The expression uses wrapping int arithmetic, so overflow in the multiplications is part
        // of the result rather than an error; any value outside 1 to 6 falls through to the
        // default branch.
        switch (selector * 141 + offset * -139 + (~(notSelector | offset) | mask) * -280 + (mask | ~(notOffset | hash)) * 140
                + (~(selector | (notHash | notOffset)) | (~(offset | (notSelector | notHash)) | ~(notSelector | notOffset | hash))) * 140) {
            case 1:
                return blankDisplaySignal(args);
            case 2:
                return blankStorageSignal(args);
            case 3: {
                Dispatcher dispatcher = (Dispatcher) args[0];
                int ignored = 2 % 2;
                final Map<Signal.Type, SignalSupplier<SignalValue>> signalMap = new HashMap<>();
                // Each lambda captures the dispatcher and calls its getter only when the supplier
                // is invoked, so building the map runs no collection. The map holds exactly the
                // six types put here, one supplier per key.
                signalMap.put(Signal.Type.DEVICE, () -> dispatcher.getDeviceSignal());
                signalMap.put(Signal.Type.DISPLAY, () -> dispatcher.getDisplaySignal());
                signalMap.put(Signal.Type.LOCALE, () -> dispatcher.getLocaleSignal());
                signalMap.put(Signal.Type.NETWORK, () -> dispatcher.getNetworkSignal());
                signalMap.put(Signal.Type.SENSORS, () -> dispatcher.getSensorSignal());
                signalMap.put(Signal.Type.STORAGE, () -> dispatcher.getStorageSignal());
                int step = stepCounter;
                // The sum of AND and OR equals step + 0x18, so next is step + 23; with stepCounter
                // at 1, next is 24 and flowCounter becomes 24.
                int next = (step & 0x18) + (step | 0x18) - 1;
                flowCounter = next % 128;
                int parity = next % 2;
                return signalMap;
            }
            case 4: {
                Dispatcher dispatcher = (Dispatcher) args[0];
                int ignored = 2 % 2;
                SignalValue value = new SignalValue("");
                int flow = flowCounter;
                int orOne = flow | 1;
                int shifted = orOne << 1;
                int negated = -(~(flow & 1) & orOne);
                // The add-with-carry form computes shifted + negated, which reduces to flow + 1
                // whether flow is even or odd; for example, flowCounter 0 gives next 1 and
                // stepCounter 1.
                int next = (shifted ^ negated) + ((negated & shifted) << 1);
                stepCounter = next % 128;
                int parity = next % 2;
                return value;
            }
            case 5: {
                Dispatcher dispatcher = (Dispatcher) args[0];
                int ignored = 2 % 2;
                SignalValue value = new SignalValue("");
                int step = stepCounter;
                // This works out to step + 5; starting from 1, flowCounter becomes 6.
                int next = (step ^ 5) + ((step & 5) << 1);
                flowCounter = next % 128;
                int parity = next % 2;
                return value;
            }
            case 6:
                return blankLocaleSignal(args);
            default:
                return blankNetworkSignal(args);
        }
    }

    private static Object blankDisplaySignal(Object[] args) {
        Dispatcher dispatcher = (Dispatcher) args[0];
        int ignored = 2 % 2;
        SignalValue value = new SignalValue("");
        int flow = flowCounter;
        int common = flow & 0x2d;
        int shifted = (flow ^ 0x2d | common) << 1;
        int negated = -((flow | 0x2d) & ~common);
        // Twice the OR minus the XOR is a plain sum, so next equals flow + 45; for example, flow 0
        // gives next 45 and stepCounter 45.
        int next = ((shifted | negated) << 1) - (negated ^ shifted);
        stepCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return value;
    }

    private static Object blankLocaleSignal(Object[] args) {
        Dispatcher dispatcher = (Dispatcher) args[0];
        int ignored = 2 % 2;
        SignalValue value = new SignalValue("");
        int step = stepCounter;
        // AND plus OR equals step + 59; for example, step 1 gives 60, which leaves flowCounter at
        // 60.
        int next = (step & 0x3b) + (step | 0x3b);
        flowCounter = next % 128;
        if (next % 2 != 0) {
            int quotient = 34 / 0;
        }
        return value;
    }

    private static Object blankNetworkSignal(Object[] args) {
        Dispatcher dispatcher = (Dispatcher) args[0];
        int ignored = 2 % 2;
        SignalValue value = new SignalValue("");
        int flow = flowCounter;
        // XOR plus doubled AND is addition, so next is flow + 7.
        int next = (flow ^ 7) + ((flow & 7) << 1);
        stepCounter = next % 128;
        if (next % 2 == 0) {
            int quotient = 90 / 0;
        }
        return value;
    }

    private static Object blankStorageSignal(Object[] args) {
        Dispatcher dispatcher = (Dispatcher) args[0];
        int ignored = 2 % 2;
        SignalValue value = new SignalValue("");
        int flow = flowCounter;
        // Twice the OR minus the XOR equals flow + 5; for example, flow 24 gives next 29 and
        // stepCounter 29.
        int next = ((flow | 5) << 1) - (flow ^ 5);
        stepCounter = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return value;
    }
}
