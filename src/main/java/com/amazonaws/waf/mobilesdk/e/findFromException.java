/*
 * Formats a value and a string with a pattern that is rebuilt at call time from a packed byte
 * table. The static initializer fills the table and its keys through findFromException(). values()
 * then derives its arguments from platform calls with fixed results and passes them to a(). a()
 * finds helper methods by reflection, keeps them in the shared map SDKError.WAFConfigurationBuild
 * keyed by int, and builds the pattern one character at a time. The counter pairs $10/$11 and
 * WAFToken/WAFConfiguration are static state that changes on each call, and reflection errors come
 * back out as unchecked throwables.
 */
package com.amazonaws.waf.mobilesdk.e;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.e.d.getMaxErrorTokenRefreshDelayMSec;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.UUID;

public final class findFromException {
    /**
     * Counter paired with $11: each step adds a constant to one and stores it modulo 128 in the
     * other, and its parity picks a branch in a().
     */
    private static int $10;
    /**
     * Starts at 1 while $10 starts at 0, so the first parity test in a() computes 0 + 47 = 47,
     * which is odd.
     */
    private static int $11 = 1;
    /**
     * Key passed to helper "n" and added to the length, and used as the starting previous
     * character in the decode loop.
     */
    private static int SDKError_2;
    /**
     * Private and never assigned in this class, so it stays 0 and every sum built from it is a
     * fixed number.
     */
    private static int WAFToken;
    /**
     * Packed table read by a(); while it is non-null, a() uses it instead of getValue.
     */
    private static byte[] findFromException;
    /**
     * Short table used only when findFromException is null; it is never assigned in this class.
     */
    private static short[] getValue;
    /**
     * Offset key for the start position; it is combined with index before being passed to "n" or
     * used as an offset.
     */
    private static int valueOf;
    /**
     * Key passed as the third argument to helper "o" when the first character is produced.
     */
    private static int values;
    /**
     * Written from WAFToken + constant and never read in this class.
     */
    private static int WAFConfiguration;

    static {
        WAFConfiguration = 1;
        // Must run before anything else, because a() reads the table and keys that this call sets.
        findFromException();
        // The following calls only exist for their side effects; their results are discarded.
        Gravity.getAbsoluteGravity(0, 0);
        ViewConfiguration.getScrollFriction();
        ViewConfiguration.getMaximumFlingVelocity();
        ExpandableListView.getPackedPositionForChild(0, 0);
        android.os.Process.getElapsedCpuTime();
        ViewConfiguration.getTouchSlop();
        KeyEvent.keyCodeFromString("");
        ViewConfiguration.getZoomControlsTimeout();
        ViewConfiguration.getDoubleTapTimeout();
        KeyEvent.getDeadChar(0, 0);
        SystemClock.elapsedRealtime();
        ViewConfiguration.getMaximumFlingVelocity();
        Color.argb(0, 0, 0, 0);
        View.combineMeasuredStates(0, 0);
        TextUtils.lastIndexOf("", '0');
        Color.rgb(0, 0, 0);
        ViewConfiguration.getFadingEdgeLength();
        CdmaCellLocation.convertQuartSecToDecDegrees(0);
        android.os.Process.myTid();
        TextUtils.indexOf("", '0', 0);
        ViewConfiguration.getScrollFriction();
        ViewConfiguration.getScrollDefaultDelay();
        TextUtils.indexOf("", "", 0);
        android.os.Process.getElapsedCpuTime();
        ViewConfiguration.getZoomControlsTimeout();
        ExpandableListView.getPackedPositionForGroup(0);
        TypedValue.complexToFraction(0, 0.0F, 0.0F);
        ViewConfiguration.getPressedStateDuration();
        SystemClock.currentThreadTimeMillis();
        TypedValue.complexToFloat(0);
        // The UUID list and the HashMap below are built and then dropped, so they change no state.
        Collections.unmodifiableList(Arrays.asList(new UUID[]{new UUID(-1301668207276963122L, -6645017420763422227L),
                new UUID(-1301668207276963122L, -6645017420763422227L),
                new UUID(1186680826959645954L, -5988876978535335093L),
                new UUID(-2129748144642739255L, 8654423357094679310L)}));
        new HashMap<>();
        // With WAFToken at 0 this is 7, so WAFConfiguration becomes 7.
        int next = WAFToken + 7;
        WAFConfiguration = next % 128;
        int parity = next % 2;
    }

