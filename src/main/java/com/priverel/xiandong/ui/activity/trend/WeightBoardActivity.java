/*
 * Shows a paged weight-loss leaderboard in an XRecyclerView backed by FeatureAdapter. initView
 * calls refresh(), so the first load goes through onRefresh. onRefresh and onLoadMore set the
 * shared page counter, and loadBoard fetches that page. A successful first page replaces the
 * items, and later pages append to them. A failed first page attaches the empty view.
 */
package com.priverel.xiandong.ui.activity.trend;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priverel.xiandong.R;
import com.priverel.xiandong.adapter.FeatureAdapter;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.model.WeightBoardModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.widget.EmptyView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class WeightBoardActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    private FeatureAdapter adapter;
    /**
     * Shared with FeatureAdapter by reference, so it is only cleared and appended to.
     */
    private List<WeightBoardModel> items;

    @BindView(R.id.xrecyclerview)
    XRecyclerView xrecyclerview;
    @BindView(R.id.empty)
    EmptyView     empty;

    /**
     * initView's refresh() reaches onRefresh, which sets 1 before the first request.
     */
    private int page = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = new ArrayList<>();
        setContentView(R.layout.xrecyclerview_layout);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        setTvCenter("减重榜");
        adapter = new FeatureAdapter(this, items);
        xrecyclerview.setLayoutManager(new LinearLayoutManager(this));
        xrecyclerview.setAdapter(adapter);
        xrecyclerview.setRefreshProgressStyle(18);
        xrecyclerview.setLoadingMoreProgressStyle(18);
        xrecyclerview.setLoadingListener(this);
        xrecyclerview.refresh();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadBoard();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; loadBoard steps it back if that page fails.
        page++;
        loadBoard();
    }

    private void loadBoard() {
        ApiInterface.weightBoard api = RetrofitFactory.get().create(ApiInterface.weightBoard.class);
        new RequestBuilder<Response<List<WeightBoardModel>>>().call(api.post(page))
                .listener(new RequestBuilder.ResponseListener<Response<List<WeightBoardModel>>>() {
                    @Override
                    public void onResponse(Response<List<WeightBoardModel>> response) {
                        xrecyclerview.refreshComplete();
                        xrecyclerview.loadMoreComplete();
                        if (response.isSucess()) {
                            // Page 1 replaces the list and later pages append, e.g. refreshing
                            // after three loaded pages leaves only the new first page.
                            if (page == 1 && items.size() > 0) {
                                items.clear();
                            }
                            items.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            // A failed first page hands the empty view to the recycler view; a
                            // failed later page steps page back so load-more retries it.
                            if (page == 1) {
                                xrecyclerview.setEmptyView(empty);
                            } else {
                                page--;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        xrecyclerview.refreshComplete();
                        xrecyclerview.loadMoreComplete();
                        // Network errors roll the page back the same way but never show the empty
                        // view.
                        if (page > 1) {
                            page--;
                        }
                    }
                })
                .send();

    }
}
