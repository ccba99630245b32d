/*
 * Shows a paged, pull-to-refresh list of the member's past bookings. Refresh resets page to 1 and
 * load-more advances it, and both call loadHistories. That method sends the stored member id and
 * the page to the myBookHistory API and fills the histories list the BookHistoryAdapter draws
 * from. A failed reply, a reply without data and a network error all step page back, so the next
 * load-more asks for the same page again.
 */
package com.priverel.xiandong.ui.activity.reservation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priverel.xiandong.R;
import com.priverel.xiandong.util.PreferenceStore;
import com.priverel.xiandong.adapter.BookHistoryAdapter;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.model.BookHistoryModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.widget.EmptyView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的历史预约
 */
public class MyBookHistoryActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    @BindView(R.id.xrecyclerview)
    XRecyclerView xrecyclerview;
    @BindView(R.id.empty)
    EmptyView empty;

    private BookHistoryAdapter adapter;
    private List<BookHistoryModel> histories = new ArrayList<>();

    /**
     * 1-based; raised before a load-more and lowered again when that load fails.
     */
    private int page = 1;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xrecyclerview_layout);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        setTvCenter("历史预约");
        adapter = new BookHistoryAdapter(this, histories);
        xrecyclerview.setRefreshProgressStyle(18);
        xrecyclerview.setLoadingMoreProgressStyle(18);
        xrecyclerview.setLayoutManager(new LinearLayoutManager(this));
        xrecyclerview.setLoadingListener(this);
        xrecyclerview.setAdapter(adapter);
        // Starts the first load through onRefresh, so page 1 is fetched without a separate call.
        xrecyclerview.refresh();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadHistories();
    }

    @Override
    public void onLoadMore() {
        page++;
        loadHistories();
    }

    private void loadHistories() {
        ApiInterface.myBookHistory api = RetrofitFactory.get().create(ApiInterface.myBookHistory.class);
        new RequestBuilder<Response<List<BookHistoryModel>>>().call(api.get(PreferenceStore.factory.getStore(this).getInt("member_key"), page))
                .listener(new RequestBuilder.ResponseListener<Response<List<BookHistoryModel>>>() {
            @Override
            public void onResponse(Response<List<BookHistoryModel>> response) {
                xrecyclerview.refreshComplete();
                xrecyclerview.loadMoreComplete();
                // Page 1 always clears, even when the reply then fails, so a failed refresh leaves
                // an empty list behind the empty view.
                if (page == 1) {
                    histories.clear();
                }
                // A success flag with null data counts as a failure. Example: page 3 comes back
                // empty, page returns to 2, and the empty view is registered.
                if (response.isSucess() && response.getData() != null) {
                    histories.addAll(response.getData());
                } else {
                    if (page > 1) {
                        page--;
                    }
                    // Registered as the list's empty view and shown against whatever the adapter
                    // now holds.
                    xrecyclerview.setEmptyView(empty);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable throwable) {
                // A network error only rolls back the page; the list and the empty view are left
                // as they were.
                if (page > 1) {
                    page--;
                }
                xrecyclerview.refreshComplete();
                xrecyclerview.loadMoreComplete();
            }
        }).send();
    }
}
