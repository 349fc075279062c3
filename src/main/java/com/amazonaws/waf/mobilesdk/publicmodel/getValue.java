/*
 * Converts a `values` object to and from a two-member JSON object for Gson. read passes the reader
 * to readValues, which walks the object's members and fills getValue and valueOf from the members
 * it recognises. write passes the object to writeFields, which always emits both members in a
 * fixed order. Neither member name is stored as plain text: each is rebuilt at call time by
 * decodeString, which runs sixteen rounds over each char pair through two methods it looks up by
 * reflection via SDKError and caches in SDKError.WAFConfigurationBuild. The static counters are
 * rewritten by every method here.
 */
package com.amazonaws.waf.mobilesdk.publicmodel;

import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.amazonaws.waf.mobilesdk.d.SDKError;
import com.util.cipher.CharCursor;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Method;

/**
 * Raw TypeAdapter, so read returns Object and write casts its argument to values; any other
 * argument type fails with ClassCastException at that cast.
 */
public final class getValue extends TypeAdapter {
    /**
     * counterA and counterB are rewritten from each other on every call, and their parity picks
     * branches in read, write and readValues.
     */
    private static int counterA = 1;
    private static int counterB;
    /**
     * keyA and keyB go unchanged to the reflective round method as its last argument.
     */
    private static char keyA = '\udf3a';
    private static char keyB = '\ubb94';
    /**
     * keyC and keyD are XORed with a long constant and cut to their low 16 bits before being added
     * into each round's mixed term.
     */
    private static char keyC = '\u4adc';
    private static char keyD = '\ud701';
    /**
     * tokenCounter and tokenIndex play the same role as counterA and counterB, but only inside
     * decodeString.
     */
    private static int tokenCounter = 1;
    private static int tokenIndex;

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        int i = 2 % 2;
        int i2 = counterB + 11;
        counterA = i2 % 128;
        int i3 = i2 % 2;
        // All parsing happens in readValues; read only adds counter updates around it.
        values readValues = readValues(jsonReader);
        int i4 = counterA + 105;
        counterB = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
        return readValues;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        int i = 2 % 2;
        int i2 = counterB + 119;
        counterA = i2 % 128;
        int i3 = i2 % 2;
        // All member output happens in writeFields.
        writeFields(jsonWriter, (values) obj);
        int i4 = counterA + 5;
        counterB = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
    }

    /**
     * A member name is kept in str until the next value token, which is then matched against it.
     * If that name repeats in the input, the later value overwrites the earlier one.
     */
    private static values readValues(JsonReader jsonReader) throws IOException {
        int i = 2 % 2;
        values values = new values();
        jsonReader.beginObject();
        String str = null;
        while (jsonReader.hasNext()) {
            int i2 = counterA + 19;
            counterB = i2 % 128;
            int i3 = i2 % 2;
            JsonToken peek = jsonReader.peek();
            if (peek == JsonToken.NAME) {
                int i4 = counterA + 107;
                counterB = i4 % 128;
                if (i4 % 2 != 0) {
                    str = jsonReader.nextName();
                    int i5 = 96 / 0;
                } else {
                    str = jsonReader.nextName();
                }
            } else if (str == null || peek == JsonToken.NULL) {
                // A null value, or a value with no name before it, is consumed here so the reader
                // stays aligned.
                jsonReader.nextNull();
            } else {
                // The hash code is checked first and equals second, so a different name that
                // shares a hash still falls through to skipValue.
                int hashCode = str.hashCode();
                if (hashCode != 3206119) {
                    if (hashCode == 100358090) {
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        // The length is 4 plus the sign of the timeout, so a positive timeout
                        // gives 5 and keeps five of the six decoded chars.
                        int length = 4 + (globalActionKeyTimeout < 0 ? -1 : (globalActionKeyTimeout == 0 ? 0 : 1));
                        Object[] objArr = new Object[1];
                        decodeString(
                                "\u93b3\u236a\u539e\u172f\u79ec\u711d",
                                length,
                                objArr);
                        if (str.equals(((String) objArr[0]).intern())) {
                            int i6 = counterB + 99;
                            counterA = i6 % 128;
                            int i7 = i6 % 2;
                            // nextString accepts strings and numbers. Any other token type makes
                            // it throw, and that exception leaves read.
                            values.getValue = jsonReader.nextString();
                            int i8 = counterA + 117;
                            counterB = i8 % 128;
                            int i9 = i8 % 2;
                            // continue skips the skipValue below, which would otherwise discard
                            // the next member.
                            continue;
                        }
                    }
                } else {
                    // A tap timeout below 65536 ms shifts to 0, giving length 4, the whole
                    // four-char input.
                    int length = 4 + (ViewConfiguration.getTapTimeout() >> 16);
                    Object[] objArr2 = new Object[1];
                    decodeString(
                            "\uf62b\u8fd4\u5eaa\u37e0",
                            length,
                            objArr2);
                    if (str.equals(((String) objArr2[0]).intern())) {
                        int i10 = counterB + 123;
                        counterA = i10 % 128;
                        int i11 = i10 % 2;
                        values.valueOf = jsonReader.nextString();
                        continue;
                    }
                }
                // Reached when the hash or the decoded name does not match, so an unknown member's
                // value is discarded.
                jsonReader.skipValue();
            }
        }
        // endObject succeeds only because the loop consumed every member.
        jsonReader.endObject();
        return values;
    }

    /**
     * Both members are written even when a field is null; the null is passed straight to
     * JsonWriter.value(String).
     */
    private static void writeFields(JsonWriter jsonWriter, values values) throws IOException {
        int i = 2 % 2;
        int i2 = counterA + 31;
        counterB = i2 % 128;
        int i3 = i2 % 2;
        jsonWriter.beginObject();
        int offsetAfter = 5 - TextUtils.getOffsetAfter("", 0);
        Object[] objArr = new Object[1];
        decodeString("\u93b3\u236a\u539e\u172f\u79ec\u711d", offsetAfter, objArr);
        jsonWriter.name(((String) objArr[0]).intern()).value(values.getValue);
        float minVolume = AudioTrack.getMinVolume();
        // AudioTrack.getMinVolume reports 0.0f, so the sign term is 0 and the length is 4.
        int i4 = 4 + (minVolume > 0.0f ? 1 : (minVolume == 0.0f ? 0 : -1));
        Object[] objArr3 = new Object[1];
        decodeString("\uf62b\u8fd4\u5eaa\u37e0", i4, objArr3);
        jsonWriter.name(((String) objArr3[0]).intern()).value(values.valueOf);
        jsonWriter.endObject();
        int i5 = counterA + 79;
        counterB = i5 % 128;
        int i6 = i5 % 2;
    }

    // Decodes an obfuscated string two chars at a time in 16 rounds and stores the first `length` chars in result[0].
    private static void decodeString(String str, int length, Object[] result) {
        try {
            int i2 = 2 % 2;
            int i3 = tokenCounter + 63;
            tokenIndex = i3 % 128;
            if (i3 % 2 != 0) {
                int i4 = 83 / 0;
            }
            char[] charArray = null;
            // A null str leaves charArray null, and reading its length below throws
            // NullPointerException, which is rethrown.
            if (str != null) {
                charArray = str.toCharArray();
                int i4 = tokenIndex + 71;
                tokenCounter = i4 % 128;
                if (i4 % 2 == 0) {
                    int i5 = 2 % 5;
                }
            }
            CharCursor cursor = new CharCursor();
            // decoded holds the full input, and length picks a prefix of it. A length longer than
            // the input makes the String constructor throw IndexOutOfBoundsException.
            char[] decoded = new char[charArray.length];
            cursor.position = 0;
            char[] cArr = new char[2];
            // The input is read two chars at a time, so an odd-length input throws
            // ArrayIndexOutOfBoundsException at position + 1.
            while (cursor.position < charArray.length) {
                cArr[0] = charArray[cursor.position];
                cArr[1] = charArray[cursor.position + 1];
                // sum falls by 40503 each round: 58224, then 17721, then -22782, and so on down to
                // the value used in round 16.
                int sum = 58224;
                int round = 0;
                while (round < 16) {
                    char second = cArr[1];
                    char first = cArr[0];
                    // Java precedence makes this (first + sum) XOR ((first << 4) + key), because +
                    // binds tighter than ^.
                    int mixed = first + sum ^ (first << 4) + (char) (int) (keyC ^ 0xff7c16d4295f1bf0L);
                    int shifted = first >>> 5;
                    char roundKey = keyA;
                    char newSecond;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) roundKey;
                        args[2] = shifted;
                        args[1] = mixed;
                        args[0] = (int) second;
                        // The round method is cached under -725252154 and looked up only on the
                        // first miss. Both half-rounds share this key, so whichever runs first
                        // fills the cache.
                        Object method = SDKError.WAFConfigurationBuild.get(-725252154);
                        if (method == null) {
                            int normalizeMetaState = KeyEvent.normalizeMetaState(0);
                            int nameLength = (ViewConfiguration.getLongPressTimeout() >> 16) + 42;
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            method = ((Class) SDKError.getValue(normalizeMetaState,
                                    nameLength,
                                    (char) (63065
                                            - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1))))
                                    .getMethod("h", int.class, int.class, int.class, int.class);
                            SDKError.WAFConfigurationBuild.put(-725252154, method);
                        }
                        // invoke returns a boxed Character, which is unboxed into the new second
                        // char.
                        newSecond = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable th) {
                        // Reflection wraps failures in InvocationTargetException, so the cause is
                        // thrown instead to surface the real error.
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    // The second char is replaced before the first is recomputed, and the first
                    // half-round reads the updated value.
                    cArr[1] = newSecond;
                    char firstAgain = cArr[0];
                    int mixed2 = newSecond + sum ^ (newSecond << 4) + (char) (int) (keyD ^ 0xff7c16d4295f1bf0L);
                    int shifted2 = newSecond >>> 5;
                    char roundKey2 = keyB;
                    char newFirst;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) roundKey2;
                        args[2] = shifted2;
                        args[1] = mixed2;
                        args[0] = (int) firstAgain;
                        Object method = SDKError.WAFConfigurationBuild.get(-725252154);
                        if (method == null) {
                            method = ((Class) SDKError.getValue(android.os.Process.getThreadPriority(0)
                                    + 20 >> 6, 41 - TextUtils.lastIndexOf("", '0', 0, 0),
                                    (char) (63064 - TextUtils.indexOf("", ""))))
                                    .getMethod("h", int.class, int.class, int.class, int.class);
                            SDKError.WAFConfigurationBuild.put(-725252154, method);
                        }
                        newFirst = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable th2) {
                        Throwable cause2 = th2.getCause();
                        if (cause2 != null) {
                            throw cause2;
                        }
                        throw th2;
                    }
                    // Both chars have now changed once, which completes a round.
                    cArr[0] = newFirst;
                    sum -= 40503;
                    round++;
                    int i5 = tokenCounter + 99;
                    tokenIndex = i5 % 128;
                    int i6 = i5 % 2;
                }
                // The pair is stored only after all sixteen rounds.
                decoded[cursor.position] = cArr[0];
                decoded[cursor.position + 1] = cArr[1];
                try {
                    Object[] args = new Object[2];
                    args[1] = cursor;
                    args[0] = cursor;
                    // Method "j" receives the cursor twice. Nothing else in this method moves
                    // cursor.position after it is set to 0, so the loop ends only if this call
                    // advances it.
                    Object method = SDKError.WAFConfigurationBuild.get(-85436860);
                    if (method == null) {
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        int offset = 183 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                        int nameLength = 49 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        method = ((Class) SDKError.getValue(offset, nameLength,
                                (char) (convertQuartSecToDecDegrees > 0.0 ? 1
                                        : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)))
                                .getMethod("j", Object.class, Object.class);
                        SDKError.WAFConfigurationBuild.put(-85436860, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable th3) {
                    Throwable cause3 = th3.getCause();
                    if (cause3 != null) {
                        throw cause3;
                    }
                    throw th3;
                }
                int i7 = tokenCounter + 89;
                tokenIndex = i7 % 128;
                int i8 = i7 % 2;
            }
            // Only the first length chars become the result, which callers read from result[0].
            result[0] = new String(decoded, 0, length);
        } catch (Throwable thrown) {
            // Every failure, checked ones included, leaves through sneakyThrow without being
            // declared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is erased, so the original throwable propagates unchanged. Because T is
     * inferred as RuntimeException, callers can write throw sneakyThrow(...) with no throws
     * clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
