// Stand-in for the Fabric Answers event of a screen view; it holds nothing.
package com.crashlytics.android.answers;

public class ContentViewEvent {

    public ContentViewEvent putContentName(String contentName) {
        return this;
    }
}
