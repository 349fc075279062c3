/*
 * Writes TypedContent objects as JSON for Gson and refuses to read them: read always ends in
 * unsupported(), which throws UnsupportedOperationException. writeValue emits one object holding
 * the content's type string plus either a string member or a nested object of string pairs,
 * depending on what getContent returns. It rejects any other content with
 * IllegalArgumentException. Member names and exception messages come from decodeString, which runs
 * sixteen rounds over each pair of characters and reaches its round function through a
 * reflectively loaded method cached in ReflectionCache.methodCache. The static counters are shared
 * across all instances, and each update keeps them in 0 to 127 by taking them modulo 128.
 */
package com.amazonaws.waf.mobilesdk.publicmodel;

import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.amazonaws.waf.mobilesdk.internal.ReflectionCache;
import com.decoder.state.BlockCursor;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;

public final class TypedContentAdapter extends TypeAdapter {
    /**
     * keyA and keyB are each XORed with a fixed long and cut to their low 16 bits before being
     * added into a round; keyC and keyD are passed whole as the last argument of the round
     * function.
     */
    private static char keyA = '\ua2bb';
    private static char keyB = '\ua997';
    private static char keyC = '\u7b6f';
    private static char keyD = '\u19d0';
    private static int rotationLow = 0;
    private static int rotationHigh = 1;
    private static int stateIndex = 0;
    private static int stateCounter = 1;

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        int i = 2 % 2;
        stateCounter = (stateIndex + 91) % 128;
        if ((stateIndex + 91) % 128 % 2 == 0) {
            unsupported();
            throw null;
        }
        // Both parity branches call unsupported(), so no path reaches the return with a parsed
        // value.
        TypedContent content = unsupported();
        int i2 = stateCounter + 103;
        stateIndex = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return content;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object value) throws IOException {
        int i = 2 % 2;
        stateCounter = (stateIndex + 117) % 128;
        int i2 = stateCounter % 2;
        // A value that is not a TypedContent fails with ClassCastException before any JSON is
        // written.
        writeValue(jsonWriter, (TypedContent) value);
        if (i2 == 0) {
            int i3 = 95 / 0;
        }
    }

    private static TypedContent unsupported() throws UnsupportedOperationException {
        int i = 2 % 2;
        char mirror = AndroidCharacter.getMirror('0');
        Object[] objArr = new Object[1];
        // AndroidCharacter.getMirror('0') returns '0' itself, code 48, since digits have no
        // mirror, so 42 characters of the decoded text are kept for the message.
        decodeString("", 90 - mirror, objArr);
        throw new UnsupportedOperationException(((String) objArr[0]).intern());
    }

    /**
     * Writes a single object: Map content becomes a nested object and String content a plain
     * member. Anything else is rejected, including null, since instanceof is false for null.
     */
    private static void writeValue(JsonWriter jsonWriter, TypedContent content) throws IOException {
        int i = 2 % 2;
        stateCounter = (stateIndex + 75) % 128;
        // Both parity branches write the same layout; they differ only in counter updates and in
        // how the decodeString arguments are computed.
        if ((stateIndex + 75) % 128 % 2 == 0) {
            jsonWriter.beginObject();
            int i2 = 5 / Gravity.getAbsoluteGravity(0, 1);
            Object[] objArr = new Object[1];
            decodeString("", i2, objArr);
            jsonWriter.name(((String) objArr[0]).intern()).value(content.getType());
            Object value = content.getContent();
            if (!(value instanceof Map)) {
                if (value instanceof String) {
                    int i3 = 4 - ExpandableListView.getPackedPositionChild(0);
                    Object[] objArr2 = new Object[1];
                    decodeString("", i3, objArr2);
                    jsonWriter.name(((String) objArr2[0]).intern()).value((String) content.getContent());
                    jsonWriter.endObject();
                    return;
                }
                int opacity = Drawable.resolveOpacity(0, 0) + 38;
                Object[] objArr3 = new Object[1];
                decodeString("", opacity, objArr3);
                throw new IllegalArgumentException(((String) objArr3[0]).intern());
            }
            int i4 = stateCounter + 105;
            stateIndex = i4 % 128;
            int i5 = i4 % 2;
            float maxVolume = AudioTrack.getMaxVolume();
            int nameIndex = 6 - (maxVolume > 0.0f ? 1 : maxVolume == 0.0f ? 0 : -1);
            Object[] objArr4 = new Object[1];
            decodeString("", nameIndex, objArr4);
            jsonWriter.name(((String) objArr4[0]).intern());
            jsonWriter.beginObject();
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) value).entrySet()) {
                jsonWriter.name((String) entry.getKey()).value((String) entry.getValue());
            }
            jsonWriter.endObject();
            jsonWriter.endObject();
            return;
        }
        jsonWriter.beginObject();
        // getAbsoluteGravity(0, 0) returns 0 because gravity 0 has no relative bits, so 4
        // characters are kept for the type member name.
        int absoluteGravity = 4 - Gravity.getAbsoluteGravity(0, 0);
        Object[] objArr5 = new Object[1];
        decodeString("", absoluteGravity, objArr5);
        // getType() is written as given; JsonWriter.value(String) writes JSON null when it is
        // null.
        jsonWriter.name(((String) objArr5[0]).intern()).value(content.getType());
        Object value2 = content.getContent();
        if (value2 instanceof Map) {
            int i6 = stateCounter + 105;
            stateIndex = i6 % 128;
            int i7 = i6 % 2;
            float maxVolume2 = AudioTrack.getMaxVolume();
            // AudioTrack.getMaxVolume() is positive, so its sign is 1 and 5 characters are kept
            // for the nested member name.
            int nameIndex2 = 6 - (maxVolume2 > 0.0f ? 1 : maxVolume2 == 0.0f ? 0 : -1);
            Object[] objArr6 = new Object[1];
            decodeString("", nameIndex2, objArr6);
            jsonWriter.name(((String) objArr6[0]).intern());
            jsonWriter.beginObject();
            // Keys and values are cast to String, so a map holding other types fails partway
            // through the nested object; an empty map writes an empty nested object.
            for (Map.Entry entry2 : (Set<Map.Entry>) ((Map) value2).entrySet()) {
                jsonWriter.name((String) entry2.getKey()).value((String) entry2.getValue());
            }
            jsonWriter.endObject();
            // The second endObject closes the outer object, so both levels are closed before
            // returning.
            jsonWriter.endObject();
            return;
        } else if (value2 instanceof String) {
            // getPackedPositionChild(0) returns -1 because 0 is not a packed child position,
            // giving a length of 5.
            int packedPositionChild = 4 - ExpandableListView.getPackedPositionChild(0);
            Object[] objArr7 = new Object[1];
            decodeString("", packedPositionChild, objArr7);
            jsonWriter.name(((String) objArr7[0]).intern()).value((String) content.getContent());
            jsonWriter.endObject();
            return;
        } else {
            // Drawable.resolveOpacity returns its first argument when both are equal, 0 here, so
            // 38 characters are kept for the message.
            int opacity2 = Drawable.resolveOpacity(0, 0) + 38;
            Object[] objArr8 = new Object[1];
            decodeString("", opacity2, objArr8);
            throw new IllegalArgumentException(((String) objArr8[0]).intern());
        }
    }

    // Decodes an obfuscated string literal and stores its first length characters in out[0].
    private static void decodeString(String s, int length, Object[] out) {
        try {
            int i1 = 2 % 2;
            int i2 = rotationLow + 51;
            rotationHigh = i2 % 128;
            int i3 = i2 % 2;
            // A null input gives a null array, so chars.length below throws NullPointerException.
            char[] chars = (char[]) (s != null ? s.toCharArray() : s);
            BlockCursor cursor = new BlockCursor();
            // The output has the input's length; only its first length characters become the
            // string at the end.
            char[] result = new char[chars.length];
            cursor.index = 0;
            // block holds the current pair, with the left half in block[0] and the right half in
            // block[1].
            char[] block = new char[2];
            int i4 = rotationHigh + 61;
            rotationLow = i4 % 128;
            int i5 = i4 % 2;
            while (cursor.index < chars.length) {
                int i6 = rotationLow + 65;
                rotationHigh = i6 % 128;
                int i7 = i6 % 2;
                // sum is reset for every pair, starts at 58224 and drops by 40503 after each round
                // in plain int arithmetic: 17721 after the first round, -22782 after the second.
                int sum = 58224;
                int round;
                if (i7 == 0) {
                    block[0] = chars[cursor.index];
                    block[0] = chars[cursor.index >> 1];
                    round = 1;
                } else {
                    block[0] = chars[cursor.index];
                    // Reading index + 1 requires an even-length input; an odd length throws
                    // ArrayIndexOutOfBoundsException on the last character.
                    block[1] = chars[cursor.index + 1];
                    round = 0;
                }
                while (true) {
                    Throwable e;
                    invokeFailed: {
                        // Runs sixteen rounds per pair; each round first updates the right half
                        // from the left, then the left half from the new right.
                        if (round < 16) {
                            int i10 = rotationLow + 57;
                            rotationHigh = i10 % 128;
                            int i11 = i10 % 2;
                            char right = block[1];
                            char left = block[0];
                            // By Java precedence this is (left + sum) XOR ((left << 4) + the low
                            // 16 bits of keyB mixed with the constant).
                            int mixedLeft = left + sum ^ (left << 4) + (char) (int) (keyB ^ 0xff7c16d4295f1bf0L);
                            int shiftedLeft = left >>> 5;
                            char roundKeyC = keyC;
                            char newRight;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) roundKeyC;
                                args[2] = shiftedLeft;
                                args[1] = mixedLeft;
                                args[0] = (int) right;
                                // The round function is looked up once and cached; the second call
                                // site below uses the same cache key -725252154, so whichever runs
                                // first supplies the Method for both.
                                Object method = ReflectionCache.methodCache.get(-725252154);
                                if (method == null) {
                                    // These platform calls evaluate to fixed numbers; for example,
                                    // getPackedPositionChild(0L) is -1, making the first argument
                                    // 0.
                                    method = ((Class) ReflectionCache.loadClass(ExpandableListView.getPackedPositionChild(0L)
                                            + 1, 42 - KeyEvent.getDeadChar(0, 0),
                                            (char) (63064 - (ViewConfiguration.getFadingEdgeLength() >> 16))))
                                            .getMethod("", int.class, int.class, int.class, int.class);
                                    ReflectionCache.methodCache.put(-725252154, method);
                                }
                                // The round function gets the old right half, the mixed and
                                // shifted left half and keyC, and returns the new right half as a
                                // Character, so each half stays 16 bits.
                                newRight = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                e = e1;
                                break invokeFailed;
                            }
                            block[1] = newRight;
                            char left2 = block[0];
                            // Uses the freshly updated right half, so the two half-updates within
                            // a round cannot be swapped.
                            int mixedRight = newRight + sum
                                    ^ (newRight << 4) + (char) (int) (keyA ^ 0xff7c16d4295f1bf0L);
                            int shiftedRight = newRight >>> 5;
                            char roundKeyD = keyD;
                            char newLeft;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) roundKeyD;
                                args[2] = shiftedRight;
                                args[1] = mixedRight;
                                args[0] = (int) left2;
                                Object method = ReflectionCache.methodCache.get(-725252154);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass((byte) KeyEvent.getModifierMetaStateMask()
                                            + 1, 42 - KeyEvent.getDeadChar(0, 0),
                                            (char) (63064 - (ViewConfiguration.getLongPressTimeout() >> 16))))
                                            .getMethod("", int.class, int.class, int.class, int.class);
                                    ReflectionCache.methodCache.put(-725252154, method);
                                }
                                newLeft = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                e = e1;
                                break invokeFailed;
                            }
                            block[0] = newLeft;
                            sum -= 40503;
                            round++;
                            continue;
                        }
                        // After all rounds the pair is stored at the same two positions it was
                        // read from.
                        result[cursor.index] = block[0];
                        result[cursor.index + 1] = block[1];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object method = ReflectionCache.methodCache.get(-85436860);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(181
                                        - TextUtils.lastIndexOf("", '0', 0),
                                        49 - ExpandableListView.getPackedPositionType(0L),
                                        (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(-85436860, method);
                            }
                            ((Method) method).invoke(null, args);
                            // Leaves the round loop once the cursor call returns; nothing else
                            // changes cursor.index, so the outer loop reaches the next pair only
                            // because that call advances it.
                            break;
                        } catch (Throwable e1) {
                            e = e1;
                        }
                    }
                    // Reflective failures arrive wrapped; the underlying cause is rethrown when
                    // present.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // A length larger than the input throws IndexOutOfBoundsException from the String
            // constructor.
            out[0] = new String(result, 0, length);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The unchecked, erased cast rethrows any Throwable unchanged without a throws clause; the
     * return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
