/*
 * Holds one immutable string and bases equality, hashing and text form on it. equals compares the
 * string null-safely, hashCode adds it to a fixed prime, and toString places it between a prefix
 * and a suffix produced by the private decoder a(). equals, hashCode, toString and getValue each
 * advance the static counters WAFToken and WAFConfiguration modulo 128, and a() advances $10 and
 * $11 the same way; the parity of each step picks a branch. a() builds its output from the static
 * table values, the seed SDKError_2 and a DecodeCursor, calling helpers found by reflection and
 * cached in a map on d.SDKError.
 */
package com.amazonaws.waf.mobilesdk.b;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.decoder.state.DecodeCursor;

import java.lang.reflect.Method;

public final class SDKError {
    private static int $10;
    private static int $11 = 1;
    /**
     * Starting from these values, every update below leaves WAFToken even and WAFConfiguration
     * odd, which fixes the branch each method takes.
     */
    private static int WAFConfiguration = 1;
    private static int WAFToken;
    /**
     * Character table that a() indexes; each entry is remapped through a reflective helper before
     * use.
     */
    private static char[] values = {};
    /**
     * Seed handed to a reflective helper whose int result is subtracted from every decoded
     * character.
     */
    private static int SDKError_2 = 849794055;
    /**
     * These pick a()'s loop: getValue selects the byte loop, else findFromException selects the
     * char loop, else the codes array is used.
     */
    private static boolean findFromException = true;
    private static boolean getValue = true;
    /**
     * The only per-instance data; equals, hashCode and toString all derive from it.
     */
    private final String valueOf;

    public SDKError(String value) {
        this.valueOf = value;
    }

