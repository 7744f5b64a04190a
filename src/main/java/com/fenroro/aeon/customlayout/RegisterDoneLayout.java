/*
 * Shows the registration-finished screen, whose next button calls the Callback's onDoneClick and
 * ignores taps until a callback is set. The callback can be assigned through the public field or
 * through setCallback.
 */
package com.fenroro.aeon.customlayout;

import android.app.Activity;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroro.aeon.R;

public class RegisterDoneLayout extends BaseLayout {
    public interface Callback{
        void onDoneClick();
    }

    @BindView(R.id.btn_next)
    Button btnNext;

    public Callback mCallback;

    @OnClick(R.id.btn_next)
    void onClickNext() {

        if (mCallback == null) return;

        mCallback.onDoneClick();
    }

    public RegisterDoneLayout(Activity mActivity) {
        super(mActivity);
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    @Override
    public int getContentLayout() {
        return R.layout.layout_register_done;
    }
}
