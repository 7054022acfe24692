/*
 * Runs a link search for query through Tasks.SearchLinks, and completes at once with an empty list
 * when there is no query. query is set by getInstance or setQuery and is read only when
 * retrieveData runs. So setQuery takes effect on the next load, such as the one onRefresh starts.
 */
package com.obrotec.android.app.Fragments;

import com.obrotec.android.app.Network.Tasks;

import java.util.ArrayList;

public class SearchLinksListFragment extends LinksListFragment {
    private String query;

    public static SearchLinksListFragment getInstance(String query) {
        SearchLinksListFragment fragment = new SearchLinksListFragment();
        fragment.query = query;
        return fragment;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    @Override
    protected void retrieveData() {
        if (query != null) {
            // The argument order is query, page, perPage, with no sort type, which differs from
            // the other link lists.
            new Tasks.SearchLinks(this)
                    .execute(query, Integer.toString(page), Integer.toString(perPage));
        } else {
            // The empty list ends paging through the short-page check in onLinksLoaded.
            onLinksLoaded(new ArrayList<>());
        }
    }

    /**
     * Returns a CharSequence of length zero.
     */
    @Override
    public CharSequence getTitle() {
        return new CharSequence() {
            @Override
            public int length() {
                return 0;
            }

            @Override
            public char charAt(int index) {
                return 0;
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                return null;
            }
        };
    }

    @Override
    public String getAnalyticsName() {
        return "links search";
    }
}
