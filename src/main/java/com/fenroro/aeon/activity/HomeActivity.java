/*
 * Runs the home screen. setup shows the header logo and menu, may reveal an extra shortcut, ties
 * the banner pager to its dot indicator and sets up the drawer. onCreate then shows counters
 * cached in SharedPreferenceUtil through setData, while getData fetches banners and member info.
 * Each onResume refetches the transaction, coupon and bonus figures, writes them to the screen and
 * stores them back in that cache for the next start. Every request runs on the io scheduler,
 * delivers on the main thread and is added to mDisposables.
 */
package com.fenroro.aeon.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.asksira.loopingviewpager.LoopingPagerAdapter;
import com.asksira.loopingviewpager.LoopingViewPager;
import com.bumptech.glide.Glide;
import com.fenroro.aeon.LocaleSetting;
import com.fenroro.aeon.R;
import com.fenroro.aeon.Variable;
import com.fenroro.aeon.network.ApiService;
import com.fenroro.aeon.network.data.Cover;
import com.fenroro.aeon.network.data.Member;
import com.fenroro.aeon.network.data.MemberBonusInfo;
import com.fenroro.aeon.network.data.Transaction;
import com.fenroro.aeon.network.request.CouponListRequest;
import com.fenroro.aeon.network.request.DefaultPasswordRequest;
import com.fenroro.aeon.network.request.DefaultRequest;
import com.fenroro.aeon.network.request.PushTokenRequest;
import com.fenroro.aeon.network.request.TransactionRequest;
import com.fenroro.aeon.template.BottomTemplate;
import com.fenroro.aeon.utils.SharedPreferenceUtil;
import com.fenroro.aeon.utils.Utils;
import com.rd.PageIndicatorView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Home screen file
 */
public class HomeActivity extends BaseActivity {
    @BindView(R.id.btn_header_menu) Button btnMenu;

    @BindView(R.id.txt_username) TextView txtUsername;
    @BindView(R.id.txt_points) TextView txtPoints;
    @BindView(R.id.txt_coupons) TextView txtCoupons;
    @BindView(R.id.txt_emoney) TextView txtEmoney;
    @BindView(R.id.txt_transactions) TextView txtTransactions;
    @BindView(R.id.txt_emoney_title) TextView txtEmoneyTitle;

    @BindView(R.id.view_pager) LoopingViewPager viewPager;
    @BindView(R.id.page_indicatorview) PageIndicatorView pageIndicatorView;
    /**
     * setup makes this view visible and clickable only when LocaleSetting returns a non-empty URL;
     * otherwise it keeps the visibility the layout gives it.
     */
    @BindView(R.id.ll_gojek) View viewGoJek;

    @OnClick(R.id.ll_point) void clickPoints() {
        launchClass(MyPointsActivity.class);
    }

    @OnClick(R.id.rl_info) void onClickQrcode() {
        launchClass(MemberCardActivity.class);
    }

    @OnClick(R.id.ll_coupon) void onClickCoupon() {
        launchClass(MyCouponsActivity.class);
    }

    /**
     * Unlike the other handlers, this one passes control to Variable instead of launching an
     * activity directly.
     */
    @OnClick(R.id.ll_emoney) void onClickEmoney() {
        Variable.goEmoneyPage(this);
    }

    @OnClick(R.id.ll_transactions) void onClickTransaction() {
        launchClass(TransactionsActivity.class);
    }

    /**
     * Replaced by a new adapter in setBannerData each time banner data arrives.
     */
    DemoInfiniteAdapter viewPagerAdapter;

    /**
     * The same list instance is given to the adapter, which indexes it by position. Covers with a
     * null feature image are filtered out before they are added here.
     */
    ArrayList<Cover> mCovers = new ArrayList<>();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setup();
        // setData shows the cached counts at once, and onResume, which runs after onCreate, then
        // refreshes them from the network.
        getData();
        setData();

