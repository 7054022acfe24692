/*
 * Lists one user's links: getInstance stores the login in the arguments, onCreate reads it back,
 * and retrieveData starts a Tasks.UserLinks request for the current page, page size and sort type,
 * keeping it in the inherited task field.
 */
package com.obrotec.android.app.Fragments;

import android.os.Bundle;

import com.obrotec.android.app.Network.Tasks;

public class UserLinksListFragment extends LinksListFragment {


    private String userLogin;

    /**
     * Arguments are kept by the framework across fragment recreation, so the login is read from
     * them rather than set on a field.
     */
    public static UserLinksListFragment getInstance(final String login) {
        final Bundle args = new Bundle();
        args.putString("userLogin", login);
        final UserLinksListFragment fragment = new UserLinksListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CharSequence getTitle() {
        // A zero-length sequence: charAt returns char 0 and subSequence returns itself for any
        // arguments.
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
        return "user links";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadBundle(getArguments());
    }

    @Override
    protected void retrieveData() {
        final String pageStr = Integer.toString(getPage());
        final String perPageStr = Integer.toString(getPerPage());
        final String sortType = getSortType();
        // The task receives its parameters as strings in this order: login, page, per page, sort
        // type.
        task = new Tasks.UserLinks(this).execute(new String[]{userLogin, pageStr, perPageStr, sortType});
    }

    private void loadBundle(final Bundle args) {
        // Without arguments, userLogin stays null.
        if (args != null) {
            userLogin = args.getString("userLogin");
        }
    }
}
