/*
 * Loads popular links page by page with Tasks.PopularLinks, passing page and perPage as decimal
 * strings plus the sort type, which stays null until sortBy sets it.
 */
package com.obrotec.android.app.Fragments;

import com.obrotec.android.app.Network.Tasks;

public class PopularLinksListFragment extends LinksListFragment {

    public static final String TITLE = "داغ";

    public static PopularLinksListFragment getInstance() {
        PopularLinksListFragment fragment = new PopularLinksListFragment();
        return fragment;
    }

    @Override
    protected void retrieveData() {
        // getPage() is read before loadNextPage increments page, so the first request sends "1".
        String pageParam = Integer.toString(getPage());
        String perPageParam = Integer.toString(getPerPage());
        String sortTypeParam = getSortType();
        task = new Tasks.PopularLinks(this).execute(pageParam, perPageParam, sortTypeParam);
    }

    @Override
    public CharSequence getTitle() {
        return TITLE;
    }

    @Override
    public String getAnalyticsName() {
        return "links popular";
    }
}
