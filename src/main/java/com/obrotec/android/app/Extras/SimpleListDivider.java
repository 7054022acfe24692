/*
 * Item decoration that gives every RecyclerView item the same four fixed offsets, in pixels, set
 * once in the constructor.
 */
package com.obrotec.android.app.Extras;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SimpleListDivider extends RecyclerView.ItemDecoration {

    private final int offsetTop;
    private final int offsetRight;
    private final int offsetBottom;
    private final int offsetLeft;

    public SimpleListDivider(int top, int right, int bottom, int left) {
        offsetTop = top;
        offsetRight = right;
        offsetBottom = bottom;
        offsetLeft = left;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The superclass zeroes the rect first; each side is then replaced by a fixed offset,
        // whatever the item's position.
        super.getItemOffsets(outRect, view, parent, state);
        outRect.top = offsetTop;
        outRect.right = offsetRight;
        outRect.bottom = offsetBottom;
        outRect.left = offsetLeft;

    }
}
