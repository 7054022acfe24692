/*
 * Single-method callback that BalaOnScrollListener calls when the list nears its end, so the
 * implementer can fetch the next page.
 */
package com.obrotec.android.app.Extras;

public interface OnLoadMoreListener {

    void onLoadMore();
}
