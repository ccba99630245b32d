/*
 * Lists the members of the current institution page by page. XRecyclerView's refresh and load-more
 * callbacks set page and call loadMembers, which posts the institution id and the page. The reply
 * replaces the shared items list on page 1 or appends to it on later pages. Failed later pages are
 * rolled back so they are retried on the next load-more.
 */
package com.priverel.xiandong.ui.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priverel.xiandong.R;
import com.priverel.xiandong.util.AppUtils;
import com.priverel.xiandong.adapter.FeatureAdapter;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.model.VipModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.widget.EmptyView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class VipActivity extends BaseActivity implements XRecyclerView.LoadingListener{


    @BindView(R.id.xrecyclerview)
    XRecyclerView xrecyclerview;
    @BindView(R.id.empty)
    EmptyView empty;

    private FeatureAdapter adapter;
    private List<VipModel> items = new ArrayList<>();
    /**
     * Starts at 1 and is reset to 1 by every refresh.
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

        setTvCenter("会员管理");
        adapter = new FeatureAdapter(this,items);
        xrecyclerview.setAdapter(adapter);
        xrecyclerview.setLayoutManager(new LinearLayoutManager(this));
        xrecyclerview.setRefreshProgressStyle(18);
        xrecyclerview.setLoadingMoreProgressStyle(18);
        xrecyclerview.setLoadingListener(this);

        xrecyclerview.refresh();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadMembers();
    }

    @Override
    public void onLoadMore() {
        page++;
        loadMembers();
    }

    /**
     * Both completion calls run on every reply, because this one method serves both refresh and
     * load-more.
     */
    private void loadMembers() {
        ApiInterface.myMembers members = RetrofitFactory.get().create(ApiInterface.myMembers.class);
        new RequestBuilder<Response<List<VipModel>>>().call(members.post(AppUtils.getInstitutionId(),page)).listener(new RequestBuilder.ResponseListener<Response<List<VipModel>>>() {
            @Override
            public void onResponse(Response<List<VipModel>> response) {
                xrecyclerview.refreshComplete();
                xrecyclerview.loadMoreComplete();
                if (response.isSucess()) {
                    // Clearing only on page 1 keeps a refresh from doubling the rows.
                    if (page == 1 && items.size() > 0) items.clear();
                    items.addAll(response.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    if (page == 1) xrecyclerview.setEmptyView(empty);
                    else page--;
                }
            }

            @Override
            public void onError(Throwable error) {
                xrecyclerview.refreshComplete();
                xrecyclerview.loadMoreComplete();
                // Example: if page 2 errors, page returns to 1, and the next load-more asks for
                // page 2 again.
                if (page > 1) page--;
            }
        }).send();
    }


}
