/*
 * Confirms a finished voucher exchange. setup reads the points and exchange time from the extras
 * RedeemDetailActivity passed. The member's coupon list is then fetched, and its first entry is
 * shown as the redeemed voucher. The back-to-redeem button returns RESULT_OK, which also closes
 * RedeemDetailActivity; the my-points button opens VoucherListActivity instead.
 */
package com.fenroro.aeon.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroro.aeon.R;
import com.fenroro.aeon.network.ApiService;
import com.fenroro.aeon.network.data.Coupon;
import com.fenroro.aeon.network.request.CouponListRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RedeemDoneActivity extends BaseActivity {

  @BindView(R.id.txt_voucher_point)
  TextView txtVoucherPoint;
  @BindView(R.id.txt_name)
  TextView txtName;
  @BindView(R.id.txt_date)
  TextView txtDate;
  @BindView(R.id.txt_info)
  TextView txtInfo;
  @BindView(R.id.txt_subtitle)
  TextView txtSubtitle;

  private String mExchangeTime;
  private String mPoints;

  private Coupon mCoupon;

  @OnClick(R.id.back_redeem)
  void onClickBackRedeem(){
    setResult(Activity.RESULT_OK);
    finish();
  }

  @OnClick(R.id.btn_mypoint)
  void onClickMyPoint(){
    // This button does nothing until the coupon list has loaded.
    if(mCoupon == null){
      return;
    }
    launchClass(VoucherListActivity.class);
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_redeem_done);
    setup();

    getVoucherList();
  }

  @Override
  public void setup() {
    Bundle bundle = getIntent().getExtras();
    if(bundle == null){
      return;
    }

    mExchangeTime = bundle.getString("BUNDLE_EXCHANGE_TIME");
    mPoints = bundle.getString("BUNDLE_DATA");
  }

  @Override
  public void setData() {
    try{
      txtName.setText(mCoupon.getTitle());
      // The format arguments are the exchange time, then the points, in that order.
      txtInfo.setText(getString(R.string._11_redeem_info_format, mExchangeTime, mPoints));
      txtVoucherPoint.setText(mPoints);
      txtDate.setText(mCoupon.getRedeemStartDate() + " ~ " + mCoupon.getRedeemEndDate());
    }catch (Exception e){
      e.printStackTrace();
    }
  }

  private void getVoucherList(){
    showProgress(true);
    getDisposable().add(ApiService.getInstance().getApi().getMyCouponList(CouponListRequest.getRequest(this, true))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe((result, throwable) ->{
          // Progress is hidden before the result check, so it also goes off on failure.
          showProgress(false);

          if(!handleResultSuccess(result, throwable)){
            return;
          }

          try{
            // The first coupon in the member's list is taken to be the one just redeemed. An empty
            // list throws; the exception is caught, and the screen stays without coupon details.
            mCoupon = result.getResult().getMyCouponList().get(0);
            setData();
          }catch (Exception e){
            e.printStackTrace();
          }
        }));
  }
}
