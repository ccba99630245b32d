/*
 * Shows a paged list of system messages for the stored member and lets the user delete one by
 * long-pressing it. XRecyclerView's pull-to-refresh and load-more callbacks set page and call
 * loadArcs. Its response either replaces the shared items list (page 1) or extends it (later
 * pages), and the adapter displays that list. A confirmed long press removes the row from items at
 * once, then asks the server to delete it and reloads the whole list if that fails.
 */
package com.priverel.xiandong.ui.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priverel.xiandong.R;
import com.priverel.xiandong.util.DialogHelper;
import com.priverel.xiandong.util.PreferenceStore;
import com.priverel.xiandong.adapter.ReportAdapter;
import com.priverel.xiandong.adapter.SystemAdapter;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.model.SystemArcsModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.widget.EmptyView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SystemActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    @BindView(R.id.xrecyclerview)
    XRecyclerView xrecyclerview;
    @BindView(R.id.empty)
    EmptyView empty;

    private SystemAdapter adapter;
    /**
     * Shared with the adapter by reference, so changes appear only after notifyDataSetChanged.
     */
    private List<SystemArcsModel> items = new ArrayList<>();
    /**
     * 1-based page of the latest request. It is rolled back when a later page fails, so the same
     * page is requested again.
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
        setTvCenter("系统消息");

        adapter = new SystemAdapter(this, items);
        xrecyclerview.setAdapter(adapter);
        // Long presses report the row position and a report id; the listener below asks for
        // confirmation before deleting.
        adapter.setOnItemLongClickListener(deleteListener);


        xrecyclerview.setLayoutManager(new LinearLayoutManager(this));
        xrecyclerview.setLayoutManager(new LinearLayoutManager(this));
        xrecyclerview.setRefreshProgressStyle(18);
        xrecyclerview.setLoadingMoreProgressStyle(18);
        xrecyclerview.setLoadingListener(this);

        // Starts the first load: refresh shows the header and calls onRefresh, which resets page
        // to 1.
        xrecyclerview.refresh();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadArcs();
    }

    @Override
    public void onLoadMore() {
        page++;
        loadArcs();
    }

    /**
     * Requests the current page of messages for the member key read from PreferenceStore. Both the
     * refresh and load-more indicators are ended on every reply, because either one may have
     * started the call. Example: if page 3 gets an unsuccessful reply, page returns to 2, so the
     * next load-more asks for page 3 again.
     */
    private void loadArcs() {

        ApiInterface.systemArcs arcs = RetrofitFactory.get().create(ApiInterface.systemArcs.class);
        new RequestBuilder<Response<List<SystemArcsModel>>>().call(arcs.get(PreferenceStore.factory.getStore(this).getInt("member_key"), page)).listener(new RequestBuilder.ResponseListener<Response<List<SystemArcsModel>>>() {
            @Override
            public void onResponse(Response<List<SystemArcsModel>> response) {

                xrecyclerview.refreshComplete();
                xrecyclerview.loadMoreComplete();
                if (response.isSucess()) {
                    // Page 1 replaces the list, so a pull-to-refresh does not duplicate rows;
                    // later pages append.
                    if (page == 1 && items.size() > 0) items.clear();
                    items.addAll(response.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    // An unsuccessful first page shows the empty view; an unsuccessful later page
                    // undoes the increment made by onLoadMore.
                    if (page == 1) xrecyclerview.setEmptyView(empty);
                    else page--;
                }
            }

            @Override
            public void onError(Throwable error) {
                xrecyclerview.refreshComplete();
                xrecyclerview.loadMoreComplete();
                // An error on page 1 keeps the current rows and, unlike an unsuccessful reply,
                // does not show the empty view.
                if (page > 1) page--;
            }
        }).send();
    }

    /**
     * Sends the delete for the given id. A failed delete reloads the list from the server.
     */
    private void deleteReport(int id) {
        ApiInterface.reportDel del = RetrofitFactory.get().create(ApiInterface.reportDel.class);
        new RequestBuilder<Response<Object>>().call(del.get(id)).listener(new RequestBuilder.ResponseListener<Response<Object>>() {
            @Override
            public void onResponse(Response<Object> response) {
                // A successful reply needs no update, because onConfirm has already taken the row
                // out of items.
                if (!response.isSucess()) xrecyclerview.refresh();
            }

            @Override
            public void onError(Throwable error) {
                xrecyclerview.refresh();
            }
        }).send();
    }

    /**
     * position indexes items directly, so it must match the adapter's row index for the right
     * message to be removed and the right reportId to be sent.
     */
    private ReportAdapter.OnItemLongClickListener deleteListener = new ReportAdapter.OnItemLongClickListener() {
        @Override
        public void onItemLongClick(int position, final int reportId) {
            // Nothing changes unless the user confirms in the dialog.
            DialogHelper.showShutdownDialog("确认删除吗?", getSupportFragmentManager(), new DialogHelper.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // The row is removed locally before the request is sent. If the delete
                    // fails, the list is reloaded from the server.
                    items.remove(position);
                    adapter.notifyDataSetChanged();
                    deleteReport(reportId);
                }
            });
        }
    };
}
