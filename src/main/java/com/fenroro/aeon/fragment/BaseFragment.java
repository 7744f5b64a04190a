/*
 * Base for the app's fragments that forwards the disposable container, server result checks and
 * progress display to the hosting activity. Each call casts getActivity() to BaseActivity, so the
 * host must be one and the fragment must be attached, or the call throws.
 */
package com.fenroro.aeon.fragment;

import androidx.fragment.app.Fragment;

import com.fenroro.aeon.activity.BaseActivity;
import com.fenroro.aeon.network.result.BaseResult;

import io.reactivex.disposables.CompositeDisposable;

public class BaseFragment extends Fragment {
    public CompositeDisposable getDisposable() {
        return ((BaseActivity)getActivity()).getDisposable();
    }

    public boolean handleResultSuccess(BaseResult result, Throwable error) {
        return ((BaseActivity)getActivity()).handleResultSuccess(result,error);
    }

    public void showProgress(boolean isShow) {
        ((BaseActivity)getActivity()).showProgress(isShow);
    }
    public boolean handleResultSuccessNoAlert(BaseResult result,Throwable error) {
        return ((BaseActivity)getActivity()).handleResultSuccessNoAlert(result,error);
    }

}
