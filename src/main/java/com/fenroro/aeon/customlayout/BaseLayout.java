/*
 * Base class for full-screen overlays. The constructor inflates the subclass's layout and binds
 * its views; show adds that view over the activity's content, and dismiss removes it again.
 * Whether the overlay is on screen is judged only by its view having a parent.
 */
package com.fenroro.aeon.customlayout;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseLayout {

    protected View mView;
    protected Activity mActivity;

    public BaseLayout(Activity activity) {
        this.mActivity = activity;

        // getContentLayout runs here, before the subclass constructor body, so it must not rely on
        // subclass fields.
        mView = View.inflate(activity, getContentLayout(), null);
        ButterKnife.bind(this, mView);

        // The empty listener makes the root clickable, so taps on the overlay are consumed instead
        // of reaching the views beneath it.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public void show() {
        // Removing the view first avoids adding a view that already has a parent, which Android
        // rejects.
        if (isShowing()) {
            dismiss();
        }

        mView.requestFocus();

        mActivity.addContentView(mView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isShowing() {
        return mView != null && mView.getParent() != null;
    }

    public void dismiss() {
        if (mView != null && mView.getParent() != null) {
            ViewGroup viewGroup = (ViewGroup) mView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(mView);
            }
        }
    }

    public abstract int getContentLayout();
}
