/*
 * Builds immutable name/value pairs through a fluent Builder and renders them with toString. The
 * private constructor picks the stored value from the builder's type: one of the two preset
 * constants, or else a one-entry HashMap. That map holds the raw text for TEXT, or the output of
 * ValueFormatter.format(type, tag) for every other type. The map key and the toString format
 * string are not written as literals. They are rebuilt at run time by decode, a 16-round block
 * routine that turns pairs of ints into four chars. Its round keys come from encodedData, which
 * the static initializer fills before any decode call, after each value passes through methods
 * that DynamicClassLoader loads and caches.
 */
package com.amazonaws.waf.mobilesdk.publicmodel;

import android.graphics.Color;
import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.amazonaws.waf.mobilesdk.format.ValueFormatter;
import com.amazonaws.waf.mobilesdk.internal.DynamicClassLoader;
import com.amazonaws.waf.mobilesdk.model.ValueTypes;
import com.codec.block.CipherState;

import java.lang.reflect.Method;
import java.util.HashMap;

public class NameValue {

    /**
     * Shared step counter that the accessors, the builder factory and the static initializer
     * update together with counterAlt. Each write stores a sum of non-negative values reduced
     * modulo 128, so the counters stay within 0..127 once written.
     */
    private static int counter = 1;

    private String name;
    /**
     * Holds either a ModelConstants.PresetValue constant or a HashMap. The constructor assigns a
     * non-null object on every path, so toString can call value.toString() directly.
     */
    private Object value;

    private static final String NO_VALUE = null;

    /**
     * Used only by Builder.build; the marker byte is ignored and exists to reach the private
     * constructor through a distinct signature.
     */
    NameValue(Builder builder, byte marker) {
        this(builder);
    }

    public final String getName() {
        int i = 2 % 2;
        int current = counter;
        int step = current + 67;
        counterAlt = step % 128;
        int parity = step % 2;
        String str = this.name;
        int step2 = current + 101;
        counterAlt = step2 % 128;
        int parity2 = step2 % 2;
        return str;
    }

    public final Object getValue() {
        int i = 2 % 2;
        int step = counter + 109;
        counterAlt = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return this.value;
    }

    /**
     * Copies the name unchanged, then resolves the value from builder.type. The two preset types
     * become shared constants and drop the builder's value and tag.
     */
    private NameValue(Builder builder) {
        this.name = builder.name;
        // The constant sits on the left of each comparison, so a null builder.type matches neither
        // preset. It also fails the TEXT test and ends up in the formatter branch.
        if (ValueTypes.ValueType.PRESET == builder.type) {
            this.value = ModelConstants.PresetValue.PRESET;
        } else if (ValueTypes.ValueType.ALTERNATE_PRESET == builder.type) {
            this.value = ModelConstants.PresetValue.ALTERNATE_PRESET;
        } else {
            // Plain values are stored as-is, other types are formatted together with the tag.
            HashMap hashMap = new HashMap();
            if (ValueTypes.ValueType.TEXT == builder.type) {
                // Four ints decode to eight chars. The length passed is 0 + 7, since
                // MeasureSpec.getSize(0) masks out every bit, so the key keeps the first seven
                // chars.
                int[] iArr = {1526105972, 676198019, 1340015989, 87831066};
                int min = View.MeasureSpec.getSize(0) + 7;
                Object[] objArr = new Object[1];
                decode(iArr, min, objArr);
                // The decoded key is interned, so each NameValue shares one String instance for
                // that key. The value is never null, because withValue turns null into "" and the
                // field defaults to "".
                hashMap.put(((String) objArr[0]).intern(), builder.value);
            } else {
                int[] iArr = {-996254247, -1860875549, -1519368073, -722170064};
                // This length can be at most eight, because these four ints yield only eight chars
                // and decode cannot cut a longer string from them.
                int i = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 5;
                Object[] objArr2 = new Object[1];
                decode(iArr, i, objArr2);
                // Only the type and tag reach the formatter on this path; the builder's value is
                // not stored.
                hashMap.put(((String) objArr2[0]).intern(), ValueFormatter.format(builder.type, builder.tag));
            }
            this.value = hashMap;
        }
    }

    /**
     * A fresh Builder starts with type TEXT, an empty value and an empty tag, and no name.
     */
    public static Builder builder() {
        int i = 2 % 2;
        Builder builder = new Builder();
        int step = counterAlt + 119;
        counter = step % 128;
        int parity = step % 2;
        return builder;
    }

