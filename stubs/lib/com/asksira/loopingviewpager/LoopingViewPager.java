// Stand-in for the LoopingViewPager of the com.asksira.loopingviewpager library: a small
// stand-in of its API written for this app (only what HomeActivity calls), not the library's code.
package com.asksira.loopingviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that loops over a LoopingPagerAdapter: resting on one of the adapter's two extra
 * pages jumps to the real page that shows the same item. While resumed it moves to the next page
 * every few seconds. The indicator listener hears list indexes, not pager positions.
 */
public class LoopingViewPager extends ViewPager {

    private static final long AUTO_SCROLL_INTERVAL = 5000;

    private IndicatorPageChangeListener indicatorPageChangeListener;
    private boolean isAutoScrollResumed;

    private final Runnable autoScrollRunnable = new Runnable() {
        @Override public void run() {
            LoopingPagerAdapter<?> adapter = getLoopingAdapter();
            if (adapter != null && adapter.getListCount() > 1) {
                // A smooth scroll that never settled (no drawing) may have left the pager on an
                // extra page; leave it first.
                jumpToRealPage();
                int next = getCurrentItem() + 1;
                setCurrentItem(next < adapter.getCount() ? next : 0, true);
            }
            postDelayed(this, AUTO_SCROLL_INTERVAL);
        }
    };

    public LoopingViewPager(Context context) {
        this(context, null);
    }

    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LoopingPagerAdapter<?> adapter = getLoopingAdapter();
                if (indicatorPageChangeListener != null && adapter != null && adapter.getListCount() > 0) {
                    indicatorPageChangeListener.onIndicatorProgress(adapter.getListPosition(position), positionOffset);
                }
            }

            @Override public void onPageSelected(int position) {
                LoopingPagerAdapter<?> adapter = getLoopingAdapter();
                if (indicatorPageChangeListener != null && adapter != null && adapter.getListCount() > 0) {
                    indicatorPageChangeListener.onIndicatorPageChange(adapter.getListPosition(position));
                }
            }

            @Override public void onPageScrollStateChanged(int state) {
                if (state == SCROLL_STATE_IDLE) jumpToRealPage();
            }
        });
    }

    /** A looping adapter starts on its first real page. */
    @Override public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof LoopingPagerAdapter && ((LoopingPagerAdapter<?>) adapter).isLooping()) {
            setCurrentItem(1, false);
        }
    }

    public void setIndicatorPageChangeListener(IndicatorPageChangeListener listener) {
        this.indicatorPageChangeListener = listener;
    }

    public void resumeAutoScroll() {
        isAutoScrollResumed = true;
        removeCallbacks(autoScrollRunnable);
        postDelayed(autoScrollRunnable, AUTO_SCROLL_INTERVAL);
    }

    public void pauseAutoScroll() {
        isAutoScrollResumed = false;
        removeCallbacks(autoScrollRunnable);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isAutoScrollResumed) resumeAutoScroll();
    }

    @Override protected void onDetachedFromWindow() {
        removeCallbacks(autoScrollRunnable);
        super.onDetachedFromWindow();
    }

    private LoopingPagerAdapter<?> getLoopingAdapter() {
        PagerAdapter adapter = getAdapter();
        return adapter instanceof LoopingPagerAdapter ? (LoopingPagerAdapter<?>) adapter : null;
    }

    /** Moves without animation from an extra page to the real page that shows the same item. */
    private void jumpToRealPage() {
        LoopingPagerAdapter<?> adapter = getLoopingAdapter();
        if (adapter == null || !adapter.isLooping()) return;
        int position = getCurrentItem();
        if (position == 0 || position == adapter.getCount() - 1) {
            setCurrentItem(adapter.getListPosition(position) + 1, false);
        }
    }

    public interface IndicatorPageChangeListener {
        void onIndicatorProgress(int selectingPosition, float progress);

        void onIndicatorPageChange(int newIndicatorPosition);
    }
}
