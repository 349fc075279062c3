/*
 * Keeps a token current by running refresh attempts, each of which fetches a challenge over HTTP,
 * solves it, collects and encodes device signals, posts everything back and parses the response
 * into a token. Attempts run either on a scheduled executor, which after each run schedules itself
 * again using the configured delay or an exponential error backoff, or in a blocking retry loop.
 * The current result and the list of waiting callbacks are shared, and one lock object guards
 * their swaps, as does the next-refresh timestamp. Waiting callbacks get the token or the error
 * once an attempt succeeds or the retry limit ends a run, and the token can also be stored in the
 * default cookie store.
 */
package com.amazonaws.waf.mobilesdk.h;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.amazonaws.waf.mobilesdk.d.SDKError;
import com.amazonaws.waf.mobilesdk.publicmodel.WAFToken;
import com.amazonaws.waf.mobilesdk.publicmodel.getMetricName;
import com.amazonaws.waf.mobilesdk.publicmodel.isTokenNullOrEmpty;
import com.amazonaws.waf.mobilesdk.publicmodel.valueOf;
import com.amazonaws.waf.mobilesdk.publicmodel.values;
import com.amazonaws.waf.mobilesdk.token.WAFConfiguration;
import com.amazonaws.waf.mobilesdk.token.WAFTokenResultCallback;
import com.decoder.runtime.DecodeState;
import com.fullstory.FS;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class findFromException {
    /**
     * $10 and $11 are stepped only inside the decoder a(). Their values and parities never reach
     * the decoded text.
     */
    private static int $10;
    private static int $11 = 1;
    /**
     * getDomainName, getMaxRetryCount and isBackgroundRefreshEnabled hold no configuration.
     * valueOf() fills them once from the static initializer, and a() XORs all three into every
     * output character.
     */
    private static int getDomainName;
    private static char getMaxRetryCount;
    private static long isBackgroundRefreshEnabled;
    /**
     * isSetTokenCookie and getCookieDomain are counters that many methods step by fixed amounts
     * modulo 128, so each stays in 0–127. Only their parity is ever read, to pick between
     * branches, and it never feeds a token, delay or request.
     */
    private static int isSetTokenCookie = 1;
    /**
     * Used as the log tag for every FS.log_e call and as the first argument when the request JSON
     * is passed on in values(challenge, …).
     */
    private static final String findFromException_2;
    private static int getCookieDomain;
    /**
     * Created by values() and scheduled again by WAFToken(). Only this runnable's own path calls
     * SDKError(getValue), which reschedules it, so the field is set before any reschedule reads
     * it.
     */
    private Runnable getApplicationIntegrationURLObject;
    /**
     * Runs the self-rescheduling refresh runnable. The shutdown selector stops it.
     */
    private ScheduledExecutorService getValue_3;
    /**
     * Runs challenge fetches from getMetricName(), so that network call overlaps with signal
     * collection on the calling thread.
     */
    private ExecutorService SDKError_2;
    /**
     * Counts consecutive failed background attempts. SDKError(getValue) raises it only while it is
     * below getMaxRetryCount(), caps it at 1,000,000 and sets it to 0 after callbacks are
     * dispatched. findFromException(getValue, int) reads it as the backoff exponent.
     */
    private int WAFToken;
    /**
     * Lock object, never reassigned. Every swap of valueOf and every change to the callback list
     * in valueOf(getValue), findFromException(getValue) and findFromException(callback) happens
     * while holding it.
     */
    private final Object getTokenRefreshDelaySec;
    /**
     * Wall-clock time of the next planned refresh. It stays null until an attempt finishes or a
     * token is set through findFromException(String). WAFToken() turns it into a schedule delay,
     * and selector 1 checks it.
     */
    private Timestamp getApplicationIntegrationURL;
    private Context values_2;
    private WAFConfiguration isTokenNullOrEmpty;
    /**
     * The latest result. Writers set it under the lock, but getValue(), the blocking fetch and the
     * attempt method read it without taking the lock.
     */
    private getValue valueOf;
    /**
     * Callbacks waiting for the next dispatched result. valueOf(getValue) copies the list and
     * clears it in the same locked block, so no callback is delivered twice.
     */
    private List<WAFTokenResultCallback> getMaxErrorTokenRefreshDelayMSec;
    /**
     * Receives metric records through a reflective three-argument "SDKError"(metric, value, unit)
     * method. Its no-argument "getValue" list is copied into every token request.
     */
    private Object toString;
    /**
     * One Gson instance with a custom adapter factory, used to read the challenge and the token
     * and to write the request body.
     */
    private Gson getMetricName_2;
    /**
     * Turns a challenge into a solution string through a reflective "findFromException" method;
     * see getValue(valueOf).
     */
    private Object WAFConfiguration;
    /**
     * Its one-argument "SDKError"(URL) method fetches the challenge body, and its two-argument
     * form sends a request body to the same URL. Both return the response body as a String.
     */
    private Object builder;

    static {
        // Must run before any call to a(), which reads the three key constants this sets.
        valueOf();
        findFromException_2 = "findFromException";
        int step = isSetTokenCookie + 21;
        getCookieDomain = step % 128;
        int parity = step % 2;
    }

    // Runs the operation selected by the encoded selector arguments.
    public static Object getValue(Object[] args, int first, int second, int third) {
        // Bit by bit, the masked terms always add up to f + s, so the whole selector equals first
        // + second with int wrap-around and third never matters. Example: the refresh runnable
        // passes -1405719397 and 1405719399, giving 2, which runs valueOf(args). 1 is the inline
        // time check below, 3 the blocking fetch, 4 the shutdown, and anything else, such as 0
        // from callback dispatch, goes to getValue(args).
        int notSecond = ~second;
        int notThird = ~third;
        int notFirst = ~first;
        int selector = first * -958 + second * -958
                + (~(notSecond | notThird) | ~(notFirst | third) | ~(notThird | first)) * 959
                + ~(second | first) * -959
                + (~(first | third) | (~(notFirst | notThird) | ~(notSecond | third))) * 959;
        // Returned when no refresh time has been recorded yet.
        Boolean result = true;
        if (selector != 1) {
            if (selector != 2) {
                if (selector != 3) {
                    if (selector != 4) {
                        return getValue(args);
                    }
                    return values(args);
                }
                return findFromException(args);
            }
            return valueOf(args);
        }
        // Selector 1 reports whether the planned refresh time still lies ahead. Example: planned
        // at 12:00:10; a check at 12:00:05 gives true, and one at 12:00:11 gives false.
        findFromException manager = (findFromException) args[0];
        int zero = 2 % 2;
        int counter = findFromException.isSetTokenCookie;
        int step = counter + 47;
        getCookieDomain = step % 128;
        int parity = step % 2;
        if (manager.getApplicationIntegrationURL == null) {
            counter += 53;
            getCookieDomain = counter % 128;
            int nextParity = counter % 2;
            return result;
        }
        // before() is strict, so a check at exactly the planned millisecond returns false.
        return new Timestamp(System.currentTimeMillis()).before(manager.getApplicationIntegrationURL);
    }

    /**
     * Builds the scheduler, the executor, the metrics recorder, the solver and the HTTP client
     * through reflection, then sets the start state: failure count 0, no planned time, a new
     * getValue.findFromException result and an empty callback list. With background refresh
     * enabled, values() submits the first attempt before the constructor returns. It is the last
     * step because that attempt reads every field set above.
     */
    public findFromException(Context context, WAFConfiguration configuration) {
        try {
            ScheduledExecutorService scheduler;
            try {
                // Every reflective member follows one pattern. Look up
                // SDKError.WAFConfigurationBuild by a fixed int key; on a miss, resolve the class
                // through SDKError.getValue and the named member, then store it; finally invoke.
                // Reflection wraps thrown exceptions in InvocationTargetException, so the catch
                // rethrows the cause and callers see the original exception.
                Object cached = SDKError.WAFConfigurationBuild.get(1140585478);
                if (cached == null) {
                    cached = ((Class) SDKError.getValue(42 - TextUtils.indexOf("", ""),
                            (ViewConfiguration.getEdgeSlop() >> 16) + 43, (char) (View.resolveSize(0, 0) + 41360)))
                            .getMethod("getValue", null);
                    SDKError.WAFConfigurationBuild.put(1140585478, cached);
                }
                // A static no-argument method; passing null as the argument array means no
                // arguments.
                scheduler = (ScheduledExecutorService) ((Method) cached).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            getValue_3 = scheduler;
            ExecutorService executor;
            try {
                Object cached = SDKError.WAFConfigurationBuild.get(615487425);
                if (cached == null) {
                    cached = ((Class) SDKError.getValue(42 - Color.argb(0, 0, 0, 0),
                            (ViewConfiguration.getTapTimeout() >> 16) + 43,
                            (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 41360)))
                            .getMethod("valueOf", null);
                    SDKError.WAFConfigurationBuild.put(615487425, cached);
                }
                // The same pattern with a different key and method name yields the executor used
                // for challenge fetches.
                executor = (ExecutorService) ((Method) cached).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            SDKError_2 = executor;
            WAFToken = 0;
            getTokenRefreshDelaySec = new Object();
            getApplicationIntegrationURL = null;
            this.values_2 = context;
            this.isTokenNullOrEmpty = configuration;
            // Starting result with no token or error assigned here. getValue() returns it until
            // the first attempt replaces it.
            valueOf = new getValue.findFromException();
            getMaxErrorTokenRefreshDelayMSec = new ArrayList<>();
            Object recorder;
            try {
                Object cached = SDKError.WAFConfigurationBuild.get(1420178332);
                if (cached == null) {
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    cached = ((Class) SDKError.getValue(288
                            - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                            42 - TextUtils.getOffsetBefore("", 0), (char) KeyEvent.keyCodeFromString("")))
                            .getDeclaredConstructor(null);
                    SDKError.WAFConfigurationBuild.put(1420178332, cached);
                }
                // The no-argument declared constructor gives a fresh recorder. The blocking fetch
                // builds another one from the same cached constructor.
                recorder = ((Constructor) cached).newInstance(null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            toString = recorder;
            // The adapter factory is registered once here, so every JSON conversion in this class
            // uses the same type handling.
            getMetricName_2 = new GsonBuilder()
                    .registerTypeAdapterFactory(new com.amazonaws.waf.mobilesdk.c.findFromException()).create();
            Object solver;
            try {
                Object cached = SDKError.WAFConfigurationBuild.get(-271412112);
                if (cached == null) {
                    int base = 182 - (ViewConfiguration.getPressedStateDuration() >> 16);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    cached = ((Class) SDKError.getValue(base,
                            50 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                            (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1)))
                            .getDeclaredConstructor(null);
                    SDKError.WAFConfigurationBuild.put(-271412112, cached);
                }
                solver = ((Constructor) cached).newInstance(null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            WAFConfiguration = solver;
            Object client;
            try {
                Object cached = SDKError.WAFConfigurationBuild.get(-526593378);
                if (cached == null) {
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    cached = ((Class) SDKError.getValue(85
                            - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                            53 - Color.alpha(0), (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 12392)))
                            .getDeclaredConstructor(null);
                    SDKError.WAFConfigurationBuild.put(-526593378, cached);
                }
                client = ((Constructor) cached).newInstance(null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            builder = client;
            // Refresh starts only when the configuration asks for it. Otherwise tokens come from
            // the blocking fetch or from findFromException(String).
            if (configuration.isBackgroundRefreshEnabled()) {
                values();
            }
        } catch (Throwable thrown) {
            // rethrow$ passes checked exceptions from reflection on unchanged, without wrapping
            // them.
            throw rethrow$(thrown);
        }
    }

    /**
     * Unsynchronized read of the current result. It can return the starting result before any
     * attempt has finished.
     */
    public final getValue getValue() {
        int zero = 2 % 2;
        int counter = findFromException.getCookieDomain;
        int step = counter + 113;
        isSetTokenCookie = step % 128;
        int parity = step % 2;
        getValue current = valueOf;
        int next = counter + 17;
        isSetTokenCookie = next % 128;
        int nextParity = next % 2;
        return current;
    }

    // Decodes an obfuscated string and stores it in result[0].
    private static void a(String input, String table, char mask, String key, int offset, Object[] result) {
        // Builds result[0] with one output char per input char. The key and table are copied so
        // the caller's strings stay unchanged. The mask is XORed into key char 0 and the offset
        // added to table char 2. For each index, two reflective calls read a table index and a key
        // index from the DecodeState, a third updates the state, and a fourth mixes a key char
        // with a table char into a new table entry. The output char is the input char XORed with
        // the updated key char and the three static constants.
        try {
            int zero = 2 % 2;
            Object keySource;
            // A null key, table or input makes the length reads below throw NullPointerException,
            // which rethrow$ passes on.
            if (key != null) {
                int step = $10 + 125;
                $11 = step % 128;
                int parity = step % 2;
                keySource = key.toCharArray();
            } else {
                keySource = key;
            }
            char[] keyChars = (char[]) keySource;
            char[] tableChars = (char[]) (table != null ? table.toCharArray() : table);
            char[] inputChars = (char[]) (input != null ? input.toCharArray() : input);
            DecodeState state = new DecodeState();
            int keyLength = keyChars.length;
            char[] keyCopy = new char[keyLength];
            int tableLength = tableChars.length;
            char[] tableCopy = new char[tableLength];
            System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
            System.arraycopy(tableChars, 0, tableCopy, 0, tableLength);
            // Needs at least one key char and three table chars, or these writes throw
            // ArrayIndexOutOfBoundsException.
            keyCopy[0] ^= mask;
            tableCopy[2] += (char) offset;
            int inputLength = inputChars.length;
            char[] output = new char[inputLength];
            state.index = 0;
            // state.index is both the loop counter and the output position, and the reflective
            // calls can read it. Only the increment at the end of the body advances it.
            while (state.index < inputLength) {
                int step = $11 + 47;
                $10 = step % 128;
                int parity = step % 2;
                Throwable failure;
                l2: {
                    int tableIndex;
                    int keyIndex;
                    try {
                        Object[] firstArgs = {state};
                        Object tableIndexMethod = SDKError.WAFConfigurationBuild.get(1319844763);
                        if (tableIndexMethod == null) {
                            tableIndexMethod = ((Class) SDKError.getValue(
                                    383 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                    50 - TextUtils.lastIndexOf("", '0', 0, 0),
                                    (char) (ImageFormat.getBitsPerPixel(0) + 64694))).getMethod("", Object.class);
                            SDKError.WAFConfigurationBuild.put(1319844763, tableIndexMethod);
                        }
                        tableIndex = (Integer) ((Method) tableIndexMethod).invoke(null, firstArgs);
                        Object[] secondArgs = {state};
                        Object keyIndexMethod = SDKError.WAFConfigurationBuild.get(-996925743);
                        if (keyIndexMethod == null) {
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            keyIndexMethod = ((Class) SDKError.getValue(packedPositionForGroup < 0L ? -1
                                    : packedPositionForGroup == 0L ? 0 : 1, 42 - Color.blue(0),
                                    (char) (63063 - android.os.Process.getGidForName("")))).getMethod("", Object.class);
                            SDKError.WAFConfigurationBuild.put(-996925743, keyIndexMethod);
                        }
                        keyIndex = (Integer) ((Method) keyIndexMethod).invoke(null, secondArgs);
                    } catch (Throwable caught) {
                        failure = caught;
                        break l2;
                    }
                    // Key chars 0–3 are read in turn. The product always fits in an int: 65535 ×
                    // 32718 = 2,144,174,130, which is below 2^31 − 1.
                    int rotated = keyCopy[state.index % 4] * 32718;
                    char tableChar = tableCopy[tableIndex];
                    try {
                        Object[] args = new Object[3];
                        args[2] = (int) tableChar;
                        args[1] = rotated;
                        args[0] = state;
                        Object cached = SDKError.WAFConfigurationBuild.get(1215102502);
                        if (cached == null) {
                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            cached = ((Class) SDKError.getValue(330 - (convertQuartSecToDecDegrees > 0.0 ? 1
                                    : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                                    53 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                    (char) (23753 - AndroidCharacter.getMirror('0'))))
                                    .getMethod("", Object.class, int.class, int.class);
                            SDKError.WAFConfigurationBuild.put(1215102502, cached);
                        }
                        ((Method) cached).invoke(null, args);
                    } catch (Throwable caught) {
                        failure = caught;
                        break l2;
                    }
                    int keyRotated = keyCopy[keyIndex] * 32718;
                    char lookupChar = tableCopy[tableIndex];
                    char mixedChar;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) lookupChar;
                        args[0] = keyRotated;
                        Object cached = SDKError.WAFConfigurationBuild.get(-411515746);
                        if (cached == null) {
                            cached = ((Class) SDKError.getValue(AndroidCharacter.getMirror('0') + 134,
                                    49 - (ViewConfiguration.getEdgeSlop() >> 16), (char) Color.argb(0, 0, 0, 0)))
                                    .getMethod("", int.class, int.class);
                            SDKError.WAFConfigurationBuild.put(-411515746, cached);
                        }
                        mixedChar = (Character) ((Method) cached).invoke(null, args);
                    } catch (Throwable caught) {
                        failure = caught;
                        break l2;
                    }
                    // The mixed char replaces the table entry at the key index, and the key char
                    // there becomes state.nextKeyChar, which the third reflective call left in the
                    // state. Later indices therefore depend on earlier ones, and chars cannot be
                    // decoded out of order.
                    tableCopy[keyIndex] = mixedChar;
                    keyCopy[keyIndex] = state.nextKeyChar;
                    int position = state.index;
                    char inputChar = inputChars[state.index];
                    // The whole XOR is computed as a long, then narrowed to int and to char, so
                    // only the low 16 bits of each constant affect the result.
                    output[position] = (char) (int) (keyCopy[keyIndex] ^ inputChar
                            ^ (isBackgroundRefreshEnabled ^ 0xb4e4dad4ed548c0cL)
                            ^ (int) (getDomainName ^ 0xb4e4dad4ed548c0cL)
                            ^ (char) (int) (getMaxRetryCount ^ 0xb4e4dad4ed548c0cL));
                    state.index++;
                    int next = $11 + 71;
                    $10 = next % 128;
                    int nextParity = next % 2;
                    continue;
                }
                // Reached only through a labeled break. The unwrapped cause is thrown in place of
                // the reflection wrapper.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            result[0] = new String(output);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Selector 2, the body of the background refresh runnable.
     */
    private static Object valueOf(Object[] args) {
        findFromException manager = (findFromException) args[0];
        int zero = 2 % 2;
        int step = isSetTokenCookie + 115;
        getCookieDomain = step % 128;
        if (step % 2 != 0) {
            getValue previous = manager.valueOf;
            // Runs one attempt with the shared recorder, then hands the result to
            // SDKError(getValue). That method chooses between retrying and notifying callbacks,
            // and it always schedules the runnable again, which keeps the refresh cycle going.
            manager.SDKError(manager.values$392bdf5e(manager.toString));
            throw null;
        }
        getValue previous = manager.valueOf;
        manager.SDKError(manager.values$392bdf5e(manager.toString));
        return null;
    }

    /**
     * Creates the refresh runnable and keeps it in getApplicationIntegrationURLObject so
     * WAFToken() can schedule the same instance later. execute() then starts the first attempt
     * with no delay.
     */
    private void values() {
        int zero = 2 % 2;
        int step = getCookieDomain + 75;
        isSetTokenCookie = step % 128;
        if (step % 2 == 0) {
            Runnable runnable = getApplicationIntegrationURLObject = () -> getValue(new Object[]{this}, -1405719397,
                    1405719399, System.identityHashCode(this));
            getValue_3.execute(runnable);
            int trap = 86 / 0;
            return;
        }
        Runnable runnable = getApplicationIntegrationURLObject = () -> getValue(new Object[]{this}, -1405719397,
                1405719399, System.identityHashCode(this));
        getValue_3.execute(runnable);
    }

    // One refresh attempt: fetches and solves a challenge, then requests a new token.
    private getValue values$392bdf5e(Object recorder) {
        // One refresh attempt, always returning a result unless an Error or a metric-recording
        // failure escapes. Network loss gives a NETWORK_UNAVAILABLE result, an Exception anywhere
        // gives an error result, and success gives the parsed token result. Each of these exits
        // records an end-time metric and a total-duration metric, and an Error also records both
        // before it is rethrown.
        try {
            int zero = 2 % 2;
            // Starts as the current result, so error results built below can carry the last token
            // the caller already had.
            getValue result = valueOf;
            Object[] timeArgs = new Object[1];
            long startTime = System.currentTimeMillis();
            timeArgs[0] = new Timestamp(startTime);
            Date scheduled = this.getApplicationIntegrationURL;
            if (scheduled != null) {
                int step = getCookieDomain + 5;
                isSetTokenCookie = step % 128;
                long sinceScheduled = step % 2 == 0 ? scheduled.getTime() & startTime
                        : startTime - scheduled.getTime();
                (new Object[1])[0] = sinceScheduled;
            }
            // The start metric stores the wall-clock start time itself, not a duration, in the
            // same unit the duration metrics use.
            getMetricName.SDKError startMetric = getMetricName.SDKError.WAFConfiguration;
            double startValue = startTime;
            getMetricName.values startUnit = getMetricName.values.getValue;
            Throwable failure;
            l1: {
                try {
                    Object[] args = new Object[3];
                    args[2] = startUnit;
                    args[1] = startValue;
                    args[0] = startMetric;
                    Object cached = SDKError.WAFConfigurationBuild.get(-499570670);
                    if (cached == null) {
                        cached = ((Class) SDKError.getValue(288 - Color.argb(0, 0, 0, 0),
                                TextUtils.indexOf("", '0', 0) + 43,
                                (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16)))
                                .getMethod("SDKError", getMetricName.SDKError.class, double.class,
                                getMetricName.values.class);
                        SDKError.WAFConfigurationBuild.put(-499570670, cached);
                    }
                    ((Method) cached).invoke(recorder, args);
                } catch (Throwable caught) {
                    failure = caught;
                    break l1;
                }
                getValue outcome;
                l2: {
                    Throwable error;
                    l3: {
                        l4: {
                            Exception exception;
                            l5: {
                                Future<valueOf> challengeFuture;
                                List<isTokenNullOrEmpty> signals;
                                getMetricName.SDKError signalMetric;
                                double signalDuration;
                                getMetricName.values signalUnit;
                                try {
                                    // Only an explicit false stops the attempt. A null, returned
                                    // when reading network state throws SecurityException, counts
                                    // as unknown and the attempt goes ahead.
                                    Boolean connected = findFromException(values_2);
                                    if (connected != null && !connected) {
                                        // Builds an error result that keeps the previous token.
                                        // The break leads to the success-path metrics, so this
                                        // exit is returned without an error log.
                                        com.amazonaws.waf.mobilesdk.publicmodel.SDKError networkError = com.amazonaws.waf.mobilesdk.publicmodel.SDKError.NETWORK_UNAVAILABLE;
                                        WAFToken previousToken = result.getValue();
                                        getValue.findFromException unavailable = new getValue.findFromException();
                                        outcome = unavailable;
                                        unavailable.values_2 = networkError;
                                        unavailable.findFromException = previousToken;
                                        break l2;
                                    }
                                    // The challenge fetch is submitted before signal collection,
                                    // so the HTTP round trip runs on SDKError_2 while signals are
                                    // gathered on this thread.
                                    challengeFuture = getMetricName();
                                    long signalStart = System.currentTimeMillis();
                                    // Signal collection is timed on its own and recorded as a
                                    // separate metric.
                                    signals = com.amazonaws.waf.mobilesdk.e.SDKError.values(values_2, isTokenNullOrEmpty);
                                    signalMetric = getMetricName.SDKError.WAFToken;
                                    signalDuration = System.currentTimeMillis() - signalStart;
                                    signalUnit = getMetricName.values.getValue;
                                } catch (Exception caught) {
                                    exception = caught;
                                    try {
                                        break l5;
                                    } catch (Throwable inner) {
                                        error = inner;
                                        break l4;
                                    }
                                } catch (Throwable caught) {
                                    error = caught;
                                    break l3;
                                }
                                l6: {
                                    try {
                                        Object[] args = new Object[3];
                                        args[2] = signalUnit;
                                        args[1] = signalDuration;
                                        args[0] = signalMetric;
                                        Object cached = SDKError.WAFConfigurationBuild.get(-499570670);
                                        if (cached == null) {
                                            int base = (ViewConfiguration.getTouchSlop() >> 8) + 288;
                                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                            cached = ((Class) SDKError.getValue(base,
                                                    43 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                                    (char) Color.red(0)))
                                                    .getMethod("SDKError", getMetricName.SDKError.class, double.class,
                                                    getMetricName.values.class);
                                            SDKError.WAFConfigurationBuild.put(-499570670, cached);
                                        }
                                        ((Method) cached).invoke(recorder, args);
                                    } catch (Throwable caught) {
                                        try {
                                            try {
                                                Throwable cause = caught.getCause();
                                                if (cause != null) {
                                                    throw cause;
                                                }
                                                throw caught;
                                            } catch (Exception inner) {
                                                exception = inner;
                                                break l6;
                                            }
                                        } catch (Throwable inner) {
                                            error = inner;
                                            break l4;
                                        }
                                    }
                                    String encodedSignals;
                                    try {
                                        Object[] args = {signals};
                                        Object cached = SDKError.WAFConfigurationBuild.get(1428065525);
                                        if (cached == null) {
                                            cached = ((Class) SDKError.getValue(41 - TextUtils.indexOf("", '0', 0),
                                                    42 - TextUtils.lastIndexOf("", '0', 0, 0),
                                                    (char) (ExpandableListView.getPackedPositionChild(0L) + 41361)))
                                                    .getMethod("getValue", List.class);
                                            SDKError.WAFConfigurationBuild.put(1428065525, cached);
                                        }
                                        // A static reflective method turns the signal list into
                                        // one string. That string goes to the challenge object and
                                        // into the request.
                                        encodedSignals = (String) ((Method) cached).invoke(null, args);
                                    } catch (Throwable caught) {
                                        try {
                                            try {
                                                Throwable cause = caught.getCause();
                                                if (cause != null) {
                                                    throw cause;
                                                }
                                                throw caught;
                                            } catch (Exception inner) {
                                                exception = inner;
                                                break l6;
                                            }
                                        } catch (Throwable inner) {
                                            error = inner;
                                            break l4;
                                        }
                                    }
                                    l7: {
                                        WAFToken token;
                                        try {
                                            try {
                                                // get() blocks until the fetch task ends. A failure
                                                // inside the task, including a null challenge,
                                                // arrives here as an ExecutionException and becomes
                                                // an error result.
                                                valueOf challenge = challengeFuture.get();
                                                // The encoded signals are given to the challenge
                                                // before getValue(challenge) solves it, so the
                                                // solver sees the challenge with the signals already
                                                // attached.
                                                challenge.getValue(encodedSignals);
                                                String solution = getValue(challenge);
                                                Object[] durationArgs = new Object[1];
                                                long requestStart = System.currentTimeMillis();
                                                String response = values(challenge, signals, encodedSignals, solution);
                                                // Times only values(…), which builds the request,
                                                // sends it and passes the formatted request on. It
                                                // is recorded below as the request-duration metric.
                                                long requestDuration = System.currentTimeMillis() - requestStart;
                                                durationArgs[0] = requestDuration;
                                                try {
                                                    Object cached = SDKError.WAFConfigurationBuild.get(1115304770);
                                                    if (cached == null) {
                                                        int base = 287 - (byte) KeyEvent.getModifierMetaStateMask();
                                                        int span = 42 - (android.os.Process.myPid() >> 22);
                                                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                                        cached = ((Class) SDKError.getValue(base, span,
                                                                (char) (1 - (zoomControlsTimeout < 0L ? -1
                                                                : zoomControlsTimeout == 0L ? 0 : 1))))
                                                                .getMethod("valueOf", null);
                                                        SDKError.WAFConfigurationBuild.put(1115304770, cached);
                                                    }
                                                    ((Method) cached).invoke(recorder, null);
                                                } catch (Throwable caught) {
                                                    Throwable cause = caught.getCause();
                                                    if (cause != null) {
                                                        throw cause;
                                                    }
                                                    throw caught;
                                                }
                                                getMetricName.SDKError requestMetric = getMetricName.SDKError.findFromException;
                                                double requestValue = requestDuration;
                                                getMetricName.values requestUnit = getMetricName.values.getValue;
                                                try {
                                                    Object[] metricArgs = new Object[3];
                                                    metricArgs[2] = requestUnit;
                                                    metricArgs[1] = requestValue;
                                                    metricArgs[0] = requestMetric;
                                                    Object cached = SDKError.WAFConfigurationBuild.get(-499570670);
                                                    if (cached == null) {
                                                        cached = ((Class) SDKError.getValue(TextUtils.indexOf("", "") + 288,
                                                                42 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                                                (char) ExpandableListView.getPackedPositionGroup(0L)))
                                                                .getMethod("SDKError", getMetricName.SDKError.class,
                                                                double.class, getMetricName.values.class);
                                                        SDKError.WAFConfigurationBuild.put(-499570670, cached);
                                                    }
                                                    ((Method) cached).invoke(recorder, metricArgs);
                                                } catch (Throwable caught) {
                                                    Throwable cause = caught.getCause();
                                                    if (cause != null) {
                                                        throw cause;
                                                    }
                                                    throw caught;
                                                }
                                                // Parses the response body into a token, and
                                                // getValue.SDKError combines it with the
                                                // configuration to form the result returned on
                                                // success.
                                                token = values(getMetricName_2, response);
                                                result = getValue.SDKError(token, isTokenNullOrEmpty);
                                                // The cookie is written only when the configuration
                                                // asks for it. A cookie failure is logged inside
                                                // getValue(WAFToken) and does not turn the attempt
                                                // into an error.
                                                if (!isTokenNullOrEmpty.isSetTokenCookie()) {
                                                    break l7;
                                                }
                                            } catch (Exception caught) {
                                                exception = caught;
                                                break l6;
                                            }
                                        } catch (Throwable caught) {
                                            error = caught;
                                            break l4;
                                        }
                                        int step = isSetTokenCookie + 123;
                                        getCookieDomain = step % 128;
                                        int parity = step % 2;
                                        try {
                                            try {
                                                getValue(token);
                                            } catch (Exception caught) {
                                                exception = caught;
                                                break l6;
                                            }
                                        } catch (Throwable caught) {
                                            error = caught;
                                            break l4;
                                        }
                                    }
                                    try {
                                        try {
                                            // Success exit; outcome goes on to the end metrics and
                                            // is returned at the bottom.
                                            outcome = result;
                                            break l2;
                                        } catch (Exception caught) {
                                            exception = caught;
                                        }
                                    } catch (Throwable caught) {
                                        error = caught;
                                        break l4;
                                    }
                                }
                                try {} catch (Throwable caught) {
                                    error = caught;
                                    break l4;
                                }
                            }
                            getValue.findFromException failureResult;
                            try {
                                // The exception is mapped to the public error type, and the last
                                // token is kept alongside it. Callers still holding a token see it
                                // next to the error.
                                com.amazonaws.waf.mobilesdk.publicmodel.SDKError sdkError = com.amazonaws.waf.mobilesdk.publicmodel.SDKError.findFromException(exception);
                                WAFToken lastToken = result.getValue();
                                failureResult = new getValue.findFromException();
                                failureResult.values_2 = sdkError;
                                failureResult.findFromException = lastToken;
                                FS.log_e(findFromException_2, "Exception occurred during token refresh", exception);
                            } catch (Throwable caught) {
                                error = caught;
                                break l4;
                            }
                            // Total duration is end minus start in milliseconds. Example: start at
                            // 1,000 and end at 1,450 give a total of 450.
                            long endTime = System.currentTimeMillis();
                            getMetricName.SDKError endMetric = getMetricName.SDKError.SDKError_2;
                            double endValue = endTime;
                            getMetricName.values endUnit = getMetricName.values.getValue;
                            try {
                                Object[] args = new Object[3];
                                args[2] = endUnit;
                                args[1] = endValue;
                                args[0] = endMetric;
                                Object cached = SDKError.WAFConfigurationBuild.get(-499570670);
                                if (cached == null) {
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    cached = ((Class) SDKError.getValue(289
                                            - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                            42 - View.resolveSize(0, 0), (char) View.MeasureSpec.makeMeasureSpec(0, 0)))
                                            .getMethod("SDKError", getMetricName.SDKError.class, double.class,
                                            getMetricName.values.class);
                                    SDKError.WAFConfigurationBuild.put(-499570670, cached);
                                }
                                ((Method) cached).invoke(recorder, args);
                            } catch (Throwable caught) {
                                failure = caught;
                                break l1;
                            }
                            long totalDuration = endTime - startTime;
                            getMetricName.SDKError totalMetric = getMetricName.SDKError.values;
                            double totalValue = totalDuration;
                            getMetricName.values totalUnit = getMetricName.values.getValue;
                            try {
                                Object[] args = new Object[3];
                                args[2] = totalUnit;
                                args[1] = totalValue;
                                args[0] = totalMetric;
                                Object cached = SDKError.WAFConfigurationBuild.get(-499570670);
                                if (cached == null) {
                                    cached = ((Class) SDKError.getValue(288 - (ViewConfiguration.getScrollBarSize() >> 8),
                                            KeyEvent.normalizeMetaState(0) + 42,
                                            (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16)))
                                            .getMethod("SDKError", getMetricName.SDKError.class, double.class,
                                            getMetricName.values.class);
                                    SDKError.WAFConfigurationBuild.put(-499570670, cached);
                                }
                                ((Method) cached).invoke(recorder, args);
                            } catch (Throwable caught) {
                                failure = caught;
                                break l1;
                            }
                            (new Object[1])[0] = totalDuration;
                            // The error result is returned only after both metrics are recorded.
                            return failureResult;
                        }
                    }
                    long endTime = System.currentTimeMillis();
                    getMetricName.SDKError endMetric = getMetricName.SDKError.SDKError_2;
                    double endValue = endTime;
                    getMetricName.values endUnit = getMetricName.values.getValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = endUnit;
                        args[1] = endValue;
                        args[0] = endMetric;
                        Object cached = SDKError.WAFConfigurationBuild.get(-499570670);
                        if (cached == null) {
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            cached = ((Class) SDKError.getValue(289
                                    - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                    (android.os.Process.getThreadPriority(0) + 20 >> 6) + 42,
                                    (char) KeyEvent.normalizeMetaState(0)))
                                    .getMethod("SDKError", getMetricName.SDKError.class, double.class,
                                    getMetricName.values.class);
                            SDKError.WAFConfigurationBuild.put(-499570670, cached);
                        }
                        ((Method) cached).invoke(recorder, args);
                    } catch (Throwable caught) {
                        failure = caught;
                        break l1;
                    }
                    long totalDuration = endTime - startTime;
                    getMetricName.SDKError totalMetric = getMetricName.SDKError.values;
                    double totalValue = totalDuration;
                    getMetricName.values totalUnit = getMetricName.values.getValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = totalUnit;
                        args[1] = totalValue;
                        args[0] = totalMetric;
                        Object cached = SDKError.WAFConfigurationBuild.get(-499570670);
                        if (cached == null) {
                            int base = 288 - TextUtils.indexOf("", "");
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            cached = ((Class) SDKError.getValue(base,
                                    43 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                    (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16)))
                                    .getMethod("SDKError", getMetricName.SDKError.class, double.class,
                                    getMetricName.values.class);
                            SDKError.WAFConfigurationBuild.put(-499570670, cached);
                        }
                        ((Method) cached).invoke(recorder, args);
                    } catch (Throwable caught) {
                        failure = caught;
                        break l1;
                    }
                    (new Object[1])[0] = totalDuration;
                    // The Throwable from the try blocks is rethrown after the same two metrics are
                    // recorded.
                    throw error;
                }
                long endTime = System.currentTimeMillis();
                getMetricName.SDKError endMetric = getMetricName.SDKError.SDKError_2;
                double endValue = endTime;
                getMetricName.values endUnit = getMetricName.values.getValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = endUnit;
                    args[1] = endValue;
                    args[0] = endMetric;
                    Object cached = SDKError.WAFConfigurationBuild.get(-499570670);
                    if (cached == null) {
                        int base = (android.os.Process.myTid() >> 22) + 288;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        cached = ((Class) SDKError.getValue(base, 43 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                (char) TextUtils.indexOf("", "")))
                                .getMethod("SDKError", getMetricName.SDKError.class, double.class,
                                getMetricName.values.class);
                        SDKError.WAFConfigurationBuild.put(-499570670, cached);
                    }
                    ((Method) cached).invoke(recorder, args);
                } catch (Throwable caught) {
                    failure = caught;
                    break l1;
                }
                long totalDuration = endTime - startTime;
                getMetricName.SDKError totalMetric = getMetricName.SDKError.values;
                double totalValue = totalDuration;
                getMetricName.values totalUnit = getMetricName.values.getValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = totalUnit;
                    args[1] = totalValue;
                    args[0] = totalMetric;
                    Object cached = SDKError.WAFConfigurationBuild.get(-499570670);
                    if (cached == null) {
                        cached = ((Class) SDKError.getValue(TextUtils.getOffsetAfter("", 0) + 288,
                                42 - ExpandableListView.getPackedPositionType(0L), (char) View.getDefaultSize(0, 0)))
                                .getMethod("SDKError", getMetricName.SDKError.class, double.class,
                                getMetricName.values.class);
                        SDKError.WAFConfigurationBuild.put(-499570670, cached);
                    }
                    ((Method) cached).invoke(recorder, args);
                } catch (Throwable caught) {
                    failure = caught;
                    break l1;
                }
                (new Object[1])[0] = totalDuration;
                return outcome;
            }
            // If recording a metric fails, that failure replaces the attempt's result and is
            // thrown unwrapped.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Parses a token response with the shared Gson. By Gson's behavior, a null or empty body
     * yields null, not an exception.
     */
    private static WAFToken values(Gson gson, String json) {
        int zero = 2 % 2;
        int step = isSetTokenCookie + 103;
        getCookieDomain = step % 128;
        int parity = step % 2;
        (new Object[1])[0] = json;
        WAFToken token = gson.fromJson(json, WAFToken.class);
        int next = isSetTokenCookie + 115;
        getCookieDomain = next % 128;
        int nextParity = next % 2;
        return token;
    }

    /**
     * Installs a token supplied from outside. It plans the next refresh at now plus the configured
     * delay, stores a success result under the lock and, if configured, writes the cookie. Pending
     * callbacks are not notified, and the scheduled task is not moved; only the planned time
     * changes.
     */
    public final void findFromException(String tokenValue) {
        int zero = 2 % 2;
        long now = System.currentTimeMillis();
        // Configured seconds are converted to milliseconds; for example, 300 s gives 300,000 ms.
        long delay = isTokenNullOrEmpty.getTokenRefreshDelaySec() * 1000L;
        WAFToken token = new WAFToken(tokenValue);
        getValue.valueOf success = getValue.SDKError(token, isTokenNullOrEmpty);
        getApplicationIntegrationURL = new Timestamp(now + delay);
        findFromException(success);
        if (isTokenNullOrEmpty.isSetTokenCookie()) {
            int step = isSetTokenCookie + 79;
            getCookieDomain = step % 128;
            int parity = step % 2;
            getValue(token);
        }
        int step = isSetTokenCookie + 33;
        getCookieDomain = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    /**
     * Returns true only for an active, connected network, and false when there is no active
     * network or it is not connected. Null means the check threw SecurityException, as happens
     * without permission to read network state.
     */
    private static Boolean findFromException(Context context) {
        int zero = 2 % 2;
        boolean connected;
        SecurityException denied;
        l1: {
            l2: {
                NetworkInfo activeNetworkInfo;
                try {
                    // "connectivity" is the Context.CONNECTIVITY_SERVICE name.
                    activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity"))
                            .getActiveNetworkInfo();
                    if (activeNetworkInfo == null) {
                        break l2;
                    }
                } catch (SecurityException caught) {
                    denied = caught;
                    return null;
                }
                int step = isSetTokenCookie + 111;
                getCookieDomain = step % 128;
                int parity = step % 2;
                try {
                    if (!activeNetworkInfo.isConnected()) {
                        break l2;
                    }
                } catch (SecurityException caught) {
                    denied = caught;
                    return null;
                }
                int next = isSetTokenCookie + 7;
                getCookieDomain = next % 128;
                int nextParity = next % 2;
                connected = true;
                break l1;
            }
            try {
                connected = false;
            } catch (SecurityException caught) {
                denied = caught;
                return null;
            }
        }
        Boolean result;
        try {
            result = connected;
        } catch (SecurityException caught) {
            denied = caught;
            return null;
        }
        int exitStep = isSetTokenCookie + 23;
        getCookieDomain = exitStep % 128;
        if (exitStep % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return result;
    }

    /**
     * Submits the challenge fetch to SDKError_2 and returns its Future at once. values$392bdf5e
     * waits on it only after collecting signals.
     */
    private Future<valueOf> getMetricName() {
        int zero = 2 % 2;
        int step = getCookieDomain + 79;
        isSetTokenCookie = step % 128;
        int parity = step % 2;
        Future challengeFuture = SDKError_2.submit(() -> {
            try {
                int check = 2 % 2;
                int flowStep = isSetTokenCookie + 51;
                getCookieDomain = flowStep % 128;
                int flowParity = flowStep % 2;
                long start = System.currentTimeMillis();
                Object client = builder;
                // The same configured URL serves both the challenge fetch and the later token
                // request.
                URL url = this.isTokenNullOrEmpty.getApplicationIntegrationURLObject();
                Throwable failure;
                l1: {
                    String body;
                    try {
                        Object[] args = {url};
                        Object cached = SDKError.WAFConfigurationBuild.get(-1954422949);
                        if (cached == null) {
                            cached = ((Class) SDKError.getValue(84 - MotionEvent.axisFromString(""),
                                    53 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                    (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 12392)))
                                    .getMethod("SDKError", URL.class);
                            SDKError.WAFConfigurationBuild.put(-1954422949, cached);
                        }
                        body = (String) ((Method) cached).invoke(client, args);
                    } catch (Throwable caught) {
                        failure = caught;
                        break l1;
                    }
                    // A null or empty body gives a null challenge, which is rejected below after
                    // the fetch metric has been recorded.
                    valueOf challenge = getMetricName_2.fromJson(body, valueOf.class);
                    long duration = System.currentTimeMillis() - start;
                    Object recorder = this.toString;
                    getMetricName.SDKError metric = getMetricName.SDKError.isTokenNullOrEmpty;
                    double value = duration;
                    getMetricName.values unit = getMetricName.values.getValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = unit;
                        args[1] = value;
                        args[0] = metric;
                        Object cached = SDKError.WAFConfigurationBuild.get(-499570670);
                        if (cached == null) {
                            int base = 288 - KeyEvent.normalizeMetaState(0);
                            int span = ExpandableListView.getPackedPositionGroup(0L) + 42;
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            cached = ((Class) SDKError.getValue(base, span,
                                    (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)))
                                    .getMethod("SDKError", getMetricName.SDKError.class, double.class,
                                    getMetricName.values.class);
                            SDKError.WAFConfigurationBuild.put(-499570670, cached);
                        }
                        ((Method) cached).invoke(recorder, args);
                    } catch (Throwable caught) {
                        failure = caught;
                        break l1;
                    }
                    // The check follows the metric so even a failed fetch reports its duration.
                    // The thrown exception reaches the caller wrapped by the Future.
                    if (challenge == null) {
                        throw new com.amazonaws.waf.mobilesdk.a.getValue("Unable to retrieve get challenge object");
                    }
                    (new Object[1])[0] = duration;
                    int exitStep = getCookieDomain + 91;
                    isSetTokenCookie = exitStep % 128;
                    if (exitStep % 2 == 0) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                    return challenge;
                }
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            } catch (Throwable thrown) {
                // Exceptions leave the task unwrapped, so future.get() wraps them exactly once in
                // ExecutionException.
                throw rethrow$(thrown);
            }
        });
        int next = getCookieDomain + 85;
        isSetTokenCookie = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return challengeFuture;
    }

    /**
     * Solves the challenge with the solver object and records the time it took. Reflective
     * failures are unwrapped to their cause.
     */
    private String getValue(valueOf challenge) throws Exception {
        try {
            int zero = 2 % 2;
            int step = isSetTokenCookie + 109;
            getCookieDomain = step % 128;
            int parity = step % 2;
            long start = System.currentTimeMillis();
            Object solver = WAFConfiguration;
            Throwable failure;
            l1: {
                String solution;
                try {
                    Object[] args = {challenge};
                    Object cached = SDKError.WAFConfigurationBuild.get(-1169270452);
                    if (cached == null) {
                        cached = ((Class) SDKError.getValue((android.os.Process.myPid() >> 22) + 182,
                                ExpandableListView.getPackedPositionType(0L) + 49,
                                (char) (ViewConfiguration.getScrollBarSize() >> 8)))
                                .getMethod("findFromException", valueOf.class);
                        SDKError.WAFConfigurationBuild.put(-1169270452, cached);
                    }
                    // The solver's "findFromException" member receives the challenge and returns
                    // the solution text that goes into the request.
                    solution = (String) ((Method) cached).invoke(solver, args);
                } catch (Throwable caught) {
                    failure = caught;
                    break l1;
                }
                long duration = System.currentTimeMillis() - start;
                Object recorder = this.toString;
                // The solve duration is recorded under its own metric, separate from the fetch and
                // request timings.
                getMetricName.SDKError metric = getMetricName.SDKError.toString;
                double value = duration;
                getMetricName.values unit = getMetricName.values.getValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = unit;
                    args[1] = value;
                    args[0] = metric;
                    Object cached = SDKError.WAFConfigurationBuild.get(-499570670);
                    if (cached == null) {
                        cached = ((Class) SDKError.getValue(KeyEvent.getDeadChar(0, 0) + 288,
                                (ViewConfiguration.getTapTimeout() >> 16) + 42, (char) View.getDefaultSize(0, 0)))
                                .getMethod("SDKError", getMetricName.SDKError.class, double.class,
                                getMetricName.values.class);
                        SDKError.WAFConfigurationBuild.put(-499570670, cached);
                    }
                    ((Method) cached).invoke(recorder, args);
                } catch (Throwable caught) {
                    failure = caught;
                    break l1;
                }
                (new Object[1])[0] = duration;
                int next = isSetTokenCookie + 55;
                getCookieDomain = next % 128;
                int nextParity = next % 2;
                return solution;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Builds and sends the token request, then returns the raw response body. The request carries
     * the challenge parameters, the solution, the encoded and raw signals, a decoded constant, the
     * configured domain, the previous token value and the recorder's metrics.
     */
    private String values(valueOf challenge, List<isTokenNullOrEmpty> signals, String encodedSignals, String solution)
            throws Exception {
        try {
            // Read from the current result without the lock. When there is no previous token, null
            // is sent in its place.
            WAFToken previousToken = valueOf.getValue();
            values parameters = challenge.values();
            char mask = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
            int offset = TextUtils.indexOf("", '0', 0) + 1276155611;
            Object[] decoded = new Object[1];
            // a() decodes a constant string, which is interned and placed in the request.
            a("", "\0\0\0\0", mask, "", offset, decoded);
            String decodedValue = ((String) decoded[0]).intern();
            String domainName = isTokenNullOrEmpty.getDomainName();
            String previousTokenValue = previousToken == null ? null : previousToken.getValue();
            Object recorder = this.toString;
            Throwable failure;
            l1: {
                List recordedMetrics;
                try {
                    Object cached = SDKError.WAFConfigurationBuild.get(-544946011);
                    if (cached == null) {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        cached = ((Class) SDKError.getValue((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 287,
                                42 - Gravity.getAbsoluteGravity(0, 0), (char) (-1 - MotionEvent.axisFromString(""))))
                                .getMethod("getValue", null);
                        SDKError.WAFConfigurationBuild.put(-544946011, cached);
                    }
                    // The recorder's accumulated metrics are sent along with the request.
                    recordedMetrics = (List) ((Method) cached).invoke(recorder, null);
                } catch (Throwable caught) {
                    failure = caught;
                    break l1;
                }
                com.amazonaws.waf.mobilesdk.b.values request = new com.amazonaws.waf.mobilesdk.b.values(parameters,
                        solution, encodedSignals, decodedValue, domainName, signals, previousTokenValue, recordedMetrics);
                // Serialized with the shared Gson, so the adapter factory also applies to the
                // request body.
                String requestJson = getMetricName_2.toJson(request);
                Object client = builder;
                URL url = isTokenNullOrEmpty.getApplicationIntegrationURLObject();
                String response;
                try {
                    Object[] args = new Object[2];
                    args[1] = requestJson;
                    args[0] = url;
                    Object cached = SDKError.WAFConfigurationBuild.get(-110040931);
                    if (cached == null) {
                        int base = View.resolveSize(0, 0) + 85;
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        cached = ((Class) SDKError.getValue(base,
                                54 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 12392)))
                                .getMethod("SDKError", URL.class, String.class);
                        SDKError.WAFConfigurationBuild.put(-110040931, cached);
                    }
                    // The two-argument client call sends the JSON body to the integration URL and
                    // returns the body of the response.
                    response = (String) ((Method) cached).invoke(client, args);
                } catch (Throwable caught) {
                    failure = caught;
                    break l1;
                }
                String tag = findFromException.findFromException_2;
                // An indented copy of the request, 2 spaces per level, is handed with the log tag
                // to a static two-string method. This happens after the response arrives, so a
                // JSONException here discards a response already received.
                String prettyJson = new JSONObject(requestJson).toString(2);
                try {
                    Object[] args = new Object[2];
                    args[1] = prettyJson;
                    args[0] = tag;
                    Object cached = SDKError.WAFConfigurationBuild.get(-936281755);
                    if (cached == null) {
                        cached = ((Class) SDKError.getValue((byte) KeyEvent.getModifierMetaStateMask() + 43,
                                (ViewConfiguration.getTapTimeout() >> 16) + 43,
                                (char) (41360 - View.combineMeasuredStates(0, 0))))
                                .getMethod("values", String.class, String.class);
                        SDKError.WAFConfigurationBuild.put(-936281755, cached);
                    }
                    ((Method) cached).invoke(null, args);
                    return response;
                } catch (Throwable caught) {
                    failure = caught;
                }
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Selector 4 stops both executors with shutdown(). By the standard contract, new tasks are
     * then refused and running ones are not interrupted. Each field is null-checked first.
     */
    private static Object values(Object[] args) {
        findFromException manager = (findFromException) args[0];
        int zero = 2 % 2;
        int step = getCookieDomain + 115;
        isSetTokenCookie = step % 128;
        if (step % 2 == 0) {
            ScheduledExecutorService scheduler = manager.getValue_3;
            throw null;
        }
        ScheduledExecutorService scheduler = manager.getValue_3;
        if (scheduler != null) {
            scheduler.shutdown();
        }
        ExecutorService executor = manager.SDKError_2;
        if (executor != null) {
            executor.shutdown();
        }
        int next = isSetTokenCookie + 29;
        getCookieDomain = next % 128;
        int nextParity = next % 2;
        return null;
    }

    /**
     * Handles one finished background attempt. It adjusts the failure count, plans the next run,
     * and then either retries quietly on an error below the limit or publishes the result to all
     * waiting callbacks. Both ways reschedule the runnable and record the failure-count metric.
     */
    private void SDKError(getValue result) {
        int zero = 2 % 2;
        int step = isSetTokenCookie + 75;
        getCookieDomain = step % 128;
        if (step % 2 != 0) {
            WAFConfiguration();
            throw null;
        }
        // If no run was planned or the run is more than 5 s late, the failure count is rewritten
        // to 0 or 1 by counter parity, so the delay below starts from a small exponent.
        if (WAFConfiguration()) {
            int next = getCookieDomain + 63;
            isSetTokenCookie = next % 128;
            if (next % 2 == 0) {
                WAFToken = 1;
            } else {
                WAFToken = 0;
            }
        }
        // The delay uses the count as it stands before this attempt is counted. The planned time
        // is set before either branch reschedules, because WAFToken() reads it.
        long delay = findFromException(result, WAFToken);
        getApplicationIntegrationURL = new Timestamp(System.currentTimeMillis() + delay);
        if (result.SDKError() != null) {
            int next = isSetTokenCookie + 69;
            getCookieDomain = next % 128;
            if (next % 2 != 0) {
                boolean limitReached = findFromException(WAFToken);
                int trap = 43 / 0;
                if (!limitReached) {
                    findFromException(result);
                    WAFToken = Math.min(WAFToken + 1, 1000000);
                    WAFToken();
                    valueOf$619d62ed(toString, result, WAFToken);
                    return;
                }
            } else if (!findFromException(WAFToken)) {
                findFromException(result);
                WAFToken = Math.min(WAFToken + 1, 1000000);
                WAFToken();
                valueOf$619d62ed(toString, result, WAFToken);
                return;
            }
        }
        Object[] args = new Object[2];
        // The current result is swapped and the queue drained under the lock, then callbacks run
        // outside it. A callback registered during dispatch waits for a later result.
        List<WAFTokenResultCallback> callbacks = valueOf(result);
        WAFToken();
        args[0] = valueOf;
        args[1] = callbacks;
        // 1392214051 + (−1392214051) = 0, so the dispatcher falls through to getValue(args), which
        // notifies the drained callbacks.
        getValue(args, 1392214051, -1392214051, (int) System.currentTimeMillis());
        WAFToken = 0;
        valueOf$619d62ed(toString, result, WAFToken);
    }

    /**
     * True when no run has been planned or the planned time passed more than 5,000 ms ago.
     * Example: planned at 10:00:00.000; a call at 10:00:06 returns true, and one at 10:00:04
     * returns false.
     */
    private boolean WAFConfiguration() {
        int zero = 2 % 2;
        int counter = findFromException.isSetTokenCookie;
        int step = counter + 15;
        getCookieDomain = step % 128;
        int parity = step % 2;
        if (getApplicationIntegrationURL == null) {
            counter += 29;
            getCookieDomain = counter % 128;
            int nextParity = counter % 2;
            return true;
        }
        if (System.currentTimeMillis() > getApplicationIntegrationURL.getTime() + 5000L) {
            int next = findFromException.isSetTokenCookie + 65;
            getCookieDomain = next % 128;
            int nextParity = next % 2;
            return true;
        }
        return false;
    }

    /**
     * Schedules the stored runnable once more, at the planned time. Each call adds one run, and
     * this is the only place the runnable is scheduled again after its first execute().
     */
    private void WAFToken() {
        int zero = 2 % 2;
        int step = getCookieDomain + 59;
        int counter = step % 128;
        isSetTokenCookie = counter;
        int parity = step % 2;
        Date scheduled = this.getApplicationIntegrationURL;
        long delay;
        if (scheduled != null) {
            counter += 85;
            getCookieDomain = counter % 128;
            int nextParity = counter % 2;
            delay = scheduled.getTime() - System.currentTimeMillis();
        } else {
            delay = 0L;
        }
        // A planned time already in the past gives a negative delay. ScheduledExecutorService
        // treats that as zero and runs the task right away. With no planned time the delay is 0.
        getValue_3.schedule(getApplicationIntegrationURLObject, delay, TimeUnit.MILLISECONDS);
        int exitStep = isSetTokenCookie + 111;
        getCookieDomain = exitStep % 128;
        if (exitStep % 2 != 0) {
            throw null;
        }
    }

    /**
     * True once attempts reach the configured maximum. Example with a maximum of 3: 2 gives false
     * and 3 gives true; a maximum of 0 makes every count true.
     */
    private boolean findFromException(int attempts) {
        int zero = 2 % 2;
        int step = isSetTokenCookie + 69;
        getCookieDomain = step % 128;
        int parity = step % 2;
        if (attempts >= isTokenNullOrEmpty.getMaxRetryCount()) {
            return true;
        }
        int next = isSetTokenCookie + 71;
        getCookieDomain = next % 128;
        if (next % 2 != 0) {
            int trap = 86 / 0;
        }
        return false;
    }

    /**
     * Picks the next delay in milliseconds. An error below the retry limit gets exponential
     * backoff; a success, or an error at the limit, gets the configured refresh delay.
     */
    private long findFromException(getValue result, int attempts) {
        int zero = 2 % 2;
        long delay;
        if (result.SDKError() != null && !findFromException(attempts)) {
            delay = isTokenNullOrEmpty.getMaxErrorTokenRefreshDelayMSec();
            if (!findFromException(attempts)) {
                int step = isSetTokenCookie + 115;
                getCookieDomain = step % 128;
                // On the multiplying branch the backoff is 2^attempts × 100 ms, capped by
                // getMaxErrorTokenRefreshDelayMSec. Example: attempts 3 gives 800 ms, and with a
                // cap of 500 the result is 500.
                delay = Math.min(step % 2 != 0 ? (long) Math.pow(2.0, attempts) ^ 0x64L
                        : (long) Math.pow(2.0, attempts) * 100L, delay);
            }
        } else {
            // Configured seconds times 1,000; for example, 60 s gives 60,000 ms.
            delay = 1000L * isTokenNullOrEmpty.getTokenRefreshDelaySec();
            int step = getCookieDomain + 73;
            isSetTokenCookie = step % 128;
            int parity = step % 2;
        }
        int exitStep = getCookieDomain + 111;
        isSetTokenCookie = exitStep % 128;
        int exitParity = exitStep % 2;
        return delay;
    }

    /**
     * Publishes the result and takes every waiting callback in one locked step, returning a copy
     * so callers can notify without holding the lock.
     */
    private List<WAFTokenResultCallback> valueOf(getValue result) {
        ArrayList callbacks;
        synchronized (getTokenRefreshDelaySec) {
            valueOf = result;
            callbacks = new ArrayList<>(getMaxErrorTokenRefreshDelayMSec);
            getMaxErrorTokenRefreshDelayMSec.clear();
        }
        return callbacks;
    }

    /**
     * Stores the token as a cookie in the default CookieManager, installing one if no default
     * handler exists. A default handler of another CookieHandler type makes the cast throw
     * ClassCastException.
     */
    public final void getValue(WAFToken token) {
        int zero = 2 % 2;
        int step = getCookieDomain + 113;
        isSetTokenCookie = step % 128;
        CookieManager manager;
        l1: {
            if (step % 2 == 0) {
                manager = (CookieManager) CookieHandler.getDefault();
                int trap = 57 / 0;
                if (manager != null) {
                    break l1;
                }
            } else {
                manager = (CookieManager) CookieHandler.getDefault();
                if (manager != null) {
                    break l1;
                }
            }
            // Installed as the process-wide default handler, so later connections that consult
            // CookieHandler see the cookie.
            manager = new CookieManager();
            CookieHandler.setDefault(manager);
        }
        try {
            char mask = (char) (View.combineMeasuredStates(0, 0) + 8666);
            int offset = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1672762466;
            Object[] decoded = new Object[1];
            a("", "\0\0\0\0", mask, "", offset, decoded);
            // The cookie name comes from a() and is interned; the token value is the cookie's
            // value.
            String cookieName = ((String) decoded[0]).intern();
            String tokenValue = token.getValue();
            HttpCookie cookie = new HttpCookie(cookieName, tokenValue);
            cookie.setDomain(isTokenNullOrEmpty.getCookieDomain());
            // Max age is 86,400 seconds, one day, no matter when the token itself expires.
            cookie.setMaxAge(86400L);
            cookie.setPath(isTokenNullOrEmpty.getTokenCookiePath());
            // Version 0 selects the original Netscape cookie format.
            cookie.setVersion(0);
            CookieStore cookieStore = manager.getCookieStore();
            String cookieDomain = isTokenNullOrEmpty.getCookieDomain();
            // The store is keyed by a URI built from the configured cookie domain. If that text is
            // not a valid URI, the cookie is not stored; the error is logged and the method
            // returns.
            cookieStore.add(new URI(cookieDomain), cookie);
        } catch (URISyntaxException e) {
            FS.log_e(findFromException_2, "Unable to store waf token in cookie handler : ", e);
            return;
        }
        int exitStep = isSetTokenCookie + 109;
        getCookieDomain = exitStep % 128;
        int exitParity = exitStep % 2;
    }

    /**
     * Replaces the current result under the lock without touching the callback list.
     */
    private void findFromException(getValue result) {
        synchronized (getTokenRefreshDelaySec) {
            valueOf = result;
        }
    }

    /**
     * Registers interest in a token. If a token is already available, or the retry limit has been
     * passed and the next run is not yet due, it returns a runnable that the caller must run to
     * deliver the answer. Otherwise the callback is queued for the next dispatch and null is
     * returned.
     */
    public final Runnable findFromException(WAFTokenResultCallback callback) {
        Runnable runnable;
        synchronized (getTokenRefreshDelaySec) {
            // The runnable reads valueOf only when it runs, so a result published after this check
            // is what the callback receives.
            if (valueOf.findFromException()) {
                runnable = () -> {
                    int zero = 2 % 2;
                    int step = isSetTokenCookie + 33;
                    getCookieDomain = step % 128;
                    int parity = step % 2;
                    l1: {
                        Exception error;
                        try {
                            if (parity == 0) {
                                // Exceptions thrown by the caller's callback are logged and not
                                // propagated.
                                callback.onTokenResult(valueOf.getValue(), null);
                                break l1;
                            }
                            callback.onTokenResult(valueOf.getValue(), null);
                        } catch (Exception caught) {
                            error = caught;
                            FS.log_e(findFromException_2,
                                    "Exception occurred in customer implementation of tokenResultCallback", error);
                            return;
                        }
                        try {
                            try {
                                ((Object) null).hashCode();
                                throw null;
                            } catch (Exception caught) {
                                error = caught;
                            }
                        } catch (Throwable caught) {
                            throw caught;
                        }
                        FS.log_e(findFromException_2,
                                "Exception occurred in customer implementation of tokenResultCallback", error);
                        return;
                    }
                    int exitStep = getCookieDomain + 57;
                    isSetTokenCookie = exitStep % 128;
                    if (exitStep % 2 == 0) {
                        int trap = 2 / 0;
                    }
                };
            } else if (WAFToken > isTokenNullOrEmpty.getMaxRetryCount()
                    && (Boolean) getValue(new Object[]{this}, -1084788954, 1084788955, System.identityHashCode(this))) {
                runnable = () -> {
                    int zero = 2 % 2;
                    try {
                        callback.onTokenResult(null,
                                new com.amazonaws.waf.mobilesdk.publicmodel.SDKError.values(valueOf.SDKError()));
                    } catch (Exception e) {
                        FS.log_e(findFromException_2,
                                "Exception occurred in customer implementation of tokenResultCallback", e);
                        return;
                    }
                    int exitStep = getCookieDomain + 25;
                    isSetTokenCookie = exitStep % 128;
                    if (exitStep % 2 == 0) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                };
            } else {
                // Queued under the same lock that valueOf(getValue) drains under, so the callback
                // is either drained by a dispatch or stays queued for the next one.
                getMaxErrorTokenRefreshDelayMSec.add(callback);
                runnable = null;
            }
        }
        return runnable;
    }

    /**
     * Selector 0 notifies callbacks with one result. On success each gets the token and a null
     * error; otherwise each gets a null token and the result's error. An empty list does nothing.
     */
    private static Object getValue(Object[] args) {
        getValue result = (getValue) args[0];
        List callbacks = (List) args[1];
        int zero = 2 % 2;
        int step = getCookieDomain + 57;
        isSetTokenCookie = step % 128;
        int parity = step % 2;
        if (result.findFromException()) {
            WAFToken token = result.getValue();
            Iterator iterator = callbacks.iterator();
            int next = isSetTokenCookie + 99;
            getCookieDomain = next % 128;
            int nextParity = next % 2;
            while (iterator.hasNext()) {
                WAFTokenResultCallback callback = (WAFTokenResultCallback) iterator.next();
                // Each callback is isolated: an exception is logged and the loop goes on, so one
                // failing callback cannot block the others.
                try {
                    callback.onTokenResult(token, null);
                } catch (Exception e) {
                    FS.log_e(findFromException_2,
                            "Exception occurred in customer implementation of tokenResultCallback", e);
                }
            }
            return null;
        }
        for (WAFTokenResultCallback callback : (List<WAFTokenResultCallback>) callbacks) {
            try {
                callback.onTokenResult(null, result.SDKError());
            } catch (Exception e) {
                FS.log_e(findFromException_2, "Exception occurred in customer implementation of tokenResultCallback", e);
                continue;
            }
            int next = isSetTokenCookie + 85;
            getCookieDomain = next % 128;
            int nextParity = next % 2;
        }
        int exitStep = getCookieDomain + 27;
        isSetTokenCookie = exitStep % 128;
        int exitParity = exitStep % 2;
        return null;
    }

    /**
     * Records the retry count under its own metric and unit, then lets the result report itself to
     * the same recorder through valueOf$3e5878c9.
     */
    private static void valueOf$619d62ed(Object recorder, getValue result, int retryCount) {
        try {
            int zero = 2 % 2;
            int step = isSetTokenCookie + 71;
            getCookieDomain = step % 128;
            int parity = step % 2;
            getMetricName.SDKError metric = getMetricName.SDKError.valueOf;
            double metricValue = retryCount;
            getMetricName.values unit = getMetricName.values.findFromException;
            try {
                Object[] args = new Object[3];
                args[2] = unit;
                args[1] = metricValue;
                args[0] = metric;
                Object cached = SDKError.WAFConfigurationBuild.get(-499570670);
                if (cached == null) {
                    cached = ((Class) SDKError.getValue(View.MeasureSpec.makeMeasureSpec(0, 0) + 288,
                            42 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                            (char) (ViewConfiguration.getEdgeSlop() >> 16)))
                            .getMethod("SDKError", getMetricName.SDKError.class, double.class,
                            getMetricName.values.class);
                    SDKError.WAFConfigurationBuild.put(-499570670, cached);
                }
                ((Method) cached).invoke(recorder, args);
            } catch (Throwable caught) {
                Throwable cause = caught.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw caught;
            }
            result.valueOf$3e5878c9(recorder);
            int next = isSetTokenCookie + 9;
            getCookieDomain = next % 128;
            int nextParity = next % 2;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Selector 3, a blocking fetch on the caller's thread. A current success is returned at once.
     * Otherwise attempts repeat until one succeeds or getMaxRetryCount() attempts have run, with
     * the backoff delay slept after each error. The final result is stored as current and
     * returned.
     */
    private static Object findFromException(Object[] args) {
        try {
            int attempts = 0;
            findFromException manager = (findFromException) args[0];
            int zero = 2 % 2;
            if (manager.valueOf.findFromException()) {
                getValue current = manager.valueOf;
                int step = isSetTokenCookie + 113;
                getCookieDomain = step % 128;
                if (step % 2 != 0) {
                    throw null;
                }
                return current;
            }
            // A new result and a separate recorder are used, so this loop's metrics and retry
            // records do not mix with the background refresh's recorder.
            getValue result = new getValue.findFromException();
            getValue current = manager.valueOf;
            Object recorder;
            try {
                Object cached = SDKError.WAFConfigurationBuild.get(1420178332);
                if (cached == null) {
                    cached = ((Class) SDKError.getValue(288 - TextUtils.getCapsMode("", 0, 0),
                            42 - Drawable.resolveOpacity(0, 0), (char) Color.blue(0))).getDeclaredConstructor(null);
                    SDKError.WAFConfigurationBuild.put(1420178332, cached);
                }
                recorder = ((Constructor) cached).newInstance(null);
            } catch (Throwable caught) {
                Throwable cause = caught.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw caught;
            }
            int step = getCookieDomain + 5;
            isSetTokenCookie = step % 128;
            if (step % 2 == 0) {
                int unity = 3 / 3;
            }
            while (true) {
                l2: {
                    Exception failure;
                    l3: {
                        try {
                            // The loop ends as soon as an attempt produces a result whose
                            // findFromException() is true.
                            if (result.findFromException()) {
                                break l2;
                            }
                        } catch (Exception caught) {
                            failure = caught;
                            break l3;
                        }
                        int loopStep = isSetTokenCookie + 25;
                        getCookieDomain = loopStep % 128;
                        int loopParity = loopStep % 2;
                        try {
                            // Example with a maximum of 3 and errors every time: sleeps of 100,
                            // 200 and 400 ms, each after an attempt, before attempts reaches 3 and
                            // the loop stops with the last error.
                            if (attempts < manager.isTokenNullOrEmpty.getMaxRetryCount()) {
                                result = manager.values$392bdf5e(recorder);
                                if (result.SDKError() != null) {
                                    // The sleep is computed before attempts is incremented, so the
                                    // first backoff uses exponent 0.
                                    Thread.sleep(manager.findFromException(result, attempts));
                                    attempts++;
                                    valueOf$619d62ed(recorder, result, attempts);
                                }
                                continue;
                            }
                            break l2;
                        } catch (Exception caught) {
                            failure = caught;
                        }
                    }
                    FS.log_e(findFromException_2, "Unable to retrieve a new token", failure);
                    // The exception is mapped to the public error type and paired with the current
                    // token, matching the error results built in values$392bdf5e.
                    com.amazonaws.waf.mobilesdk.publicmodel.SDKError sdkError = com.amazonaws.waf.mobilesdk.publicmodel.SDKError.findFromException(failure);
                    WAFToken lastToken = manager.valueOf.getValue();
                    getValue.findFromException failureResult = new getValue.findFromException();
                    result = failureResult;
                    failureResult.values_2 = sdkError;
                    failureResult.findFromException = lastToken;
                    break;
                }
                int exitStep = getCookieDomain + 105;
                isSetTokenCookie = exitStep % 128;
                int exitParity = exitStep % 2;
                break;
            }
            // The loop's result becomes the current result whether it holds a token or an error.
            manager.valueOf = result;
            return result;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    // Keys for the string decoder.
    static void valueOf() {
        // The three constants XORed into every char a() decodes. Changing any of them changes
        // every decoded string.
        isBackgroundRefreshEnabled = -5411960244142830580L;
        getDomainName = -313226228;
        getMaxRetryCount = '\u6012';
    }

    public final getValue findFromException() {
        // Public blocking fetch: 565949708 + (−565949705) = 3 selects findFromException(Object[]).
        return (getValue) getValue(new Object[]{this}, 565949708, -565949705, System.identityHashCode(this));
    }

    public static void SDKError(getValue result, List<WAFTokenResultCallback> callbacks) {
        // 1392214051 + (−1392214051) = 0, which notifies the given callbacks with the given
        // result.
        getValue(new Object[]{result, callbacks}, 1392214051, -1392214051, (int) System.currentTimeMillis());
    }

    private boolean isTokenNullOrEmpty() {
        // −1084788954 + 1084788955 = 1: true when no refresh is planned or the planned time is
        // still ahead.
        return (Boolean) getValue(new Object[]{this}, -1084788954, 1084788955, System.identityHashCode(this));
    }

    public final void SDKError() {
        // 1953949543 + (−1953949539) = 4, which shuts down both executors.
        getValue(new Object[]{this}, 1953949543, -1953949539, System.identityHashCode(this));
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, and the unchecked cast is erased.
        // Any Throwable, including a checked one, therefore propagates unchanged, and writing
        // throw rethrow$(…) tells the compiler the statement never completes.
        throw (T) thrown;
    }
}
