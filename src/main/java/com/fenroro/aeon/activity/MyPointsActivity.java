/*
 * setup binds the views once and wires the history adapter. onResume then starts two independent
 * requests, the bonus summary and the history list, adds both to mDisposables, and handles their
 * results on the main thread in whatever order they come back. The summary fills the balance text
 * and the two ExpiredInfoTemplate rows and is also stored in preferences. The history is flattened
 * into one list that HistoryAdapter takes over wholesale. getPointText formats every point figure,
 * both in the summary and in each history row.
 */
package com.fenroro.aeon.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.fenroro.aeon.R;
import com.fenroro.aeon.network.ApiService;
import com.fenroro.aeon.network.data.MemberBonusInfo;
import com.fenroro.aeon.network.data.PointHistory;
import com.fenroro.aeon.network.request.DefaultRequest;
import com.fenroro.aeon.network.request.HistoryBonusRequest;
import com.fenroro.aeon.template.BottomTemplate;
import com.fenroro.aeon.template.ExpiredInfoTemplate;
import com.fenroro.aeon.utils.SharedPreferenceUtil;
import com.fenroro.aeon.utils.Utils;
import com.fenroro.aeon.view.BaseAdapter;
import com.fenroro.aeon.view.BaseViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Shows the member's point balance, the points that expire this year and next year, and the
 * bonus history as one flat list grouped by month. Both are refreshed on every resume, so a
 * transfer shows on return.
 */
public class MyPointsActivity extends BaseActivity {

    TextView txtPoints;
    RecyclerView recyclerView;

    /**
     * Two instances of the same template class, one per included layout; each holds the expiry
     * date and the points for its year.
     */
    ExpiredInfoTemplate thisYearTemplate;
    ExpiredInfoTemplate nextYearTemplate;

