// Stand-in for the LoopingPagerAdapter of the com.asksira.loopingviewpager library: a small
// stand-in of its API written for this app (only what HomeActivity.DemoInfiniteAdapter uses),
// not the library's code.
package com.asksira.loopingviewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * Pages over a list. When infinite and holding more than one item, the pager sees two extra
 * pages: page 0 shows the last item and page count-1 shows the first, so LoopingViewPager can
 * jump from them to the real page without the user noticing.
 */
public abstract class LoopingPagerAdapter<T> extends PagerAdapter {

    protected Context context;
    protected ArrayList<T> itemList;
    protected boolean isInfinite;

    public LoopingPagerAdapter(Context context, ArrayList<T> itemList, boolean isInfinite) {
        this.context = context;
        this.itemList = itemList;
        this.isInfinite = isInfinite;
    }

    protected abstract View inflateView(int viewType, ViewGroup container, int listPosition);

    protected abstract void bindView(View convertView, int listPosition, int viewType);

    /** Number of items in the list, which is what the indicator shows. */
    int getListCount() {
        return itemList == null ? 0 : itemList.size();
    }

    /** True when the two extra pages are in use. */
    boolean isLooping() {
        return isInfinite && getListCount() > 1;
    }

    /** Maps a pager position to the index of the item it shows. */
    int getListPosition(int position) {
        if (!isLooping()) return position;
        int count = getListCount();
        if (position == 0) return count - 1;
        if (position == count + 1) return 0;
        return position - 1;
    }

    @Override public int getCount() {
        return isLooping() ? getListCount() + 2 : getListCount();
    }

    @NonNull @Override public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int listPosition = getListPosition(position);
        View view = inflateView(0, container, listPosition);
        bindView(view, listPosition, 0);
        container.addView(view);
        return view;
    }

    @Override public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
