/*
 * Shows the member's push notification history as a vertical list. onCreate builds the header, the
 * adapter and the padding decoration in setup, then sends a single request. Its reply arrives on
 * the main thread, replaces the adapter's list and tells the decoration how many rows there now
 * are. The inner adapter keeps the notifications in its own list and supplies either normal rows
 * or an empty-state row that shows the notification title and icon. Each row's view holder fills
 * its title, body and converted date from the list position.
 */
package com.fenroro.aeon.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenroro.aeon.R;
import com.fenroro.aeon.network.ApiService;
import com.fenroro.aeon.network.data.Notification;
import com.fenroro.aeon.network.request.NotificationRequest;
import com.fenroro.aeon.template.BottomTemplate;
import com.fenroro.aeon.utils.PaddingItemDecoration;
import com.fenroro.aeon.utils.Utils;
import com.fenroro.aeon.view.BaseAdapter;
import com.fenroro.aeon.view.BaseViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class NotificationsActivity extends BaseActivity {
    NotificationAdapter notificationAdapter;
    PaddingItemDecoration itemDecoration;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        // setup must run before the request, because the reply callback uses the adapter and the
        // decoration that setup creates.
        setup();
        requestNotifications();
    }

    @Override
    public void setup() {
        setHeaderBack();
        setHeaderTitle(R.string._03_notification_page_title);
        setTemplateBottom(BottomTemplate.Mode.NONE);
        notificationAdapter = new NotificationAdapter(this);
        // Both paddings are given in dp and converted to pixels for this screen's density. Which
        // side each value pads is decided inside PaddingItemDecoration.
        itemDecoration = new PaddingItemDecoration(
                Utils.dp2px(this, 8),
                Utils.dp2px(this, 16));
        recyclerView.addItemDecoration(itemDecoration);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(notificationAdapter);
    }

    private void requestNotifications() {
        // The call runs on an io thread and delivers its result on the main thread, so the adapter
        // and the views are changed only from the UI thread. The subscription is added to
        // mDisposables.
        mDisposables.add(ApiService.getInstance().getApi().getNotificationList(NotificationRequest.getRequest(this, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response, throwable) -> {
                    // On an error or a failed result the current list is left unchanged.
                    if (!handleResultSuccess(response, throwable)) return;

                    // A missing result or a null history list throws here and is only printed, so
                    // the list keeps its previous contents.
                    try {
                        notificationAdapter.addItems(response.getResult().getPushHistoryInfo());
                        // The decoration's count is set after addItems, so it sees the new size.
                        // For example, 4 notifications give a count of 4.
                        itemDecoration.setItemCount(notificationAdapter.getDataCount());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }));
    }

    public class NotificationAdapter extends BaseAdapter {
        private ArrayList<Notification> mNotifications = new ArrayList<>();

        public NotificationAdapter(Context context) {
        }

        @Override
        public BaseViewHolder getNormalViewHolder(ViewGroup parent) {
            // The row is inflated with attachToRoot false, so the RecyclerView adds the row
            // itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public int getEmptyViewResourceId() {
            return R.layout.item_empty_view;
        }

        @Override
        public BaseViewHolder getEmptyViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(getEmptyViewResourceId(), parent, false);
            // The empty-state holder uses the shared empty layout, and the code then sets the
            // notification-specific title and icon on it.
            EmptyViewHolder emptyViewHolder = new EmptyViewHolder(view);
            emptyViewHolder.txtEmptyTitle.setText(R.string._03_notification_empty_title);
            emptyViewHolder.viewEmptyIcon.setBackgroundResource(R.mipmap.notification);
            return emptyViewHolder;
        }

        //獲取Data數量
        @Override
        public int getDataCount() {
            return mNotifications.size();
        }

        public void addItems(ArrayList<Notification> notifications) {
            // The list is replaced, not appended to. With 3 rows held and 5 received, the result
            // is 5 rows. notifyDataSetChanged then redraws every row.
            mNotifications.clear();
            mNotifications.addAll(notifications);
            notifyDataSetChanged();
        }

        class ViewHolder extends BaseViewHolder {

            @BindView(R.id.txt_title)
            public TextView txtTitle;
            @BindView(R.id.txt_content)
            public TextView txtContent;
            @BindView(R.id.txt_date)
            public TextView txtDate;
            @BindView(R.id.view_hint)
            public View viewHint;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            protected void clear() {
                //先將所有View清空
                txtTitle.setText("");
                txtContent.setText("");
                txtDate.setText("");
                viewHint.setVisibility(View.GONE);
            }

            @Override
            public void onBind(int position) {
                super.onBind(position);
                // position indexes the list directly, so it must lie from 0 to size minus 1. This
                // holds only for normal rows.
                final Notification item = mNotifications.get(position);

                txtTitle.setText(item.getTitle());
                txtContent.setText(item.getBody());
                // The raw push time is passed through Utils.convertDateTime before it is
                // displayed.
                txtDate.setText(Utils.convertDateTime(item.getPushDatetime()));
            }
        }
    }
}