    /**
     * Created once in setup and kept for the screen's life; getData hands it a fresh list on each
     * resume.
     */
    HistoryAdapter historyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_points);
        // setup must follow setContentView, since every findViewById lookup in it needs the
        // inflated layout.
        setup();
    }

    @Override
    public void setup() {
        setHeaderBack();
        setHeaderTitle(R.string._02_menu_my_points_text);
        setTemplateBottom(BottomTemplate.Mode.NONE);

        txtPoints = findViewById(R.id.txt_points);

        thisYearTemplate = new ExpiredInfoTemplate();
        // Binding against each include's own root keeps the two copies apart, since both includes
        // hold views with the same ids.
        ButterKnife.bind(thisYearTemplate, findViewById(R.id.template_this_year));
        nextYearTemplate = new ExpiredInfoTemplate();
        ButterKnife.bind(nextYearTemplate, findViewById(R.id.template_next_year));

        findViewById(R.id.btn_transfer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchClass(PointsTransferActivity.class);
            }
        });

        historyAdapter = new HistoryAdapter(this);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(historyAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Both requests start on each resume and run on the io scheduler side by side, so their
        // results may come back in either order.
        mDisposables.add(ApiService.getInstance().getApi().getMemberBonus(DefaultRequest.getRequest(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {
                    // The history call below reports errors, so this one stays silent and the
                    // summary keeps what it showed.
                    if (!handleResultSuccessNoAlert(result, throwable)) return;

                    // A null anywhere in the result chain or in info throws here and is caught,
                    // leaving the views with their old text.
                    try {
                        MemberBonusInfo.BonusSummaryInfo info = result.getResult().getBonusSummaryInfo();
                        // Stored before the views are set, so the cache gets the summary even if
                        // filling a view throws.
                        SharedPreferenceUtil.getInstance(this).setBonusInfo(info);
                        txtPoints.setText(getPointText(info.getTotalPoints()));
                        thisYearTemplate.txtExpiredDate.setText(getString(R.string._06_points_expired_date_format, info.getThisYearBonusEndDate()));
                        thisYearTemplate.txtExpiredPoints.setText(getPointText(info.getThisYearPoints()));
                        nextYearTemplate.txtExpiredDate.setText(getString(R.string._06_points_expired_date_format, info.getNextYearBonusEndDate()));
                        nextYearTemplate.txtExpiredPoints.setText(getPointText(info.getNextYearPoints()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }));

        getData();
    }

    @Override
    public void getData() {
        // Only the history call drives the progress indicator; the summary call never touches it.
        showProgress(true);
        mDisposables.add(ApiService.getInstance().getApi().getBonusHistoryList(HistoryBonusRequest.getRequest(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {
                    // Hidden before the result check, so the indicator also goes away on error.
                    showProgress(false);
                    if (!handleResultSuccess(result, throwable)) return;

                    // Flattened as on the transactions page: the first entry of each month carries
                    // the "month year" header.
                    try {
                        // A new list on each load; addItems copies its entries, so the adapter
                        // does not keep this reference.
                        ArrayList<PointHistory.PointHistoryInfo> infos = new ArrayList<>();
                        // If getBonusHistory() is null the loop throws, the catch skips addItems,
                        // and the list keeps its previous rows.
                        for (PointHistory history : result.getResult().getBonusHistory()) {
                            // Example: month "3" looks up the string resource named "month_3", and
                            // the header becomes that text, a space and the year.
                            String month = Utils.getStringResourceByName(this, "month_" + history.getMonth());
                            // The size check keeps get(0) from failing on a month with no entries;
                            // such a month adds neither a header nor rows.
                            if (history.getBonusHistoryInfo() != null && history.getBonusHistoryInfo().size() > 0) {
                                history.getBonusHistoryInfo().get(0).setDisplayDate(month + " " + history.getYear());
                            }
                            if (history.getBonusHistoryInfo() != null) infos.addAll(history.getBonusHistoryInfo());
                        }
                        historyAdapter.addItems(infos);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }));
    }

    /**
     * "1200.0" becomes "1200 points"; text that does not parse is shown as it is.
     */
    private String getPointText(String points) {
        try {
            // A value that does not parse, such as text with letters, throws here, is caught, and
            // the original string is kept.
            points = Utils.doubleToStringNoDecimal(Double.parseDouble(points));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return points + " " + getString(R.string.point_text);
    }

    /**
     * Adapter over the bonus entries of all months, on the transaction row layout: the points as
     * the row title, the date and memo as its one detail line.
     */
    public class HistoryAdapter extends BaseAdapter {
        /**
         * One flat list across all months; a month header is not a row of its own but rides on the
         * display date of that month's first entry, so the count equals the number of bonus
         * entries.
         */
        private ArrayList<PointHistory.PointHistoryInfo> mInfos = new ArrayList<>();
        LayoutInflater inflater;

        public HistoryAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getDataCount() {
            return mInfos.size();
        }

        @Override
        public int getEmptyViewResourceId() {
            return R.layout.item_empty_view;
        }

        @Override
        public BaseViewHolder getEmptyViewHolder(ViewGroup parent) {
            // The shared empty layout, given the points title, no body text and the transaction
            // icon.
            EmptyViewHolder holder = new EmptyViewHolder(inflater.inflate(getEmptyViewResourceId(), parent, false));
            holder.txtEmptyTitle.setText(R.string._06_points_history_empty_title);
            holder.txtEmptyContent.setVisibility(View.GONE);
            holder.viewEmptyIcon.setBackgroundResource(R.mipmap.transaction);
            return holder;
        }

        public void addItems(ArrayList<PointHistory.PointHistoryInfo> items) {
            // Clearing first makes each call a full replacement, so repeated resumes do not
            // duplicate rows; notifyDataSetChanged then redraws every row, since any position may
            // have changed.
            mInfos.clear();
            mInfos.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public BaseViewHolder getNormalViewHolder(ViewGroup parent) {
            return new ViewHolder(inflater.inflate(R.layout.item_transaction, parent, false));
        }

        class ViewHolder extends BaseViewHolder {

            TextView txtHeaderDate;
            TextView txtName;
            LinearLayout llTransactions;

            public ViewHolder(View container) {
                super(container);
                txtHeaderDate = container.findViewById(R.id.txt_header_date);
                txtName = container.findViewById(R.id.txt_name);
                llTransactions = container.findViewById(R.id.ll_transactions);
            }

            @Override
            protected void clear() {
                // onBind only ever makes the header visible, so hiding it again on a reused row is
                // left to this reset.
                txtHeaderDate.setVisibility(View.GONE);
                txtHeaderDate.setText("");
                txtName.setText("");
                // Removing the detail views here keeps rebinding from stacking extra lines onto a
                // reused row.
                llTransactions.removeAllViews();
            }

            @Override
            public void onBind(int position) {
                super.onBind(position);

                PointHistory.PointHistoryInfo info = mInfos.get(position);

                if (!TextUtils.isEmpty(info.getDisplayDate())) {
                    txtHeaderDate.setVisibility(View.VISIBLE);
                    txtHeaderDate.setText(info.getDisplayDate());
                }

                // The bonus count goes through getPointText, so it gets the same whole-number form
                // and point label as the balance.
                txtName.setText(getPointText(info.getBonusCount()));

                // Inflated with attachToRoot false and then added by hand, giving exactly one
                // detail line per bind once clear has emptied the container.
                View view = inflater.inflate(R.layout.item_transaction_field, llTransactions, false);
                ((TextView) view.findViewById(R.id.txt_title)).setText(info.getBonusAddDate());
                ((TextView) view.findViewById(R.id.txt_content)).setText(info.getMemo());
                llTransactions.addView(view);
            }
        }
    }
}
