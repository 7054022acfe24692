/*
 * Shows the paged list of topics, with pull-to-refresh and loading on scroll. onCreateView wires
 * the swipe layout, list, divider and scroll listener, and fetches a page if the adapter is empty.
 * loadNextPage shows the refresh indicator and starts a Tasks.Topics request with the current
 * page, page size and sort type. onTopicsLoaded appends the results, advances the page and clears
 * the loading flags. Refresh, sort and load-more share page, moreDataAvailable and the running
 * task, and each resets or checks them before the next fetch.
 */
package com.obrotec.android.app.Fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrotec.android.app.Adapters.TopicsAdapter;
import com.obrotec.android.app.Extras.BalaOnScrollListener;
import com.obrotec.android.app.Extras.OnLoadMoreListener;
import com.obrotec.android.app.Extras.SimpleListDivider;
import com.obrotec.android.app.Models.Topic;
import com.obrotec.android.app.Network.Callbacks;
import com.obrotec.android.app.Network.Tasks;
import com.obrotec.android.app.R;

import java.util.ArrayList;

public class TopicsListFragment extends AbstractBalaFragment implements
        Callbacks.TopicsLoadedListener, OnLoadMoreListener, Sortable, Scrollable {
    @SuppressWarnings("unused")
    private static final String TAG = TopicsListFragment.class.getSimpleName();
    /**
     * Returned by getTitle as the label for this list.
     */
    public static final String TITLE = "\u0645\u0648\u0636\u0648\u0639\u2009\u0647\u0627";
    private static final int DEFAULT_PER_PAGE = 25;

    private Activity mActivity;
    /**
     * The adapter is created with the fragment rather than with its view, so loaded topics persist
     * when the view is recreated.
     */
    private TopicsAdapter mAdapter = new TopicsAdapter(this);
    private RecyclerView mRecyclerView;
    /**
     * Pages start at 1. The page advances only in onTopicsLoaded after a full page arrives, so
     * each request asks for the first page not yet received.
     */
    private int page;
    private int perPage;
    /**
     * The sort type stays null, and is sent as null, until sortBy sets one.
     */
    private String sortType = null;
    private BalaOnScrollListener mScrollListener;
    /**
     * This flag turns false on a short page or when the adapter passes 500 items. Only onRefresh
     * and sortBy set it back to true.
     */
    private boolean moreDataAvailable = true;

    public TopicsListFragment() {
        super();
    }

    public static TopicsListFragment getInstance() {
        TopicsListFragment fragment = new TopicsListFragment();
        return fragment;
    }

    // LifeCycle Methods

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity captured here is the context given to the layout manager in onCreateView.
        mActivity = getActivity();
        // initialize first page to 1
        page = 1;
        perPage = DEFAULT_PER_PAGE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.fragment_topics_view, container, false);

        mSwipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_layout);
        mSwipeLayout.setOnRefreshListener(this);

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        SimpleListDivider decoration = new SimpleListDivider(8, 0, 0, 0);
        mRecyclerView.addItemDecoration(decoration);

        mRecyclerView
                .setLayoutManager(new LinearLayoutManager(mActivity));
        mScrollListener = new BalaOnScrollListener(this, (LinearLayoutManager) mRecyclerView.getLayoutManager());
        mRecyclerView.addOnScrollListener(mScrollListener);
        mRecyclerView.setAdapter(mAdapter);
        if (mAdapter.getItemCount() < 1) {
            loadNextPage();
        }
        return rootView;
    }

    // Propagated Callbacks

    @Override
    public void onRefresh() {
        // A page still on its way belongs to the old list, so it is dropped.
        if (task != null)
            task.cancel(false);
        // Clear the content of the adapter and mark more data as available
        mAdapter.emptyList();
        moreDataAvailable = true;
        // Set the page number to 1
        page = 1;
        // Fetch next page
        loadNextPage();
    }

    /**
     * The indicator is switched on before the request starts and stays on until onTopicsLoaded
     * turns it off.
     */
    private void loadNextPage() {
        setRefreshing(true);
        retrieveData();
    }

    /**
     * Query the server to load more data
     */
    @Override
    protected void retrieveData() {
        String page = Integer.toString(getPage());
        String perPage = Integer.toString(getPerPage());
        String sortTypeParam = getSortType();
        // The arguments go as strings in the order page, per-page, sort type. The task is stored
        // so that refresh and sort can cancel it.
        task = new Tasks.Topics(this).execute(page,
                perPage, sortTypeParam);
    }

    @Override
    public void onTopicsLoaded(ArrayList<Topic> items) {
        setRefreshing(false);
        //Server has no more results if this is true
        if (items.size() < perPage) {
            // With perPage 25, a reply of 18 items ends paging. A reply of exactly 25 moves the
            // page from 1 to 2, even if the server has nothing more; the next request then returns
            // an empty list, which ends paging.
            moreDataAvailable = false;
        } else {
            page++;
        }
        // Items are appended in arrival order. Refresh and sort empty the adapter before loading
        // again.
        mAdapter.addTopics(items);

        // if the adapter holds more than 500 items do not attempt to load more items.
        // This check is done after adding the items to the adapter.
        if (mAdapter.getItemCount() > 500) {
            // Twenty full pages of 25 make exactly 500, which is not above 500, so a twenty-first
            // page still loads to reach 525 and then paging stops.
            moreDataAvailable = false;
        }

        if (mScrollListener != null) {
            // This clears the loading flag set in onLoadMore, so the scroll listener can ask for
            // the next page again.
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

    public void setSortType(String sortBy) {
        this.sortType = sortBy;
    }

    @Override
    public void sortBy(String sortBy) {
        setSortType(sortBy);
        // A sort change restarts paging from page 1. retrieveData reads the new sort type through
        // getSortType.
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
        // Once no more data is available, reaching the end of the list does nothing until a
        // refresh or a sort change.
        if (moreDataAvailable) {
            if (mScrollListener != null) {
                mScrollListener.setIsLoading(true);
            }
            loadNextPage();
        }
    }

    @Override
    public void scrollTo(int position) {
        // Positions outside 0 to count minus one, or a list not yet created, are ignored. With 10
        // items, position 10 is rejected and 9 is accepted.
        if ((position < 0 || position > mAdapter
                .getItemCount() - 1) || mRecyclerView == null) {
            return;
        }
        mRecyclerView.smoothScrollToPosition(position);
    }

    @Override
    public CharSequence getTitle() {
        return TITLE;
    }

    @Override
    public String getAnalyticsName() {
        return "topics";
    }


}
