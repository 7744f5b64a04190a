/*
 * Shows one voucher that arrives as JSON and lets the member redeem it. setData parses the intent
 * extra BUNDLE_DATA, written by RedeemActivity, into mVoucher; getData also fetches the member's
 * first card number into mCardNo. Redeeming takes three steps: the redeem button opens
 * RedeemLayout to ask for a password, confirmPassword checks it with the server, and only after
 * that succeeds does changeVoucher exchange the voucher on that card. A successful exchange opens
 * RedeemDoneActivity for a result, and a RESULT_OK from it finishes this screen as well.
 */
package com.fenroro.aeon.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.fenroro.aeon.R;
import com.fenroro.aeon.customlayout.InfoDisplayLayout;
import com.fenroro.aeon.customlayout.RedeemLayout;
import com.fenroro.aeon.network.ApiService;
import com.fenroro.aeon.network.data.Voucher;
import com.fenroro.aeon.network.request.ConfirmPasswordRequest;
import com.fenroro.aeon.network.request.DefaultRequest;
import com.fenroro.aeon.network.request.VoucherRequest;
import com.fenroro.aeon.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RedeemDetailActivity extends BaseActivity {

  @BindView(R.id.txt_voucher_point)
  TextView txtVoucherPoint;
  @BindView(R.id.txt_name)
  TextView txtName;
  @BindView(R.id.txt_date)
  TextView txtDate;
  @BindView(R.id.webview)
  WebView webview;
  @BindView(R.id.image_coupon)
  ImageView imageCoupon;

  InfoDisplayLayout fieldEmptyLayout;
  RedeemLayout redeemLayout;

  Voucher mVoucher;

  /**
   * Starts empty and is filled by the card request in getData; changeVoucher sends whatever it
   * holds at the time it runs.
   */
  String mCardNo = "";

  @OnClick(R.id.btn_redeem)
  void onClickRedeem(){
    showRedeemLayout();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_redeem_detail);
    // setup sets up the WebView before getData's setData loads content into it.
    setup();

    getData();
  }

  @Override
  public void getData() {
    mDisposables.add(ApiService.getInstance().getApi().getMemberCard(DefaultRequest.getRequest(this))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe((result, throwable) ->{
          if(!handleResultSuccess(result, throwable)){
            return;
          }

          try{
            // Only the first card in the list is used. An empty list throws here; the exception is
            // caught and mCardNo keeps its earlier value.
            mCardNo = result.getResult().getCards().get(0).getCardNumber();
            setData();
          }catch (Exception e){
            e.printStackTrace();
          }
        }));
    // setData also runs straight away, so the voucher appears without waiting for the card
    // request; it runs again once the card number arrives.
    setData();
  }

  @Override
  public void setup() {
    setHeaderBack();
    // The header background is made fully transparent, since the alpha byte is 00.
    findViewById(R.id.template_header).setBackgroundColor(Color.parseColor("#00ffffff"));
    findViewById(R.id.image_header_back).setVisibility(View.VISIBLE);

    WebSettings settings = webview.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setBuiltInZoomControls(true);
    settings.setDisplayZoomControls(false);
    // With wide viewport and overview mode the page is zoomed out to the view's width. Pinch zoom
    // stays on while the on-screen zoom buttons are hidden.
    settings.setUseWideViewPort(true);
    settings.setLoadWithOverviewMode(true);
    webview.setVerticalScrollBarEnabled(false);
    webview.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every link in the voucher content opens in an outside app; a link no app opens does
        // nothing. Returning true stops the WebView from loading it itself.
        Utils.openWeb(RedeemDetailActivity.this, url);
        return true;
      }
    });
  }

  @Override
  public void setData() {
    try{
      // If the activity was started without extras, getExtras() returns null. The exception is
      // caught below, and nothing is shown.
      String couponDataStr = getIntent().getExtras().getString("BUNDLE_DATA");
      mVoucher = new Gson().fromJson(couponDataStr, Voucher.class);

      // 日期
      txtDate.setText(mVoucher.getRedeemStartDate() + " ~ " + mVoucher.getRedeemEndDate());

      // 名稱
      txtName.setText(mVoucher.getTitle());

      // 內容
      webview.loadDataWithBaseURL(null, Utils.getHtmlData(mVoucher.getContent()), "text/html", "utf-8", null);

      txtVoucherPoint.setText(mVoucher.getCouponPoints());

      // 圖片
      Glide.with(this)
          .load(mVoucher.getFeatureDetailImage().getUrl())
          .into(imageCoupon);
    }catch (Exception e){
      e.printStackTrace();
    }
  }

  @Override
  public void onBackPressed() {
    // Back first closes an open error dialog; only a second press leaves the screen.
    if(fieldEmptyLayout != null && fieldEmptyLayout.isShowing()){
      fieldEmptyLayout.dismiss();
      return;
    }
    super.onBackPressed();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if(resultCode == Activity.RESULT_OK){
      // REDEEM_VOUCHER is the request code changeVoucher uses to launch RedeemDoneActivity, so a
      // RESULT_OK from its back-to-redeem button closes this screen too.
      if(requestCode == REDEEM_VOUCHER){
        finish();
      }
    }
  }

  private void showRedeemLayout(){
    // The dialog and its callback are built once and reused; later calls only update its text.
    if(redeemLayout == null){
      redeemLayout = new RedeemLayout(this);
      redeemLayout.setCallback(new RedeemLayout.Callback() {

        @Override
        public void onDisplayInfoRightClick() {
          redeemLayout.dismiss();
        }

        @Override
        public void onDisplayInfoLeftClick(String password) {
          // The password dialog is closed before the server check starts.
          redeemLayout.dismiss();
          confirmPassword(password);
        }

        @Override
        public void onFieldEmpty(String message) {
          showEmptyLayout(message);
        }
      });
    }

    String points = mVoucher.getCouponPoints();
    try{
      // The points text is lower-cased, and a space is put before each occurrence of the
      // lower-cased replace_point_text string. If points is null, the exception is caught and null
      // is passed to the message format.
      points = points.toLowerCase();
      String pointStr = getString(R.string.replace_point_text).toLowerCase();
      points = points.replace(pointStr, " " + pointStr);
    }catch (Exception e){
      e.printStackTrace();
    }

    String msg = getString(R.string._11_redeem_redeem_info_subtitle_format, points);
    redeemLayout.updateLayout(getString(R.string._11_redeem_redeem_info_title), msg);
    redeemLayout.show();
  }

  private void showEmptyLayout(String message) {
    showEmptyLayout(R.string._21_02_register_error_title, message);
  }

  private void showEmptyLayout(int titleId, String message) {
    if (fieldEmptyLayout == null) {
      fieldEmptyLayout = new InfoDisplayLayout(this);
      fieldEmptyLayout.setCallback(new InfoDisplayLayout.Callback() {
        @Override
        public void onDisplayInfoRightClick() {
          fieldEmptyLayout.dismiss();
        }

        @Override
        public void onDisplayInfoLeftClick() {
          fieldEmptyLayout.dismiss();
        }
      });
    }

    fieldEmptyLayout.updateLayout(titleId, message, R.string.ok_text, 0);
    fieldEmptyLayout.show();
  }

  private void confirmPassword(String password){
    // The progress indicator stays on through both the password check and the exchange. It goes
    // off on a failed check or when the exchange answers.
    showProgress(true);
    mDisposables.add(ApiService.getInstance().getApi().confirmPassword(ConfirmPasswordRequest.getRequest(this, password))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe((result, throwable) -> {
          // Any failed check, whether a wrong password or a network error, shows one fixed failure
          // message in the error dialog instead of an alert from handleResult.
          if(!handleResultSuccessNoAlert(result, throwable)){
            showProgress(false);
            showEmptyLayout(R.string.error_text, getString(R.string._06_points_transfer_fail_content));
          }else{
            changeVoucher();
          }
        }));
  }

  private void changeVoucher(){
    mDisposables.add(ApiService.getInstance().getApi().voucherExchange(VoucherRequest.getRequest(this, mVoucher.getId(), mCardNo))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe((result, throwable) ->{
          // Progress is hidden before the result check, so it also goes off when the exchange
          // fails.
          showProgress(false);
          if(!handleResultSuccess(result, throwable)){
            return;
          }

          Bundle bundle = new Bundle();
          // Here BUNDLE_DATA carries the points string, not JSON; RedeemDoneActivity reads it as
          // the points.
          bundle.putString("BUNDLE_DATA", mVoucher.getCouponPoints());
          try{
            // If the exchange time is missing, the error is logged and the done screen opens
            // without it.
            bundle.putString("BUNDLE_EXCHANGE_TIME", result.getResult().getExchangeTime());
          }catch (Exception e){
            e.printStackTrace();
          }
          launchClassExtraForResult(RedeemDoneActivity.class, bundle, REDEEM_VOUCHER);
        }));
  }
}
