/*
 * Lists the member's orders that await a rating, paged with pull-to-refresh and load-more, and
 * opens the rating screen for a chosen order. onRefresh and onLoadMore set the page and call
 * loadOrders. Its response fills the items list shared with the adapter. Tapping evaluate on a row
 * starts ScoreActivity for a result. When that returns RESULT_OK, onActivityResult refreshes the
 * list, so it is fetched again from page 1.
 */
package com.priverel.xiandong.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priverel.xiandong.R;
import com.priverel.xiandong.util.PreferenceStore;
import com.priverel.xiandong.adapter.BeEvaluatedAdapter;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.model.CommentOrderModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.ui.activity.train.ScoreActivity;
import com.priverel.xiandong.widget.EmptyView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CommentOrdersActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    /**
     * Current page; set to 1 by a refresh, raised by load-more, and stepped back when a later page
     * fails.
     */
    private int page = 1;
    /**
     * The same list object the adapter shows; changed in place, and each change is followed by
     * notifyDataSetChanged.
     */
    private List<CommentOrderModel> items = new ArrayList<>();
    private BeEvaluatedAdapter adapter;
    @BindView(R.id.xrecyclerview)
    XRecyclerView xrecyclerview;
    @BindView(R.id.empty)
    EmptyView empty;
    @BindView(R.id.v1)
    View v1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xrecyclerview_layout);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        setTvCenter("待评价");
        // Hidden on this screen although it is part of the list layout.
        v1.setVisibility(View.GONE);
        adapter = new BeEvaluatedAdapter(this, items, new BeEvaluatedAdapter.OnEvaluateListener() {
            @Override
            public void onEvaluate(CommentOrderModel item) {
                Bundle bundle = new Bundle();
                // The rating screen gets the order's log_id plus a flag marking it as an order
                // rating.
                bundle.putInt("trainid_key", item.log_id);
                bundle.putBoolean("isorder_key", true);
                // Request code 2018 must match the check in onActivityResult, or the list will not
                // reload after a rating.
                start(ScoreActivity.class, bundle, 2018);
            }
        });
        xrecyclerview.setLayoutManager(new LinearLayoutManager(this));
        xrecyclerview.setAdapter(adapter);
        xrecyclerview.setRefreshProgressStyle(18);
        xrecyclerview.setLoadingMoreProgressStyle(18);
        xrecyclerview.setLoadingListener(this);
        xrecyclerview.refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // reload the list once the rating screen returns successfully
        if (resultCode == RESULT_OK) {
            if (requestCode == 2018) {
               xrecyclerview.refresh();
            }
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadOrders();
    }

    @Override
    public void onLoadMore() {
        page++;
        loadOrders();
    }

    private void loadOrders() {

        ApiInterface.toCommentOrders api = RetrofitFactory.get().create(ApiInterface.toCommentOrders.class);
        new RequestBuilder<Response<List<CommentOrderModel>>>().
                call(api.get(PreferenceStore.factory.getStore(this).getInt("member_key"), page)).
                listener(new RequestBuilder.ResponseListener() {
                    @Override
                    public void onResponse(Object o) {
                        handleResponse((Response<List<CommentOrderModel>>) o);
                    }

                    public void handleResponse(Response<List<CommentOrderModel>> response) {
                        // Both indicators are stopped because the same handler serves refresh and
                        // load-more.
                        xrecyclerview.refreshComplete();
                        xrecyclerview.loadMoreComplete();
                        if (response.isSucess()) {
                            // Page 1 replaces the list and later pages append. For example, 10
                            // rows on page 1 and 10 on page 2 give 20 rows, and a refresh goes
                            // back to the 10 from page 1.
                            if (page == 1 && items.size() > 0) {
                                items.clear();
                            }
                            items.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            if (page == 1) {
                                // A failed first page empties the list and shows the empty view,
                                // so stale orders are not left on screen.
                                items.clear();
                                adapter.notifyDataSetChanged();
                                xrecyclerview.setEmptyView(empty);
                            } else {
                                // Steps back so the next load-more asks for the same page again;
                                // for example, a failed page 3 leaves page at 2.
                                page--;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        xrecyclerview.refreshComplete();
                        xrecyclerview.loadMoreComplete();
                        // A network error on page 1 leaves the list and page unchanged, so page
                        // never drops below 1.
                        if (page > 1) {
                            page--;
                        }
                    }
                }).
                send();
    }
}
