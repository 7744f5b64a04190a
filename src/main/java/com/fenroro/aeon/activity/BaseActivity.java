/*
 * Base screen for the app's activities: it applies the stored language to resources and API calls,
 * marks itself as the app's current activity while resumed, and wires the shared header, bottom
 * bar and side drawer to navigation. Subclasses call setContentView(int), which binds the header
 * views, then the setTemplateBottom, setDrawerLayout and header setters, which skip any view the
 * layout lacks. Network calls are collected in mDisposables, and their results pass through
 * handleResultSuccess, which decides success and raises the error, session or server-message
 * dialogs. Dialogs are built once and reused, and onBackPressed checks them before leaving the
 * screen.
 */
package com.fenroro.aeon.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fenroro.aeon.BaseApp;
import com.fenroro.aeon.Constant;
import com.fenroro.aeon.R;
import com.fenroro.aeon.Variable;
import com.fenroro.aeon.customlayout.InfoDisplayLayout;
import com.fenroro.aeon.network.ApiService;
import com.fenroro.aeon.network.data.Member;
import com.fenroro.aeon.network.data.MemberBonusInfo;
import com.fenroro.aeon.network.data.MemberField;
import com.fenroro.aeon.network.request.NotificationRequest;
import com.fenroro.aeon.network.request.PushTokenRequest;
import com.fenroro.aeon.network.result.BaseResult;
import com.fenroro.aeon.template.BottomTemplate;
import com.fenroro.aeon.template.DrawerTemplate;
import com.fenroro.aeon.utils.MaterialAlertUtil;
import com.fenroro.aeon.utils.SharedPreferenceUtil;
import com.fenroro.aeon.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Callbacks from BottomTemplate and DrawerTemplate land here, so every subclass shares the same
 * navigation, and each target opens through launchClassExtras with FLAG_ACTIVITY_CLEAR_TOP.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, BottomTemplate.Callback, DrawerTemplate.Callback {
    /**
     * Extra key; the drawer's FAQ, terms and privacy items put the page kind under it for
     * WebviewActivity.
     */
    public static final String BUNDLE_DATA = "BUNDLE_DATA";

    public static final String BUNDLE_DISPLAY_BUTTON = "BUNDLE_DISPLAY_BUTTON";// 顯示選擇按鈕
    public static final String BUNDLE_PASSWORD = "BUNDLE_PASSWORD";// 密碼
    public static final String BUNDLE_MOBILE = "BUNDLE_MOBILE";// 電話
    public static final String BUNDLE_MOBILE_DATA = "MOBILE_DATA";//電話
    public static final String BUNDLE_PIN_DATA = "PIN_DATA";// Pin
    public static final String BUNDLE_VALID_DATA = "BUNDLE_VALID_DATA";
    public static final String BUNDLE_VOUCHER_TYPE = "BUNDLE_VOUCHER_TYPE";
    public static final String BUNDLE_TOTAL_DATA = "BUNDLE_TOTAL_DATA";
    public static final String BUNDLE_USED_DATA = "BUNDLE_USED_DATA";
    public static final String BUNDLE_REMINING_DATA = "BUNDLE_REMINING_DATA";
    public static final String BUNDLE_EXCHANGE_TIME = "BUNDLE_EXCHANGE_TIME";
    public static final String BUNDLE_EMONTY_DATA = "BUNDLE_EMONTY_DATA";

    /**
     * Request codes for the for-result launchers; they are distinct so a returned result can be
     * matched to the flow that asked for it.
     */
    public static final int MODIFY_MOBILE = 0x1041;
    public static final int USE_COUPON = 0x1042;
    public static final int REDEEM_VOUCHER = 0x1043;

    /**
     * The Application cast from getApplicationContext in onCreate; it holds the current-activity
     * slot that onResume sets and clearReferences resets.
     */
    protected BaseApp mBaseApp;
    /**
     * Created in onCreate and disposed in onDestroy, so subscriptions added here, as
     * updateNotification does, stop delivering to a finished screen; getDisposable hands it to
     * other code.
     */
    protected CompositeDisposable mDisposables;
    /**
     * Set only by setContentView(int); it stays null if a subclass never calls that overload,
     * which onDestroy allows for.
     */
    private Unbinder mUnBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mDisposables = new CompositeDisposable();
        this.mBaseApp = ((BaseApp) getApplicationContext());
        // Hides the keyboard at launch by setting the window's soft-input mode, so a focused field
        // does not pop it up.
        closeSoftInput();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the stored language on every resume, so a change made on another screen shows
        // on return, and refreshes the language sent to the API.
        changeLanguage();
        // Registers this screen as current; paired with clearReferences in onPause and onDestroy.
        this.mBaseApp.setCurrentActivity(this);
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause; the next screen's onResume runs after this pause and
        // registers itself, so the slot ends up pointing at that screen.
        clearReferences();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels pending requests so their callbacks do not touch the views of a
        // destroyed screen.
        if (this.mDisposables != null && !this.mDisposables.isDisposed()) {
            this.mDisposables.dispose();
        }
        if (this.mUnBinder != null) {
            this.mUnBinder.unbind();
        }
        // By now the next screen has usually registered itself; the identity check in
        // clearReferences keeps that entry.
        clearReferences();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Runs before onCreate, so the wrapped context gives every resource lookup of this screen
        // the stored language from the first inflate.
        String mLocale = SharedPreferenceUtil.getInstance(this).getLanguage();
        // The UK setting maps to an empty language code, giving a locale with no language and
        // therefore the default, unqualified resources.
        if (mLocale.equals(Constant.LANGUAGE_UK)) {
            mLocale = "";
        }
        Locale locale = new Locale(mLocale);

        // Also sets the JVM default locale, which formatting calls without an explicit locale then
        // follow.
        Locale.setDefault(locale);
        Resources resources = base.getResources();
        // A copy, so the base context's own configuration is untouched; createConfigurationContext
        // returns a new context built from it.
        Configuration config = new Configuration(resources.getConfiguration());

        config.setLocale(locale);

        super.attachBaseContext(base.createConfigurationContext(config));
    }

    protected void updateNotification() {
        // Screens whose layout has no notification button skip the request entirely.
        View btnNotification = findViewById(R.id.btn_notification);
        if (btnNotification == null) {
            return;
        }

        // Added to mDisposables so the request is dropped if the screen is destroyed first;
        // results arrive on the main thread because they change a view.
        mDisposables.add(ApiService.getInstance().getApi().getNotificationList(NotificationRequest.getRequest(this, false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, error) -> {
                    // Failures have already shown a dialog in handleResultSuccess, so nothing more
                    // is done here.
                    if (!handleResultSuccess(result, error)) {
                        return;
                    }

                    // Guards against a missing result body; the icon then stays as it was.
                    try {
                        // Any unread count above zero, for example 3, picks the unread icon; 0
                        // picks the plain one.
                        if (result.getResult().getNotReadCount() > 0) {
                            btnNotification.setBackgroundResource(R.mipmap.white_24_notification_unread);
                        } else {
                            btnNotification.setBackgroundResource(R.mipmap.white_24_notification);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }));
    }

    /**
     * Unlike attachBaseContext, this updates the existing base context's resources in place, so it
     * also reaches a screen that is already created.
     */
    protected void changeLanguage() {
        String mLocale = SharedPreferenceUtil.getInstance(this).getLanguage();
        if (mLocale.equals(Constant.LANGUAGE_UK)) {
            mLocale = "";
        }
        Locale locale = new Locale(mLocale);
        Locale.setDefault(locale);
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        // The UK setting arrives here as the empty string, which setApiLanguage maps to the
        // server's UK code.
        setApiLanguage(mLocale);
    }

    /**
     * Sets the language ApiService sends for the stored language. The app start uses it too, for
     * the calls made before a screen resumes.
     */
    public static void setApiLanguage(String mLocale) {
        // Both the empty code passed by changeLanguage and the raw UK setting map to the server's
        // UK value; any other language uses the header language from Variable.
        if (TextUtils.isEmpty(mLocale) || Constant.LANGUAGE_UK.equals(mLocale)) {
            ApiService.getInstance().setLanguage(Constant.LANGUAGE_SERVER_UK);

        } else {
            ApiService.getInstance().setLanguage(Variable.getHeaderCountryLanguage());
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding here, after inflation, fills the header @BindView fields for every subclass that
        // uses this overload; the returned Unbinder is released in onDestroy.
        this.mUnBinder = ButterKnife.bind(this);
    }

    public CompositeDisposable getDisposable() {
        return this.mDisposables;
    }

    /**
     * Every subclass must implement setup; getData and setData below are optional hooks that do
     * nothing unless overridden.
     */
    public abstract void setup();

    public void getData() {

    }

    public void setData() {

    }

    @Override
    public void onClick(View view) {
        // Only the header back arrow is handled here, reaching it through setHeaderBack; a
        // subclass that overrides onClick keeps this only by calling super.
        switch (view.getId()) {
            case R.id.image_header_back:
                onHeaderBtnBack(view);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBottomHomeClick() {
        // SINGLE_TOP is combined with CLEAR_TOP in launchClassExtras, so an existing Home screen
        // in the stack is brought forward, with the screens above it closed, instead of a new one
        // being created.
        launchClassExtras(HomeActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, null);
    }

    @Override
    public void onBottomNewsClick() {
        launchClass(NewsActivity.class);
    }

    @Override
    public void onBottomMemberClick() {
        launchClass(MemberActivity.class);
    }

    @Override
    public void onBottomRedeemClick() {
        launchClass(RedeemActivity.class);
    }

    @Override
    public void onBottomInviteClick() {
        launchClass(InviteFriendActivity.class);
    }

    @Override
    public void onAccountClick() {
        launchClass(MemberActivity.class);
    }

    @Override
    public void onPointsClick() {
        launchClass(MyPointsActivity.class);
    }

    @Override
    public void onCouponsClick() {
        launchClass(MyCouponsActivity.class);
    }

    @Override
    public void onEmoneyClick() {
        Variable.goEmoneyPage(this);
    }

    @Override
    public void onTransactionsClick() {
        launchClass(TransactionsActivity.class);
    }

    @Override
    public void onNewsClick() {
        launchClass(NewsActivity.class);
    }

    @Override
    public void onRedeemClick() {
        launchClass(RedeemActivity.class);
    }

    @Override
    public void onGameClick() {
        // Does nothing when the game entry is turned off in Variable.
        if (Variable.displayGame()) {
            launchClass(GameActivity.class);
        }
    }

    @Override
    public void onInviteClick() {
        launchClass(InviteFriendActivity.class);
    }

    @Override
    public void onFaqsClick() {
        // Needs a drawer_layout in the layout, as do the other drawer actions below; the drawer is
        // closed first so it is shut on return.
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.closeDrawer(Gravity.LEFT);

        Bundle bundle = new Bundle();
        // WebviewActivity receives the page kind under BUNDLE_DATA; the terms and privacy items
        // below pass their own strings.
        bundle.putString(BUNDLE_DATA, "WEBVIEW_FAQS");
        launchClassExtras(WebviewActivity.class, bundle);
    }

    @Override
    public void onTermClick() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.closeDrawer(Gravity.LEFT);

        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_DATA, "WEBVIEW_TYPE_TERMS");
        launchClassExtras(WebviewActivity.class, bundle);
    }

    @Override
    public void onPrivacyClick() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.closeDrawer(Gravity.LEFT);

        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_DATA, "WEBVIEW_TYPE_PRIVACY");
        launchClassExtras(WebviewActivity.class, bundle);
    }

    @Override
    public void onContactClick() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.closeDrawer(Gravity.LEFT);

        // The native page shows the phone and hours too; the web page only the address.
        launchClass(ContactActivity.class);
    }

    @Override
    public void onSettingClick() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.closeDrawer(Gravity.LEFT);

        launchClass(SettingActivity.class);
    }

    /**
     * Shown when a response carries code "0"; both buttons log out and onBackPressed ignores back
     * while it is showing, so the user cannot dismiss it without logging out.
     */
    private void onUnauth() {
        // Built once; later calls only refresh the texts and show it again.
        if (this.unAuthLayout == null) {
            this.unAuthLayout = new InfoDisplayLayout(this);
            this.unAuthLayout.setCallback(new InfoDisplayLayout.Callback() {
                @Override
                public void onDisplayInfoRightClick() {
                    doLogout();
                }

                @Override
                public void onDisplayInfoLeftClick() {
                    doLogout();
                }
            });
        }

        this.unAuthLayout.updateLayout(R.string.error_text, R.string.unauth_content_text, R.string.ok_text, 0);
        this.unAuthLayout.show();
    }

    @Override
    public void onLogoutClick() {
        // The left button dismisses and logs out, and the right one only dismisses.
        if (this.logoutLayout == null) {
            this.logoutLayout = new InfoDisplayLayout(this);
            this.logoutLayout.setCallback(new InfoDisplayLayout.Callback() {
                @Override
                public void onDisplayInfoRightClick() {
                    logoutLayout.dismiss();
                }

                @Override
                public void onDisplayInfoLeftClick() {
                    logoutLayout.dismiss();
                    doLogout();
                }
            });
        }

        this.logoutLayout.updateLayout(R.string._19_logout_logout_title, R.string._19_logout_logout_content
                , R.string.ok_text, R.string.cancel_text);
        this.logoutLayout.show();

        // The drawer is closed behind the dialog, so cancelling returns to the screen with the
        // drawer shut.
        onDrawerCloseClick();
    }

    @Override
    public void onDrawerCloseClick() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.closeDrawer(Gravity.LEFT);
    }

    /**
     * Lazily built dialogs; onBackPressed checks them to decide whether back closes a dialog or
     * leaves the screen.
     */
    private InfoDisplayLayout logoutLayout;
    private InfoDisplayLayout unAuthLayout;

    @Override
    public void onBackPressed() {
        // Checked in order: the session dialog and the force-update dialog swallow back, the
        // logout and message dialogs are closed by it, and the screen finishes only when none of
        // them is showing.
        if (this.unAuthLayout != null && this.unAuthLayout.isShowing()) {
            return;
        }
        if (this.logoutLayout != null && this.logoutLayout.isShowing()) {
            this.logoutLayout.dismiss();
            return;
        }
        if (this.baseInfoLayout != null && this.baseInfoLayout.isShowing()) {
            this.baseInfoLayout.dismiss();
            return;
        }
        if (this.forceUpdateLayout != null && this.forceUpdateLayout.isShowing()) {
            return;
        }
        super.onBackPressed();
    }

    public void doLogout() {
        // Sends the stored access token and push token to unbindMemberToken.
        PushTokenRequest pushTokenRequest = new PushTokenRequest();
        pushTokenRequest.setMemberAccessToken(SharedPreferenceUtil.getInstance(getApplicationContext()).getAccessToken());
        pushTokenRequest.setPushToken(SharedPreferenceUtil.getInstance(getApplicationContext()).getPushToken());
        ApiService.getInstance().getApi().unbindMemberToken(pushTokenRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, error) -> {
                    // Resets the stored session: empty token and password, a blank member and
                    // bonus summary, and counts of "0".
                    SharedPreferenceUtil.getInstance(BaseActivity.this).setAccessToken("");
                    SharedPreferenceUtil.getInstance(BaseActivity.this).setMember(new Member());
                    SharedPreferenceUtil.getInstance(BaseActivity.this).setPassword("");
                    SharedPreferenceUtil.getInstance(BaseActivity.this).setVoucherCount("0");
                    SharedPreferenceUtil.getInstance(BaseActivity.this).setCouponCount("0");
                    SharedPreferenceUtil.getInstance(BaseActivity.this).setTransactionCount("0");
                    SharedPreferenceUtil.getInstance(BaseActivity.this).setBonusInfo(new MemberBonusInfo.BonusSummaryInfo());

                    // launchWithClear empties the task, so back cannot return to signed-in
                    // screens.
                    launchWithClear(RegionChooseActivity.class);
                });
    }

    protected void setNavigationAeonCarrd() {
        View btnAeonCard = findViewById(R.id.btn_aeoncard);
        if (btnAeonCard == null) {
            return;
        }

        // Shown only on screens that call this; the card link is read from Variable at each click.
        btnAeonCard.setVisibility(View.VISIBLE);
        btnAeonCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.openWeb(BaseActivity.this, Variable.getAeonCardUrl());
            }
        });
    }

    protected void setNavigationNotification() {
        View btnNotification = findViewById(R.id.btn_notification);
        if (btnNotification == null) {
            return;
        }

        btnNotification.setVisibility(View.VISIBLE);
        btnNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchClass(NotificationsActivity.class);
            }
        });
    }

    /**
     * Optional bindings: layouts without a header leave these null, which setHeaderTitle and
     * setHeaderBack check.
     */
    @BindView(R.id.txt_header_title)
    TextView txtHeaderTitle;
    @BindView(R.id.image_header_back)
    ImageView btnHeaderBack;

    /**
     * The default back action just finishes the screen; a subclass can override it to do more
     * first.
     */
    @SuppressWarnings("all")
    protected void onHeaderBtnBack(View v) {
        finish();
    }

    protected void setTemplateBottom(BottomTemplate.Mode mode) {
        View template = findViewById(R.id.template_bottom);
        if (template == null) {
            return;
        }

        BottomTemplate bottomTemplate = new BottomTemplate();
        // Binds the template's views found under template_bottom and makes this activity the
        // receiver of its clicks before passing the mode.
        ButterKnife.bind(bottomTemplate, findViewById(R.id.template_bottom));
        bottomTemplate.setCallback(this);
        bottomTemplate.setMode(mode);
    }

    protected void setDrawerLayout() {
        View template = findViewById(R.id.template_drawer);
        if (template == null) {
            return;
        }

        // The drawer template gets its root view and this activity as callback; the menu button is
        // then made visible and toggles the left drawer open or shut.
        DrawerTemplate drawerTemplate = new DrawerTemplate(findViewById(R.id.template_drawer));
        drawerTemplate.setmCallback(this);

        findViewById(R.id.btn_header_menu).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_header_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    drawerLayout.openDrawer(Gravity.LEFT);
                }
            }
        });
    }

    /**
     * Any failure, such as missing member info or no username view, is logged and the text is left
     * unchanged.
     */
    protected void setDrawerUsername() {
        try {
            Member member = SharedPreferenceUtil.getInstance(this).getMember();
            TextView txtUsername = findViewById(R.id.txt_drawer_username);
            txtUsername.setText(member.getMemberInfo().getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closeSoftInput() {
        // Changes the window's soft-input mode rather than hiding a keyboard already on screen;
        // the overload below hides it at once for a given view's window.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public void closeSoftInput(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private MaterialDialog progress;

    /**
     * Builds the indeterminate dialog on first use and reuses it; repeated calls with the same
     * value do nothing, so showProgress(true) twice shows it once.
     */
    public void showProgress(boolean show) {
        if (progress == null) {
            progress = MaterialAlertUtil.getBuildWithTypeface(this)
                    .progress(true, 0)
                    .content(R.string.progress_text)
                    .build();
        }
        if (show && !progress.isShowing()) {
            progress.show();
        }
        if (!show && progress.isShowing()) {
            progress.dismiss();
        }
    }

    /**
     * Returns true only for an error-free response with an accepted code; every false path has
     * already shown a dialog, and code "0" opens the session dialog instead of an alert.
     */
    public boolean handleResultSuccess(BaseResult result, Throwable error) {
        if (error != null) {
            showTitleAlert(getString(R.string.error_text), getString(R.string.connect_error));
            return false;
        }

        if (result == null || result.getRcrm() == null) {
            showTitleAlert(getString(R.string.error_text), getString(R.string.try_again));
            return false;
        }

        if ("0".equals(result.getRcrm().getRC())) {
            onUnauth();
            return false;

        } else if ("1".equals(result.getRcrm().getRC())
                || "000".equals(result.getRcrm().getRC())
                || "104".equals(result.getRcrm().getRC())
                || "200204".equals(result.getRcrm().getRC())) {
            return true;
        }

        // Any other code, for example "5", shows the server's RM text under the time-error title
        // and returns false.
        showTitleAlert(getString(R.string.time_error_title_text), result.getRcrm().getRM());
        return false;
    }

    /**
     * Same checks without alerts, but only "1" and "000" succeed here, so "104" and "200204"
     * return false; code "0" still opens the session dialog.
     */
    public boolean handleResultSuccessNoAlert(BaseResult result, Throwable error) {
        if (error != null) {
            return false;
        }

        if (result == null || result.getRcrm() == null) {
            return false;
        }

        if ("0".equals(result.getRcrm().getRC())) {
            onUnauth();
            return false;
        } else if ("1".equals(result.getRcrm().getRC())
                || "000".equals(result.getRcrm().getRC())) {
            return true;
        }

        return false;
    }

    public void showAlert(int messageId) {
        showTitleAlert(getString(R.string.error_text), getString(messageId));
    }

    public void showAlert(String message) {
        showTitleAlert(getString(R.string.error_text), message);
    }

    /**
     * The default callback closes the shared message dialog on either button.
     */
    public void showTitleAlert(String title, String message) {
        showTitleAlert(title, message, new InfoDisplayLayout.Callback() {
            @Override
            public void onDisplayInfoRightClick() {
                baseInfoLayout.dismiss();
            }

            @Override
            public void onDisplayInfoLeftClick() {
                baseInfoLayout.dismiss();
            }
        });
    }

    InfoDisplayLayout baseInfoLayout;
    private InfoDisplayLayout forceUpdateLayout;

    public void showTitleAlert(String title, String message, InfoDisplayLayout.Callback callback) {
        // Skipped once the screen is destroyed, since a dialog cannot be shown on a finished
        // activity.
        if (isDestroyed()) {
            return;
        }

        // The callback is attached only when the dialog is first built; later calls reuse it, so a
        // different callback passed afterward is not applied.
        if (this.baseInfoLayout == null) {
            this.baseInfoLayout = new InfoDisplayLayout(this);
            this.baseInfoLayout.setCallback(callback);
        }

        this.baseInfoLayout.updateLayout(title, message, getString(R.string.ok_text), "");
        this.baseInfoLayout.show();
    }

    protected void setHeaderTitle(int titleResId) {
        // A 0 id is ignored, as is a layout without a title view.
        if (this.txtHeaderTitle == null || titleResId == 0) {
            return;
        }

        this.txtHeaderTitle.setText(titleResId);
    }

    protected void setHeaderBack() {
        if (this.btnHeaderBack == null) {
            return;
        }

        this.btnHeaderBack.setVisibility(View.VISIBLE);
        // Clicks go to onClick, which routes image_header_back to onHeaderBtnBack.
        this.btnHeaderBack.setOnClickListener(this);
    }

    public void launchClass(Class classz) {
        launchClassExtras(classz, null);
    }

    public void launchClassExtras(Class classz, Bundle bundle) {
        launchClassExtras(classz, 0, bundle);
    }

    /**
     * Every launch here adds CLEAR_TOP; a flag of 0 means CLEAR_TOP alone, so opening a screen
     * already in the stack closes the screens above it.
     */
    public void launchClassExtras(Class classz, int flag, Bundle bundle) {
        Intent intent = new Intent(this, classz);
        if (flag != 0) {
            intent.addFlags(flag | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        startActivity(intent);
    }

    public void launchClassForResult(Class classz, int requestCode) {
        launchClassExtraForResult(classz, null, requestCode);
    }

    /**
     * Uses CLEAR_TOP like launchClassExtras; the request code, such as MODIFY_MOBILE, comes back
     * with the result.
     */
    public void launchClassExtraForResult(Class classz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, classz);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        startActivityForResult(intent, requestCode);
    }

    public void launchWithClear(Class classz) {
        Intent intent = new Intent(this, classz);
        // setFlags replaces any earlier flags; NEW_TASK with CLEAR_TASK finishes every activity in
        // the task before the target starts, leaving it as the only screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Returns the names in list order; a null or empty list gives an empty array.
     */
    public String[] getMemberFieldTexts(ArrayList<MemberField> fields) {
        if (fields == null || fields.size() == 0) {
            return new String[0];
        }

        String[] values = new String[fields.size()];
        for (int i = 0; i < fields.size(); i++) {
            values[i] = fields.get(i).getName();
        }

        return values;
    }

    /**
     * The first field whose id equals id wins; no match, a null id or an empty list gives an empty
     * string.
     */
    public String getMemberFieldName(ArrayList<MemberField> fields, String id) {
        if (fields == null || fields.size() == 0 || id == null) {
            return "";
        }

        for (int i = 0; i < fields.size(); i++) {
            if (fields.get(i).getId().equals(id)) {
                return fields.get(i).getName();
            }
        }
        return "";
    }

    /**
     * Stored names are trimmed before comparison but the argument is not, so a stored "Mr "
     * matches "Mr" while " Mr" matches nothing; an empty string is returned when not found.
     */
    public String getMemberFieldId(ArrayList<MemberField> fields, String name) {
        if (fields == null || fields.size() == 0 || name == null) {
            return "";
        }
        for (int i = 0; i < fields.size(); i++) {
            if (fields.get(i).getName().trim().equals(name)) {
                return fields.get(i).getId();
            }
        }

        return "";
    }

    /**
     * Counts a network that is still connecting as available.
     */
    protected boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Checks identity before clearing, so a screen being paused or destroyed never erases another
     * screen that has since registered itself.
     */
    private void clearReferences() {
        Activity currentActivity = mBaseApp.getCurrentActivity();
        if (this.equals(currentActivity)) {
            mBaseApp.setCurrentActivity(null);
        }
    }

    /**
     * Dialog for a required update: the left button opens the store page through Utils, the right
     * does nothing, and onBackPressed ignores back while it shows, so it stays on screen.
     */
    public void showForceUpdateLayout(String message) {
        if (this.forceUpdateLayout == null) {
            this.forceUpdateLayout = new InfoDisplayLayout(this);
            this.forceUpdateLayout.setCallback(new InfoDisplayLayout.Callback() {
                @Override
                public void onDisplayInfoRightClick() {

                }

                @Override
                public void onDisplayInfoLeftClick() {
                    Utils.openGooglePlay(BaseActivity.this);
                }
            });
        }

        // Built once; each call only changes the message text.
        this.forceUpdateLayout.updateLayout(R.string.app_update_title, message, R.string.ok_text, 0);
        this.forceUpdateLayout.show();
    }
}
