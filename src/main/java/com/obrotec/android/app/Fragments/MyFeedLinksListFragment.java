/*
 * Loads the session user's feed with Tasks.MyFeedLinks, passing page and perPage as decimal
 * strings followed by sortType. sortType stays null until sortBy sets it and is passed as it is.
 */
package com.obrotec.android.app.Fragments;

import com.obrotec.android.app.Obrotec;
import com.obrotec.android.app.Network.Tasks;

import java.util.ArrayList;

public class MyFeedLinksListFragment extends LinksListFragment {
    public static final String TITLE = "بالاترین من";
    private final static String TAG = MyFeedLinksListFragment.class.getSimpleName();

    public static MyFeedLinksListFragment getInstance() {
        MyFeedLinksListFragment fragment = new MyFeedLinksListFragment();
        return fragment;
    }

    @Override
    protected void retrieveData() {
        if (Obrotec
                .getSessionManager()
                .isAuthenticated()) {
            String pageParam = Integer.toString(getPage());
            String perPageParam = Integer.toString(getPerPage());
            String sortTypeParam = getSortType();
            task = new Tasks.MyFeedLinks(this).execute(pageParam, perPageParam, sortTypeParam);
        } else {
            // With no session, this empty list goes to onLinksLoaded, which sets moreDataAvailable
            // to false for any positive perPage. onLoadMore then stops until onRefresh or sortBy
            // resets the flag.
            onLinksLoaded(new ArrayList<>());
        }
    }

    @Override
    public CharSequence getTitle() {
        return TITLE;
    }

    @Override
    public String getAnalyticsName() {
        return "links my feed";
    }
}
