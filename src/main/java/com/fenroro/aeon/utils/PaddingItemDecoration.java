/*
 * RecyclerView decoration that adds spacing along the list axis: `firstPadding` before position 0,
 * `lastPadding` after position `itemCount - 1`, and `perPadding` before every later position.
 * `itemCount` is not read from the adapter, so `setItemCount` must be kept equal to it for
 * `lastPadding` to land on the real last item. Example, vertical with first 16, last 24, per 8 and
 * 3 items: position 0 top 16, position 1 top 8, position 2 top 8 and bottom 24.
 */
package com.fenroro.aeon.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView item decoration
 */

public class PaddingItemDecoration extends RecyclerView.ItemDecoration {
    private int type = TYPE_VERTICAL;
    private int firstPadding;
    private int lastPadding;
    private int perPadding = 0;
    private int itemCount;

    public static final int TYPE_VERTICAL = 0;
    public static final int TYPE_HORIZONTAL = 1;


    public PaddingItemDecoration(int first, int last) {
        firstPadding = first;
        lastPadding = last;
    }

    public void setItemCount(int count) {
        itemCount = count;
    }

    /**
     * Any value other than `TYPE_HORIZONTAL` falls back to vertical.
     */
    public void setType(int type) {
        if (type == TYPE_HORIZONTAL) {
            this.type = TYPE_HORIZONTAL;
        } else {
            this.type = TYPE_VERTICAL;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base class sets the offsets to zero, and the `+=` lines below add to that.
        super.getItemOffsets(outRect, view, parent, state);

        if (parent.getChildAdapterPosition(view) == 0) {
            switch (type) {
                case TYPE_VERTICAL:
                    outRect.top += firstPadding;
                    break;
                case TYPE_HORIZONTAL:
                    outRect.left += firstPadding;
                    break;
            }
        }
        // Checked apart from the first item, so a list of one item gets both paddings.
        if (parent.getChildAdapterPosition(view) == itemCount - 1) {
            switch (type) {
                case TYPE_VERTICAL:
                    outRect.bottom += lastPadding;
                    break;
                case TYPE_HORIZONTAL:
                    outRect.right += lastPadding;
                    break;
            }
        }
        // Every item but the first, the last one included, gets the gap before it, along the list.
        if (parent.getChildAdapterPosition(view) != 0 && perPadding != 0) {
            if (type == TYPE_HORIZONTAL)
                outRect.left += perPadding;
            else
                outRect.top += perPadding;
        }


    }


    public void setPerItemPadding(int padding) {
        perPadding = padding;
    }
}
