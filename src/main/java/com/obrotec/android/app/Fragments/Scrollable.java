package com.obrotec.android.app.Fragments;

/**
 * LinksListFragment implements this by ignoring positions outside the current list instead of
 * throwing.
 */
public interface Scrollable {
    /**
     * Scrolls to the position of specified index
     */
    void scrollTo(int position);
}