    @Override
    public final String toString() {
        int i = 2 % 2;
        int step = counter + 33;
        counterAlt = step % 128;
        int parity = step % 2;
        // Fourteen ints decode to 28 chars, and the length keeps about 25 of them: 25 plus the
        // sign of the fraction, which is -1, 0 or 1.
        int[] iArr = {658243692, -2125049503, -687733300, -1330454606, 1089769918, 1711686299, -42136821, 1463989409,
                -2099242685, -1188397133, -1590449080, -1117915732, 921834555, -292712761};
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int length = (complexToFraction > 0.0F ? 1 : (complexToFraction == 0.0F ? 0 : -1)) + 25;
        Object[] objArr = new Object[1];
        decode(iArr, length, objArr);
        // The decoded text serves as the String.format pattern, filled with the name and the
        // string form of the stored preset or map.
        String str = String.format(((String) objArr[0]).intern(), this.name, this.value.toString());
        int step2 = counterAlt + 27;
        counter = step2 % 128;
        if (step2 % 2 == 0) {
            throw null;
        }
        return str;
    }

    /**
     * Collects settings for NameValue; each setter returns this so the calls chain, and build can
     * run more than once on one builder.
     */
    public static final class Builder {

        private String name;
        private String value = "";
        private ValueTypes.ValueType type = ValueTypes.ValueType.TEXT;
        private String tag = "";

        public final Builder withName(String str) {
            this.name = str;
            return this;
        }

        /**
         * Null becomes "", so a TEXT pair never stores a null value in its map.
         */
        public final Builder withValue(String str) {
            if (str == null) {
                str = "";
            }
            this.value = str;
            return this;
        }

        public final Builder withType(ValueTypes.ValueType typeVar) {
            this.type = typeVar;
            return this;
        }

        /**
         * Unlike withValue, the tag is stored as given, so null is passed on to
         * ValueFormatter.format for non-text types.
         */
        public final Builder withTag(String str) {
            this.tag = str;
            return this;
        }

        public final NameValue build() {
            // The byte argument only selects the package-private constructor, which forwards to
            // the private one.
            return new NameValue(this, (byte) 0);
        }
    }

    private static int counterAlt = 0;

    /**
     * Supplies 18 ints of key material, which decode turns into round keys 0..15 for the rounds
     * and 16 and 17 for the final mixing. Must run before the first decode; the static initializer
     * calls it.
     */
    static void initEncodedData() {
        encodedData = new int[]{1555496697, -1509157780, -1373692384, -1655957905, 659640646, 546855780, -2018406394,
                -744837017, 1808899131, 1885784619, 1524569655, -5787703, -188975981, 423915514, 1373076844,
                -2055925375, -1137687253, -1510731410};
    }

