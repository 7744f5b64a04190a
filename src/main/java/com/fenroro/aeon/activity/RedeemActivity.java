/*
 * Shows the member's point balance and a list of vouchers that can be redeemed with points.
 * onCreate sets up the header, drawer and list, then loads the voucher list once; onResume fetches
 * the balance again each time the screen comes back to the front. Tapping a row turns the Coupon
 * stored as that row's tag into JSON and opens RedeemDetailActivity with it under BUNDLE_DATA.
 * Each request runs on the io scheduler, delivers on the main thread and is added to mDisposables.
 */
package com.fenroro.aeon.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.fenroro.aeon.R;
import com.fenroro.aeon.network.ApiService;
import com.fenroro.aeon.network.data.Coupon;
import com.fenroro.aeon.network.request.CouponListRequest;
import com.fenroro.aeon.network.request.DefaultRequest;
import com.fenroro.aeon.template.BottomTemplate;
import com.fenroro.aeon.utils.PaddingItemDecoration;
import com.fenroro.aeon.utils.SharedPreferenceUtil;
import com.fenroro.aeon.utils.Utils;
import com.fenroro.aeon.view.BaseAdapter;
import com.fenroro.aeon.view.BaseViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class RedeemActivity extends BaseActivity {

  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.txt_own_point)
  TextView txtOwnPoint;

  VoucherAdapter voucherAdapter;
  PaddingItemDecoration itemDecoration;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_redeem);
    // setup must come before getData, because getData's callback fills voucherAdapter, which setup
    // creates.
    setup();

    getData();
  }

  @Override
  public void setup() {
    setHeaderTitle(R.string._11_redeem_page_title);
    setTemplateBottom(BottomTemplate.Mode.REDEEM);

    setDrawerLayout();
    setDrawerUsername();
    setNavigationNotification();
    setNavigationAeonCarrd();

    voucherAdapter = new VoucherAdapter();
    // Outer padding is zero on both sides. The per-item value of -30dp is converted to pixels for
    // this screen's density before the decoration gets it.
    itemDecoration = new PaddingItemDecoration(Utils.dp2px(this, 0), Utils.dp2px(this, 0));
    itemDecoration.setPerItemPadding(Utils.dp2px(this, -30));
    recyclerView.addItemDecoration(itemDecoration);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(voucherAdapter);
  }

  @Override
  public void setData() {

  }

  @Override
  public void onResume() {
    super.onResume();

    updateNotification();

    // Runs on every resume, so the balance is fetched again after returning from a redemption.
    mDisposables.add(ApiService.getInstance().getApi().getMemberBonus(DefaultRequest.getRequest(this))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe((result, throwable) -> {
          if(handleResultSuccessNoAlert(result, throwable)){
            try{
              // Total points come as a string. They are parsed as a double and passed through
              // doubleToStringNoDecimal; a parse failure is caught, and the label keeps its
              // previous text.
              String point = Utils.doubleToStringNoDecimal(Double.parseDouble(result.getResult().getBonusSummaryInfo().getTotalPoints()));
              txtOwnPoint.setText(point + " " + getString(R.string.point_text));
            }catch (Exception e){
              e.printStackTrace();
            }
          }else{
            // When the request fails, no alert is shown and the balance is taken from the bonus
            // info stored through SharedPreferenceUtil.
            String point = Utils.doubleToStringNoDecimal(Double.parseDouble(SharedPreferenceUtil.getInstance(this).getBonusInfo().getTotalPoints()));
            txtOwnPoint.setText(point + " " + getString(R.string.point_text));
          }
        }));
  }

  @Override
  public void getData() {
    mDisposables.add(ApiService.getInstance().getApi().voucherListSearch(CouponListRequest.getRequest(this, true))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe((result, throwable) ->{
          // On failure it returns before clear, so the rows already shown stay in place.
          if (!handleResultSuccess(result, throwable)) return;
          try{
            // Clearing first makes a reload replace the rows instead of appending to them. clear
            // does not notify the list itself; the addItems call right after does.
            voucherAdapter.clear();
            voucherAdapter.addItems(result.getResult().getCouponList());
          }catch (Exception e){
            e.printStackTrace();
          }
        }));
  }

  public class VoucherAdapter extends BaseAdapter {

    /**
     * Backing list for the rows: getDataCount reports its size and ViewHolder.onBind reads from it
     * by position.
     */
    private ArrayList<Coupon> mVouchers = new ArrayList<>();

    @Override
    public BaseViewHolder getNormalViewHolder(ViewGroup parent) {
      ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_redeem, parent, false));
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Bundle bundle = new Bundle();
          // The tag is the Coupon that onBind set. RedeemDetailActivity parses this JSON back, as
          // a Voucher.
          bundle.putString("BUNDLE_DATA", new Gson().toJson(v.getTag()));
          launchClassExtras(RedeemDetailActivity.class, bundle);
        }
      });
      return holder;
    }

    @Override
    public int getEmptyViewResourceId() {
      return R.layout.item_empty_view;
    }

    @Override
    public BaseViewHolder getEmptyViewHolder(ViewGroup parent) {
      EmptyViewHolder holder = new EmptyViewHolder(LayoutInflater.from(parent.getContext())
          .inflate(getEmptyViewResourceId(), parent, false));
      // Fills the shared empty layout with a redeem-specific title and the voucher icon.
      holder.txtEmptyTitle.setText(R.string._11_redeem_empty_voucher_title);
      holder.viewEmptyIcon.setBackgroundResource(R.mipmap.voucher);
      return holder;
    }

    @Override
    public int getDataCount() {
      return mVouchers.size();
    }

    public void addItems(ArrayList<Coupon> vouchers){
      mVouchers.addAll(vouchers);
      notifyDataSetChanged();
    }

    public void clear(){
      mVouchers.clear();
    }

    class ViewHolder extends BaseViewHolder {

      @BindView(R.id.image_view)
      public ImageView imageCoupon;
      @BindView(R.id.txt_name)
      public TextView txtName;
      @BindView(R.id.txt_date)
      public TextView txtDate;
      @BindView(R.id.txt_voucher_point)
      public TextView txtVoucherPoint;

      public ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
      }

      @Override
      protected void clear() {
        txtName.setText("");
        txtDate.setText("");
        imageCoupon.setImageResource(0);
      }

      @Override
      public void onBind(int position){
        super.onBind(position);
        Coupon voucher = mVouchers.get(position);
        // The tag hands this voucher to the click listener set in getNormalViewHolder.
        itemView.setTag(voucher);

        // If a field is missing, for example no small feature image, the exception is caught and
        // logged, and the fields set before it stay on the row.
        try{
          txtName.setText(voucher.getTitle());

          txtVoucherPoint.setText(voucher.getCouponPoints());
          txtDate.setText(voucher.getRedeemStartDate() + " ~ " + voucher.getRedeemEndDate());
          Glide.with(imageCoupon.getContext())
              .load(voucher.getFeatureImageSmall().getUrl())
              .into(imageCoupon);
        }catch (Exception e){
          e.printStackTrace();
        }
      }
    }
  }
}
