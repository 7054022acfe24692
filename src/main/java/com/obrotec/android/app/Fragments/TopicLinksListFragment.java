/*
 * Shows the links posted under a single topic as a scrolling list. It reuses the paging state,
 * adapter and scroll handling of its parent list fragment, and adds only the view setup and the
 * topic-specific request. getInstance stores the topic id. onCreateView wires the list and its
 * scroll listener, and asks for a page when the adapter is still empty. retrieveData then sends
 * that topic id together with the current page, page size and sort type.
 */
package com.obrotec.android.app.Fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrotec.android.app.Extras.BalaOnScrollListener;
import com.obrotec.android.app.Extras.SimpleListDivider;
import com.obrotec.android.app.Network.Tasks;
import com.obrotec.android.app.R;

public class TopicLinksListFragment extends LinksListFragment {

    @SuppressWarnings("unused")
    private static final String TAG = TopicLinksListFragment.class.getSimpleName();

    private String topicId;

    public TopicLinksListFragment() {
        super();
    }

    public static TopicLinksListFragment getInstance(final String topicId) {
        TopicLinksListFragment fragment = new TopicLinksListFragment();
        // The topic id is set only through this factory. The request in retrieveData reads it as
        // the first argument.
        fragment.topicId = topicId;

        return fragment;
    }
    /**
     * Query the server to load more data
     */
    @Override
    protected void retrieveData() {
        final String page = Integer.toString(getPage());
        final String perPage = Integer.toString(getPerPage());
        final String sortType = getSortType();
        // The arguments go as strings in the order topic id, page, per-page, sort type. The
        // started task is kept in the shared task field.
        task = new Tasks.TopicLinks(this).execute(topicId, page,
                perPage, sortType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_topic_links_view,
                container, false);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);

        SimpleListDivider decoration = new SimpleListDivider(8, 0, 0, 0);
        mRecyclerView.addItemDecoration(decoration);

        mRecyclerView
                .setLayoutManager(new LinearLayoutManager(mActivity));
        mScrollListener = new BalaOnScrollListener(this, (LinearLayoutManager) mRecyclerView.getLayoutManager());
        mRecyclerView.addOnScrollListener(mScrollListener);
        // Disabling nested scrolling stops the list from passing its scroll movement on to a
        // scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
        // Only an empty adapter triggers a fetch, so rebuilding the view keeps the items already
        // loaded instead of requesting another page.
        if (mAdapter.getItemCount() < 1) {
            loadNextPage();
        }
        return rootView;
    }

    @Override
    public CharSequence getTitle() {
        // A zero-length sequence is returned, so this list's title shows as empty.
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
        return "links topic";
    }
}
