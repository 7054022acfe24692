/*
 * Filter values for filterBy, which BalachesListFragment passes straight to setFilterType.
 */
package com.obrotec.android.app.Fragments;

public interface Filterable {
    String AUTHORED = "authored";
    String MODERATED = "moderated";
    String SUBSCRIBED = "subscribed";
    String SUGGESTED = "suggested";

    void filterBy(String order);
}
