/*
 * Loads recent links with Tasks.RecentLinks. It sends the same three arguments as the other paged
 * link lists: page and perPage as strings, then a sortType that may be null.
 */
package com.obrotec.android.app.Fragments;

import com.obrotec.android.app.Network.Tasks;

public class RecentLinksListFragment extends LinksListFragment {
    public static final String TITLE = "تازه";
    public static final String TAG = RecentLinksListFragment.class.getSimpleName();

    public static RecentLinksListFragment getInstance() {
        RecentLinksListFragment fragment = new RecentLinksListFragment();
        return fragment;
    }

    @Override
    protected void retrieveData() {
        String pageParam = Integer.toString(getPage());
        String perPageParam = Integer.toString(getPerPage());
        String sortTypeParam = getSortType();
        // Keeping the running request in task lets onRefresh and sortBy cancel it before the list
        // is cleared.
        task = new Tasks.RecentLinks(this).execute(pageParam, perPageParam, sortTypeParam);
    }

    @Override
    public CharSequence getTitle() {
        return TITLE;
    }

    @Override
    public String getAnalyticsName() {
        return "links recent";
    }
}
