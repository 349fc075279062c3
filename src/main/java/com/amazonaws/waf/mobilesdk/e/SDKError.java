/*
 * Collects device and app signals for the SDK and turns each signal name into one Signal entry.
 * collectErrors builds four checks through createChecks, merges every check's map of results into
 * one map, then walks all SignalName values and hands each entry to buildError. buildError records
 * the value when the result succeeds and an error type plus message when it is missing or throws.
 * decodeString produces the message prefix for a missing result, and sneakyThrow lets both public
 * and private paths rethrow any throwable unchanged.
 */
package com.amazonaws.waf.mobilesdk.e;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.amazonaws.waf.mobilesdk.errors.CollectionException;
import com.amazonaws.waf.mobilesdk.errors.PermissionException;
import com.amazonaws.waf.mobilesdk.model.SignalTypes.ErrorType;
import com.amazonaws.waf.mobilesdk.model.SignalTypes.SignalName;
import com.amazonaws.waf.mobilesdk.model.SignalValue;
import com.amazonaws.waf.mobilesdk.publicmodel.Signal;
import com.amazonaws.waf.mobilesdk.runtime.ReflectionCache;
import com.amazonaws.waf.mobilesdk.token.WAFConfiguration;
import com.strings.cipher.CipherCursor;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Runs all checks and turns their results into one signal entry per signal name, errors included.
public final class SDKError {

/**
 * Fills the four key chars read by decodeString's rounds. The static block calls it first, so the
 * keys are set before any decode runs.
 */
static void initKeys() {
keyCharA='\uee1e';
keyCharB='\u79f7';
keyCharC='\u597e';
keyCharD='\ucba2';

}

static char keyCharA;
static char keyCharB;
static char keyCharC;
static char keyCharD;
private static int decodeCounterA = 0;
private static int decodeCounterB = 1;
private static int fail_vector271 = 1;
private static int fail_vector = 0;

    static {
                initKeys();
        int counter = fail_vector + 25;
        fail_vector271 = counter % 128;
        if (counter % 2 == 0) {
            int trap = 43 / 0;
        }
    }

