/*
 * Lists members in a paged XRecyclerView backed by FeatureAdapter. initView sets up the list and
 * starts loading with refresh. onRefresh resets pageIndex to 1 and onLoadMore raises it, and both
 * call loadMembers, which requests that page. The response replaces the list on page 1 and appends
 * on later pages, while a failure steps pageIndex back.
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
import com.priverel.xiandong.model.MemberModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.widget.EmptyView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MemberActivity extends BaseActivity implements XRecyclerView.LoadingListener {
    @BindView(R.id.xrecyclerview)
    XRecyclerView xrecyclerview;
    @BindView(R.id.empty)
    EmptyView empty;

    private List<MemberModel> members = new ArrayList<>();
    private FeatureAdapter adapter;
    /**
     * One-based number of the page requested last.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xrecyclerview_layout);
        ButterKnife.bind(this);

        initView();
    }

    @Override
    public void initView() {
        setTvCenter("当前在线");

        adapter = new FeatureAdapter(this, members);
        xrecyclerview.setLayoutManager(new LinearLayoutManager(this));
        xrecyclerview.setAdapter(adapter);

        xrecyclerview.setRefreshProgressStyle(18);
        xrecyclerview.setLoadingMoreProgressStyle(18);
        // The listener is set before refresh so that the opening refresh reaches onRefresh.
        xrecyclerview.setLoadingListener(this);

        xrecyclerview.refresh();
    }

    // Pull to refresh: reload from the first page
    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadMembers();
    }

    // Load more: fetch the next page
    @Override
    public void onLoadMore() {
        // Raised before the request and lowered again if the request fails, so the next load-more
        // asks for the same page.
        pageIndex++;
        loadMembers();
    }

    private void loadMembers() {
        ApiInterface.trainMembers request = RetrofitFactory.get().create(ApiInterface.trainMembers.class);
        new RequestBuilder<Response<List<MemberModel>>>()
                .call(request.post(pageIndex))
                .listener(new RequestBuilder.ResponseListener<Response<List<MemberModel>>>() {

                    @Override
                    public void onResponse(Response<List<MemberModel>> response) {
                        // Both indicators are stopped because the same loader serves refresh and
                        // load-more and cannot tell which one started the request.
                        xrecyclerview.refreshComplete();
                        xrecyclerview.loadMoreComplete();

                        if (response.isSucess()) {
                            // Page 1 replaces the old rows instead of appending; for example, a
                            // refresh after three loaded pages drops them and shows only the new
                            // first page.
                            if (pageIndex == 1 && members.size() > 0) {
                                members.clear();
                            }
                            members.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            // A failed response shows the empty view and steps the page back; for
                            // example, a failed page 3 sets pageIndex to 2, while a failed page 1
                            // stays at 1.
                            xrecyclerview.setEmptyView(empty);
                            if (pageIndex > 1) {
                                pageIndex--;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // An error also stops both indicators and steps the page back, but leaves
                        // the list and the empty view as they are.
                        xrecyclerview.refreshComplete();
                        xrecyclerview.loadMoreComplete();
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                    }
                })
                .send();
    }
}