    // Formats the value and the string with a decoded format pattern.
    public static String values(com.amazonaws.waf.mobilesdk.b.getValue.getValue_2 value, String s) {
        int dummy = 2 % 2;
        int next = WAFToken + 105;
        WAFConfiguration = next % 128;
        int parity = next % 2;
        // TextUtils.indexOf on an empty string returns -1, so index is -1620955105 - (-1) =
        // -1620955104.
        int index = -1620955105 - TextUtils.indexOf("", '0', 0, 0);
        float maxVolume = AudioTrack.getMaxVolume();
        // The sign of the maximum volume is subtracted; AudioTrack.getMaxVolume returns 1.0, so
        // extra is -2103609690.
        int extra = -2103609689 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
        // The search of an empty string gives -1, so shift is 0 and adds nothing to each table
        // element in a().
        short shift = (short) (TextUtils.indexOf("", '0', 0) + 1);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        // A positive scroll friction gives lengthKey = -2 - 1 = -3, the first argument to helper
        // "n".
        int lengthKey = -2 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
        byte mask = (byte) (-21 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
        Object[] out = new Object[1];
        // a() stores the rebuilt pattern in out[0]; the array is how a void method hands back its
        // result.
        a(index, extra, shift, lengthKey, mask, out);
        // The pattern takes two arguments, value then s, and is interned before formatting.
        String formatted = String.format(((String) out[0]).intern(), value, s);
        int after = WAFToken + 65;
        WAFConfiguration = after % 128;
        // With WAFToken at 0, after is 65, which is odd, so the method returns the formatted
        // string.
        if (after % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return formatted;
    }

    // Decodes one of the packed strings and stores it in out[0].
    private static void a(int index, int extra, short shift, int lengthKey, byte mask, Object[] out) {
        try {
            int dummy = 2 % 2;
            // Per-call decode state: findFromException is the table cursor, valueOf the current
            // character, SDKError the previous one, and values the loop count.
            getMaxErrorTokenRefreshDelayMSec state = new getMaxErrorTokenRefreshDelayMSec();
            StringBuilder builder = new StringBuilder();
            int key = SDKError_2;
            Throwable e;
            // Every reflective failure jumps out of this block with e set, so it reaches the
            // unwrap-and-rethrow code after the block.
            decode: {
                int count;
                try {
                    Object[] args = new Object[2];
                    args[1] = key;
                    args[0] = lengthKey;
                    // Cache lookup in the shared method map; on a miss the class comes from
                    // SDKError.getValue and "n" is found and stored, so later calls skip the
                    // lookup.
                    Object method = com.amazonaws.waf.mobilesdk.d.SDKError.WAFConfigurationBuild.get(-1827676692);
                    if (method == null) {
                        method = ((Class) com.amazonaws.waf.mobilesdk.d.SDKError.getValue(-16777216 - Color.rgb(0, 0, 0),
                                41 - MotionEvent.axisFromString(""),
                                (char) (63064 - (android.os.Process.myTid() >> 22))))
                                .getMethod("n", int.class, int.class);
                        com.amazonaws.waf.mobilesdk.d.SDKError.WAFConfigurationBuild.put(-1827676692, method);
                    }
                    // The length comes from n(lengthKey, SDKError_2); a result of -1 means the
                    // length must be read from the table instead.
                    count = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    e = t;
                    break decode;
                }
                int flag;
                if (count == -1) {
                    flag = 1;
                } else {
                    flag = 0;
                }
                if (flag != 0) {
                    int next = $10 + 47;
                    $11 = next % 128;
                    if (next % 2 == 0) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                    // Each byte goes through helper "l" into a new array; that copy is only
                    // checked for null before the raw table is read again.
                    byte[] data = findFromException;
                    if (data != null) {
                        int length = data.length;
                        byte[] decoded = new byte[length];
                        for (int j = 0; j < length; j++) {
                            byte element = data[j];
                            byte decodedByte;
                            try {
                                Object[] args = {(int) element};
                                Object method = com.amazonaws.waf.mobilesdk.d.SDKError.WAFConfigurationBuild.get(47830315);
                                if (method == null) {
                                    method = ((Class) com.amazonaws.waf.mobilesdk.d.SDKError.getValue(288 - Color.red(0),
                                            42 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                            (char) View.combineMeasuredStates(0, 0))).getMethod("l", int.class);
                                    com.amazonaws.waf.mobilesdk.d.SDKError.WAFConfigurationBuild.put(47830315, method);
                                }
                                decodedByte = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                e = t;
                                break decode;
                            }
                            decoded[j] = decodedByte;
                        }
                        data = decoded;
                    }
                    if (data != null) {
                        int step = $11 + 39;
                        $10 = step % 128;
                        byte decodedValue;
                        long offsetValue;
                        // The parity of $11 + 39 picks one of two ways to read the length byte; on
                        // the first call $11 is 47, so step is 86 and the XOR branch below runs.
                        if (step % 2 != 0) {
                            byte[] bytes = findFromException;
                            int offsetKey = valueOf;
                            int position;
                            try {
                                Object[] args = new Object[2];
                                args[1] = offsetKey;
                                args[0] = index;
                                Object method = com.amazonaws.waf.mobilesdk.d.SDKError.WAFConfigurationBuild.get(-1827676692);
                                if (method == null) {
                                    int fadeShift = ViewConfiguration.getScrollBarFadeDuration() >> 16;
                                    float pointLength = PointF.length(0.0F, 0.0F);
                                    method = ((Class) com.amazonaws.waf.mobilesdk.d.SDKError.getValue(fadeShift,
                                            42 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                                            (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 63064)))
                                            .getMethod("n", int.class, int.class);
                                    com.amazonaws.waf.mobilesdk.d.SDKError.WAFConfigurationBuild.put(-1827676692, method);
                                }
                                // Helper "n" maps index and the offset key to a position in the
                                // byte table, and the length byte is read from that position.
                                position = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                e = t;
                                break decode;
                            }
                            decodedValue = (byte) (int) (bytes[position] / 7448028374154887840L);
                            offsetValue = SDKError_2 / 7448028374154887840L;
                        } else {
                            byte[] bytes = findFromException;
                            int offsetKey = valueOf;
                            int position;
                            try {
                                Object[] args = new Object[2];
                                args[1] = offsetKey;
                                args[0] = index;
                                Object method = com.amazonaws.waf.mobilesdk.d.SDKError.WAFConfigurationBuild.get(-1827676692);
                                if (method == null) {
                                    int blue = Color.blue(0);
                                    int base = Color.alpha(0) + 42;
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    method = ((Class) com.amazonaws.waf.mobilesdk.d.SDKError.getValue(blue, base,
                                            (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)
                                            + 63064))).getMethod("n", int.class, int.class);
                                    com.amazonaws.waf.mobilesdk.d.SDKError.WAFConfigurationBuild.put(-1827676692, method);
                                }
                                position = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                e = t;
                                break decode;
                            }
                            // The table byte and SDKError_2 are each XORed with the same key and
                            // truncated before they are added.
                            decodedValue = (byte) (int) (bytes[position] ^ 0x675cb6584e8842a0L);
                            offsetValue = SDKError_2 ^ 0x675cb6584e8842a0L;
                        }
                        // The sum is narrowed to a byte, so the decoded length falls in -128..127,
                        // and 0 or less skips decoding.
                        count = (byte) (decodedValue + (int) offsetValue);
                    } else {
                        // The short table path, used when the byte table is null, reads the length
                        // at index plus the XORed offset key.
                        count = (short) ((short) (int) (getValue[index + (int) (valueOf ^ 0x675cb6584e8842a0L)]
                                ^ 0x675cb6584e8842a0L) + (int) (SDKError_2 ^ 0x675cb6584e8842a0L));
                    }
                }
                // When count is 0 or less the builder stays empty and out[0] becomes an empty
                // string.
                if (count > 0) {
                    // Start cursor: index + count - 2 plus the XORed offset; the table path adds 1
                    // more below, which moves the reading window by one.
                    int start = index + count - 2 + (int) (valueOf ^ 0x675cb6584e8842a0L);
                    int adjust;
                    if (flag != 0) {
                        int next = $10 + 35;
                        $11 = next % 128;
                        int parity = next % 2;
                        adjust = 1;
                    } else {
                        adjust = 0;
                    }
                    state.findFromException = start + adjust;
                    int valuesKey = values;
                    Object appended;
                    try {
                        Object[] args = new Object[4];
                        args[3] = builder;
                        args[2] = valuesKey;
                        args[1] = extra;
                        args[0] = state;
                        Object method = com.amazonaws.waf.mobilesdk.d.SDKError.WAFConfigurationBuild.get(2062258109);
                        if (method == null) {
                            method = ((Class) com.amazonaws.waf.mobilesdk.d.SDKError.getValue(288
                                    - (ViewConfiguration.getTapTimeout() >> 16), View.resolveSizeAndState(0, 0, 0) + 42,
                                    (char) (-1 - TextUtils.lastIndexOf("", '0'))))
                                    .getMethod("o", Object.class, int.class, int.class, Object.class);
                            com.amazonaws.waf.mobilesdk.d.SDKError.WAFConfigurationBuild.put(2062258109, method);
                        }
                        // Helper "o" gets the state, extra, the values key and the builder; its
                        // result is used as a StringBuilder and gets state.valueOf as the first
                        // character.
                        appended = ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        e = t;
                        break decode;
                    }
                    ((StringBuilder) appended).append(state.valueOf);
                    // The first character becomes the previous character, and the loop adds each
                    // table element to it.
                    state.SDKError = state.valueOf;
                    // This XORed copy is only tested for null, which sets hasBytes; the loop reads
                    // the original table.
                    byte[] data = findFromException;
                    if (data != null) {
                        int next = $11 + 53;
                        $10 = next % 128;
                        int parity = next % 2;
                        int length = data.length;
                        byte[] decoded = new byte[length];
                        for (int j = 0; j < length; j++) {
                            int step = $10 + 3;
                            $11 = step % 128;
                            int stepParity = step % 2;
                            decoded[j] = (byte) (int) (data[j] ^ 0x675cb6584e8842a0L);
                        }
                        data = decoded;
                    }
                    int hasBytes;
                    if (data != null) {
                        int next = $11 + 7;
                        $10 = next % 128;
                        if (next % 2 != 0) {
                            int unused = 4 % 5;
                        }
                        hasBytes = 1;
                    } else {
                        hasBytes = 0;
                    }
                    state.values = 1;
                    // values starts at 1 because the first character is already appended, so count
                    // characters are produced in total.
                    while (state.values < count) {
                        if (hasBytes != 0) {
                            int next = $10 + 91;
                            $11 = next % 128;
                            int ch;
                            // This branch reads without moving the cursor and uses modulo rather
                            // than addition; the odd branch below moves the cursor back one slot
                            // each pass.
                            if (next % 2 == 0) {
                                byte element = (byte) (int) (findFromException[state.findFromException = state.findFromException]
                                        % 7448028374154887840L);
                                ch = state.SDKError % ((byte) (element << shift) ^ mask);
                            } else {
                                byte element = (byte) (int) (findFromException[state.findFromException--] ^ 0x675cb6584e8842a0L);
                                // Each character is the previous one plus (element + shift) XOR
                                // mask. For example, previous 100, element 3, shift 0 and mask 1
                                // give 3 ^ 1 = 2, so the character is 102.
                                ch = state.SDKError + ((byte) (element + shift) ^ mask);
                            }
                            state.valueOf = (char) ch;
                        } else {
                            short element = (short) (int) (getValue[state.findFromException--] ^ 0x675cb6584e8842a0L);
                            // Same step over the short table, which is used when the byte table is
                            // null.
                            state.valueOf = (char) (state.SDKError + ((short) (element + shift) ^ mask));
                        }
                        builder.append(state.valueOf);
                        state.SDKError = state.valueOf;
                        state.values++;
                        int next = $11 + 43;
                        $10 = next % 128;
                        int parity = next % 2;
                    }
                }
                // The builder is the only output; the caller takes it from out[0].
                out[0] = builder.toString();
                return;
            }
            // Reflection failures are unwrapped before being rethrown.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable undeclared$) {
            // rethrow$ lets checked throwables leave a method that declares none.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Loads the three keys and the byte table; the static initializer calls it before any decode,
     * and calling it again resets the same values.
     */
    static void findFromException() {
        valueOf = 773164352;
        SDKError_2 = 1317552802;
        values = 871025421;
        findFromException = new byte[]{-126, 5, 78, -83, 81, -16, -75, 77, -91, 75, 69, 83, 102, -27, 72, -74, 75, 102,
                110, -65, -14, 5, 78, -83, 81, -16, 74, -66, 103, 104, -26, -75, 74, 88, -90, 106, -96, -4, 95, -92,
                -22, 8, -16, 20, 7, -90, -103, 123, -125, 103, 116, -123, 115, -85, -101, 106, -105, 102, -105, -97,
                -90, 94, 102, 111, -112, -45};
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable passes unchanged and the
        // RuntimeException return type lets callers write "throw rethrow$(...)".
        throw (T) thrown;
    }
}
