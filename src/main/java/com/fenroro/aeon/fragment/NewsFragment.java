/*
 * Lists the news items of one category in a RecyclerView. getInstance stores the NewsType as its
 * int value and a typeId string in the arguments, and setup maps the int back and builds the
 * adapter. Each time the fragment is unhidden, getNews sends typeId in a NewsListRequest and
 * replaces the adapter contents with the response. Rows carry their News as the view tag, and a
 * tap opens NewsDetailActivity with only the news id.
 */
package com.fenroro.aeon.fragment;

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
import com.fenroro.aeon.R;
import com.fenroro.aeon.activity.BaseActivity;
import com.fenroro.aeon.activity.NewsDetailActivity;
import com.fenroro.aeon.network.ApiService;
import com.fenroro.aeon.network.data.News;
import com.fenroro.aeon.network.request.NewsListRequest;
import com.fenroro.aeon.view.BaseAdapter;
import com.fenroro.aeon.view.BaseViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class NewsFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    NewsAdapter newsAdapter;
    NewsType newsType;

    /**
     * The int values are what travel through the fragment arguments, so they must stay distinct.
     */
    public enum NewsType {
        ALL(0),
        PROMOTIONS(1),
        MEMBER(2),;

        private int value;

        NewsType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    /**
     * Sent as the filter in each NewsListRequest; it is null if the arguments have no typeId.
     */
    String typeId;

    public NewsFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_news, container, false);

        ButterKnife.bind(this, view);
        setup();

        return view;
    }

    public static NewsFragment getInstance(NewsType type, String typeId) {
        NewsFragment fragment = new NewsFragment();
        Bundle b = new Bundle();
        b.putInt("newstype", type.value());
        b.putString("typeId", typeId);
        fragment.setArguments(b);

        return fragment;
    }


    private void setup() {
        // A missing key reads as 0, and any unmatched value also falls to ALL; for example, 2 maps
        // to MEMBER and 7 maps to ALL.
        int type = getArguments().getInt("newstype");
        if (type == NewsType.PROMOTIONS.value()) {
            newsType = NewsType.PROMOTIONS;
        } else if (type == NewsType.MEMBER.value()) {
            newsType = NewsType.MEMBER;
        } else {
            newsType = NewsType.ALL;
        }
        typeId = getArguments().getString("typeId");
        newsAdapter = new NewsAdapter();
        recyclerView.setAdapter(newsAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Not called on the first add, so news loads each time the fragment is shown after being
        // hidden.
        if (!hidden) {
            getNews();
        }
    }

    public class NewsAdapter extends BaseAdapter {
        private ArrayList<News> mNewsList = new ArrayList<>();

        @Override
        public BaseViewHolder getNormalViewHolder(ViewGroup parent) {
            ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag set in onBind is read at click time, so a recycled row opens the
                    // item it currently shows; only the id is passed on.
                    News news = (News) view.getTag();
                    Bundle b = new Bundle();
                    b.putString("BUNDLE_DATA", news.getId());
                    ((BaseActivity) getActivity()).launchClassExtras(NewsDetailActivity.class, b);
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
            // Uses the same empty layout as the coupon list, with a news title, blank content and
            // the news icon.
            EmptyViewHolder holder = new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(getEmptyViewResourceId(), parent, false));
            holder.txtEmptyTitle.setText(R.string._10_news_empty_title);
            holder.txtEmptyContent.setText("");
            holder.viewEmptyIcon.setBackgroundResource(R.mipmap.news);
            return holder;
        }

        @Override
        public int getDataCount() {
            return mNewsList.size();
        }

        class ViewHolder extends BaseViewHolder {
            @BindView(R.id.image_banner)
            public ImageView imageBanner;

            @BindView(R.id.txt_date)
            TextView txtDate;

            @BindView(R.id.txt_name)
            TextView txtName;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

            }

            @Override
            public void onBind(int pos) {
                super.onBind(pos);
                News news = mNewsList.get(pos);
                // Set on every bind for the click listener.
                itemView.setTag(news);

                // An exception, for instance from a null feature image, is printed and skips the
                // remaining setters.
                try {
                    txtName.setText(news.getTitle());
                    // Rendered as online ~ offline; null values print as null.
                    txtDate.setText(news.getOnlineDatetime() + " ~ " + news.getOfflineDatetime());

                    Glide.with(getActivity()).load(news.getFeatureImage().getUrl()).into(imageBanner);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            protected void clear() {
                txtName.setText("");
                txtDate.setText("");
                imageBanner.setImageResource(0);
            }
        }

        /**
         * Replaces the whole list; news must not be null, since ArrayList.addAll(null) throws
         * NullPointerException.
         */
        public void addItems(ArrayList<News> news) {
            mNewsList.clear();
            mNewsList.addAll(news);
            notifyDataSetChanged();

        }
    }

    private void getNews() {

        // The request runs on the io scheduler and the result arrives on the main thread; the
        // subscription joins the activity's CompositeDisposable.
        getDisposable().add(ApiService.getInstance().getApi().getNewsList(new NewsListRequest(this.typeId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(((result, throwable) -> {
                    // Progress is hidden before the result is checked, for both success and
                    // failure; getNews never shows it itself.
                    showProgress(false);
                    if (!handleResultSuccess(result, throwable)) {
                        newsAdapter.addItems(new ArrayList<>());
                        return;
                    } else {
                        // getResult() is passed straight to addItems, so the response must carry a
                        // non-null list.
                        newsAdapter.addItems(result.getResult());
                    }

                })));
    }

}
