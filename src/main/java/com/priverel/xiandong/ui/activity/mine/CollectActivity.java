/*
 * Shows the member's saved items in a pull-to-refresh, load-more list backed by a paged server
 * query. initView wires the adapter and starts a refresh. onRefresh resets to page 1 and
 * onLoadMore advances the page before loadCollects asks for that page. Responses fill the items
 * list the adapter displays, and page 1 replaces what was there. Failed later loads step page
 * back, so the next load-more repeats the same page.
 */
package com.priverel.xiandong.ui.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priverel.xiandong.R;
import com.priverel.xiandong.util.PreferenceStore;
import com.priverel.xiandong.adapter.CollectAdapter;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.model.CollectModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.widget.EmptyView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    /**
     * Shared with the adapter, which is why the list is cleared and filled in place instead of
     * being replaced.
     */
    private List<CollectModel> items=new ArrayList<>();
    private CollectAdapter adapter;
    /**
     * Page last requested, starting at 1; changed before each request and rolled back when a later
     * page fails.
     */
    private int page=1;

    @BindView(R.id.xrecyclerview)
    XRecyclerView xrecyclerview;
    @BindView(R.id.empty)
    EmptyView empty;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xrecyclerview_layout);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        setTvCenter("我的收藏");
        adapter = new CollectAdapter(this, items);
        xrecyclerview.setAdapter(adapter);
        xrecyclerview.setLayoutManager(new LinearLayoutManager(this));
        xrecyclerview.setRefreshProgressStyle(18);
        xrecyclerview.setLoadingMoreProgressStyle(18);
        xrecyclerview.setLoadingListener(this);
        // Starts the refresh through the loading listener set just above, which calls onRefresh,
        // so the first page loads as the screen opens.
        xrecyclerview.refresh();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadCollects();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request. For example, from page 2 a load-more asks for 3, and if
        // that fails page returns to 2.
        page++;
        loadCollects();
    }

    private void loadCollects() {

        ApiInterface.myCollects api = RetrofitFactory.get().create(ApiInterface.myCollects.class);
        new RequestBuilder<Response<List<CollectModel>>>().
                call(api.post(PreferenceStore.factory.getStore(this).getInt("member_key"),page)).
                listener(new RequestBuilder.ResponseListener() {
                    @Override
                    public void onResponse(Object o) {
                        handleCollectsResponse((Response<List<CollectModel>>) o);
                    }

                    public void handleCollectsResponse(Response<List<CollectModel>> response) {
                        // Both loading indicators are stopped whichever load finished, since the
                        // handler does not track which one started the request.
                        xrecyclerview.refreshComplete();
                        xrecyclerview.loadMoreComplete();
                        if (response.isSucess()){
                            // Page 1 replaces the list so a refresh does not duplicate rows
                            // already shown.
                            if (page == 1 && items.size() > 0) items.clear();
                            items.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                        }else {
                            // A failed first page shows the empty view but keeps any rows already
                            // in items. Failed later pages step page back so they are asked again.
                            if (page==1) xrecyclerview.setEmptyView(empty);
                            else page--;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        xrecyclerview.refreshComplete();
                        xrecyclerview.loadMoreComplete();
                        // Page 1 is never decremented, so page stays at 1 or above.
                        if (page > 1) page--;
                    }
                }).
                send();
    }
}
