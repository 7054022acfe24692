/*
 * Lists the most discussed links by running Tasks.MostDiscussedLinks with no arguments. The page,
 * perPage and sort type kept by LinksListFragment are not sent, so every loadNextPage sends the
 * same request.
 */
package com.obrotec.android.app.Fragments;

import com.obrotec.android.app.Network.Tasks;

public class MostDiscussedLinksListFragment extends LinksListFragment {
    public static final String TITLE = "\u067e\u0631\u0628\u062d\u062b\u200c\u062a\u0631\u06cc\u0646\u200c\u0647\u0627";

    public static MostDiscussedLinksListFragment getInstance() {
        MostDiscussedLinksListFragment fragment = new MostDiscussedLinksListFragment();
        return fragment;
    }

    @Override
    protected void retrieveData() {
        task = new Tasks.MostDiscussedLinks(this).execute();
    }

    @Override
    public CharSequence getTitle() {
        return TITLE;
    }

    @Override
    public String getAnalyticsName() {
        return "most discussed links";
    }
}
