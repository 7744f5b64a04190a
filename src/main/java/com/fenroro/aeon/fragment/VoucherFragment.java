/*
 * Shows the user's vouchers in a list, either those still valid or the used history, chosen by a
 * flag fixed when the fragment is made. getInstance stores the flag in the arguments, and
 * onCreateView reads it and builds the adapter. getData fetches the matching list from the server
 * each time the fragment is shown again, and the result replaces the adapter's rows. Each row
 * opens a detail screen carrying the voucher as JSON. The flag also picks the empty-view text,
 * whether the used-status block shows, and whether the detail screen is opened for a result.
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
import com.fenroro.aeon.view.BaseAdapter;
import com.fenroro.aeon.view.BaseViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class VoucherFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    VoucherAdapter couponAdapter;

    /**
     * Selects valid (true) or history (false) in getData, the empty view, row binding and the
     * click action. It is set from the "isValid" argument.
     */
    boolean isValid = false;

    public VoucherFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupons, container, false);
        ButterKnife.bind(this, view);

        // Relies on the arguments that getInstance sets; a missing key reads as false.
        isValid = getArguments().getBoolean("isValid");

        setup();
        return view;
    }

    public static VoucherFragment getInstance(boolean isValid) {
        VoucherFragment fragment = new VoucherFragment();
        Bundle args = new Bundle();
        args.putBoolean("isValid", isValid);
        fragment.setArguments(args);
        return fragment;
    }

    private void setup() {
        couponAdapter = new VoucherAdapter();
        recyclerView.setAdapter(couponAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Fetches the list for the current flag and hands it to the adapter on the main thread. The
     * subscription is added to the host activity's disposable container, so the host must be a
     * BaseActivity.
     */
    public void getData() {
        if (isValid) {
            ((BaseActivity) getActivity()).getDisposable().add(ApiService.getInstance().getApi()
                    .getMyCouponList(CouponListRequest.getRequest(getActivity(), true))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((result, throwable) -> {
                        // On a failed call the rows are cleared, so the screen never keeps items
                        // from an earlier load. If the result object is missing, the exception is
                        // caught and the previous rows stay.
                        if (!handleResultSuccess(result, throwable)) {
                            couponAdapter.addItems(new ArrayList<>());
                            return;
                        }
                        try {
                            couponAdapter.addItems(result.getResult().getMyCouponList());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }));
        } else {
            ((BaseActivity) getActivity()).getDisposable().add(ApiService.getInstance().getApi()
                    .getMyCouponHistoryList(CouponListRequest.getRequest(getActivity(), true))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((result, throwable) -> {
                        // Same handling as the valid branch, reading the history list instead.
                        if (!handleResultSuccess(result, throwable)) {
                            couponAdapter.addItems(new ArrayList<>());
                            return;
                        }
                        try {
                            couponAdapter.addItems(result.getResult().getMyCouponHistory());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Loading happens only when the fragment turns visible after being hidden, not in
        // onCreateView, so each show refreshes the list.
        if (!hidden) {
            getData();
        }
    }

    /**
     * Supplies the counts and holders that BaseAdapter asks for. Its list lives in mVouchers and
     * changes only through addItems.
     */
    public class VoucherAdapter extends BaseAdapter {
        private ArrayList<Coupon> mVouchers = new ArrayList<>();

        @Override
        public int getEmptyViewResourceId() {
            return R.layout.item_empty_view;
        }

        @Override
        public BaseViewHolder getEmptyViewHolder(ViewGroup parent) {
            EmptyViewHolder holder = new EmptyViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(getEmptyViewResourceId(), parent, false));
            // The valid tab has no description, so that text is blanked. The history tab gets both
            // a title and a description, and both tabs use the voucher icon.
            if (isValid) {
                holder.txtEmptyTitle.setText(R.string._08_vouchers_tab_no_valid_vouchers);
                holder.txtEmptyContent.setText("");
            } else {
                holder.txtEmptyTitle.setText(R.string._08_vouchers_tab_no_used_vouchers);
                holder.txtEmptyContent.setText(R.string._07_coupons_empty_no_used_coupon_des);
            }
            holder.viewEmptyIcon.setBackgroundResource(R.mipmap.voucher);
            return holder;
        }

        @Override
        public int getDataCount() {
            return mVouchers.size();
        }

        /**
         * Replaces the list rather than appending to it. Passing an empty or null list clears the
         * rows.
         */
        public void addItems(ArrayList<Coupon> result) {
            mVouchers.clear();
            if (result != null) mVouchers.addAll(result);
            notifyDataSetChanged();
        }

        @Override
        public BaseViewHolder getNormalViewHolder(ViewGroup parent) {
            // The listener is set once per holder and reads the voucher from the view tag, which
            // onBind refreshes on every bind. A recycled row therefore opens the voucher it shows
            // now.
            ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon, parent, false));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Serialized with Gson so the detail screen receives the whole voucher as a
                    // JSON string.
                    bundle.putString("BUNDLE_DATA", new Gson().toJson(v.getTag()));
                    bundle.putBoolean("BUNDLE_VALID_DATA", isValid);
                    bundle.putBoolean("BUNDLE_VOUCHER_TYPE", true);
                    // Only valid vouchers are opened for a result, with request code USE_COUPON.
                    if (isValid) {
                        ((BaseActivity) getActivity()).launchClassExtraForResult(CouponDetailActivity.class, bundle, BaseActivity.USE_COUPON);
                    } else {
                        ((BaseActivity) getActivity()).launchClassExtras(CouponDetailActivity.class, bundle);
                    }
                }
            });
            return holder;
        }

        class ViewHolder extends BaseViewHolder {
            @BindView(R.id.txt_name)
            public TextView txtName;
            @BindView(R.id.image_coupon)
            public ImageView imageCoupon;
            @BindView(R.id.txt_date)
            public TextView txtDate;
            @BindView(R.id.rl_used)
            RelativeLayout rlUsed;
            @BindView(R.id.txt_used_title)
            TextView txtUsedTitle;
            @BindView(R.id.txt_used_date)
            TextView txtUsedDate;
            @BindView(R.id.view_divide)
            View viewDivide;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * Resets the texts and image. The used-status block's visibility is left alone because
             * onBind sets it on every bind.
             */
            @Override
            protected void clear() {
                txtName.setText("");
                txtDate.setText("");
                txtUsedDate.setText("");
                txtUsedTitle.setText("");
                imageCoupon.setImageResource(0);
            }

            @Override
            public void onBind(int position) {
                super.onBind(position);

                // The tag is set outside the try, so the click handler gets the voucher even when
                // filling a field below throws.
                Coupon coupon = mVouchers.get(position);
                itemView.setTag(coupon);
                try {
                    txtName.setText(coupon.getTitle());
                    // History rows show the status block with its status name and time; valid rows
                    // hide it.
                    if (isValid) {
                        rlUsed.setVisibility(View.GONE);
                    } else {
                        rlUsed.setVisibility(View.VISIBLE);
                        txtUsedTitle.setText(coupon.getCouponStatesName());
                        txtUsedDate.setText(coupon.getCouponStatesTime());
                    }
                    // Keeps only the part before the first space of each date, so "D1 T1" and "D2
                    // T2" become "D1 ~ D2". A null date or image throws, is caught, and leaves the
                    // fields after it unfilled.
                    txtDate.setText(coupon.getRedeemStartDate().split(" ")[0] + " ~ " + coupon.getRedeemEndDate().split(" ")[0]);
                    Glide.with(getActivity())
                            .load(coupon.getFeatureImageSmall().getUrl())
                            .into(imageCoupon);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
