/*
 * Reads and writes ChallengeSolution as JSON for Gson. read puts the adapter and reader into an
 * array and passes it through dispatch and readFromArgs to readObject, which walks the object's
 * entries and fills the matching fields. write goes to writeObject, which emits eight names in a
 * fixed order and hands Challenge, Signal and Metric values to adapters from the held Gson
 * instance. Every JSON name is produced at run time by decodeString, and each caller supplies the
 * output length. The static counters are shared by all instances and updated on every call without
 * locking.
 */
package com.amazonaws.waf.mobilesdk.payload;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.amazonaws.waf.mobilesdk.loader.DynamicLoader;
import com.amazonaws.waf.mobilesdk.publicmodel.Challenge;
import com.amazonaws.waf.mobilesdk.publicmodel.Metric;
import com.amazonaws.waf.mobilesdk.publicmodel.Signal;
import com.strings.decoder.DecodeState;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// Gson adapter for ChallengeSolution; JSON field names are decoded at runtime.
public final class ChallengeSolutionTypeAdapter extends TypeAdapter<ChallengeSolution> {
   // Counters for the string decoder's parity checks.
   private static int decodeCounter;
   /**
    * Updated only by decodeString, always as a value mod 128, so it stays within 0 to 127 when its
    * inputs are non-negative.
    */
   private static int decodeParity = 1;
   // Key material for the string decoder.
   private static char key3 = '\u9319';
   // Counters for the parity checks spread through reading and writing.
   private static int stateB = 1;
   /**
    * key0, key2, key1 and key3 are read in every round of decodeString, and no shown code changes
    * them.
    */
   private static char key0 = '\ufe12';
   private static char key2 = '\u9dde';
   private static int stateA;
   private static char key1 = '\u4430';
   /**
    * Set once by the constructor and used to look up the nested Challenge, Signal and Metric
    * adapters.
    */
   private Gson gson;

   /**
    * Only args reaches the result; the seed, its negation and the identity hash passed by read
    * have no effect.
    */
   public static Object dispatch(Object[] args, int seed, int negatedSeed, int identityHash) {
      return readFromArgs(args);
   }

