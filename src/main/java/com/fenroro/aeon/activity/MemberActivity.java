/*
 * Shows the member home screen: a name, point, coupon, transaction and e-money summary, plus rows
 * that open the profile, notification, earn-points and member-deletion screens. onCreate first
 * fills the summary from values cached in SharedPreferenceUtil. Every onResume then sends three
 * independent API requests whose main-thread callbacks overwrite those values and write them back
 * to the cache, so the next launch starts from the latest known numbers. Counts above 99 are
 * stored and shown as "99+", and points above 10000 are shown in thousands. Taps on the summary
 * blocks go through ButterKnife @OnClick methods to the matching detail screens.
 */
package com.fenroro.aeon.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroro.aeon.R;
import com.fenroro.aeon.Variable;
import com.fenroro.aeon.network.ApiService;
import com.fenroro.aeon.network.data.Member;
import com.fenroro.aeon.network.data.MemberBonusInfo;
import com.fenroro.aeon.network.data.Transaction;
import com.fenroro.aeon.network.request.CouponListRequest;
import com.fenroro.aeon.network.request.DefaultRequest;
import com.fenroro.aeon.network.request.TransactionRequest;
import com.fenroro.aeon.template.BottomTemplate;
import com.fenroro.aeon.template.InputTemplate;
import com.fenroro.aeon.utils.SharedPreferenceUtil;
import com.fenroro.aeon.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MemberActivity extends BaseActivity {

    @BindView(R.id.btn_header_menu)
    Button btnMenu;

    @BindView(R.id.txt_username)
    TextView txtUsername;
    @BindView(R.id.txt_points)
    TextView txtPoints;
    @BindView(R.id.txt_coupons)
    TextView txtCoupons;
    @BindView(R.id.txt_emoney)
    TextView txtEmoney;
    @BindView(R.id.txt_emoney_title)
    TextView txtEmoneyTitle;
    @BindView(R.id.txt_transactions)
    TextView txtTransactions;

    InputTemplate inputProfile;
    InputTemplate inputNotifications;
    InputTemplate inputEarnPoints;
    InputTemplate inputDeleteMember;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before setup, because setup looks up template rows with
        // findViewById and uses the bound views. setData then paints cached values until the
        // requests in onResume answer.
        setContentView(R.layout.activity_member);
        setup();
        setData();
    }

    @Override
    public void setup() {
        btnMenu.setVisibility(View.VISIBLE);
        setTemplateBottom(BottomTemplate.Mode.MEMBER);
        setDrawerLayout();
        setDrawerUsername();
        setNavigationNotification();
        setNavigationAeonCarrd();

        // When a flag is off, the row is only hidden with GONE, and its InputTemplate is still
        // built below, so the view must remain in the layout.
        if (!Variable.displayMemberDelete()) {
            findViewById(R.id.template_delete_member).setVisibility(View.GONE);
        }

        if (!Variable.displayEarnPoint()) {
            findViewById(R.id.template_earn_points).setVisibility(View.GONE);
        }

        // The title's layout params are cast to ConstraintLayout.LayoutParams, which only works
        // while the title sits inside a ConstraintLayout. Its left margin becomes 16dp converted
        // to pixels, and the same pattern repeats for each row.
        inputProfile = new InputTemplate(findViewById(R.id.template_edit_profile), R.string._05_member_edit_profile_title, 0, R.mipmap.gray_24_arrow_right);
        ((ConstraintLayout.LayoutParams) inputProfile.txtTitle.getLayoutParams()).leftMargin = Utils.dp2px(this, 16);
        inputProfile.setNoBroder();
        inputProfile.setViewLeft(R.mipmap.dark_24_edit);
        inputProfile.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchClass(EditProfileActivity.class);
            }
        });

        inputNotifications = new InputTemplate(findViewById(R.id.template_notification), R.string._05_member_notifications_title, 0, R.mipmap.gray_24_arrow_right);
        ((ConstraintLayout.LayoutParams) inputNotifications.txtTitle.getLayoutParams()).leftMargin = Utils.dp2px(this, 16);
        inputNotifications.setNoBroder();
        inputNotifications.setViewLeft(R.mipmap.dark_24_notification);
        inputNotifications.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchClass(NotificationsActivity.class);
            }
        });

        inputEarnPoints = new InputTemplate(findViewById(R.id.template_earn_points), R.string._05_member_earn_points_title, 0, R.mipmap.gray_24_arrow_right);
        ((ConstraintLayout.LayoutParams) inputEarnPoints.txtTitle.getLayoutParams()).leftMargin = Utils.dp2px(this, 16);
        inputEarnPoints.setNoBroder();
        inputEarnPoints.setViewLeft(R.mipmap.dark_24_points);
        inputEarnPoints.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchClass(EarnPointsActivity.class);
            }
        });

        inputDeleteMember = new InputTemplate(findViewById(R.id.template_delete_member), R.string._21_02_webview_delete_title, 0, R.mipmap.gray_24_arrow_right);
        ((ConstraintLayout.LayoutParams) inputDeleteMember.txtTitle.getLayoutParams()).leftMargin = Utils.dp2px(this, 16);
        inputDeleteMember.setNoBroder();
        inputDeleteMember.setViewLeft(R.mipmap.dark_24_delete);
        inputDeleteMember.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the delete-member page type and a display-button flag as extras under
                // fixed string keys.
                Bundle bundle = new Bundle();
                bundle.putString("BUNDLE_DATA", "WEBVIEW_TYPE_DELETE_MEMBER");
                bundle.putBoolean("BUNDLE_DISPLAY_BUTTON", true);
                launchClassExtras(WebviewActivity.class, bundle);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so coming back from a detail screen refreshes the whole summary.
        updateNotification();

        mDisposables.add(ApiService.getInstance().getApi()
                .getMemberBonus(DefaultRequest.getRequest(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, error) -> {

                    // A false return stops the callback, so the view and the cache keep their
                    // previous values.
                    if (!handleResultSuccessNoAlert(result, error)) return;

                    try {
                        MemberBonusInfo.BonusSummaryInfo bonusSummaryInfo = result.getResult().getBonusSummaryInfo();
                        // Example: "12345" parses to 12345, which is above 10000, so 12345 / 1000
                        // = 12 by integer division and "k" is appended. 12999 also gives 12, and
                        // exactly 10000 is shown in full. A non-numeric or null total throws and
                        // is caught below, and the cache is then left untouched because the cache
                        // write comes after the parse.
                        int points = Integer.parseInt(bonusSummaryInfo.getTotalPoints());

                        if (points > 10000) {
                            int thousand = points / 1000;
                            txtPoints.setText(Utils.doubleToStringNoDecimal(thousand) + "k");
                        } else {
                            txtPoints.setText(Utils.doubleToStringNoDecimal(points));
                        }

                        // The bonus info is cached only after display succeeded, so setData on the
                        // next launch reads the same summary.
                        SharedPreferenceUtil.getInstance(this).setBonusInfo(bonusSummaryInfo);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }));

        mDisposables.add(ApiService.getInstance().getApi()
                .getMyCouponList(CouponListRequest.getRequest(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, error) -> {

                    if (!handleResultSuccessNoAlert(result, error)) return;

                    try {
                        // The coupon count is the list size, and anything above 99 collapses to
                        // "99+": 100 gives "99+", while 99 gives "99". The same string goes to the
                        // view and to the cache. A null list throws and is caught, leaving the old
                        // count.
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

        mDisposables.add(ApiService.getInstance().getApi()
                .getMemberCosts(TransactionRequest.getRequest(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, error) -> {

                    if (!handleResultSuccessNoAlert(result, error)) return;

                    try {

                        int size = 0;

                        // The count is the sum of every transaction's info entries, not the number
                        // of transactions. For example, three transactions with 40, 50 and 20
                        // infos give 110, which shows as "99+".
                        for (Transaction transaction : result.getResult().getTransactionHistory()) {
                            size += transaction.getInfos().size();
                        }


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

        // The requests above are started but not awaited, so the e-money views are set
        // independently of the three responses.
        Variable.setHomeMoney(this, txtEmoneyTitle, txtEmoney);
    }

    @Override
    public void setData() {
        // setData reads only cached values, so it shows only what earlier onResume calls stored.
        Member member = SharedPreferenceUtil.getInstance(this).getMember();

        // A missing member or member info throws and is caught, leaving the username view as laid
        // out.
        try {
            txtUsername.setText(member.getMemberInfo().getName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        txtTransactions.setText(SharedPreferenceUtil.getInstance(this).getTransactionCount());
        txtCoupons.setText(SharedPreferenceUtil.getInstance(this).getCouponCount());

        try {
            // Uses the same thousands rule as onResume. A missing cached bonus info or a
            // non-numeric total throws and is caught, leaving the points view unchanged.
            int points = Integer.parseInt(SharedPreferenceUtil.getInstance(this).getBonusInfo().getTotalPoints());

            if (points > 10000) {
                int thousand = points / 1000;
                txtPoints.setText(Utils.doubleToStringNoDecimal(thousand) + "k");
            } else {
                txtPoints.setText(Utils.doubleToStringNoDecimal(points));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Tapping the QR area opens the member card screen with the scannable codes.
     */
    @OnClick(R.id.view_member_qr)
    void onClickQr() {
        launchClass(MemberCardActivity.class);
    }

    @OnClick(R.id.ll_point)
    void onClickPoint() {
        launchClass(MyPointsActivity.class);
    }

    @OnClick(R.id.ll_coupon)
    void onClickCoupon() {
        launchClass(MyCouponsActivity.class);
    }

    /**
     * Unlike the other blocks, the e-money target is chosen by Variable.goEmoneyPage rather than a
     * fixed activity.
     */
    @OnClick(R.id.ll_emoney)
    void onClickEmoney() {
        Variable.goEmoneyPage(this);
    }

    @OnClick(R.id.ll_transactions)
    void onClickTransaction() {
        launchClass(TransactionsActivity.class);
    }

}
