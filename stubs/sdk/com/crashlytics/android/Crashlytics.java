// Stand-in for Crashlytics (Fabric), which no registry here serves: a reported exception goes to
// the Android log instead of a crash server.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    public static void logException(Throwable throwable) {
        Log.w("Crashlytics", throwable);
    }
}
