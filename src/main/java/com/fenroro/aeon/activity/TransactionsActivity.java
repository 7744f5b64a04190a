/*
 * Shows the member's transaction history as a list. onCreate sets the layout, setup builds the
 * adapter and the padding decoration, and requestTransactions then fetches the costs on an io
 * thread and handles them on the main thread. The per-month transactions are flattened into a
 * single list of Info rows. The first row of each month carries a month and year label, which the
 * row holder shows as a date header. After each load the decoration gets the new row count, and
 * the adapter supplies an empty view with its own title and icon.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenroro.aeon.R;
import com.fenroro.aeon.Variable;
import com.fenroro.aeon.network.ApiService;
import com.fenroro.aeon.network.data.Transaction;
import com.fenroro.aeon.network.request.TransactionRequest;
import com.fenroro.aeon.template.BottomTemplate;
import com.fenroro.aeon.utils.PaddingItemDecoration;
import com.fenroro.aeon.utils.Utils;
import com.fenroro.aeon.view.BaseAdapter;
import com.fenroro.aeon.view.BaseViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class TransactionsActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.txt_recycler_hint)
    TextView txtRecyclerHint;

    TransactionAdapter transactionAdapter;
    PaddingItemDecoration itemDecoration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transactions);
        // setup must run first because the request callback uses transactionAdapter and
        // itemDecoration.
        setup();
        requestTransactions();
    }

    @Override
    public void setup() {
        setHeaderBack();

        setHeaderTitle(R.string._09_transactions_page_title);
        setTemplateBottom(BottomTemplate.Mode.NONE);

        transactionAdapter = new TransactionAdapter(this);
        // Both paddings are 16dp, converted to pixels for this screen's density.
        itemDecoration = new PaddingItemDecoration(Utils.dp2px(this, 16), Utils.dp2px(this, 16));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(transactionAdapter);
    }

    private void requestTransactions() {
        // The callback hides the progress again before checking for success, so it is cleared on
        // both success and failure.
        showProgress(true);
        mDisposables.add(
                ApiService.getInstance().getApi().getMemberCosts(TransactionRequest.getRequest(this))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((result, throwable) -> {
                            showProgress(false);

                            // handleResultSuccess receives both the result and the error; a false
                            // return ends the callback with the list unchanged.
                            if (!handleResultSuccess(result, throwable)) return;

                            // Any exception here, such as a null history, is only logged and the
                            // whole result is dropped. A month with no info list adds no rows.
                            try {
                                ArrayList<Transaction.Info> infos = new ArrayList<>();
                                for (Transaction transaction : result.getResult().getTransactionHistory()) {
                                    // The month value becomes a string resource name; for example,
                                    // month "3" looks up the resource "month_3".
                                    String month = Utils.getStringResourceByName(this, "month_" + transaction.getMonth());
                                    String year = transaction.getYear();

                                    if (transaction.getInfos() != null && transaction.getInfos().size() > 0) {
                                        // Only the first Info of each month gets a label. With
                                        // month "3" and year value Y, it reads as the month_3
                                        // text, a space, then Y.
                                        transaction.getInfos().get(0).setDisplayDate(month + " " + year);
                                    }

                                    if (transaction.getInfos() != null) infos.addAll(transaction.getInfos());
                                }

                                transactionAdapter.addItems(infos);
                                // The decoration is updated after the adapter, so it sees the
                                // count of the list just loaded.
                                itemDecoration.setItemCount(transactionAdapter.getDataCount());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        })
        );
    }

    /**
     * Holds one flat list of Info rows; getDataCount reports its size to BaseAdapter.
     */
    public class TransactionAdapter extends BaseAdapter {
        private ArrayList<Transaction.Info> mTransactionInfos = new ArrayList<>();
        /**
         * Built from the activity context and used in onBind to inflate the detail rows.
         */
        LayoutInflater inflater;

        public TransactionAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getDataCount() {
            return mTransactionInfos.size();
        }

        @Override
        public int getEmptyViewResourceId() {
            return R.layout.item_empty_view;
        }

        @Override
        public BaseViewHolder getEmptyViewHolder(ViewGroup parent) {
            // Reuses the shared empty layout: it sets the transaction title, hides the content
            // text and swaps in the transaction icon.
            EmptyViewHolder holder = new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(getEmptyViewResourceId(), parent, false));
            holder.txtEmptyTitle.setText(R.string._09_transactions_empty_title);
            holder.txtEmptyContent.setVisibility(View.GONE);
            holder.viewEmptyIcon.setBackgroundResource(R.mipmap.transaction);
            return holder;
        }

        /**
         * Replaces the list rather than appending to it: a second load shows only the new rows,
         * and notifyDataSetChanged rebinds every visible holder.
         */
        public void addItems(ArrayList<Transaction.Info> items) {
            mTransactionInfos.clear();
            mTransactionInfos.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public BaseViewHolder getNormalViewHolder(ViewGroup parent) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transaction, parent, false));
        }

        class ViewHolder extends BaseViewHolder {

            @BindView(R.id.txt_header_date)
            public TextView txtHeaderDate;
            @BindView(R.id.txt_name)
            public TextView txtName;
            @BindView(R.id.ll_transactions)
            LinearLayout llTransactions;

            public ViewHolder(View container) {
                super(container);
                ButterKnife.bind(this, container);
            }

            @Override
            protected void clear() {
                txtHeaderDate.setVisibility(View.GONE);
                txtHeaderDate.setText("");
                txtName.setText("");
                llTransactions.removeAllViews();
            }

            @Override
            public void onBind(int position) {
                super.onBind(position);

                // position indexes mTransactionInfos directly, so it must be below getDataCount.
                Transaction.Info info = mTransactionInfos.get(position);

                // Only rows labelled in requestTransactions show the date header.
                if (!TextUtils.isEmpty(info.getDisplayDate())) {
                    txtHeaderDate.setVisibility(View.VISIBLE);
                    txtHeaderDate.setText(info.getDisplayDate());
                }

                String strCost = info.getCost();

                try {
                    // Example: cost "X1500.00" becomes "X1500", substring(1) drops the first
                    // character to leave "1500", and that is parsed and formatted with the
                    // currency unit appended. For "X12.50" the parse fails and the text is shown
                    // as it is.
                    strCost = strCost.replace(".00", "");
                    strCost = Utils.doubleToStringNoDecimal(Integer.parseInt(strCost.substring(1, strCost.length()))) + Variable.getCurrencyUnit();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                txtName.setText(strCost);

                // Expects a non-null detail list. Each detail adds one title and message row to
                // llTransactions.
                for (Transaction.Info.Detail detail : info.getDetail()) {
                    // Inflated against llTransactions for its layout params but not attached;
                    // addView below adds it.
                    View view = inflater.inflate(R.layout.item_transaction_field, llTransactions, false);

                    TextView txtTitle = view.findViewById(R.id.txt_title);
                    txtTitle.setText(detail.getTitle());

                    TextView txtContent = view.findViewById(R.id.txt_content);
                    txtContent.setText(detail.getMessage());

                    llTransactions.addView(view);
                }
            }
        }
    }
}