    @Override
    public final boolean equals(Object other) {
        int zero = 2 % 2;
        int step = WAFToken + 69;
        int state = step % 128;
        WAFConfiguration = state;
        // WAFToken is even, so step is odd and the comparison goes on.
        if (step % 2 == 0) {
            throw null;
        }
        if (other == this) {
            state += 73;
            WAFToken = state % 128;
            int parity = state % 2;
            return true;
        }
        // state is odd here, so state + 5 is even and any object that is not an SDKError yields
        // false.
        if (!(other instanceof SDKError)) {
            state += 5;
            WAFToken = state % 128;
            return state % 2 != 0;
        }
        SDKError that = (SDKError) other;
        String value = getValue();
        String otherValue = that.getValue();
        // Two null values count as equal; a null and a non-null value do not.
        if (value == null ? otherValue != null : !value.equals(otherValue)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int zero = 2 % 2;
        int state = WAFConfiguration;
        int prime = 59;
        int step = state + 59;
        WAFToken = step % 128;
        String value;
        int valueHash;
        hasValue: {
            // WAFConfiguration is odd, so step is even and the else branch runs, leaving prime at
            // 59.
            if (step % 2 != 0) {
                value = getValue();
                prime = 50;
                if (value != null) {
                    break hasValue;
                }
            } else {
                value = getValue();
                if (value != null) {
                    break hasValue;
                }
            }
            int nullStep = WAFToken + 57;
            WAFConfiguration = nullStep % 128;
            int nullParity = nullStep % 2;
            // A null value hashes to 59 + 43 = 102.
            valueHash = 43;
            return prime + valueHash;
        }
        // For a value of "a", the result is 59 + 97 = 156.
        valueHash = value.hashCode();
        int valueStep = WAFToken + 69;
        WAFConfiguration = valueStep % 128;
        int valueParity = valueStep % 2;
        return prime + valueHash;
    }

    @Override
    public final String toString() {
        int zero = 2 % 2;
        StringBuilder builder = new StringBuilder();
        // The decoded prefix goes in front of the value; its key is 127 plus the dead-char result.
        int prefixKey = KeyEvent.getDeadChar(0, 0) + 127;
        Object[] prefix = new Object[1];
        a(prefixKey, null, null,
                "",
                prefix);
        StringBuilder withValue = builder.append(((String) prefix[0]).intern()).append(getValue());
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        // Maps the sign of the packed position to a key of 125, 126 or 127 for the decoded suffix.
        int suffixKey = 126 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
        Object[] suffix = new Object[1];
        a(suffixKey, null, null, "", suffix);
        String result = withValue.append(((String) suffix[0]).intern()).toString();
        int step = WAFToken + 1;
        WAFConfiguration = step % 128;
        // WAFToken is even, so step is odd and the built string is returned.
        if (step % 2 == 0) {
            throw null;
        }
        return result;
    }

    public final String getValue() {
        int zero = 2 % 2;
        int step = WAFToken + 91;
        WAFConfiguration = step % 128;
        // As in toString, step is odd here because WAFToken stays even.
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return valueOf;
    }

    // Decodes a protected string into out[0] using a character table and helpers resolved by reflection.
    private static void a(int key, int[] codes, String chars, String encoded, Object[] out) {
        try {
            Object bytes = encoded;
            int zero = 2 % 2;
            // $10 starts even, and every update leaves $10 even and $11 odd, so step is odd and
            // the else-if branch runs.
            int step = $10 + 31;
            int state = step % 128;
            $11 = state;
            toBytes: {
                if (step % 2 == 0) {
                    int unused = 5 / 0;
                    if (encoded == null) {
                        break toBytes;
                    }
                } else if (encoded == null) {
                    break toBytes;
                }
                state += 71;
                $10 = state % 128;
                int parity = state % 2;
                // Each char of encoded becomes one ISO-8859-1 byte; a null encoded skips the
                // conversion and stays null.
                bytes = encoded.getBytes("ISO-8859-1");
            }
            byte[] encodedBytes = (byte[]) bytes;
            // chars is only read by the findFromException loop; a null chars stays null.
            char[] charArray = (char[]) (chars != null ? chars.toCharArray() : chars);
            DecodeCursor cursor = new DecodeCursor();
            char[] table = SDKError.values;
            Throwable failure;
            decoding: {
                if (table != null) {
                    int length = table.length;
                    char[] mapped = new char[length];
                    for (int position = 0; position < length; position++) {
                        char original = table[position];
                        char mappedChar;
                        try {
                            Object[] args = {(int) original};
                            // Helpers are looked up by a fixed int key in the shared map on
                            // d.SDKError and stored there on first use, so later calls skip the
                            // reflective lookup.
                            Object method = com.amazonaws.waf.mobilesdk.d.SDKError.WAFConfigurationBuild.get(1225358357);
                            if (method == null) {
                                method = ((Class) com.amazonaws.waf.mobilesdk.d.SDKError.getValue(TextUtils.indexOf("", '0',
                                        0) + 1, 42 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                        (char) (Color.rgb(0, 0, 0) + 16840280))).getMethod("", int.class);
                                com.amazonaws.waf.mobilesdk.d.SDKError.WAFConfigurationBuild.put(1225358357, method);
                            }
                            mappedChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            // A failure while remapping the table stops decoding and jumps to the
                            // rethrow at the end.
                            failure = error;
                            break decoding;
                        }
                        mapped[position] = mappedChar;
                    }
                    table = mapped;
                }
                int seed = SDKError_2;
                int offset;
                try {
                    Object[] args = {seed};
                    Object method = com.amazonaws.waf.mobilesdk.d.SDKError.WAFConfigurationBuild.get(1225328566);
                    if (method == null) {
                        method = ((Class) com.amazonaws.waf.mobilesdk.d.SDKError.getValue(ViewConfiguration.getMaximumDrawingCacheSize()
                                >> 24, Color.red(0) + 42, (char) (63064 - TextUtils.getOffsetAfter("", 0))))
                                .getMethod("", int.class);
                        com.amazonaws.waf.mobilesdk.d.SDKError.WAFConfigurationBuild.put(1225328566, method);
                    }
                    // The helper turns the seed into the offset that every loop subtracts.
                    offset = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable error) {
                    failure = error;
                    break decoding;
                }
                if (getValue) {
                    // One output char is produced per input byte.
                    cursor.length = encodedBytes.length;
                    char[] result = new char[cursor.length];
                    cursor.index = 0;
                    int entryStep = $10 + 9;
                    $11 = entryStep % 128;
                    int entryParity = entryStep % 2;
                    while (cursor.index < cursor.length) {
                        int loopStep = $11 + 117;
                        $10 = loopStep % 128;
                        // $11 is odd, so loopStep is even and the else branch below runs.
                        if (loopStep % 2 != 0) {
                            result[cursor.index] = (char) (table[encodedBytes[cursor.length << cursor.index] >>> key]
                                    / offset);
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                Object method = com.amazonaws.waf.mobilesdk.d.SDKError.WAFConfigurationBuild.get(1185503306);
                                if (method == null) {
                                    method = ((Class) com.amazonaws.waf.mobilesdk.d.SDKError.getValue(181
                                            - ImageFormat.getBitsPerPixel(0), 97 - AndroidCharacter.getMirror('0'),
                                            (char) (android.os.Process.myTid() >> 22)))
                                            .getMethod("", Object.class, Object.class);
                                    com.amazonaws.waf.mobilesdk.d.SDKError.WAFConfigurationBuild.put(1185503306, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable error) {
                                failure = error;
                                break decoding;
                            }
                        } else {
                            // Bytes are read from the end: for length 3, index 0 reads byte 2 and
                            // index 2 reads byte 0. The byte plus key indexes the table, and
                            // offset is subtracted from the entry.
                            result[cursor.index] = (char) (table[encodedBytes[cursor.length - 1 - cursor.index] + key]
                                    - offset);
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                // The helper gets the cursor in both slots; this loop advances
                                // cursor.index only through that call.
                                args[0] = cursor;
                                Object method = com.amazonaws.waf.mobilesdk.d.SDKError.WAFConfigurationBuild.get(1185503306);
                                if (method == null) {
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    method = ((Class) com.amazonaws.waf.mobilesdk.d.SDKError.getValue(182
                                            - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                            (convertQuartSecToDecDegrees > 0.0 ? 1
                                            : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 49, (char) Color.red(0)))
                                            .getMethod("", Object.class, Object.class);
                                    com.amazonaws.waf.mobilesdk.d.SDKError.WAFConfigurationBuild.put(1185503306, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable error) {
                                failure = error;
                                break decoding;
                            }
                        }
                    }
                    // The decoded string is handed back through out[0], since the method returns
                    // nothing.
                    out[0] = new String(result);
                    return;
                }
                if (findFromException) {
                    cursor.length = charArray.length;
                    char[] result = new char[cursor.length];
                    cursor.index = 0;
                    while (cursor.index < cursor.length) {
                        int loopStep = $10 + 39;
                        $11 = loopStep % 128;
                        int loopParity = loopStep % 2;
                        // Same reverse walk over the chars, but here key is subtracted from each
                        // char before the table lookup.
                        result[cursor.index] = (char) (table[charArray[cursor.length - 1 - cursor.index] - key]
                                - offset);
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object method = com.amazonaws.waf.mobilesdk.d.SDKError.WAFConfigurationBuild.get(1185503306);
                            if (method == null) {
                                int classKey = 182 - (android.os.Process.myPid() >> 22);
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                method = ((Class) com.amazonaws.waf.mobilesdk.d.SDKError.getValue(classKey,
                                        50 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                        (char) TextUtils.indexOf("", ""))).getMethod("", Object.class, Object.class);
                                com.amazonaws.waf.mobilesdk.d.SDKError.WAFConfigurationBuild.put(1185503306, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            failure = error;
                            break decoding;
                        }
                    }
                    out[0] = new String(result);
                    return;
                }
                // Fallback loop over the int codes; it advances the index itself instead of
                // calling the helper.
                cursor.length = codes.length;
                char[] result = new char[cursor.length];
                cursor.index = 0;
                while (cursor.index < cursor.length) {
                    result[cursor.index] = (char) (table[codes[cursor.length - 1 - cursor.index] - key]
                            - offset);
                    cursor.index++;
                }
                out[0] = new String(result);
                return;
            }
            // The underlying cause is thrown when there is one; otherwise the failure itself is
            // thrown.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // Everything thrown, checked or not, leaves a() unchanged and undeclared.
            throw rethrow$(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as is and
        // the method never returns normally.
        throw (T) thrown;
    }
}