    // Decodes the packed characters of encoded into a string of the given length and stores it in result[0].
    private static void decode(int[] encoded, int length, Object[] result) {
        try {
            int i = 2 % 2;
            CipherState state = new CipherState();
            char[] block = new char[4];
            // Each encoded int yields two chars. Encoded data must have even length, because each
            // block reads entries index and index + 1. The requested length must not exceed twice
            // its length, or the final String constructor throws.
            char[] chars = new char[(encoded.length * 2)];
            int[] keys = encodedData;
            if (keys != null) {
                int keyCount = keys.length;
                int[] decodedKeys = new int[keyCount];
                int index = 0;
                // Passes each key through the static method "b" and stores the int it returns at
                // the same position.
                while (index < keyCount) {
                    int step = decodeCounter + 107;
                    decodeCounterAlt = step % 128;
                    if (step % 2 != 0) {
                        int key = keys[index];
                        try {
                            Object[] args = {Integer.valueOf(key)};
                            // Method lookups are cached in DynamicClassLoader.methodCache under a
                            // fixed int id. The class is loaded and the method resolved only when
                            // that id is missing, and later calls reuse the stored Method.
                            Object method = DynamicClassLoader.methodCache.get(47532405);
                            if (method == null) {
                                int first = 288 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                                int second = 41 - MotionEvent.axisFromString("");
                                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                                method = ((Class) DynamicClassLoader.loadClass(first, second, (char) ((packedPosition < 0L ? -1 : (packedPosition == 0L ? 0 : 1)) + 1))).getMethod("b", new Class[]{Integer.TYPE});
                                DynamicClassLoader.methodCache.put(47532405, method);
                            }
                            decodedKeys[index] = ((Integer) ((Method) method).invoke((Object) null, args)).intValue();
                        } catch (Throwable th) {
                            // Reflection wraps a thrown exception in InvocationTargetException.
                            // Rethrowing its cause lets the caller see the exception the invoked
                            // method raised, and the outer catch then passes it on.
                            Throwable cause = th.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw th;
                        }
                    } else {
                        int key = keys[index];
                        try {
                            Object[] args = {Integer.valueOf(key)};
                            Object method = DynamicClassLoader.methodCache.get(47532405);
                            if (method == null) {
                                float minVolume = AudioTrack.getMinVolume();
                                int first = (minVolume > 0.0F ? 1 : (minVolume == 0.0F ? 0 : -1)) + 288;
                                int second = 42 - TextUtils.indexOf("", "", 0);
                                float minVolume2 = AudioTrack.getMinVolume();
                                method = ((Class) DynamicClassLoader.loadClass(first, second, (char) (minVolume2 > 0.0F ? 1 : (minVolume2 == 0.0F ? 0 : -1)))).getMethod("b", new Class[]{Integer.TYPE});
                                DynamicClassLoader.methodCache.put(47532405, method);
                            }
                            decodedKeys[index] = ((Integer) ((Method) method).invoke((Object) null, args)).intValue();
                        } catch (Throwable th2) {
                            Throwable cause2 = th2.getCause();
                            if (cause2 != null) {
                                throw cause2;
                            }
                            throw th2;
                        }
                        index++;
                    }
                }
                keys = decodedKeys;
            }
            // Sizes the round-key array from the key count, 18 for the current encodedData, which
            // matches the highest index, 17, read after the rounds.
            int keyLength = keys.length;
            int[] roundKeys = new int[keyLength];
            // Runs the same encodedData through method "b" a second time, and the round keys are
            // copied from this result.
            int[] source = encodedData;
            if (source != null) {
                int step = decodeCounterAlt + 83;
                decodeCounter = step % 128;
                int parity = step % 2;
                int sourceCount = source.length;
                int[] decodedSource = new int[sourceCount];
                int index = 0;
                while (index < sourceCount) {
                    int step2 = decodeCounter + 25;
                    decodeCounterAlt = step2 % 128;
                    if (step2 % 2 != 0) {
                        int key = source[index];
                        try {
                            Object[] args = {Integer.valueOf(key)};
                            Object method = DynamicClassLoader.methodCache.get(47532405);
                            if (method == null) {
                                int first = 287 - android.os.Process.getGidForName("");
                                int second = TextUtils.lastIndexOf("", '0') + 43;
                                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                method = ((Class) DynamicClassLoader.loadClass(first, second, (char) (degrees > 0.0 ? 1 : (degrees == 0.0 ? 0 : -1)))).getMethod("b", new Class[]{Integer.TYPE});
                                DynamicClassLoader.methodCache.put(47532405, method);
                            }
                            decodedSource[index] = ((Integer) ((Method) method).invoke((Object) null, args)).intValue();
                        } catch (Throwable th3) {
                            Throwable cause3 = th3.getCause();
                            if (cause3 != null) {
                                throw cause3;
                            }
                            throw th3;
                        }
                    } else {
                        int key = source[index];
                        try {
                            Object[] args = {Integer.valueOf(key)};
                            Object method = DynamicClassLoader.methodCache.get(47532405);
                            if (method == null) {
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                method = ((Class) DynamicClassLoader.loadClass(289 - (scrollFriction > 0.0F ? 1 : (scrollFriction == 0.0F ? 0 : -1)), Color.rgb(0, 0, 0) + 16777258, (char) View.resolveSizeAndState(0, 0, 0))).getMethod("b", new Class[]{Integer.TYPE});
                                DynamicClassLoader.methodCache.put(47532405, method);
                            }
                            decodedSource[index] = ((Integer) ((Method) method).invoke((Object) null, args)).intValue();
                        } catch (Throwable th4) {
                            Throwable cause4 = th4.getCause();
                            if (cause4 != null) {
                                throw cause4;
                            }
                            throw th4;
                        }
                        index++;
                    }
                }
                source = decodedSource;
            }
            System.arraycopy(source, 0, roundKeys, 0, keyLength);
            state.index = 0;
            while (state.index < encoded.length) {
                // Splits the two ints of a block into four 16-bit chars, then rejoins them. Since
                // char is unsigned, shifting the high char left 16 bits and adding the low char
                // gives back the original int bits.
                block[0] = (char) (encoded[state.index] >> 16);
                block[1] = (char) encoded[state.index];
                block[2] = (char) (encoded[state.index + 1] >> 16);
                block[3] = (char) encoded[state.index + 1];
                state.left = (block[0] << 16) + block[1];
                state.right = (block[2] << 16) + block[3];
                // Reorders the round keys before the rounds; a second call after the block's
                // output does it again.
                CipherState.shuffleKeys(roundKeys);
                // Sixteen Feistel-style rounds. The left half is xored with that round's key and
                // mixed by roundFunction. The reflective "g" call then combines it with the state
                // into a new right half, while the old right half becomes the left.
                for (int round = 0; round < 16; round++) {
                    state.left ^= roundKeys[round];
                    int mixed = CipherState.roundFunction(state.left);
                    try {
                        Object[] args = new Object[4];
                        args[3] = state;
                        args[2] = state;
                        args[1] = Integer.valueOf(mixed);
                        args[0] = state;
                        Object method = DynamicClassLoader.methodCache.get(1883731696);
                        if (method == null) {
                            int size = View.MeasureSpec.getSize(0);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            method = ((Class) DynamicClassLoader.loadClass(size, 43 - (scrollFriction > 0.0F ? 1 : (scrollFriction == 0.0F ? 0 : -1)), (char) (63064 - KeyEvent.getDeadChar(0, 0)))).getMethod("g", new Class[]{Object.class, Integer.TYPE, Object.class, Object.class});
                            DynamicClassLoader.methodCache.put(1883731696, method);
                        }
                        int intValue = ((Integer) ((Method) method).invoke((Object) null, args)).intValue();
                        state.left = state.right;
                        state.right = intValue;
                    } catch (Throwable th5) {
                        Throwable cause5 = th5.getCause();
                        if (cause5 != null) {
                            throw cause5;
                        }
                        throw th5;
                    }
                }
                // Swaps the halves once more to cancel the swap left by the last round, then xors
                // in keys 16 and 17.
                int swap = state.left;
                state.left = state.right;
                state.right = swap;
                state.right ^= roundKeys[16];
                state.left ^= roundKeys[17];
                int leftResult = state.left;
                int rightResult = state.right;
                // An unsigned shift moves the high 16 bits down without sign extension; the char
                // cast then keeps exactly those bits.
                block[0] = (char) (state.left >>> 16);
                block[1] = (char) state.left;
                block[2] = (char) (state.right >>> 16);
                block[3] = (char) state.right;
                CipherState.shuffleKeys(roundKeys);
                // The four output chars go at twice the block's int index. For example, a block
                // starting at int 2 fills chars 4 through 7.
                chars[state.index * 2] = block[0];
                chars[(state.index * 2) + 1] = block[1];
                chars[(state.index * 2) + 2] = block[2];
                chars[(state.index * 2) + 3] = block[3];
                try {
                    Object method = DynamicClassLoader.methodCache.get(-1351167873);
                    if (method == null) {
                        long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        method = ((Class) DynamicClassLoader.loadClass(384 - (actionKeyTimeout < 0L ? -1 : (actionKeyTimeout == 0L ? 0 : 1)), (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 51, (char) ((ViewConfiguration.getTapTimeout() >> 16) + 64693))).getMethod("i", new Class[]{Object.class, Object.class});
                        DynamicClassLoader.methodCache.put(-1351167873, method);
                    }
                    ((Method) method).invoke((Object) null, new Object[]{state, state});
                } catch (Throwable th6) {
                    Throwable cause6 = th6.getCause();
                    if (cause6 != null) {
                        throw cause6;
                    }
                    throw th6;
                }
            }
            // Keeps only the first length chars, which drops the padding from the last block.
            result[0] = new String(chars, 0, length);
        } catch (Throwable thrown) {
            // Passes any caught Throwable, checked ones included, to the caller unwrapped, without
            // decode declaring it.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at run time, so the original throwable is thrown as is; the
        // declared RuntimeException return value is never produced.
        throw (T) thrown;
    }

    /**
     * Counter pair used only inside decode, updated the same way as counter and counterAlt and
     * kept to 0..127.
     */
    private static int decodeCounter = 1;
    private static int decodeCounterAlt;
    /**
     * Has no initializer, so the value that initEncodedData assigns in the static block is not
     * overwritten afterwards.
     */
    private static int[] encodedData;

    static {
        // Static initializers run in textual order, so counter, counterAlt and decodeCounter
        // already hold their initial values here. encodedData is filled before any constructor or
        // toString can call decode.
        initEncodedData();
        int step = counter + 95;
        counterAlt = step % 128;
        int parity = step % 2;
    }
}
