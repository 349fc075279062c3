/*
 * Converts Payload objects to and from one JSON object under Gson. The object holds four members:
 * a nested details value handled by Gson's own PayloadDetails adapter, an integer code, a kind
 * string mapped through PayloadKind.Lookup.fromValue, and a text string. read and write only
 * delegate to readPayload and writePayload. Every JSON member name is produced at run time by
 * decodeString, which expands its input with StreamCursor.prepare and rewrites each character
 * through a method found by reflection and cached in ReflectionCache.methodCache. The static
 * counters are shared by all instances and by both directions, and every update keeps them in 0 to
 * 127 by taking them modulo 128.
 */
package com.amazonaws.waf.mobilesdk.publicmodel;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.amazonaws.waf.mobilesdk.internal.ReflectionCache;
import com.decoder.state.StreamCursor;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Method;

public final class PayloadAdapter extends TypeAdapter {
    private static int rotationHigh = 0;
    private static int stateIndex = 1;
    private static int rotationLow = 1;
    private static int stateCounter;
    /**
     * decodeString uses this value twice: XORed with a fixed constant, it seeds
     * StreamCursor.prepare, and unchanged, it is the third argument of each per-character
     * reflective call.
     */
    private static long seedValue = 8106569454131760246L;

    /**
     * Supplies the adapter for the nested PayloadDetails member in both directions; it is stored
     * as given, so a null Gson fails only when the first details member is read or written.
     */
    private Gson gson;

