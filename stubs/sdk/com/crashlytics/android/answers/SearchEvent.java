// Stand-in for the Fabric Answers event of a search; it holds nothing.
package com.crashlytics.android.answers;

public class SearchEvent {

    public SearchEvent putQuery(String query) {
        return this;
    }
}
