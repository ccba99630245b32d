/*
 * Shows paged usage records for one device, whose serial number comes from the launching intent's
 * sn_key extra. Pull-to-refresh and load-more set page and call loadStats. It replaces the shared
 * items list on page 1 and appends to it on later pages, then notifies the adapter. A failed page
 * after the first is rolled back so that it is requested again.
 */
package com.priverel.xiandong.ui.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priverel.xiandong.R;
import com.priverel.xiandong.util.AppUtils;
import com.priverel.xiandong.adapter.UsedInfoAdapter;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.model.DeviceUsedInfoModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.widget.EmptyView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class UsedDetailActivity extends BaseActivity implements XRecyclerView.LoadingListener {
    @BindView(R.id.xrecyclerview)
    XRecyclerView xrecyclerview;
    @BindView(R.id.empty)
    EmptyView empty;
    @BindView(R.id.v1)
    View v1;
    private UsedInfoAdapter adapter;
    private List<DeviceUsedInfoModel> items = new ArrayList<>();
    private int page = 1;
    /**
     * Stays null when the intent has no extras, and is passed to the request unchanged.
     */
    private String deviceSn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xrecyclerview_layout);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        setTvCenter("使用数据");
        // v1 is hidden on this screen; the list gets a 12 dp top margin below instead.
        v1.setVisibility(View.GONE);
        if(getIntent().getExtras() != null){
            deviceSn = getIntent().getExtras().getString("sn_key");
        }
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams )xrecyclerview.getLayoutParams(); //取xrecyclerview当前的布局参数
        // The cast needs the list's layout params to be LinearLayout params. dipToPx turns 12 dp
        // into pixels for the screen density.
        linearParams.setMargins(0,AppUtils.dipToPx(this,12),0,0);
        xrecyclerview.setLayoutParams(linearParams);

        adapter = new UsedInfoAdapter(this, items);
        xrecyclerview.setLayoutManager(new LinearLayoutManager(this));
        xrecyclerview.setAdapter(adapter);
        xrecyclerview.setRefreshProgressStyle(18);
        xrecyclerview.setLoadingMoreProgressStyle(18);
        xrecyclerview.setLoadingListener(this);

        // Triggers onRefresh, so the first load runs with page 1.
        xrecyclerview.refresh();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadStats();
    }

    @Override
    public void onLoadMore() {
        page++;
        loadStats();
    }

    /**
     * Example: if load-more moves page to 4 and the reply is unsuccessful, page returns to 3. An
     * unsuccessful first page shows the empty view instead.
     */
    private void loadStats() {
        ApiInterface.deviceUsedStats stats = RetrofitFactory.get().create(ApiInterface.deviceUsedStats.class);
        new RequestBuilder<Response<List<DeviceUsedInfoModel>>>().call(stats.get(deviceSn, page)).listener(new RequestBuilder.ResponseListener<Response<List<DeviceUsedInfoModel>>>() {
            @Override
            public void onResponse(Response<List<DeviceUsedInfoModel>> response) {

                xrecyclerview.refreshComplete();
                xrecyclerview.loadMoreComplete();
                if (response.isSucess()) {
                    if (page == 1 && items.size() > 0) items.clear();
                    items.addAll(response.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    if (page == 1) xrecyclerview.setEmptyView(empty); else page--;
                }
            }

            @Override
            public void onError(Throwable error) {
                // Only pages above 1 are rolled back; on page 1 the list keeps whatever rows it
                // already had.
                if (page > 1) page--;
                xrecyclerview.refreshComplete();
                xrecyclerview.loadMoreComplete();

            }
        }).send();
    }

}
