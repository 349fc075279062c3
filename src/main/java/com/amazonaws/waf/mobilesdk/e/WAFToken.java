/*
 * Supplies ten string-valued signals, each wrapped in an SDKError, through a map of method
 * references built by isTokenNullOrEmpty, so each provider runs only when its map entry is
 * invoked. Six providers return empty text. values() returns the host package name.
 * WAFConfiguration() reports whether a stored preference key is absent.
 * getMaxErrorTokenRefreshDelayMSec() returns a random UUID kept in SharedPreferences across calls.
 * getApplicationIntegrationURLObject() returns a fresh UUID plus a suffix chosen by the
 * configuration. Every preference name, key, suffix and message comes from the private decoder a,
 * which reads the static table and width that builder() sets in the static initializer.
 */
package com.amazonaws.waf.mobilesdk.e;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.amazonaws.waf.mobilesdk.b.SDKError;
import com.amazonaws.waf.mobilesdk.token.WAFConfiguration;
import com.strings.decoder.DecoderState;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Implements the toString interface, whose isTokenNullOrEmpty method hands out the provider map
 * below.
 */
public class WAFToken implements toString {
    private static int $10;
    private static int $11 = 1;
    /**
     * Substitution table that a reads on each call; when it is null, the table-transform step in a
     * is skipped and the raw reference is used as is.
     */
    private static char[] SDKError_2;
    /**
     * Raw value that a passes through the reflective transform to get the grid width used for
     * every pair lookup.
     */
    private static char findFromException_2;
    private static int values;
    private static int isTokenNullOrEmpty;
    /**
     * Host context, read for the package name and to open SharedPreferences; a null context makes
     * those providers throw NullPointerException when invoked.
     */
    private Context valueOf;
    /**
     * Read only for its background-refresh flag, which picks the suffix in
     * getApplicationIntegrationURLObject.
     */
    private WAFConfiguration getValue_3;

