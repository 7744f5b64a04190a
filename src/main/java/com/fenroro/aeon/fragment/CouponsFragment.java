/*
 * Shows either the user's valid coupons or their coupon history in a RecyclerView, chosen by the
 * isValid flag stored in the fragment arguments. getInstance stores the flag, and onCreateView
 * reads it and builds the adapter and item decoration. Each time the fragment is unhidden, getData
 * calls the matching endpoint through RxJava and loads the result into the adapter. Rows carry
 * their Coupon as the view tag, which the click listener turns into JSON for CouponDetailActivity.
 * The same flag decides the empty-view text and whether a row shows its used-state line.
 */
package com.fenroro.aeon.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.fenroro.aeon.R;
import com.fenroro.aeon.activity.BaseActivity;
import com.fenroro.aeon.activity.CouponDetailActivity;
import com.fenroro.aeon.network.ApiService;
import com.fenroro.aeon.network.data.Coupon;
import com.fenroro.aeon.network.request.CouponListRequest;
import com.fenroro.aeon.utils.PaddingItemDecoration;
import com.fenroro.aeon.utils.Utils;
import com.fenroro.aeon.view.BaseAdapter;
import com.fenroro.aeon.view.BaseViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class CouponsFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Created in setup, so it is null until onCreateView has run; getData must not run before
     * that.
     */
    CouponAdapter couponAdapter;

    /**
     * Kept as a field so getData can pass it the item count after each successful load.
     */
    PaddingItemDecoration itemDecoration;

    public CouponsFragment() {
    }

    /**
     * Read from the arguments in onCreateView; every branch in the adapter and in getData depends
     * on it.
     */
    boolean isValid = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_coupons, container, false);

        ButterKnife.bind(this,view);
        // The arguments come from getInstance; without them getArguments() returns null and this
        // line throws.
        isValid = getArguments().getBoolean("isValid");
        setup();

        return view;
    }

    /**
     * Pass true for the valid-coupon list and false for history; the flag also selects the
     * endpoint, the empty text and whether the item_coupon row shows its used-state line.
     */
    public static CouponsFragment getInstance(boolean isValid) {
        CouponsFragment fragment = new CouponsFragment();
        Bundle b = new Bundle();
        b.putBoolean("isValid",isValid);
        fragment.setArguments(b);

        return fragment;
    }


    private void setup() {
        couponAdapter = new CouponAdapter();
        recyclerView.setAdapter(couponAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Both outer paddings are 0dp and the per-item padding is -30dp, each converted with
        // Utils.dp2px against the activity.
        itemDecoration = new PaddingItemDecoration(Utils.dp2px(getActivity(),0),Utils.dp2px(getActivity(),0));
        itemDecoration.setPerItemPadding(Utils.dp2px(getActivity(),-30));
        recyclerView.addItemDecoration(itemDecoration);



    }

    /**
     * Supplies BaseAdapter with row holders, an empty-view holder and the data count; the inner
     * classes read isValid from the enclosing fragment.
     */
    public class CouponAdapter extends BaseAdapter
    {
        private ArrayList<Coupon> mCoupons = new ArrayList<>();

        public CouponAdapter() {

        }

        @Override
        public BaseViewHolder getNormalViewHolder(ViewGroup parent) {
            BaseViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon,parent,false));
            // The listener is attached once per holder and reads the tag at click time, so a
            // recycled row opens the coupon it currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle b = new Bundle();
                    // The coupon is sent as a JSON string. Only valid coupons are opened for a
                    // result, with request code USE_COUPON; history coupons open without one.
                    b.putString("BUNDLE_DATA", new Gson().toJson(view.getTag()));
                    b.putBoolean("BUNDLE_VALID_DATA",isValid);
                    if (isValid) {
                        ((BaseActivity) getActivity()).launchClassExtraForResult(CouponDetailActivity.class, b, BaseActivity.USE_COUPON);

                    } else {
                        ((BaseActivity) getActivity()).launchClassExtras(CouponDetailActivity.class, b);

                    }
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

            // The valid list shows a title only, with the content text blanked; history shows both
            // a title and a description.
            EmptyViewHolder holder = new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(getEmptyViewResourceId(),parent,false));
            if (isValid) {
                holder.txtEmptyTitle.setText(R.string._07_coupons_empty_no_valid_coupon_text);
                holder.txtEmptyContent.setText("");
            } else {
                holder.txtEmptyTitle.setText(R.string._07_coupons_empty_no_used_coupon_text);
                holder.txtEmptyContent.setText(R.string._07_coupons_empty_no_used_coupon_des);
            }
            holder.viewEmptyIcon.setBackgroundResource(R.mipmap.coupon);
            return holder;
        }

        @Override
        public int getDataCount() {
            return mCoupons.size();
        }

        /**
         * Row for one coupon; its fields are bound by ButterKnife through the generated
         * ViewBinding class.
         */
        class ViewHolder extends BaseViewHolder {
            @BindView(R.id.image_coupon)
            public ImageView imageCoupon;

            @BindView(R.id.txt_date)
            public TextView txtDate;

            @BindView(R.id.txt_name)
            public TextView txtName;
            @BindView(R.id.txt_used_title)
            TextView txtUsedTitle;

            @BindView(R.id.view_divide)
            View viewDivide;
            @BindView(R.id.rl_used)
            RelativeLayout rlUsed;
            @BindView(R.id.txt_used_date)
            TextView txtUsedDate;


            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);

            }

            @Override
            public void onBind(int pos) {
                super.onBind(pos);
                Coupon coupon = mCoupons.get(pos);
                // The click listener serializes this tag, so it must be set on every bind.
                itemView.setTag(coupon);


                // Any exception here, such as a null image object, is printed and stops the later
                // setters, leaving those views as they were.
                try {
                    txtName.setText(coupon.getTitle());

                    if (isValid) {
                        rlUsed.setVisibility(View.GONE);
                    } else {
                        // History rows show the coupon state name and time in the rl_used block;
                        // valid rows hide that block with GONE so it takes no space.
                        rlUsed.setVisibility(View.VISIBLE);
                       txtUsedTitle.setText(coupon.getCouponStatesName());
                       txtUsedDate.setText(coupon.getCouponStatesTime());

                    }

                    // Shown as start ~ end; a null date appears as the text null through string
                    // concatenation.
                    txtDate.setText(coupon.getRedeemStartDate() + " ~ " + coupon.getRedeemEndDate());
                    // Glide loads the small feature image URL into the row and ties the request to
                    // the activity's lifecycle.
                    Glide.with(getActivity()).load(coupon.getFeatureImageSmall().getUrl()).into(imageCoupon);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            protected void clear() {
                txtName.setText("");
                txtDate.setText("");
                txtUsedDate.setText("");
                txtUsedTitle.setText("");
                // Resource id 0 removes the current image.
                imageCoupon.setImageResource(0);
            }
        }

        /**
         * Replaces the whole list rather than appending; an empty or null list clears the rows.
         */
        public void addItems(ArrayList<Coupon> coupons) {
            mCoupons.clear();
            if (coupons != null) mCoupons.addAll(coupons);
            notifyDataSetChanged();

        }

    }

    /**
     * Loads one full list, either valid coupons or history depending on isValid, and replaces the
     * adapter contents. Within this class it runs only when the fragment becomes visible again.
     */
    public void getData () {

        if (isValid) {

            // The request runs on the io scheduler and the callback runs on the main thread, where
            // the adapter may be touched; the subscription is added to the activity's
            // CompositeDisposable.
            getDisposable().add(ApiService.getInstance().getApi().getMyCouponList(CouponListRequest.getRequest(getActivity()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(((result, throwable) -> {

                                // When handleResultSuccess reports failure, the rows are cleared
                                // and the decoration keeps its previous count.
                                if (!handleResultSuccess(result, throwable)) {
                                    couponAdapter.addItems(new ArrayList<>());
                                    return;
                                } else {
                                    try {
                                        // A null list from the response clears the rows. The
                                        // item count is pushed to the decoration only after the
                                        // adapter holds the new list.
                                        couponAdapter.addItems(result.getResult().getMyCouponList());
                                        itemDecoration.setItemCount(couponAdapter.getDataCount());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                            }
                    )));

        } else {
            getDisposable().add(ApiService.getInstance().getApi().getMyCouponHistoryList(CouponListRequest.getRequest(getActivity()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(((result, throwable) -> {
                                // Same flow as the valid branch, but against the history endpoint
                                // and its getMyCouponHistory list.
                                if (!handleResultSuccess(result, throwable)) {
                                    couponAdapter.addItems(new ArrayList<>());
                                    return;
                                } else {
                                    try {
                                        // If reading the result throws, the exception is printed
                                        // and the rows keep their previous content.
                                        couponAdapter.addItems(result.getResult().getMyCouponHistory());
                                        itemDecoration.setItemCount(couponAdapter.getDataCount());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                            }
                    )));

        }


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // onHiddenChanged is not called when the fragment is first added, only on later show
            // and hide changes, so data loads each time the fragment is shown again.
            getData();
        }

    }
}