    /**
     * Decodes two chars per pass through sixteen mixing rounds and keeps the first length chars of
     * the result. The output goes back through returnObjectArray[0], so callers must pass an array
     * of at least one slot. The loop reads imp[cursor.index + 1], so the input must hold an even
     * number of chars.
     */
    private static void decodeString(String encodedBytes, int length, Object[] returnObjectArray ){
        try {
        int counter = decodeCounterA + 113;
        decodeCounterB = counter % 128;
        if (counter % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
char[] imp;
if(encodedBytes != null){
imp = encodedBytes.toCharArray();
}else{
imp = (char[]) (Object) encodedBytes;
}CipherCursor cursor = new CipherCursor();
char[] do_error = new char[imp.length];
cursor.index = 0;
char[] encoding = new char[2];
// The loop ends only because the reflected method at the bottom moves cursor.index forward;
// without that call it would never exit.
while(cursor.index < imp.length) {
encoding[0] = imp[cursor.index];
encoding[1] = imp[cursor.index+1];
counter = decodeCounterB + 111;
decodeCounterA = counter % 128;
// Starts at 58224 and drops by 40503 after each round, so the second round uses 17721 and the
// third uses -22782.
int keyOffsetVal = 25640+32584;

// Each round first derives encoding[1] from encoding[0] and then derives encoding[0] from the new
// encoding[1]. Swapping these two halves would change every output char.
for(int rounds = 0; rounds < 16; rounds++){
            // first half-round, computed by a method resolved through reflection
            char high = encoding[1];
            char low = encoding[0];
            // Addition binds tighter than XOR, so this computes (low + keyOffsetVal) XOR ((low <<
            // 4) + key part). The cast to char keeps only the low 16 bits of the masked key.
            int mixedLow = low + keyOffsetVal ^ (low << 4) + (char) (int) (keyCharA ^ 0xff7c16d4295f1bf0L);
            int shiftedLow = low >>> 5;
            char keyB = keyCharB;
            char charValue;
            try {
                Object[] args = new Object[4];
                args[3] = (int) keyB;
                args[2] = shiftedLow;
                args[1] = mixedLow;
                args[0] = (int) high;
                // The method is looked up once and cached under a fixed key. The second half-round
                // reads the same key, so both halves call the same method.
                Object method = ReflectionCache.cache.get(-725252154);
                if (method == null) {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int classArg = 1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                    int classLength = (ViewConfiguration.getEdgeSlop() >> 16) + 42;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    method = ((Class) ReflectionCache.resolveClass(classArg, classLength,
                            (char) (63065 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1))))
                            .getMethod("", int.class, int.class, int.class, int.class);
                    ReflectionCache.cache.put(-725252154, method);
                }
                charValue = (Character) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            encoding[1] = charValue;

            // second half-round, same reflected method
            char lowValue = encoding[0];
            int mixedHigh = charValue + keyOffsetVal ^ (charValue << 4) + (char) (int) (keyCharC ^ 0xff7c16d4295f1bf0L);
            int shiftedHigh = charValue >>> 5;
            char keyD = keyCharD;
            char charValue1;
            try {
                Object[] args = new Object[4];
                args[3] = (int) keyD;
                args[2] = shiftedHigh;
                args[1] = mixedHigh;
                args[0] = (int) lowValue;
                Object method = ReflectionCache.cache.get(-725252154);
                if (method == null) {
                    method = ((Class) ReflectionCache.resolveClass((byte) KeyEvent.getModifierMetaStateMask()
                            + 1, 41 - TextUtils.indexOf("", '0', 0, 0),
                            (char) (63064 - Gravity.getAbsoluteGravity(0, 0))))
                            .getMethod("", int.class, int.class, int.class, int.class);
                    ReflectionCache.cache.put(-725252154, method);
                }
                charValue1 = (Character) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            encoding[0] = charValue1;
keyOffsetVal -= 40503;
}
// The pair is stored at the current position before the cursor moves on.
do_error[cursor.index] = encoding[0];
do_error[cursor.index + 1] = encoding[1];
        // advances the cursor through a method resolved by reflection
        try {
            Object[] args = new Object[2];
            args[1] = cursor;
            args[0] = cursor;
            Object method = ReflectionCache.cache.get(-85436860);
            if (method == null) {
                int classArg = 182 - KeyEvent.normalizeMetaState(0);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                method = ((Class) ReflectionCache.resolveClass(classArg,
                        49 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                        (char) (ViewConfiguration.getScrollBarSize() >> 8)))
                        .getMethod("", Object.class, Object.class);
                ReflectionCache.cache.put(-85436860, method);
            }
            ((Method) method).invoke(null, args);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        }
counter = decodeCounterB + 107;
decodeCounterA = counter % 128;
}
// Only the first length chars are used, so trailing decoded chars are dropped.
returnObjectArray[0] = (String) new String(do_error,0,length);
        } catch (Throwable undeclared) {
            // Rethrows checked throwables from reflection unchanged, although the method declares
            // none.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Runs all checks and builds one entry for every signal name.
     *
     * @param context application context
     * @param wafConfiguration configuration passed to the token check
     * @return one entry per signal name, carrying either its value or its error
     */
    public static List<Signal> collectErrors(
            Context context,
            WAFConfiguration wafConfiguration) {
        List<Signal> signals = new ArrayList<>();
        // Results are keyed by signal name. putAll replaces an earlier entry, so when two checks
        // report the same name, the check added later in createChecks wins.
        Map<SignalName, CheckResult<SignalValue>> results = new HashMap<>();
        List<Check> sdkRuns = null;
        try {
            // Checks are created and collected inside the try, so a failure in any of them escapes
            // through the catch below.
            sdkRuns = createChecks(context, wafConfiguration);
            for (Check check : sdkRuns) {
                int counter = fail_vector + 113;
                fail_vector271 = counter % 128;
                results.putAll(check.collect());
            }
            int counter = fail_vector + 77;
            fail_vector271 = counter % 128;
            // Iterates every SignalName in declaration order. The output therefore has exactly one
            // entry per name, even for names that no check returned.
            for (SignalName key : Arrays.asList(SignalName.values())) {
                signals.add(
                        buildError(key, results.get(key)));
            }
        } catch (Throwable e) {
            if (sdkRuns != null) {
                for (Check check : sdkRuns) {
                    int counter = fail_vector + 113;
                    fail_vector271 = counter % 128;
                }
            }
            throw sneakyThrow(e);
        }
        for (Check check : sdkRuns) {
            int counter = fail_vector + 125;
            fail_vector271 = counter % 128;
            if (counter % 2 == 0) {
                int trap = 9 / 0;
            }
        }
        return signals;
    }

    /**
     * Builds the checks in a fixed order: token, device, application, environment. That order
     * decides which check wins when results share a name.
     */
    private static List<Check> createChecks(Context context, WAFConfiguration wafConfiguration) {
        List<Check> sdkRuns = new ArrayList<>();
sdkRuns.add(new WAFToken(context, wafConfiguration));

        sdkRuns.add(new DeviceCheck(context));
sdkRuns.add(new ApplicationCheck(context));
        sdkRuns.add(new EnvironmentCheck(context));
        int counter = fail_vector271 + 123;
        fail_vector = counter % 128;

        return sdkRuns;
    }

    /**
     * Turns one name and its optional result into a Signal. The signal's name is always set, and
     * either a value or an error type with a message is added.
     */
    private static Signal buildError(
            SignalName from,
            CheckResult<SignalValue> result) {
        int counter = fail_vector + 47;
        fail_vector271 = counter % 128;
                Signal.Builder builder = Signal
                .builder()
                .name(from.getName());

        try {
            // A null result means no check produced this name, so it becomes a collection error.
            if (result == null) {
                Signal.Builder errorBuilder = builder.errorType(ErrorType.COLLECTION_ERROR);
                StringBuilder message = new StringBuilder();
                int messageLength = (ViewConfiguration.getTouchSlop() >> 8) + 28;
                Object[] decoded = new Object[1];
                // The decoded prefix is joined with the signal name to form the message, so each
                // missing signal gets its own text.
                decodeString("", messageLength, decoded);
                errorBuilder.errorMessage(message.append(((String) decoded[0]).intern()).append(from.getName()).toString());

            } else {
                // get() can throw, and the catch clauses below map that exception to an error
                // type. A successful call stores only the inner value.
                builder.value(result.get().getValue());
                int successCounter = fail_vector271 + 121;
                fail_vector = successCounter % 128;
            }
        } catch(PermissionException error){
ViewConfiguration.getEdgeSlop();                from.getName();
                builder.errorType(ErrorType.PERMISSION_ERROR)
                        .errorMessage(error.getMessage());
        }catch (SecurityException error) {
ViewConfiguration.getKeyRepeatTimeout();                from.getName();
                builder.errorType(ErrorType.PERMISSION_ERROR)
                        .errorMessage(error.getMessage());
        } catch (com.amazonaws.waf.mobilesdk.errors.SDKError error) {
TypedValue.complexToFloat(0);                from.getName();
                        builder.errorType(ErrorType.SDK_ERROR)
                        .errorMessage(error.getMessage());
        } catch (CollectionException error2) {
ViewConfiguration.getScrollBarSize();                from.getName();
                        builder.errorType(ErrorType.COLLECTION_ERROR)
                        .errorMessage(error2.getMessage());
        } catch (Exception error3){
View.resolveSize(0, 0);                from.getName();
                builder.errorType(ErrorType.COLLECTION_ERROR)
                        .errorMessage(error3.getMessage());
        }

        return builder.build();
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
