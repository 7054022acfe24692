/*
 * Base fragment for the app's list and detail screens: subclasses supply retrieveData, a title and
 * an analytics name, and they set mSwipeLayout and task. The base class provides helpers that open
 * the link, user, balacheh and topic screens through Intent extras keyed by Constants, and it does
 * nothing when given a null argument. It also toggles the swipe-refresh spinner safely and cancels
 * a running task in onStop.
 */
package com.obrotec.android.app.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.obrotec.android.app.BalacheDetailActivity;
import com.obrotec.android.app.ObrotecActivity;
import com.obrotec.android.app.Extras.Constants;
import com.obrotec.android.app.LinkDetailActivity;
import com.obrotec.android.app.Models.Link;
import com.obrotec.android.app.Models.Topic;
import com.obrotec.android.app.TopicActivity;
import com.obrotec.android.app.UserDetailActivity;

public abstract class AbstractBalaFragment extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = AbstractBalaFragment.class.getSimpleName();
    protected SwipeRefreshLayout mSwipeLayout;
    /**
     * The subclass's current background fetch; onStop cancels it when it is still running.
     */
    protected AsyncTask task;

    /**
     * Filled in onCreate; closeKeyboard and getObrotecActivity read it, so they depend on onCreate
     * having run.
     */
    protected ObrotecActivity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the host is a ObrotecActivity; any other host throws ClassCastException here.
        mActivity = (ObrotecActivity)getActivity();
    }

    protected abstract void retrieveData();

    public abstract CharSequence getTitle();

    public abstract String getAnalyticsName();

    public void startLinkDetailActivity(final Link link, final int flag){
        if (link != null){
            // The numeric id is sent as a string, just as startTopicActivity sends topic ids.
            String linkID = Integer.toString(link.getId());
            Boolean isSelfLink = link.isSelfLink();
            Intent intent = new Intent(getActivity(), LinkDetailActivity.class);
            intent.putExtra(Constants.LINK_ID, linkID);
            intent.putExtra(Constants.IS_SELF_LINK, isSelfLink);
            // The flag is passed through unchanged for the link detail screen to read.
            intent.putExtra(Constants.LINK_ACTIVITY_FLAG, flag);
            startActivity(intent);
        }
    }

    public void startUserDetailActivity(final String userLogin){
        if (userLogin != null){
            Intent intent = new Intent(getActivity(), UserDetailActivity.class);
            intent.putExtra(Constants.USER_LOGIN, userLogin);
            startActivity(intent);
        }
    }

    public void startBalacheDetailActivity(final String balacheName){
        if (balacheName != null) {
            Intent intent = new Intent(getActivity(), BalacheDetailActivity.class);
            intent.putExtra(Constants.BALACHE_NAME, balacheName);
            startActivity(intent);
        }
    }

    public void startTopicActivity(final Topic topic){
        if (topic != null) {
            String topicID = Integer.toString(topic.getId());
            Intent intent = new Intent(getActivity(), TopicActivity.class);
            intent.putExtra(Constants.TOPIC_ID, topicID);
            startActivity(intent);
        }
    }

    public boolean isRefreshing(){
        // Reports false when no swipe layout has been set.
        return mSwipeLayout != null ? mSwipeLayout.isRefreshing() : false;
    }

    public void setRefreshing(final boolean refreshing) {
        if (mSwipeLayout != null) {
            // Posting queues the change on the layout's message queue, after any pending layout
            // work, rather than applying it inside the current call.
            mSwipeLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeLayout.setRefreshing(refreshing);
                }
            });
        }
    }

    @Override
    public void onStop() {
        // Only a RUNNING task is cancelled and cleared; a finished or pending task is left in
        // place.
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
            // true lets the task's thread be interrupted if it is mid-work.
            task.cancel(true);
            setRefreshing(false);
            task = null;
        }
        super.onStop();
    }

    public void closeKeyboard() {
        // Uses the focused view's window token; with nothing focused there is no keyboard to hide.
        View view = mActivity.getCurrentFocus();
        if(view != null) {
            InputMethodManager imm = (InputMethodManager)mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public ObrotecActivity getObrotecActivity() {
        return mActivity;
    }

}
