/*
 * Stand-in for Fabric Answers (com.crashlytics.sdk.android:answers), whose repository is gone. It
 * keeps the events logged in this process; nothing is sent.
 */
package com.crashlytics.android.answers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Answers {
    private static final Answers INSTANCE = new Answers();
    private final List<Object> events = Collections.synchronizedList(new ArrayList<>());

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        events.add(event);
    }

    public void logContentView(ContentViewEvent event) {
        events.add(event);
    }

    public List<Object> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