    @Override
    public final Object read(JsonReader in) throws IOException {
        int i = 2 % 2;
        stateCounter = (stateIndex + 27) % 128;
        int i2 = stateCounter % 2;
        // All parsing happens in readPayload; the counter updates around it do not touch the
        // returned Payload.
        Payload payload = readPayload(in);
        if (i2 != 0) {
            int i3 = 34 / 0;
        }
        int i3 = stateCounter + 95;
        stateIndex = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 62 / 0;
        }
        return payload;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        int i = 2 % 2;
        stateCounter = (stateIndex + 11) % 128;
        int i2 = stateCounter % 2;
        // The raw TypeAdapter hands over an Object, so a value that is not a Payload fails with
        // ClassCastException before any JSON is written.
        writePayload(out, (Payload) value);
        int i3 = stateIndex + 61;
        stateCounter = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 10 / 0;
        }
    }

    public PayloadAdapter(Gson gson) {
        this.gson = gson;
    }

    /**
     * Reads exactly one JSON object into a fresh Payload; members that are missing, unknown or
     * explicitly null leave the matching field at whatever Payload's constructor gives it.
     */
    private Payload readPayload(JsonReader jsonReader) throws IOException {
        int i = 2 % 2;
        Payload payload = new Payload();
        jsonReader.beginObject();
        // Holds the most recent member name; JsonReader only yields a value after its name inside
        // an object, so by the time a value is peeked this names it.
        String str = null;
        while (jsonReader.hasNext()) {
            JsonToken peek = jsonReader.peek();
            // A name token is only remembered here, and the loop moves on to peek the value that
            // follows it.
            if (peek == JsonToken.NAME) {
                str = jsonReader.nextName();
                int i2 = stateCounter + 75;
                stateIndex = i2 % 128;
                if (i2 % 2 == 0) {
                    int i3 = 3 / 2;
                }
                continue;
            }
            // A JSON null value skips the field dispatch and is consumed by nextNull below,
            // leaving the field unset.
            if (str != null && peek != JsonToken.NULL) {
                int i3 = stateIndex + 79;
                stateCounter = i3 % 128;
                if (i3 % 2 != 0) {
                    str.hashCode();
                    ((Object) null).hashCode();
                    throw null;
                }
                // Index of the payload field matched by the current name, -1 if none
                int c = -1;
                // The hash code narrows the name to one candidate and the equals check against the
                // decoded name confirms it, so a different name with the same hash leaves c at -1
                // and is skipped.
                switch (str.hashCode()) {
                    case 603197846: {
                        int keyCode = KeyEvent.keyCodeFromString("");
                        Object[] objArr = new Object[1];
                        decodeString("", keyCode + 1, objArr);
                        if (str.equals(((String) objArr[0]).intern())) {
                            c = 2;
                        }
                        break;
                    }
                    case 1402633315: {
                        int mode = View.MeasureSpec.getMode(0);
                        Object[] objArr2 = new Object[1];
                        decodeString("", mode + 1, objArr2);
                        if (str.equals(((String) objArr2[0]).intern())) {
                            int i4 = stateCounter + 41;
                            stateIndex = i4 % 128;
                            int i5 = i4 % 2;
                            c = 0;
                        }
                        break;
                    }
                    case 1536908355: {
                        // Color.rgb(0, 0, 0) is opaque black, 0xFF000000 or -16777216, so the
                        // argument passed to decodeString works out to 1.
                        int rgb = Color.rgb(0, 0, 0);
                        Object[] objArr3 = new Object[1];
                        decodeString("", rgb + 16777217, objArr3);
                        if (str.equals(((String) objArr3[0]).intern())) {
                            int i4 = stateIndex + 111;
                            stateCounter = i4 % 128;
                            if (i4 % 2 != 0) {
                                c = 4;
                                break;
                            }
                            c = 3;
                        }
                        break;
                    }
                    case 1829500859: {
                        // With a zero MeasureSpec the mode is UNSPECIFIED and getDefaultSize
                        // returns the given size 0, so the argument is 1.
                        int defaultSize = View.getDefaultSize(0, 0);
                        Object[] objArr4 = new Object[1];
                        decodeString("", defaultSize + 1, objArr4);
                        if (str.equals(((String) objArr4[0]).intern())) {
                            int i4 = stateIndex + 13;
                            stateCounter = i4 % 128;
                            int i5 = i4 % 2;
                            c = 1;
                        }
                        break;
                    }
                    default:
                        break;
                }
                // Turns the matched index into a field assignment; every branch consumes exactly
                // one value, so the reader stays aligned for the next name.
                switch (c) {
                    case 0:
                        // The nested value goes to Gson's registered PayloadDetails adapter, which
                        // must consume the whole nested value itself.
                        payload.details = this.gson.getAdapter(PayloadDetails.class).read(jsonReader);
                        continue;
                    case 1:
                        // nextInt accepts a number or a numeric string and throws if the value
                        // does not fit an int.
                        payload.code = jsonReader.nextInt();
                        continue;
                    case 2:
                        payload.kind = PayloadKind.Lookup.fromValue(jsonReader.nextString());
                        continue;
                    case 3:
                        payload.text = jsonReader.nextString();
                        continue;
                    default:
                        // Unrecognised members are skipped along with any nested content, so extra
                        // keys in the input do not break parsing.
                        jsonReader.skipValue();
                        continue;
                }
            }
            jsonReader.nextNull();
        }
        // Reached only once hasNext reports the end of the object, since every loop pass consumes
        // a token and stays in the loop.
        jsonReader.endObject();
        return payload;
    }

    // Decodes an obfuscated string literal and stores the result in out[0].
    private static void decodeString(String s, int i, Object[] out) {
        try {
            int i1 = 2 % 2;
            int counter = rotationLow;
            int i3 = counter + 85;
            rotationHigh = i3 % 128;
            int i4 = i3 % 2;
            Object source;
            if (s != null) {
                int i5 = counter + 1;
                rotationHigh = i5 % 128;
                int i6 = i5 % 2;
                source = s.toCharArray();
            } else {
                source = s;
            }
            // A null input yields a null array, which is passed as is to StreamCursor.prepare.
            char[] chars = (char[]) source;
            StreamCursor cursor = new StreamCursor();
            // The prepared buffer starts with four characters that act as a key: each later
            // character is XORed with buffer[index % 4], so the key repeats every four positions.
            char[] buffer = StreamCursor.prepare(seedValue ^ 0xa45b2bf6013a02d5L, chars, i);
            cursor.index = 4;
            while (cursor.index < buffer.length) {
                int i5 = rotationLow + 55;
                rotationHigh = i5 % 128;
                int i6 = i5 % 2;
                // offset is the character's position in the output string, counting from zero
                // after the four key characters.
                cursor.offset = cursor.index - 4;
                int position = cursor.index;
                long mixed = buffer[cursor.index] ^ buffer[cursor.index % 4];
                long offset = cursor.offset;
                long seed = seedValue;
                Throwable e;
                invokeFailed: {
                    char decoded;
                    try {
                        Object[] args = new Object[3];
                        args[2] = seed;
                        args[1] = offset;
                        args[0] = mixed;
                        // The reflective lookup runs once per process; later calls reuse the
                        // Method stored under the same integer key.
                        Object method = ReflectionCache.methodCache.get(605392062);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(ExpandableListView.getPackedPositionType(0L)
                                    + 288, (ViewConfiguration.getScrollBarSize() >> 8) + 42,
                                    (char) KeyEvent.keyCodeFromString("")))
                                    .getMethod("", long.class, long.class, long.class);
                            ReflectionCache.methodCache.put(605392062, method);
                        }
                        // The decoded character overwrites the input in place, so from position 4
                        // onward the buffer fills with output as the loop advances.
                        decoded = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e1) {
                        e = e1;
                        break invokeFailed;
                    }
                    buffer[position] = decoded;
                    try {
                        Object[] args = new Object[2];
                        // Nothing else in this loop changes cursor.index, so the loop ends only
                        // because this call moves it forward.
                        args[1] = cursor;
                        args[0] = cursor;
                        Object method = ReflectionCache.methodCache.get(-744947828);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((ViewConfiguration.getTapTimeout()
                                    >> 16) + 383, 51 - View.getDefaultSize(0, 0),
                                    (char) (Color.rgb(0, 0, 0) + 16841909))).getMethod("", Object.class, Object.class);
                            ReflectionCache.methodCache.put(-744947828, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable e1) {
                        e = e1;
                    }
                }
                // Method.invoke wraps failures in InvocationTargetException; unwrapping rethrows
                // the underlying exception when there is one.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The four key characters are dropped, so the output is four characters shorter than
            // the prepared buffer.
            String result = new String(buffer, 4, buffer.length - 4);
            int i5 = rotationHigh + 75;
            rotationLow = i5 % 128;
            if (i5 % 2 == 0) {
                throw null;
            }
            out[0] = result;
        } catch (Throwable thrown) {
            // rethrow lets any Throwable, checked or not, leave this method unchanged without a
            // throws clause.
            throw rethrow(thrown);
        }
    }

    /**
     * The cast to T is unchecked and erased, so nothing is converted at run time and the original
     * throwable propagates; the RuntimeException return type only lets callers write throw before
     * the call.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Writes the members in a fixed order (details, code, kind, text), using the same decoded
     * names that readPayload matches.
     */
    private void writePayload(JsonWriter jsonWriter, Payload value) throws IOException {
        int i = 2 % 2;
        stateIndex = (stateCounter + 25) % 128;
        int i2 = stateIndex % 2;
        jsonWriter.beginObject();
        // getOffsetBefore returns 0 when the offset is 0, so the argument is 1.
        int offsetBefore = 1 - TextUtils.getOffsetBefore("", 0);
        Object[] objArr = new Object[1];
        decodeString("", offsetBefore, objArr);
        jsonWriter.name(((String) objArr[0]).intern());
        this.gson.getAdapter(PayloadDetails.class).write(jsonWriter, value.details);
        // A packed child position sets the top bit of the long, so it is negative; the sign flip
        // turns -1 into an argument of 1.
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        int i4 = -(packedPositionForChild < 0 ? -1 : packedPositionForChild == 0 ? 0 : 1);
        Object[] objArr2 = new Object[1];
        decodeString("", i4, objArr2);
        jsonWriter.name(((String) objArr2[0]).intern()).value(value.code);
        int green = Color.green(0);
        Object[] objArr3 = new Object[1];
        decodeString("", green + 1, objArr3);
        // kind must be non-null because toString is called on it directly; a null text instead
        // goes through JsonWriter.value(String), which writes a JSON null.
        jsonWriter.name(((String) objArr3[0]).intern()).value(value.kind.toString());
        // Shifting the pressed-state duration right by 16 gives 0 for any duration under 65536 ms,
        // leaving an argument of 1.
        int pressedStateDuration = 1 - (ViewConfiguration.getPressedStateDuration() >> 16);
        Object[] objArr4 = new Object[1];
        decodeString("", pressedStateDuration, objArr4);
        jsonWriter.name(((String) objArr4[0]).intern()).value(value.text);
        jsonWriter.endObject();
        int i5 = stateIndex + 67;
        stateCounter = i5 % 128;
        if (i5 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }
}
