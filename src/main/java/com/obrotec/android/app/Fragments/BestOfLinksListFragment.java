/*
 * A links list whose every load calls Tasks.BestLinks with the fixed argument "day" and passes no
 * page, size or sort. It is shown under the fixed TITLE.
 */
package com.obrotec.android.app.Fragments;

import com.obrotec.android.app.Network.Tasks;

public class BestOfLinksListFragment extends LinksListFragment{
    public static final String TITLE = "پربحث ترین";

    public static BestOfLinksListFragment getInstance() {
        BestOfLinksListFragment fragment = new BestOfLinksListFragment();
        return fragment;
    }

    @Override
    protected void retrieveData() {
        task = new Tasks.BestLinks(this).execute("day");
    }

    @Override
    public CharSequence getTitle() {
        return TITLE;
    }

    @Override
    public String getAnalyticsName() {
        return "best links";
    }
}
