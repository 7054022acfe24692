package com.obrotec.android.app.Fragments;

public interface Sortable {

    /**
     * These values become sortType through sortBy, and the link lists pass them unchanged to their
     * tasks.
     */
    String COMMENTS_COUNT = "comments";
    String POINTS = "points";
    String TIME = "time";
    String RECENT = "recent";
    String ALPHABET = "alphabetical";
    String LINKS_COUNT = "links_count";
    String SUBSCRIBERS_COUNT = "subscriptions_count";

    /**
     * Sorts the items in the list based on the type of sorting passed
     * @param order Order of sort
     */
    public void sortBy(String order);
}
