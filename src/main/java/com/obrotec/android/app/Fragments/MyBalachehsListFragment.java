/*
 * Loads the balachehs list for the session's user with Tasks.MyBalachehs, passing getFilterType()
 * as the only argument, so no page or perPage is sent. The authentication check runs on every
 * retrieveData call, so signing in or out between loads changes what the next load does.
 */
package com.obrotec.android.app.Fragments;

import com.obrotec.android.app.Obrotec;
import com.obrotec.android.app.Network.Tasks;

import java.util.ArrayList;

public class MyBalachehsListFragment extends BalachesListFragment {

    private final static String TAG = MyBalachehsListFragment.class.getSimpleName();
    public static final String TITLE = "\u0628\u0627\u0644\u0627\u0686\u0647\u200c\u0647\u0627\u06cc \u0645\u0646";

    public static MyBalachehsListFragment getInstance() {
        MyBalachehsListFragment fragment = new MyBalachehsListFragment();
        return fragment;
    }

    @Override
    protected void retrieveData() {
        // A signed-out user gets no request. The empty list goes straight to onBalachehsLoaded.
        if (Obrotec
                .getSessionManager()
                .isAuthenticated()) {
            task = new Tasks.MyBalachehs(this).execute(getFilterType());
        } else {
            onBalachehsLoaded(new ArrayList<>());
        }
    }

    @Override
    public CharSequence getTitle() {
        return TITLE;
    }

    @Override
    public String getAnalyticsName() {
        return "balachehs my feed";
    }
}
