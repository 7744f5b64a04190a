/*
 * Entry screen that fetches the category list, caches it in shared preferences and then routes the
 * user on. The request runs on an io thread and its result is handled on the main thread. The
 * routing step runs whether or not the fetch worked.
 */
package com.fenroro.aeon.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.batch.android.Batch;
import com.fenroro.aeon.R;
import com.fenroro.aeon.network.ApiService;
import com.fenroro.aeon.utils.LogUtil;
import com.fenroro.aeon.utils.SharedPreferenceUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LandingActivity extends BaseActivity {

    @BindView(R.id.view_landing)
    View viewLanding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_landing);
        setup();

    }

    @Override
    public void setup() {
        mDisposables.add(ApiService.getInstance().getApi().getCategoryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {
                    try{
                        SharedPreferenceUtil.getInstance(this).setCategoryResult(result.getResult());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    goNextPage();
                }));
    }

    private void goNextPage() {
        String accessToken = SharedPreferenceUtil.getInstance(this).getAccessToken();
        // A missing or empty stored token sends the user to region choice, and any stored token
        // goes straight to home.
        if (TextUtils.isEmpty(accessToken)) {
            launchClass(RegionChooseActivity.class);
        } else {
            launchClass(HomeActivity.class);
        }

        // finish removes the landing screen, so pressing back on the next page does not return
        // here.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i("Installation ID :: " + Batch.User.getInstallationID());
    }

}
