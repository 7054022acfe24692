/*
 * Pages links into a LinksAdapter shown in a RecyclerView, and leaves each subclass to say in
 * retrieveData which request to send. loadNextPage calls setRefreshing(true), calls retrieveData
 * and then increments page. The result comes back in onLinksLoaded, which appends the links and
 * clears moreDataAvailable when a page comes back short or the list grows past 500 items.
 * BalaOnScrollListener gets this fragment as its OnLoadMoreListener and calls onLoadMore.
 * onRefresh and sortBy both cancel any running task, empty the adapter and restart from page 1.
 */
package com.obrotec.android.app.Fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrotec.android.app.Adapters.LinksAdapter;
import com.obrotec.android.app.Extras.BalaOnScrollListener;
import com.obrotec.android.app.Extras.OnLoadMoreListener;
import com.obrotec.android.app.Extras.SimpleListDivider;
import com.obrotec.android.app.Models.Link;
import com.obrotec.android.app.Network.Callbacks;
import com.obrotec.android.app.R;

import java.util.ArrayList;

/**
 * Class implementing basic functions of Links list fragments.
 */
public abstract class LinksListFragment
        extends AbstractBalaFragment
        implements Callbacks.LinksLoadedListener, OnLoadMoreListener, Sortable, Scrollable {

    private static final String TAG = LinksListFragment.class.getSimpleName();
    /**
     * Copied into perPage by onCreate. A page shorter than perPage marks the end of the data.
     */
    private static final int DEFAULT_PER_PAGE = 25;

    /**
     * Created with the fragment, not with its view, so its items survive when the view is
     * recreated.
     */
    protected LinksAdapter mAdapter = new LinksAdapter(this);
    protected BalaOnScrollListener mScrollListener;
    protected RecyclerView mRecyclerView;
    /**
     * The page the next request asks for. It starts at 1 in onCreate and moves up after each
     * retrieveData call.
     */
    protected int page;
    protected int perPage;
    protected String sortType = null;
    protected boolean moreDataAvailable = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate resets page and perPage, so a setPerPage call made before the fragment is
        // created is overwritten here.
        this.page = 1;
        this.perPage = DEFAULT_PER_PAGE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_links_view, parent, false);
        mSwipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_layout);
        mSwipeLayout.setOnRefreshListener(this);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        mRecyclerView.addItemDecoration(new SimpleListDivider(8, 0, 0, 0));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mScrollListener = new BalaOnScrollListener(this, (LinearLayoutManager) mRecyclerView.getLayoutManager());
        mRecyclerView.addOnScrollListener(mScrollListener);
        mRecyclerView.setAdapter(mAdapter);

        // When items are kept from an earlier view, the list is shown as it is and no request is
        // sent.
        if (mAdapter.getItemCount() < 1) {
            loadNextPage();
        }

        return rootView;
    }

    /**
     * retrieveData runs before page++, so subclasses read the page being requested. The first call
     * on a new fragment sends page 1 and leaves page at 2.
     */
    protected void loadNextPage() {
        setRefreshing(true);
        retrieveData();
        page++;
    }

    @Override
    public void onRefresh() {
        // A page still on its way belongs to the old list, so it is dropped.
        if (task != null)
            task.cancel(false);
        mAdapter.emptyList();
        // Reset because the old list may have run out of data.
        moreDataAvailable = true;
        page = 1;
        loadNextPage();
    }

    @Override
    public void onLinksLoaded(ArrayList<Link> links) {
        setRefreshing(false);
        // With perPage 25, a page of 25 items keeps paging on and a page of 24 ends it. The empty
        // list that a signed-out subclass passes in ends paging too.
        if (links.size() < perPage) {
            moreDataAvailable = false;
        }
        mAdapter.addLinks(links);
        // Stop loading more pages once the list holds more than 500 links
        if (mAdapter.getItemCount() > 500) {
            moreDataAvailable = false;
        }
        // Clears the loading flag that onLoadMore set before requesting the page.
        if (mScrollListener != null)
            mScrollListener.setIsLoading(false);
    }

    public int getPage() { return page; }

    public void setPage(int page) { this.page = page; }

    public int getPerPage() { return perPage; }

    public void setPerPage(int perPage) { this.perPage = perPage; }

    public String getSortType() { return sortType; }

    public void setSortType(String sortType) { this.sortType = sortType; }

    /**
     * sortType is set before loadNextPage, so the first page in the new order already carries it.
     * Subclasses that ignore the sort type still reload from page 1.
     */
    @Override
    public void sortBy(String order) {
        this.setSortType(order);
        page = 1;
        moreDataAvailable = true;
        if (mAdapter != null) {
            // A page still on its way belongs to the old list, so it is dropped.
            if (task != null)
                task.cancel(false);
            mAdapter.emptyList();
            loadNextPage();
        }
    }

    @Override
    public void onLoadMore() {
        // When no more data is available, the call does nothing and the listener's loading flag is
        // left unchanged.
        if (moreDataAvailable) {
            if (mScrollListener != null)
                mScrollListener.setIsLoading(true);
            loadNextPage();
        }
    }

    @Override
    public void scrollTo(int position) {
        // Positions outside 0 to itemCount - 1 are ignored. With 10 items, 9 scrolls and 10
        // returns, and an empty adapter rejects every position. mRecyclerView is null until
        // onCreateView runs.
        if ((position < 0 || position > mAdapter.getItemCount() - 1) || mRecyclerView == null) {
            return;
        }
        mRecyclerView.smoothScrollToPosition(position);
    }

    public LinksAdapter getAdapter() {
        return mAdapter;
    }
}