    static {
        isTokenNullOrEmpty = 1;
        // Runs before any call to a can happen, since class initialisation completes first, so the
        // table and width fields a reads are always set.
        builder();
        KeyEvent.keyCodeFromString("");
        ViewConfiguration.getMaximumDrawingCacheSize();
        int counter = values + 11;
        isTokenNullOrEmpty = counter % 128;
        if (counter % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Stores both arguments without checks; nothing is read until a provider is invoked.
     */
    public WAFToken(Context context, WAFConfiguration configuration) {
        this.valueOf = context;
        this.getValue_3 = configuration;
    }

    public SDKError valueOf() {
        int zero = 2 % 2;
        SDKError error = new SDKError("");
        int counter = isTokenNullOrEmpty + 77;
        values = counter % 128;
        int parity = counter % 2;
        return error;
    }

    public SDKError findFromException() {
        int zero = 2 % 2;
        SDKError error = new SDKError("");
        int counter = isTokenNullOrEmpty + 89;
        values = counter % 128;
        int parity = counter % 2;
        return error;
    }

    public SDKError values() {
        int zero = 2 % 2;
        // Uses the package name of the stored context, so the result depends on which Context was
        // passed in.
        SDKError error = new SDKError(valueOf.getPackageName());
        int counter = values + 87;
        isTokenNullOrEmpty = counter % 128;
        if (counter % 2 == 0) {
            int crash = 75 / 0;
        }
        return error;
    }

    public SDKError getValue() {
        int zero = 2 % 2;
        SDKError error = new SDKError("");
        int counter = isTokenNullOrEmpty + 69;
        values = counter % 128;
        if (counter % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return error;
    }

    public SDKError SDKError() {
        int zero = 2 % 2;
        SDKError error = new SDKError("");
        int counter = isTokenNullOrEmpty + 31;
        values = counter % 128;
        int parity = counter % 2;
        return error;
    }

    public SDKError WAFToken() {
        int zero = 2 % 2;
        SDKError error = new SDKError("");
        int counter = isTokenNullOrEmpty + 103;
        values = counter % 128;
        int parity = counter % 2;
        return error;
    }

    public SDKError getMetricName() {
        int zero = 2 % 2;
        SDKError error = new SDKError("");
        int counter = isTokenNullOrEmpty + 65;
        values = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return error;
    }

    public SDKError WAFConfiguration() {
        Context context = this.valueOf;
        // Color.red(0) is 0, so the shift is 31; the drawing cache size shifted right by 24 is
        // normally 0, giving a decoded name length of 47.
        byte prefsShift = (byte) (Color.red(0) + 31);
        int prefsLength = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 47;
        Object[] prefsName = new Object[1];
        a(prefsShift, prefsLength, "", prefsName);
        SharedPreferences sharedPreferences = context.getSharedPreferences(((String) prefsName[0]).intern(), 0);
        byte keyShift = (byte) (30 - TextUtils.indexOf("", "", 0));
        int keyLength = 13 - (ViewConfiguration.getPressedStateDuration() >> 16);
        Object[] key = new Object[1];
        a(keyShift, keyLength, "", key);
        // Yields "true" when the key is absent and "false" when present; contains() only reads, so
        // calling this never creates the key.
        String missing = Boolean.toString(!sharedPreferences.contains(((String) key[0]).intern()));
        return new SDKError(missing);
    }

    public SDKError getMaxErrorTokenRefreshDelayMSec() {
        int zero = 2 % 2;
        Context context = this.valueOf;
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        // The zoom-controls timeout is positive, so its sign is 1 and the shift is 31; the
        // long-press timeout shifted by 16 is 0, so the length is 47.
        byte prefsShift = (byte) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 30);
        int prefsLength = 47 - (ViewConfiguration.getLongPressTimeout() >> 16);
        Object[] prefsName = new Object[1];
        a(prefsShift, prefsLength, "", prefsName);
        SharedPreferences sharedPreferences = context.getSharedPreferences(((String) prefsName[0]).intern(), 0);
        byte keyShift = (byte) (View.combineMeasuredStates(0, 0) + 30);
        int keyLength = 13 - TextUtils.getTrimmedLength("");
        Object[] key = new Object[1];
        a(keyShift, keyLength, "", key);
        // Stores a fresh random id the first time
        if (!sharedPreferences.contains(((String) key[0]).intern())) {
            int counter = isTokenNullOrEmpty + 43;
            values = counter % 128;
            int parity = counter % 2;
            SharedPreferences.Editor editor = sharedPreferences.edit();
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            // Thread CPU time is never below -1, so the sign term is 1 and the shift is 30;
            // axisFromString("") returns -1, so the length is 12 + 1 = 13.
            byte newKeyShift = (byte) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 29);
            int newKeyLength = 12 - MotionEvent.axisFromString("");
            Object[] newKey = new Object[1];
            a(newKeyShift, newKeyLength, "", newKey);
            // apply() updates the in-memory preferences at once and writes to disk asynchronously,
            // so the getString below sees this value within the same call.
            editor.putString(((String) newKey[0]).intern(), UUID.randomUUID().toString()).apply();
            int nextCounter = values + 71;
            isTokenNullOrEmpty = nextCounter % 128;
            int nextParity = nextCounter % 2;
        }
        byte readKeyShift = (byte) (30 - TextUtils.indexOf("", "", 0));
        int readKeyLength = Color.green(0) + 13;
        Object[] readKey = new Object[1];
        a(readKeyShift, readKeyLength, "", readKey);
        // A null here means nothing is stored under the decoded read key, and the method falls
        // through to throwing instead of returning.
        String string = sharedPreferences.getString(((String) readKey[0]).intern(), null);
        if (string != null) {
            return new SDKError(string);
        }
        // The fading-edge length shifted by 16 is 0, giving shift 106 and a 54-char message for
        // the thrown exception.
        byte messageShift = (byte) (106 - (ViewConfiguration.getFadingEdgeLength() >> 16));
        int messageLength = 54 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        Object[] message = new Object[1];
        a(messageShift, messageLength, "", message);
        String text = ((String) message[0]).intern();
        throw new com.amazonaws.waf.mobilesdk.a.getValue(text);
    }

    /**
     * A new UUID is made on every call and never stored, unlike the persistent one above.
     */
    public SDKError getApplicationIntegrationURLObject() {
        int zero = 2 % 2;
        StringBuilder builder = new StringBuilder().append(UUID.randomUUID().toString());
        Object suffix;
        if (getValue_3.isBackgroundRefreshEnabled()) {
            int counter = isTokenNullOrEmpty + 25;
            values = counter % 128;
            int parity = counter % 2;
            // resolveSize(0, 0) returns 0, so the shift is 35; the scroll delay shifted by 16 is
            // 0, giving a 2-char suffix. The other branch also decodes 2 chars, so the result is
            // always 36 + 2 = 38 characters.
            byte shift = (byte) (35 - View.resolveSize(0, 0));
            int length = 2 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
            Object[] decoded = new Object[1];
            a(shift, length, "", decoded);
            suffix = decoded[0];
        } else {
            byte shift = (byte) (63 - (ViewConfiguration.getTapTimeout() >> 16));
            int length = (ViewConfiguration.getTouchSlop() >> 8) + 2;
            Object[] decoded = new Object[1];
            a(shift, length, "", decoded);
            suffix = decoded[0];
        }
        String value = builder.append(((String) suffix).intern()).toString();
        SDKError error = new SDKError(value);
        int counter = isTokenNullOrEmpty + 89;
        values = counter % 128;
        int parity = counter % 2;
        return error;
    }

    @Override
    public final Map<com.amazonaws.waf.mobilesdk.b.getValue.findFromException, getValue<SDKError>> isTokenNullOrEmpty() {
        int zero = 2 % 2;
        Map map = new HashMap<>();
        map.put(com.amazonaws.waf.mobilesdk.b.getValue.findFromException.values,
                (getValue<SDKError>) this::valueOf);
        map.put(com.amazonaws.waf.mobilesdk.b.getValue.findFromException.getValue,
                (getValue<SDKError>) this::findFromException);
        map.put(com.amazonaws.waf.mobilesdk.b.getValue.findFromException.findFromException,
                (getValue<SDKError>) this::values);
        map.put(com.amazonaws.waf.mobilesdk.b.getValue.findFromException.SDKError_2,
                (getValue<SDKError>) this::getValue);
        map.put(com.amazonaws.waf.mobilesdk.b.getValue.findFromException.valueOf,
                (getValue<SDKError>) this::SDKError);
        map.put(com.amazonaws.waf.mobilesdk.b.getValue.findFromException.isTokenNullOrEmpty,
                (getValue<SDKError>) this::WAFToken);
        map.put(com.amazonaws.waf.mobilesdk.b.getValue.findFromException.toString,
                (getValue<SDKError>) this::getMetricName);
        map.put(com.amazonaws.waf.mobilesdk.b.getValue.findFromException.getMetricName,
                (getValue<SDKError>) this::WAFConfiguration);
        map.put(com.amazonaws.waf.mobilesdk.b.getValue.findFromException.WAFConfiguration,
                (getValue<SDKError>) this::getMaxErrorTokenRefreshDelayMSec);
        map.put(com.amazonaws.waf.mobilesdk.b.getValue.findFromException.WAFToken,
                (getValue<SDKError>) this::getApplicationIntegrationURLObject);
        int counter = isTokenNullOrEmpty + 59;
        values = counter % 128;
        if (counter % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return map;
    }

    // Decodes an obfuscated string into out[0]
    private static void a(byte shift, int length, String encoded, Object[] out) {
        // Writes the decoded text into out[0] instead of returning it. The steps are: transform
        // each table char, transform the width, substitute the input two chars at a time against a
        // grid of that width, then XOR every char with a fixed mask. Any failure, including a
        // checked one from reflection, leaves through rethrow$ unchanged.
        try {
            int zero = 2 % 2;
            Object source;
            // A null encoded leaves input null, so any later read of input throws. With length 0
            // nothing is read, and out[0] becomes an empty string.
            if (encoded != null) {
                int inputCounter = $11 + 117;
                $10 = inputCounter % 128;
                int inputParity = inputCounter % 2;
                source = encoded.toCharArray();
            } else {
                source = encoded;
            }
            char[] input = (char[]) source;
            // The pair loop passes this one instance into many argument slots of the reflective
            // calls. firstRow, firstColumn, secondRow and secondColumn are read after those calls
            // but not set here beforehand, so their values come from the calls.
            DecoderState state = new DecoderState();
            char[] table = SDKError_2;
            Throwable failure;
            decode: {
                // Each table char goes through a reflectively resolved, cached transform
                if (table != null) {
                    int tableLength = table.length;
                    char[] decodedTable = new char[tableLength];
                    for (int index = 0; index < tableLength; index++) {
                        char c = table[index];
                        char decodedChar;
                        try {
                            Object[] args = {(int) c};
                            // Resolved methods are cached in WAFConfigurationBuild under an int
                            // id, so reflection runs only on the first miss. The width step below
                            // uses the same id, so whichever step resolves it first serves both.
                            Object method = com.amazonaws.waf.mobilesdk.d.SDKError.WAFConfigurationBuild.get(1223898598);
                            if (method == null) {
                                int alpha = Color.alpha(0);
                                int classLength = (ViewConfiguration.getPressedStateDuration() >> 16) + 42;
                                float maxVolume = AudioTrack.getMaxVolume();
                                method = ((Class) com.amazonaws.waf.mobilesdk.d.SDKError.getValue(alpha, classLength,
                                        (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 63063)))
                                        .getMethod("", int.class);
                                com.amazonaws.waf.mobilesdk.d.SDKError.WAFConfigurationBuild.put(1223898598, method);
                            }
                            // A null receiver means the resolved method is static. Its result is
                            // unboxed as a Character, so any other return type fails with
                            // ClassCastException and ends up in the catch.
                            decodedChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            // Leaving the labelled block skips all output work and goes to the
                            // cause-unwrapping code at the end.
                            failure = thrown;
                            break decode;
                        }
                        decodedTable[index] = decodedChar;
                    }
                    int tableCounter = $11 + 17;
                    $10 = tableCounter % 128;
                    if (tableCounter % 2 != 0) {
                        int unused = 4 / 3;
                    }
                    // Only the local reference is replaced; SDKError_2 keeps the raw table, so
                    // every call to a transforms the table again.
                    table = decodedTable;
                }
                char rawWidth = WAFToken.findFromException_2;
                char width;
                try {
                    Object[] args = {(int) rawWidth};
                    Object method = com.amazonaws.waf.mobilesdk.d.SDKError.WAFConfigurationBuild.get(1223898598);
                    if (method == null) {
                        int offset = ViewConfiguration.getPressedStateDuration() >> 16;
                        int classLength = Color.red(0) + 42;
                        float pointLength = PointF.length(0.0F, 0.0F);
                        method = ((Class) com.amazonaws.waf.mobilesdk.d.SDKError.getValue(offset, classLength,
                                (char) ((pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 63064)))
                                .getMethod("", int.class);
                        com.amazonaws.waf.mobilesdk.d.SDKError.WAFConfigurationBuild.put(1223898598, method);
                    }
                    width = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break decode;
                }
                // The output size comes from the caller's length, not from encoded, so input must
                // hold at least length chars.
                char[] output = new char[length];
                int pairedLength;
                // For an odd length such as 13, pairedLength is 12: char 12 is only shifted down
                // by shift, and the pairs cover indices 0 to 11.
                if (length % 2 != 0) {
                    pairedLength = length - 1;
                    output[pairedLength] = (char) (input[pairedLength] - shift);
                } else {
                    pairedLength = length;
                }
                // Substitutes the input two chars at a time using the decoded table
                if (pairedLength > 1) {
                    state.index = 0;
                    while (state.index < pairedLength) {
                        state.firstChar = input[state.index];
                        state.secondChar = input[state.index + 1];
                        // Equal chars in a pair skip the table entirely and are only shifted down
                        // by shift.
                        if (state.firstChar == state.secondChar) {
                            output[state.index] = (char) (state.firstChar - shift);
                            output[state.index + 1] = (char) (state.secondChar - shift);
                        } else {
                            int lookup;
                            try {
                                Object[] args = new Object[13];
                                args[12] = state;
                                args[11] = (int) width;
                                args[10] = state;
                                args[9] = state;
                                args[8] = (int) width;
                                args[7] = state;
                                args[6] = state;
                                args[5] = (int) width;
                                args[4] = state;
                                args[3] = state;
                                args[2] = (int) width;
                                args[1] = state;
                                args[0] = state;
                                Object method = com.amazonaws.waf.mobilesdk.d.SDKError.WAFConfigurationBuild.get(-335850588);
                                if (method == null) {
                                    int offset = 181 - MotionEvent.axisFromString("");
                                    int classLength = 49 - Color.argb(0, 0, 0, 0);
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    method = ((Class) com.amazonaws.waf.mobilesdk.d.SDKError.getValue(offset, classLength,
                                            (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1))))
                                            .getMethod("", Object.class, Object.class, int.class, Object.class,
                                            Object.class, int.class, Object.class, Object.class, int.class,
                                            Object.class, Object.class, int.class, Object.class);
                                    com.amazonaws.waf.mobilesdk.d.SDKError.WAFConfigurationBuild.put(-335850588, method);
                                }
                                // Comparing this result with state.secondColumn picks one of three
                                // cases: reflective first index, same row, or crossed columns.
                                lookup = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decode;
                            }
                            if (lookup == state.secondColumn) {
                                int firstIndex;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = state;
                                    args[9] = (int) width;
                                    args[8] = state;
                                    args[7] = (int) width;
                                    args[6] = (int) width;
                                    args[5] = state;
                                    args[4] = state;
                                    args[3] = (int) width;
                                    args[2] = (int) width;
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = com.amazonaws.waf.mobilesdk.d.SDKError.WAFConfigurationBuild.get(-2019265888);
                                    if (method == null) {
                                        method = ((Class) com.amazonaws.waf.mobilesdk.d.SDKError.getValue(TextUtils.getOffsetBefore("",
                                                0), Gravity.getAbsoluteGravity(0, 0) + 42,
                                                (char) (63064 - Color.blue(0))))
                                                .getMethod("", Object.class, Object.class, int.class, int.class,
                                                Object.class, Object.class, int.class, int.class, Object.class,
                                                int.class, Object.class);
                                        com.amazonaws.waf.mobilesdk.d.SDKError.WAFConfigurationBuild.put(-2019265888,
                                                method);
                                    }
                                    firstIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break decode;
                                }
                                // Grid cells are laid out row-major, so a cell's table index is
                                // row * width + column.
                                int secondIndex = state.secondRow * width + state.secondColumn;
                                output[state.index] = table[firstIndex];
                                output[state.index + 1] = table[secondIndex];
                                int pairCounter = $11 + 19;
                                $10 = pairCounter % 128;
                                int pairParity = pairCounter % 2;
                            } else if (state.firstRow == state.secondRow) {
                                // Adding width - 1 before % width moves each column one step left
                                // and wraps without going negative: with width 5, column 0 becomes
                                // (0 + 4) % 5 = 4.
                                state.firstColumn = (state.firstColumn + width - 1) % width;
                                state.secondColumn = (state.secondColumn + width - 1) % width;
                                int firstIndex = state.firstRow * width + state.firstColumn;
                                int secondIndex = state.secondRow * width + state.secondColumn;
                                output[state.index] = table[firstIndex];
                                output[state.index + 1] = table[secondIndex];
                            } else {
                                // Each char keeps its own row and takes the other's column. With
                                // width 5, first at (1, 2) and second at (3, 4), the indices are
                                // 1*5+4 = 9 and 3*5+2 = 17.
                                int firstIndex = state.firstRow * width + state.secondColumn;
                                int secondIndex = state.secondRow * width + state.firstColumn;
                                output[state.index] = table[firstIndex];
                                output[state.index + 1] = table[secondIndex];
                            }
                        }
                        state.index += 2;
                    }
                }
                // The mask runs after substitution and covers every position, including the odd
                // tail and equal pairs, so no char reaches the string unmasked.
                for (int position = 0; position < length; position++) {
                    int maskCounter = $11 + 27;
                    $10 = maskCounter % 128;
                    int maskParity = maskCounter % 2;
                    output[position] ^= 0x359a;
                }
                out[0] = new String(output);
                return;
            }
            // Reflective invoke wraps the callee's exception in InvocationTargetException, so the
            // cause, when present, is thrown in its place to surface the original error.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // rethrow$ itself throws, so this throw is never reached at run time; writing it lets
            // the compiler treat the catch as ending the method.
            throw rethrow$(thrown);
        }
    }

    /**
     * Sets both statics that a reads. It runs from the static initializer, and calling it again
     * resets them to the same values.
     */
    static void builder() {
        SDKError_2 = new char[]{};
        findFromException_2 = '\uf1af';
    }

    /**
     * The cast to T is unchecked after erasure, so a checked Throwable passes through without
     * being declared or wrapped. The method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
