/*
 * Shows the managers of the current institution as a paged list with pull-to-refresh and
 * load-more. initView attaches the adapter and loading listener, then calls refresh(), which
 * starts loading page 1 through onRefresh. Each load sends the institution id and pageNumber, and
 * its callback stops both indicators. It then replaces or extends managerList, or rolls the page
 * back on failure.
 */
package com.priverel.xiandong.ui.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priverel.xiandong.R;
import com.priverel.xiandong.util.AppUtils;
import com.priverel.xiandong.adapter.ManagerDetailAdapter;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.model.ManagerDetailModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.widget.EmptyView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ManagersActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    private ManagerDetailAdapter adapter;
    /**
     * The list is shared with ManagerDetailAdapter and is only edited in place, followed by
     * notifyDataSetChanged.
     */
    private List<ManagerDetailModel> managerList = new ArrayList<>();

    @BindView(R.id.empty)
    EmptyView empty;
    @BindView(R.id.xrecyclerview)
    XRecyclerView xrecyclerview;
    /**
     * One-based page index; onRefresh() resets it to 1 and onLoadMore() advances it.
     */
    private int pageNumber = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xrecyclerview_layout);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        setTvCenter("管理员");
        adapter = new ManagerDetailAdapter(this, managerList);
        xrecyclerview.setAdapter(adapter);
        xrecyclerview.setLayoutManager(new LinearLayoutManager(this));

        xrecyclerview.setRefreshProgressStyle(18);
        xrecyclerview.setLoadingMoreProgressStyle(18);
        // The listener must be in place before refresh() on the next line, or the first page would
        // never be requested.
        xrecyclerview.setLoadingListener(this);
        xrecyclerview.refresh();
    }

    @Override
    public void onRefresh() {
        pageNumber = 1;
        loadManagers();
    }

    @Override
    public void onLoadMore() {
        // The increment is undone by either callback when the load fails, so pageNumber returns to
        // the last page that loaded.
        pageNumber++;
        loadManagers();
    }

    // 加载管理员列表
    private void loadManagers() {
        ApiInterface.managers managerApi = RetrofitFactory.get().create(ApiInterface.managers.class);
        // The institution id comes from AppUtils on each request, together with the current page.
        new RequestBuilder().call(managerApi.post(AppUtils.getInstitutionId(), pageNumber)).listener(new RequestBuilder.ResponseListener() {
            @Override
            public void onResponse(Object object) {
                handleResponse((Response<List<ManagerDetailModel>>) object);
            }

            @Override
            public void onError(Throwable err) {
                // The page is rolled back only above 1, so it cannot drop below the first page.
                if (pageNumber > 1)
                    pageNumber--;
                xrecyclerview.refreshComplete();
                xrecyclerview.loadMoreComplete();
            }

            public void handleResponse(Response<List<ManagerDetailModel>> m) {
                xrecyclerview.refreshComplete();
                xrecyclerview.loadMoreComplete();
                // On success, results are appended. On failure, page 1 shows the empty view, and
                // any later page undoes the increment.
                if (m.isSucess()) {
                    // Clearing on page 1 makes a refresh replace the list instead of duplicating
                    // rows.
                    if (pageNumber == 1 && managerList.size() > 0)
                        managerList.clear();
                    managerList.addAll(m.getData());
                    adapter.notifyDataSetChanged();
                } else if (pageNumber == 1)
                    xrecyclerview.setEmptyView(empty);
                else
                    pageNumber--;
            }
        }).send();
    }

}
