/*
 * Base holder that records its last bound position and lets subclasses reset their views on each
 * bind.
 */
package com.fenroro.aeon.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    private int mCurrentPosition;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void onBind(int position) {
        // The position is stored before clear runs, so clear can already read it.
        mCurrentPosition = position;
        clear();
    }

    protected abstract void clear();

    public int getCurrentPosition() {
        return mCurrentPosition;
    }
}
