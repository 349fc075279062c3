/* Stand-in for Fabric Answers' ContentViewEvent: the name of a viewed screen. */
package com.crashlytics.android.answers;

public class ContentViewEvent {
    private String contentName;

    public ContentViewEvent putContentName(String name) {
        contentName = name;
        return this;
    }

    public String getContentName() {
        return contentName;
    }
}
