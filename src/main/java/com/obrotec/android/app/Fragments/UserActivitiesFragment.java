/*
 * Shows a user's activity history, either links or comments, as a paged list with pull-to-refresh
 * and loading on scroll. getInstance records the login and TYPE, and onCreate turns the type into
 * the activity-type string sent to the server. onStart fetches a page when the adapter is empty.
 * loadNextPage turns on the refresh indicator, starts a Tasks.UserActivities request and advances
 * page at once. onUserActivitiesLoaded appends the results and decides whether more pages remain.
 * Refresh and load-more share page, moreDataAvailable and the running task with this path.
 */
package com.obrotec.android.app.Fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrotec.android.app.Adapters.ActivitiesAdapter;
import com.obrotec.android.app.Extras.BalaOnScrollListener;
import com.obrotec.android.app.Extras.OnLoadMoreListener;
import com.obrotec.android.app.Extras.SimpleListDivider;
import com.obrotec.android.app.Network.Callbacks;
import com.obrotec.android.app.Network.Tasks;
import com.obrotec.android.app.R;

import java.util.ArrayList;

public class UserActivitiesFragment extends AbstractBalaFragment implements
        Callbacks.UserActivitiesLoadedListener, OnLoadMoreListener {
    @SuppressWarnings("unused")
    private static final String TAG = UserActivitiesFragment.class.getSimpleName();
    private static final int DEFAULT_PER_PAGE = 25;
    private Activity mActivity;
    private ActivitiesAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private int page;
    private int perPage;
    private String login;
    private String activityType = null;
    private BalaOnScrollListener mScrollListener;
    private boolean moreDataAvailable = true;
    /**
     * The type is set in getInstance. When it is null, onCreate falls back to requesting links.
     */
    private UserActivitiesFragment.TYPE type;

    /**
     * These are the kinds of activity this list can show. onCreate maps each one to the string
     * used in the request.
     */
    public enum TYPE {
        LINK,
        COMMENT,
    }

    public static UserActivitiesFragment getInstance(final String userLogin,
                                                     final TYPE type) {
        UserActivitiesFragment fragment = new UserActivitiesFragment();
        fragment.login = userLogin;
        fragment.type = type;
        return fragment;
    }

    // LifeCycle Methods

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        // The adapter is created in onCreate, which runs before onCreateView and onStart use it.
        mAdapter = new ActivitiesAdapter(this);
        // initialize first page to 1
        page = 1;
        perPage = DEFAULT_PER_PAGE;
        // For example, COMMENT sends "comments", while a fragment built with a null type gets
        // "links". Neither constant reaches the default branch.
        if (type != null) {
            switch (this.type) {
                case LINK:
                    activityType = "links";
                    break;
                case COMMENT:
                    activityType = "comments";
                    break;
                default:
                    activityType = null;
            }
        } else {
            activityType = "links";
        }
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container,
                      Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.fragment_user_activities_view, container, false);

        mSwipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_layout);
        mSwipeLayout.setOnRefreshListener(this);

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);

        SimpleListDivider decoration = new SimpleListDivider(4, 2, 0, 2);
        mRecyclerView.addItemDecoration(decoration);

        mRecyclerView
                .setLayoutManager(new LinearLayoutManager(mActivity));
        mScrollListener = new BalaOnScrollListener(this, (LinearLayoutManager) mRecyclerView.getLayoutManager());
        mRecyclerView.addOnScrollListener(mScrollListener);
        mRecyclerView.setAdapter(mAdapter);
        // No fetch happens here; onStart makes the first request.
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after onCreateView, so the adapter, list and scroll listener already exist
        // when the first page is requested.
        if (mAdapter.getItemCount() < 1) {
            loadNextPage();
        }
    }

    private void loadNextPage() {
        setRefreshing(true);
        retrieveData();
        // The page advances as soon as a request starts, not when its results arrive. Page 1 is
        // requested and page becomes 2 before any reply, so every started request uses up a page
        // number.
        page++;
    }

    /**
     * Query the server to load more activities
     */
    @Override
    protected void retrieveData() {
        String page = Integer.toString(getPage());
        String perPage = Integer.toString(getPerPage());
        // The arguments go as strings in the order login, activity type, page, per-page.
        task = new Tasks.UserActivities(this).execute(
                login, activityType, page, perPage);
    }

    // Propagated Callbacks

    @Override
    public void onRefresh() {
        // A page still on its way belongs to the old list, so it is dropped.
        if (task != null)
            task.cancel(false);
        // Clear the content of the adapter and mark more data as available
        mAdapter.emptyList();
        // Setting page to 1 and then calling loadNextPage requests page 1 and leaves page at 2.
        moreDataAvailable = true;
        // Set the page number to 1
        page = 1;
        // Fetch next page
        loadNextPage();
    }

    @Override
    public void onLoadMore() {
        if (moreDataAvailable) {
            if (mScrollListener != null) {
                mScrollListener.setIsLoading(true);
            }
            loadNextPage();
        }
    }

    @Override
    public void onUserActivitiesLoaded(ArrayList<com.obrotec.android.app.Models.Activity> items) {
        setRefreshing(false);
        //Server has no more results if this is true
        if (items.size() < perPage) {
            // The page is not changed here, since loadNextPage already advanced it. A short reply,
            // such as 10 of 25, stops further loads.
            moreDataAvailable = false;
        }
        mAdapter.addActivities(items);

        // if the adapter holds more than 500 items do not attempt to load more items.
        // This check is done after adding the items to the adapter.
        if (mAdapter.getItemCount() > 500) {
            // Pages of 25 reach 500 without going over, so one more page loads to reach 525 before
            // paging stops.
            moreDataAvailable = false;
        }

        if (mScrollListener != null) {
            // This clears the flag set in onLoadMore, so scrolling to the end can request again.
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

    public String getActivityType() {
        return activityType;
    }

    /**
     * The value set here is read by the next retrieveData. onCreate overwrites it from the type.
     */
    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    @Override
    public CharSequence getTitle() {
        // A zero-length sequence is returned, so the title shows as empty.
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
        return "user activities";
    }

}
