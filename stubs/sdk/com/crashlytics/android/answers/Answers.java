// Stand-in for Fabric Answers, which no registry here serves: it takes the app's events and sends
// them nowhere.
package com.crashlytics.android.answers;

public class Answers {

    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logContentView(ContentViewEvent event) {
    }

    public void logLogin(LoginEvent event) {
    }

    public void logSearch(SearchEvent event) {
    }
}
