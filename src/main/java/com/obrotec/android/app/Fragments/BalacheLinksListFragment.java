/*
 * Lists the links of one balacheh, named through getInstance, by plugging its own request into the
 * paging of LinksListFragment. retrieveData sends the name, current page, page size and sort type,
 * all as strings, to Tasks.BalacheLinks. It keeps the running task in the inherited task field.
 */
package com.obrotec.android.app.Fragments;

import com.obrotec.android.app.Network.Tasks;

public class BalacheLinksListFragment extends LinksListFragment {
    private static final String TAG = BalacheLinksListFragment.class.getSimpleName();
    /**
     * Set only by getInstance and passed as the task's first argument.
     */
    private String balacheName;

    public static BalacheLinksListFragment getInstance(String balacheName) {
        BalacheLinksListFragment fragment = new BalacheLinksListFragment();
        fragment.balacheName = balacheName;
        return fragment;
    }
    @Override
    protected void retrieveData() {
        // The parameters go in the order name, page, per-page, sort.
        String pageParam = Integer.toString(getPage());
        String perPageParam = Integer.toString(getPerPage());
        String sortTypeParam = getSortType();
        task = new Tasks.BalacheLinks(this).execute(
                balacheName
                ,pageParam
                ,perPageParam
                ,sortTypeParam
        );
    }

    @Override
    public CharSequence getTitle() {
        // Returns a title with no characters: length is 0 and toString gives an empty string.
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
                return this;
            }

            @Override
            public String toString() {
                return "";
            }
        };
    }

    @Override
    public String getAnalyticsName() {
        return "balacheh links";
    }
}
