/*
 * Scroll listener that asks an OnLoadMoreListener for more items when the last visible row comes
 * within five items of the end of a LinearLayoutManager list. After it fires, it stays quiet until
 * the caller clears the loading flag with setIsLoading(false), usually once the new page has
 * arrived.
 */
package com.obrotec.android.app.Extras;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class BalaOnScrollListener extends RecyclerView.OnScrollListener {

    private static final String TAG = BalaOnScrollListener.class.getSimpleName();
    private OnLoadMoreListener mListener;
    private LinearLayoutManager mLayoutManager;

    // The minimum number of items remaining before we should load more.
    private int visibleThreshold = 5;
    /**
     * Refreshed on every scroll event from the layout manager, not kept between calls.
     */
    private int lastVisibleItem;
    private int totalItemCount;
    private boolean isLoading = false;

    public BalaOnScrollListener(OnLoadMoreListener listener, LinearLayoutManager layoutManager) {
        this.mListener = listener;
        this.mLayoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        totalItemCount = mLayoutManager.getItemCount();
        lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
        // Example: with 20 items and row 15 last visible, 20 <= 15 + 5 holds, so it fires; with
        // row 14 last visible, it does not.
        if (!isLoading && (totalItemCount <= (lastVisibleItem + visibleThreshold))) {
            if (mListener != null) {
                mListener.onLoadMore();
            }
            // Set even when there is no listener, so no further loads fire until
            // setIsLoading(false) is called.
            isLoading = true;
        }
    }

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * The owner must reset this to false after a load ends, or paging stops for good.
     */
    public void setIsLoading(boolean loading) {
        isLoading = loading;
    }

}