        updatePushToken();
    }

    /**
     * Sends the stored access token and push token to the server. Both the result and any error
     * are ignored, so a failed registration goes unnoticed.
     */
    private void updatePushToken() {
        PushTokenRequest request = new PushTokenRequest();
        request.setMemberAccessToken(SharedPreferenceUtil.getInstance(this).getAccessToken());
        request.setPushToken(SharedPreferenceUtil.getInstance(this).getPushToken());

        mDisposables.add(ApiService.getInstance().getApi().addMemberToken(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {
                }));
    }

    @Override public void setup() {
        findViewById(R.id.view_header_logo).setVisibility(View.VISIBLE);
        btnMenu.setVisibility(View.VISIBLE);
        setTemplateBottom(BottomTemplate.Mode.Home);

        if (!TextUtils.isEmpty(LocaleSetting.getGoJekUrl())) {
            viewGoJek.setVisibility(View.VISIBLE);
            viewGoJek.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    Utils.openGoJek(HomeActivity.this);
                }
            });
        }

        // Only page changes are used: each one moves the dot indicator to the new position, and
        // progress callbacks do nothing.
        viewPager.setIndicatorPageChangeListener(new LoopingViewPager.IndicatorPageChangeListener() {
            @Override public void onIndicatorProgress(int selectingPosition, float progress) {

            }

            @Override public void onIndicatorPageChange(int newIndicatorPosition) {
                pageIndicatorView.setSelection(newIndicatorPosition);
            }
        });
        // Starts with zero dots; setBannerData sets the real count once banners arrive.
        pageIndicatorView.setCount(0);

        setDrawerLayout();
        setNavigationNotification();
        setNavigationAeonCarrd();
    }

    @Override public void getData() {
        mDisposables.add(ApiService.getInstance().getApi().getCoverStoryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {
                    // If handleResultSuccessNoAlert rejects the result, the callback stops here
                    // and the pager keeps its previous adapter.
                    if (!handleResultSuccessNoAlert(result, throwable)) return;

                    try {
                        ArrayList<Cover> covers = new ArrayList<>();
                        for (Cover cover : result.getResult()) {
                            // Covers without a feature image are skipped because bindView
                            // dereferences getFeatureImage().getUrl() for every page.
                            if (cover.getFeatureImage() == null) continue;
                            covers.add(cover);
                        }
                        // The covers are collected in a local list first, so an exception midway
                        // through the loop adds none of them. The add appends instead of
                        // replacing, so each getData call adds to the covers already held.
                        mCovers.addAll(covers);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs even after a caught exception, and rebuilds the adapter from whatever
                    // mCovers holds.
                    setBannerData();
                }));

        mDisposables.add(ApiService.getInstance().getApi().getMemberInfo(DefaultPasswordRequest.getRequest(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {
                    // Uses handleResultSuccess here, not the NoAlert variant used for the banners.
                    if (!handleResultSuccess(result, throwable)) return;

                    try {
                        Member data = result.getResult();
                        // The member is cached before the name is shown, so a null memberInfo,
                        // caught below, still leaves the member stored.
                        SharedPreferenceUtil.getInstance(this).setMember(data);

                        txtUsername.setText(data.getMemberInfo().getName());
                        setDrawerUsername();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }));
    }

    @Override protected void onPause() {
        // Auto-scroll stops while the screen is paused and restarts in onResume.
        viewPager.pauseAutoScroll();
        super.onPause();
    }

    @Override public void onResume() {
        viewPager.resumeAutoScroll();
        super.onResume();

        updateNotification();

        mDisposables.add(ApiService.getInstance().getApi().getMemberCosts(TransactionRequest.getRequest(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {
                    if (!handleResultSuccessNoAlert(result, throwable)) return;

                    try {
                        int size = 0;
                        // Counts info entries across all transactions, not the transactions
                        // themselves: two transactions with 3 and 2 infos give 5.
                        for (Transaction transaction : result.getResult().getTransactionHistory()) {
                            size += transaction.getInfos().size();
                        }

                        // Counts above 99 are shown and cached as "99+", while 99 itself shows as
                        // "99". setData shows this cached string on the next start.
                        if (size > 99) {
                            txtTransactions.setText("99+");
                            SharedPreferenceUtil.getInstance(this).setTransactionCount("99+");
                        } else {
                            txtTransactions.setText(size + "");
                            SharedPreferenceUtil.getInstance(this).setTransactionCount(size + "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }));

        mDisposables.add(ApiService.getInstance().getApi().getMyCouponList(CouponListRequest.getRequest(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {
                    if (!handleResultSuccessNoAlert(result, throwable)) return;

                    try {
                        // Same 99+ cap as transactions, but here the coupon list entries are
                        // counted directly.
                        int size = result.getResult().getMyCouponList().size();
                        if (size > 99) {
                            txtCoupons.setText("99+");
                            SharedPreferenceUtil.getInstance(this).setCouponCount("99+");
                        } else {
                            txtCoupons.setText(size + "");
                            SharedPreferenceUtil.getInstance(this).setCouponCount(size + "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }));

        mDisposables.add(ApiService.getInstance().getApi().getMemberBonus(DefaultRequest.getRequest(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {
                    if (!handleResultSuccessNoAlert(result, throwable)) return;

                    try {
                        MemberBonusInfo.BonusSummaryInfo bonusSummaryInfo = result.getResult().getBonusSummaryInfo();

                        // Totals above 10000 are shown in thousands using integer division: 12345
                        // becomes 12 before formatting and gets "k" appended, while exactly 10000
                        // is shown unscaled. A non-numeric total throws, the exception is caught,
                        // and the old text stays.
                        int levelPoint = Integer.parseInt(bonusSummaryInfo.getTotalPoints());
                        if (levelPoint > 10000) {
                            levelPoint = levelPoint / 1000;
                            txtPoints.setText(Utils.doubleToStringNoDecimal(levelPoint) + "k");
                        } else {
                            txtPoints.setText(Utils.doubleToStringNoDecimal(levelPoint));
                        }

                        // Cached only after the text is set, so a parse failure skips caching this
                        // summary.
                        SharedPreferenceUtil.getInstance(this).setBonusInfo(bonusSummaryInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }));

        // The e-money title and amount are refilled by Variable on every resume.
        Variable.setHomeMoney(this, txtEmoneyTitle, txtEmoney);
    }

    /**
     * Shows the values that earlier onResume fetches cached, so the counters appear before the
     * network answers.
     */
    @Override public void setData() {
        txtTransactions.setText(SharedPreferenceUtil.getInstance(this).getTransactionCount());
        txtCoupons.setText(SharedPreferenceUtil.getInstance(this).getCouponCount());

        try {
            // If getBonusInfo yields null or the total does not parse, the exception is caught and
            // txtPoints keeps its text. This uses the same thousands rule as onResume, so change
            // both together.
            int levelPoint = Integer.parseInt(SharedPreferenceUtil.getInstance(this).getBonusInfo().getTotalPoints());
            if (levelPoint > 10000) {
                levelPoint = levelPoint / 1000;
                txtPoints.setText(Utils.doubleToStringNoDecimal(levelPoint) + "k");
            } else {
                txtPoints.setText(Utils.doubleToStringNoDecimal(levelPoint));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new looping adapter over mCovers each time, sets one dot per cover and selects the
     * first.
     */
    private void setBannerData() {
        try {
            viewPagerAdapter = new DemoInfiniteAdapter(this, mCovers, true);
            viewPager.setAdapter(viewPagerAdapter);
            pageIndicatorView.setCount(mCovers.size());
            pageIndicatorView.setSelection(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    * view pager adapter
    * */
    public class DemoInfiniteAdapter extends LoopingPagerAdapter<Cover> {
        /**
         * The same object as mCovers; bindView indexes it directly with listPosition.
         */
        private ArrayList<Cover> datas;

        public DemoInfiniteAdapter(Context context, ArrayList<Cover> itemList, boolean isInfinite) {
            super(context, itemList, isInfinite);
            this.datas = itemList;
        }

        @Override
        protected View inflateView(int viewType, ViewGroup container, int listPosition) {
            // The listener captures no Cover. It reads the one bindView last stored in the view's
            // tag, so a reused view opens the banner it currently shows.
            View view = LayoutInflater.from(context).inflate(R.layout.view_pager_image, container, false);

            /**
             * Event Click Pager image
             */
            view.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    Cover cover = (Cover) view.getTag();
                    // A non-empty redirect URL goes to Utils.openWeb. Otherwise HomeDetailActivity
                    // opens with the cover id as a string under BUNDLE_DATA, the key its getData
                    // reads.
                    if (!TextUtils.isEmpty(cover.getRedirectUrl())) {
                        Utils.openWeb(HomeActivity.this, cover.getRedirectUrl());
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("BUNDLE_DATA", cover.getId() + "");
                        launchClassExtras(HomeDetailActivity.class, bundle);
                    }
                }
            });
            return view;
        }

        @Override
        protected void bindView(View convertView, int listPosition, int viewType) {
            ImageView image = convertView.findViewById(R.id.image_view);
            Cover data = datas.get(listPosition);
            // The tag must be set here because the click listener from inflateView reads the Cover
            // from it.
            convertView.setTag(data);

            /**
             * Management load image with library Glide
             */
            Glide.with(image).load(data.getFeatureImage().getUrl()).into(image);
        }
    }
}
