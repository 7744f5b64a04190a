/*
 * A WebView that tells one registered Callback when the user reaches the bottom of the page. Every
 * constructor installs the same WebViewClient and computes a 10dp pixel tolerance. The bottom is
 * detected once when a page becomes visible and is no taller than the view, and again on each
 * scroll change that brings the visible bottom edge within the tolerance of the scaled content
 * height. Near the end, the callback can fire many times in a row.
 */
package com.fenroro.aeon.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class CustomWebview extends WebView {
    Callback mCallback;

    public CustomWebview(Context context) {
        super(context);
        setCustomWebviewClient();
        initOffset(context);
    }

    public CustomWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomWebviewClient();
        initOffset(context);
    }

    public CustomWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCustomWebviewClient();
        initOffset(context);
    }

    public CustomWebview(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setCustomWebviewClient();
        initOffset(context);
    }

    // Tolerance in pixels (10dp) when detecting that the bottom was reached
    int offset = 0;
    /**
     * Converts 10dp to pixels with the screen density; at density 3.0 this gives 30px, truncated
     * by the int cast.
     */
    private void initOffset(Context context)
    {
        offset = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10,
                context.getResources().getDisplayMetrics());
    }

    private void setCustomWebviewClient() {
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageCommitVisible(WebView view, String url) {
                // A page that fits inside the view cannot scroll, so onScrollChanged would not
                // report its bottom; this check covers that case.
                if (getMeasuredHeight() >= computeVerticalScrollRange()) {
                    if (mCallback != null) {
                        mCallback.onScrollBottom();
                    }
                }
            }
        });
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Content height times scale gives the page height in screen pixels. For 1000 × 2.5 =
        // 2500, a scrollY of 1680 plus a height of 800 plus an offset of 30 makes 2510, which
        // fires the callback.
        int mContentHeight = (int) Math.floor(getContentHeight() * getScale());
        int mMeasuredHeight = getMeasuredHeight();
        if (getScrollY() + mMeasuredHeight + offset >= mContentHeight) {
            if (mCallback != null) {
                mCallback.onScrollBottom();
            }
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public interface Callback {
        void onScrollBottom();
    }
}
