/*
 * Lists all balachehs by paging through Tasks.Balachehs with the page, page size, sort and filter
 * values that BalachesListFragment provides. The started task is stored in task, so the base class
 * can cancel it in onStop.
 */
package com.obrotec.android.app.Fragments;

import com.obrotec.android.app.Network.Tasks;

public class AllBalachesListFragment extends BalachesListFragment {

    private static final String TAG = AllBalachesListFragment.class.getSimpleName();
    public static final String TITLE = "بالاچه\u200cها";

    /**
     * Factory with no arguments; the fragment carries no Bundle state.
     */
    public static AllBalachesListFragment getInstance() {
        AllBalachesListFragment fragment = new AllBalachesListFragment();
        return fragment;
    }

    @Override
    protected void retrieveData() {
        // Every parameter is passed to the task as a string, in the order page, perPage, sort,
        // filter.
        final String pageParam = Integer.toString(getPage());
        final String perPageParam = Integer.toString(getPerPage());
        final String sortTypeParam = getSortType();
        final String filterTypeParam = getFilterType();
        // Keeps the returned AsyncTask so onStop can cancel it if it is still running.
        task = new Tasks.Balachehs(this).execute(pageParam, perPageParam, sortTypeParam, filterTypeParam);
    }

    @Override
    public CharSequence getTitle() {
        return TITLE;
    }

    @Override
    public String getAnalyticsName() {
        return "all balachehs";
    }


}
