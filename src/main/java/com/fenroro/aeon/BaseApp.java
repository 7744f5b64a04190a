package com.fenroro.aeon;

import android.app.Activity;
import android.app.Application;

import com.fenroro.aeon.activity.BaseActivity;
import com.fenroro.aeon.network.ApiService;
import com.fenroro.aeon.network.data.Config;
import com.fenroro.aeon.utils.SharedPreferenceUtil;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Keeps the screen in front and, at start, sets the API's language and caches the reference data
 * the screens read: the configs in English and the local language, the profile lists and the
 * address asset.
 */
public class BaseApp extends Application {
    private Activity mCurrentActivity;

    public interface Callback {
        void onDone();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        BaseActivity.setApiLanguage(SharedPreferenceUtil.getInstance(this).getLanguage());
        Variable.setCountryAddress(this);
        getConfig(Constant.LANGUAGE_SERVER_UK, true);
        getConfig(Variable.getHeaderCountryLanguage(), false);
        getPropsConfig();
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        this.mCurrentActivity = activity;
    }

    /**
     * Failures are ignored; the cache keeps what it had.
     */
    private void getConfig(String lang, boolean isEn) {
        ApiService.getInstance().getApi().getConfig(lang)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, error) -> {
                    if (result == null || result.getResult() == null || result.getResult().getConfigInfo() == null)
                        return;
                    SharedPreferenceUtil.getInstance(this).setConfigs(result.getResult().getConfigInfo(), isEn);
                });
    }

    /**
     * Each profile list holds both the English and the local names, so one language is enough.
     */
    private void getPropsConfig() {
        ApiService.getInstance().getApi().getPropsConfig(Constant.LANGUAGE_SERVER_UK)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, error) -> {
                    if (result == null || result.getResult() == null || result.getResult().getConfigInfo() == null)
                        return;
                    for (Config config : result.getResult().getConfigInfo()) {
                        if (config.getItems() != null)
                            SharedPreferenceUtil.getInstance(this).setMemberFields(config.getKey(), config.getItems());
                    }
                });
    }

    /**
     * Caches the stores as the STORES list. callback.onDone runs on the main thread whether the
     * call worked or not.
     */
    public void getStore(Callback callback) {
        ApiService.getInstance().getApi().getStoreList(new HashMap<String, String>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, error) -> {
                    if (result != null && result.getResult() != null && result.getResult().getStores() != null)
                        SharedPreferenceUtil.getInstance(this).setMemberFields(SharedPreferenceUtil.STORES, result.getResult().getStores());
                    callback.onDone();
                });
    }
}
