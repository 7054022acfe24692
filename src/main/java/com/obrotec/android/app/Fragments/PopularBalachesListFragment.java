/*
 * Loads popular balachehs page by page with Tasks.PopularBalachehs, sending page and perPage as
 * decimal strings and no sort type or filter.
 */
package com.obrotec.android.app.Fragments;

import com.obrotec.android.app.Network.Tasks;

public class PopularBalachesListFragment extends BalachesListFragment {

    private final static String TAG = PopularBalachesListFragment.class.getSimpleName();
    public static final String TITLE = "پرطرفدار";

    public static PopularBalachesListFragment getInstance() {
        PopularBalachesListFragment fragment = new PopularBalachesListFragment();
        // Sets 50 items per page on the new fragment before it is returned.
        fragment.setPerPage(50);
        return fragment;
    }

    @Override
    protected void retrieveData() {
        String pageParam = Integer.toString(getPage());
        String perPageParam = Integer.toString(getPerPage());
        task = new Tasks.PopularBalachehs(this).execute(pageParam, perPageParam);
    }

    @Override
    public CharSequence getTitle() {
        return TITLE;
    }

    @Override
    public String getAnalyticsName() {
        return "balachehs popular";
    }
}
