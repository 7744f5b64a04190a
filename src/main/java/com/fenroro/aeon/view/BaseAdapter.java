/*
 * Base RecyclerView adapter that shows either the subclass's data rows or a single placeholder row
 * when there is no data. Subclasses report the data count and the placeholder layout id, and the
 * item count and view type are derived from those two values. onCreateViewHolder picks the holder
 * from the view type, and onBindViewHolder hands the position to the holder's onBind.
 */
package com.fenroro.aeon.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenroro.aeon.R;

public abstract class BaseAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_NORMAL = 1;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than VIEW_TYPE_EMPTY falls through to the subclass's normal holder.
        switch (viewType) {
            case VIEW_TYPE_EMPTY:
                return getEmptyViewHolder(parent);
            default:
                return getNormalViewHolder(parent);
        }
    }

    public abstract BaseViewHolder getNormalViewHolder(ViewGroup parent);

    public BaseViewHolder getEmptyViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(getEmptyViewResourceId(), parent, false);
        return new EmptyViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, so data rows and the placeholder never appear
        // together.
        return getDataCount() > 0 ? VIEW_TYPE_NORMAL : VIEW_TYPE_EMPTY;
    }

    @Override
    public int getItemCount() {
        // With data, the count is the data size. With no data, it is one placeholder row if a
        // layout id is set, otherwise 0. For example, 0 items with a nonzero id gives 1, and 0
        // items with id 0 gives 0.
        return getDataCount() > 0 ? getDataCount() : (getEmptyViewResourceId() != 0 ? 1 : getDataCount());
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    public abstract int getDataCount();

    public abstract int getEmptyViewResourceId();

    public class EmptyViewHolder extends BaseViewHolder {

        @BindView(R.id.view_empty_icon)
        public View viewEmptyIcon;
        @BindView(R.id.txt_empty_title)
        public TextView txtEmptyTitle;
        @BindView(R.id.txt_empty_content)
        public TextView txtEmptyContent;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void clear() {

        }
    }
}