   /**
    * Expects args[0] to be the adapter and args[1] the reader, the order that read builds them in.
    */
   private static Object readFromArgs(Object[] args) {
      try {
         ChallengeSolutionTypeAdapter adapter = (ChallengeSolutionTypeAdapter) args[0];
         JsonReader reader = (JsonReader) args[1];
         int n = 2 % 2;
         // Advances the shared counters; storing the value mod 128 keeps each counter in 0 to 127.
         int counter = stateB + 21;
         stateA = counter % 128;
         if (counter % 2 != 0) {
            adapter.readObject(reader);
            throw null;
         }
         ChallengeSolution result = adapter.readObject(reader);
         int next = stateA + 37;
         stateB = next % 128;
         if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
         }
         return result;
      } catch (Throwable t) {
         // Any failure, including the checked IOException from reading, leaves through rethrow
         // unchanged instead of being wrapped.
         throw rethrow(t);
      }
   }

   /**
    * The output comes entirely from writeObject; the counter arithmetic around that call only
    * updates the shared state.
    */
   @Override
   public final void write(JsonWriter writer, ChallengeSolution obj) throws IOException {
      int n = 2 % 2;
      int counter = stateA + 123;
      stateB = counter % 128;
      int parity = counter % 2;
      writeObject(writer, obj);
      int next = stateA + 89;
      stateB = next % 128;
      if (next % 2 == 0) {
         ((Object) null).hashCode();
         throw null;
      }
   }

   /**
    * The Gson instance must be able to supply adapters for Challenge, Signal and Metric, because
    * reading and writing both ask it for them.
    */
   public ChallengeSolutionTypeAdapter(Gson gson) {
      this.gson = gson;
   }

   /**
    * Reads one JSON object. Each name is kept in nextName, and the value that follows it is sent
    * to a case chosen by the name's hashCode. A case acts only if the name also equals the string
    * decoded for that case; otherwise the value is skipped. Unknown names are skipped, and fields
    * absent from the JSON stay null.
    */
   private ChallengeSolution readObject(JsonReader reader) throws IOException {
      int n = 2 % 2;
      ChallengeSolution obj = new ChallengeSolution();
      reader.beginObject();
      String nextName = null;
      while (reader.hasNext()) {
         JsonToken peek = reader.peek();
         // A NAME token only records the name; the loop then comes back to read that name's value.
         if (peek == JsonToken.NAME) {
            int nameCounter = stateA + 87;
            stateB = nameCounter % 128;
            if (nameCounter % 2 == 0) {
               reader.nextName();
               throw null;
            }
            nextName = reader.nextName();
            continue;
         }
         if (nextName != null) {
            int entryCounter = stateA + 85;
            stateB = entryCounter % 128;
            int entryParity = entryCounter % 2;
            // A JSON null bypasses the switch and is consumed by nextNull at the bottom, so the
            // field keeps its null default.
            if (peek != JsonToken.NULL) {
               // The hashCode switch narrows the name to one candidate, and the equals check that
               // follows rules out a different name that happens to share the hash.
               switch (nextName.hashCode()) {
                  case -1357712437: {
                     // View.resolveSize(0, 0) returns 0 for an unspecified spec of size 0, so
                     // length is 6.
                     int length = 6 - View.resolveSize(0, 0);
                     Object[] decoded = new Object[1];
                     decodeString("", length, decoded);
                     if (nextName.equals(((String) decoded[0]).intern())) {
                        obj.client = reader.nextString();
                        continue;
                     }
                     reader.skipValue();
                     continue;
                  }
                  case -1326197564: {
                     long nanos = SystemClock.elapsedRealtimeNanos();
                     // Elapsed time since boot is positive, so the sign term is 1 and length is 6.
                     int length = (nanos < 0L ? -1 : nanos == 0L ? 0 : 1) + 5;
                     Object[] decoded = new Object[1];
                     decodeString("", length, decoded);
                     if (nextName.equals(((String) decoded[0]).intern())) {
                        int caseCounter = stateB + 57;
                        stateA = caseCounter % 128;
                        if (caseCounter % 2 != 0) {
                           break;
                        }
                        obj.domain = reader.nextString();
                        continue;
                     }
                     reader.skipValue();
                     continue;
                  }
                  case 166968901: {
                     // makeMeasureSpec(0, 0) packs size 0 with mode 0 and gives 0, so length is
                     // 14.
                     int length = View.MeasureSpec.makeMeasureSpec(0, 0) + 14;
                     Object[] decoded = new Object[1];
                     decodeString("", length, decoded);
                     if (nextName.equals(((String) decoded[0]).intern())) {
                        obj.existingToken = reader.nextString();
                        continue;
                     }
                     reader.skipValue();
                     continue;
                  }
                  case 955826371: {
                     long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
                     // With a positive timeout the sign term is 1, so length is 7.
                     int length = 8 - (timeout < 0L ? -1 : timeout == 0L ? 0 : 1);
                     Object[] decoded = new Object[1];
                     decodeString("", length, decoded);
                     if (nextName.equals(((String) decoded[0]).intern())) {
                        int caseCounter = stateA + 111;
                        stateB = caseCounter % 128;
                        int caseParity = caseCounter % 2;
                        // The value must be a JSON array; each element is read by Gson's Metric
                        // adapter. A repeated name replaces the earlier list instead of appending
                        // to it.
                        reader.beginArray();
                        obj.metrics = new ArrayList<>();
                        while (reader.hasNext()) {
                           Metric metric = gson.getAdapter(Metric.class).read(reader);
                           obj.metrics.add(metric);
                        }
                        reader.endArray();
                        continue;
                     }
                     reader.skipValue();
                     continue;
                  }
                  case 1402633315: {
                     // normalizeMetaState(0) returns 0, so length is 9.
                     int length = 9 - KeyEvent.normalizeMetaState(0);
                     Object[] decoded = new Object[1];
                     decodeString("", length, decoded);
                     if (nextName.equals(((String) decoded[0]).intern())) {
                        int caseCounter = stateB + 23;
                        stateA = caseCounter % 128;
                        int caseParity = caseCounter % 2;
                        // The nested object is read by Gson's Challenge adapter instead of by this
                        // class.
                        obj.challenge = gson.getAdapter(Challenge.class).read(reader);
                        continue;
                     }
                     reader.skipValue();
                     continue;
                  }
                  case 1491946873: {
                     // The length depends on the gid that getGidForName reports for the empty
                     // name; for example, a result of -1 gives 8.
                     int length = 7 - android.os.Process.getGidForName("");
                     Object[] decoded = new Object[1];
                     decodeString("", length, decoded);
                     if (nextName.equals(((String) decoded[0]).intern())) {
                        obj.solution = reader.nextString();
                        continue;
                     }
                     reader.skipValue();
                     continue;
                  }
                  case 1536908355: {
                     // The edge slop is far below 65536, so shifting it right by 16 gives 0 and
                     // length is 8.
                     int length = 8 - (ViewConfiguration.getEdgeSlop() >> 16);
                     Object[] decoded = new Object[1];
                     decodeString("", length, decoded);
                     if (nextName.equals(((String) decoded[0]).intern())) {
                        obj.checksum = reader.nextString();
                        continue;
                     }
                     reader.skipValue();
                     continue;
                  }
                  case 2088265419: {
                     // lastIndexOf on an empty string finds nothing and returns -1, so length is
                     // 7.
                     int length = TextUtils.lastIndexOf("", '0') + 8;
                     Object[] decoded = new Object[1];
                     decodeString("", length, decoded);
                     if (nextName.equals(((String) decoded[0]).intern())) {
                        int caseCounter = stateB + 41;
                        stateA = caseCounter % 128;
                        int caseParity = caseCounter % 2;
                        // This break leaves the switch and falls into the code after it, which
                        // reads the value as a signal array.
                        break;
                     }
                     reader.skipValue();
                     continue;
                  }
                  default:
                     reader.skipValue();
                     continue;
               }
               // Reached only by a break out of the switch. The value must be a JSON array, and
               // each element goes through Gson's Signal adapter into a fresh list.
               reader.beginArray();
               obj.signals = new ArrayList<>();
               while (reader.hasNext()) {
                  int itemCounter = stateA + 23;
                  stateB = itemCounter % 128;
                  if (itemCounter % 2 == 0) {
                     Signal signal = gson.getAdapter(Signal.class).read(reader);
                     obj.signals.add(signal);
                     int trap = 45 / 0;
                     continue;
                  }
                  Signal signal = gson.getAdapter(Signal.class).read(reader);
                  obj.signals.add(signal);
               }
               reader.endArray();
               continue;
            }
         }
         // Consumes a JSON null value. The field it belongs to is left unset.
         reader.nextNull();
      }
      // Closing the object here requires that every entry was consumed above, which each branch
      // does by reading or skipping its value.
      reader.endObject();
      return obj;
   }

   // Decodes an obfuscated string two chars at a time in 16 rounds; each round step runs through a reflectively loaded method.
   private static void decodeString(String encoded, int length, Object[] out) {
      // Works on the input two chars at a time. Each block goes through 16 rounds, and in each
      // round one half is replaced by a value from a method loaded through DynamicLoader. The
      // output is the same length as the input, then cut to the length requested by the caller, so
      // length must not exceed the input length.
      try {
         int n = 2 % 2;
         int counter = decodeCounter;
         int next = counter + 77;
         decodeParity = next % 128;
         int parity = next % 2;
         Object chars;
         if (encoded != null) {
            counter += 93;
            decodeParity = counter % 128;
            if (counter % 2 == 0) {
               encoded.toCharArray();
               ((Object) null).hashCode();
               throw null;
            }
            chars = encoded.toCharArray();
         } else {
            chars = encoded;
         }
         char[] input = (char[]) chars;
         DecodeState state = new DecodeState();
         char[] output = new char[input.length];
         state.index = 0;
         char[] block = new char[2];
         int step = decodeCounter + 43;
         decodeParity = step % 128;
         int stepParity = step % 2;
         // Each pass reads input[index] and input[index + 1], so the input length must be even or
         // the second read goes out of bounds.
         while (state.index < input.length) {
            block[0] = input[state.index];
            block[1] = input[state.index + 1];
            // sum falls by 40503 each round, for example from 58224 to 17721 after the first
            // round, and wraps as an int over 16 rounds.
            int sum = 58224;
            int round = 0;
            while (true) {
               Throwable failure;
               attempt: {
                  if (round < 16) {
                     int roundCounter = decodeCounter + 85;
                     decodeParity = roundCounter % 128;
                     int roundParity = roundCounter % 2;
                     char right = block[1];
                     char left = block[0];
                     // Because + binds tighter than ^, this computes (left + sum) XOR ((left << 4)
                     // + key), where the key is the low 16 bits of key0 XORed with the long
                     // constant.
                     int mixed = left + sum ^ (left << 4) + (char) (int) (key0 ^ 0xff7c16d4295f1bf0L);
                     int shifted = left >>> 5;
                     char roundKey = key1;
                     char newRight;
                     try {
                        Object[] args = new Object[4];
                        args[3] = (int) roundKey;
                        args[2] = shifted;
                        args[1] = mixed;
                        args[0] = (int) right;
                        // The method is looked up under a fixed cache key. Both half-steps use the
                        // same key, so whichever step loads it first supplies the method for both.
                        Object method = DynamicLoader.methodCache.get(-725252154);
                        if (method == null) {
                           // On a cache miss, the class is loaded through DynamicLoader with
                           // arguments built from Android calls, and its static four-int method is
                           // stored for later calls.
                           int classIndex = ViewConfiguration.getJumpTapTimeout() >> 16;
                           int classLength = 90 - AndroidCharacter.getMirror('0');
                           long nanos = SystemClock.elapsedRealtimeNanos();
                           method = ((Class) DynamicLoader.loadClass(classIndex, classLength,
                                 (char) (63065
                                 - (nanos < 0L ? -1 : nanos == 0L ? 0 : 1))))
                                 .getMethod("", int.class, int.class, int.class, int.class);
                           DynamicLoader.methodCache.put(-725252154, method);
                        }
                        // A failure here is kept in failure and leaves the attempt block; it is
                        // thrown after the loop instead of returning a partial block.
                        newRight = (Character) ((Method) method).invoke(null, args);
                     } catch (Throwable e) {
                        failure = e;
                        break attempt;
                     }
                     block[1] = newRight;
                     char left2 = block[0];
                     // This mirrors the first half-step: the new right half is mixed with key2 and
                     // key3 to produce the new left half.
                     int mixed2 = newRight + sum ^ (newRight << 4) + (char) (int) (key2 ^ 0xff7c16d4295f1bf0L);
                     int shifted2 = newRight >>> 5;
                     char roundKey2 = key3;
                     char newLeft;
                     try {
                        Object[] args = new Object[4];
                        args[3] = (int) roundKey2;
                        args[2] = shifted2;
                        args[1] = mixed2;
                        args[0] = (int) left2;
                        Object method = DynamicLoader.methodCache.get(-725252154);
                        if (method == null) {
                           long nanos = SystemClock.elapsedRealtimeNanos();
                           int classIndex = (nanos < 0L ? -1 : nanos == 0L ? 0 : 1) - 1;
                           int classLength = 41 - TextUtils.lastIndexOf("", '0', 0, 0);
                           float scrollFriction = ViewConfiguration.getScrollFriction();
                           method = ((Class) DynamicLoader.loadClass(classIndex, classLength,
                                 (char) (63065
                                 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1))))
                                 .getMethod("", int.class, int.class, int.class, int.class);
                           DynamicLoader.methodCache.put(-725252154, method);
                        }
                        newLeft = (Character) ((Method) method).invoke(null, args);
                     } catch (Throwable e) {
                        failure = e;
                        break attempt;
                     }
                     block[0] = newLeft;
                     sum -= 40503;
                     round++;
                     continue;
                  }
                  // After 16 rounds the finished pair is written to the output at the same two
                  // positions it came from.
                  output[state.index] = block[0];
                  output[state.index + 1] = block[1];
                  try {
                     Object[] args = new Object[2];
                     args[1] = state;
                     args[0] = state;
                     // state.index changes nowhere else in this loop, so the outer loop moves to
                     // the next block only through this two-argument call on state.
                     Object method = DynamicLoader.methodCache.get(-85436860);
                     if (method == null) {
                        method = ((Class) DynamicLoader.loadClass(182
                              - View.resolveSize(0, 0), 49 - View.MeasureSpec.makeMeasureSpec(0, 0),
                              (char) Color.alpha(0))).getMethod("", Object.class, Object.class);
                        DynamicLoader.methodCache.put(-85436860, method);
                     }
                     ((Method) method).invoke(null, args);
                     // Ends the round loop for this block; control returns to the outer loop for
                     // the next pair.
                     break;
                  } catch (Throwable e) {
                     failure = e;
                  }
               }
               // Method.invoke wraps exceptions from the called method in
               // InvocationTargetException, so the underlying cause is thrown when one exists.
               Throwable cause = failure.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw failure;
            }
         }
         // Keeps only the first length chars of the processed buffer.
         out[0] = new String(output, 0, length);
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Writes all eight entries in this order: challenge, solution, checksum, client, domain,
    * signals, existingToken, metrics. Null string fields are written as JSON null by
    * JsonWriter.value. signals and metrics must be non-null because writeList iterates them.
    */
   private void writeObject(JsonWriter writer, ChallengeSolution obj) throws IOException {
      int n = 2 % 2;
      int counter = stateB + 101;
      stateA = counter % 128;
      int parity = counter % 2;
      writer.beginObject();
      float complexToFloat = TypedValue.complexToFloat(0);
      // complexToFloat(0) is 0.0, so the sign term is 0 and length is 9.
      int length = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 9;
      Object[] decoded = new Object[1];
      decodeString("", length, decoded);
      writer.name(((String) decoded[0]).intern());
      gson.getAdapter(Challenge.class).write(writer, obj.challenge);
      // lastIndexOf on an empty string returns -1, so length is 8.
      int length1 = TextUtils.lastIndexOf("", '0', 0) + 9;
      Object[] decoded1 = new Object[1];
      decodeString("", length1, decoded1);
      writer.name(((String) decoded1[0]).intern()).value(obj.solution);
      // getCapsMode with no requested modes returns 0, so length is 8.
      int length2 = TextUtils.getCapsMode("", 0, 0) + 8;
      Object[] decoded2 = new Object[1];
      decodeString("", length2, decoded2);
      writer.name(((String) decoded2[0]).intern()).value(obj.checksum);
      // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216 as an int, so length is 6.
      int length3 = Color.rgb(0, 0, 0) + 16777222;
      Object[] decoded3 = new Object[1];
      decodeString("", length3, decoded3);
      writer.name(((String) decoded3[0]).intern()).value(obj.client);
      long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
      // Elapsed CPU time is positive in a running process, so length is 6.
      int length4 = 7 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
      Object[] decoded4 = new Object[1];
      decodeString("", length4, decoded4);
      writer.name(((String) decoded4[0]).intern()).value(obj.domain);
      // The maximum key code is below 65536, so the shift gives 0 and length is 7.
      int length5 = (KeyEvent.getMaxKeyCode() >> 16) + 7;
      Object[] decoded5 = new Object[1];
      decodeString("", length5, decoded5);
      writer.name(((String) decoded5[0]).intern());
      writeList(writer, obj.signals, Signal.class);
      long threadTime = SystemClock.currentThreadTimeMillis();
      // Thread CPU time is never below 0, so it is greater than -1, the sign term is 1, and length
      // is 14.
      int length6 = 15 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
      Object[] decoded6 = new Object[1];
      decodeString("", length6, decoded6);
      writer.name(((String) decoded6[0]).intern()).value(obj.existingToken);
      // resolveSizeAndState(0, 0, 0) returns 0, so length is 7.
      int length7 = 7 - View.resolveSizeAndState(0, 0, 0);
      Object[] decoded7 = new Object[1];
      decodeString("", length7, decoded7);
      writer.name(((String) decoded7[0]).intern());
      writeList(writer, obj.metrics, Metric.class);
      writer.endObject();
      int end = stateA + 35;
      stateB = end % 128;
      if (end % 2 == 0) {
         ((Object) null).hashCode();
         throw null;
      }
   }

   /**
    * Writes the list as a JSON array, with each element written by Gson's adapter for the element
    * class. The adapter is fetched once per call, and null elements are passed to it as they are.
    */
   private <T> void writeList(JsonWriter writer, List<T> list, Class<T> type) throws IOException {
      int n = 2 % 2;
      int counter = stateB + 73;
      stateA = counter % 128;
      int parity = counter % 2;
      writer.beginArray();
      TypeAdapter<T> adapter = gson.getAdapter(TypeToken.get(type));
      Iterator<T> iterator = list.iterator();
      while (iterator.hasNext()) {
         int itemCounter = stateB + 5;
         stateA = itemCounter % 128;
         int itemParity = itemCounter % 2;
         adapter.write(writer, iterator.next());
      }
      writer.endArray();
      int end = stateB + 123;
      stateA = end % 128;
      if (end % 2 != 0) {
         throw null;
      }
   }

   /**
    * Passes this adapter and the reader to dispatch as a two-element array; the extra integers
    * have no effect on the result.
    */
   @Override
   public final ChallengeSolution read(JsonReader reader) throws IOException {
      return (ChallengeSolution) dispatch(new Object[]{this, reader}, 1631298089, -1631298089, System.identityHashCode(this));
   }

   /**
    * The cast to T is erased at run time, so any Throwable, including a checked one, is thrown as
    * it is. The RuntimeException return type lets callers write throw rethrow(t) so the compiler
    * treats the path as ended.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
