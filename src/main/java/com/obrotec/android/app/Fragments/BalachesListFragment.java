/*
 * Shows balachehs in a grid that loads page by page, with swipe-to-refresh, sorting and filtering.
 * loadNextPage shows the spinner, calls retrieveData to start a request that ends in
 * onBalachehsLoaded, and then advances page. onRefresh, sortBy and setFilterType share one reset:
 * cancel the task in flight, empty the adapter, return to page 1, allow paging again and reload.
 * onLoadMore is called through the scroll listener, whose loading flag is set there and cleared
 * when a page arrives.
 */
package com.obrotec.android.app.Fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrotec.android.app.Adapters.BalachesAdapter;
import com.obrotec.android.app.Extras.BalaOnScrollListener;
import com.obrotec.android.app.Extras.OnLoadMoreListener;
import com.obrotec.android.app.Extras.SimpleListDivider;
import com.obrotec.android.app.Models.Balacheh;
import com.obrotec.android.app.Network.Callbacks;
import com.obrotec.android.app.R;

import java.util.ArrayList;

public abstract class BalachesListFragment
        extends AbstractBalaFragment
        implements Callbacks.BalachehsLoadedListener, OnLoadMoreListener, Sortable, Scrollable, Filterable {
    private final static String TAG = BalachesListFragment.class.getSimpleName();
    private RecyclerView mRecyclerView;
    private BalachesAdapter mAdapter;
    private BalaOnScrollListener mScrollListener;
    /**
     * The next page to request. It starts at 1, and loadNextPage increments it only after
     * retrieveData, so retrieveData reads the page being fetched.
     */
    private int page;
    private int perPage;
    private static final int DEFAULT_PER_PAGE = 20;
    /**
     * Null until sortBy or setSortType sets it.
     */
    private String sortType = null;
    private String filterType = null;
    /**
     * Becomes false after a short page or after more than 500 items. From then on onLoadMore does
     * nothing until refresh, sort or filter sets it back.
     */
    private boolean moreDataAvailable = true;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new BalachesAdapter(this);
        page = 1;
        perPage = DEFAULT_PER_PAGE;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_balaches_view, parent, false);

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        mSwipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_layout);
        mSwipeLayout.setOnRefreshListener(this);
        // The column count comes from the adapter. GridLayoutManager extends LinearLayoutManager,
        // which is why the cast for the scroll listener holds.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, mAdapter.getGridSize()));
        mRecyclerView.addItemDecoration(new SimpleListDivider(4, 6, 4, 6));
        mScrollListener = new BalaOnScrollListener(this, (LinearLayoutManager)mRecyclerView.getLayoutManager());
        mRecyclerView.addOnScrollListener(mScrollListener);
        mRecyclerView.setAdapter(mAdapter);

        // Loads only when the adapter is empty. The adapter outlives the view, so a view recreated
        // over existing items does not fetch page 1 again.
        if(mAdapter.getItemCount() < 1)
            loadNextPage();
        return rootView;
    }
    /**
     * Example: with page at 1, retrieveData requests page 1 and page becomes 2; the next call
     * requests page 2.
     */
    private void loadNextPage() {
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
        moreDataAvailable = true;
        page = 1;
        loadNextPage();
    }

    @Override
    public void onBalachehsLoaded(ArrayList<Balacheh> balaches) {
        // Example with perPage 20: a page of 12 items ends paging. A page of 20 keeps paging open
        // unless the adapter now holds more than 500 items.
        setRefreshing(false);
        if(balaches.size()< perPage)
            moreDataAvailable = false;
        mAdapter.addBalachehs(balaches);
        if(mAdapter.getItemCount() > 500)
            moreDataAvailable = false;
        if(mScrollListener != null) {
            // Clearing the listener's loading flag lets it ask for the next page again.
            mScrollListener.setIsLoading(false);
        }
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPerPage() {
        return perPage;
    }

    public void setPerPage(int perPage) {
        this.perPage = perPage;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    @Override
    public void sortBy(String order) {
        setSortType(order);
        // Sort type and paging are reset even before onCreate, but the reload runs only once an
        // adapter exists.
        page = 1;
        moreDataAvailable = true;
        if(mAdapter != null) {
            // A page still on its way belongs to the old list, so it is dropped.
            if (task != null)
                task.cancel(false);
            mAdapter.emptyList();
            loadNextPage();
        }
    }

    public String getFilterType() {
        return filterType;
    }

    /**
     * Needs onCreate to have run, since mAdapter is used without a null check. Page is reset to 1
     * and paging is allowed again before reloading.
     */
    public void setFilterType(String filterType) {
        this.filterType = filterType;
        page = 1;
        moreDataAvailable = true;
        // A page still on its way belongs to the old list, so it is dropped.
        if (task != null)
            task.cancel(false);
        mAdapter.emptyList();
        loadNextPage();
    }

    @Override
    public void onLoadMore() {
        // When paging is closed nothing happens, and the listener's loading flag is left as it
        // was.
        if(moreDataAvailable) {
            if(mScrollListener != null) {
                mScrollListener.setIsLoading(true);
            }
            loadNextPage();
        }
    }

    @Override
    public void scrollTo(int position) {
        // Positions outside 0 to itemCount - 1 are ignored, so with an empty list every position
        // is ignored.
        if(position >= 0 && position <= mAdapter.getItemCount() - 1) {
            if (mRecyclerView != null) {
                mRecyclerView.smoothScrollToPosition(position);
            }
        }
    }

    @Override
    public void filterBy(String filterType) {
        setFilterType(filterType);
    }
}
