/*
 * Shows a paged list of NoticeModel notices for the member id stored under "member_key" in
 * preferences. onCreateView binds the views and runs setupRecyclerView, which attaches the adapter
 * to noticeItems, starts the first load with refresh(), and sends one type 4 request whose reply
 * is ignored. onRefresh and onLoadMore set page and call loadNotices, and handleNoticesResponse
 * applies the reply to the shared list. No separate visibility hook is used, so the type 4 request
 * is sent once each time the view is created.
 */
package com.priverel.xiandong.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.priverel.xiandong.R;
import com.priverel.xiandong.util.PreferenceStore;
import com.priverel.xiandong.adapter.NoticeAdapter;
import com.priverel.xiandong.model.NoticeModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.widget.EmptyView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class NoticeFragment extends Fragment implements XRecyclerView.LoadingListener{
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.xrecyclerview)
    XRecyclerView xrecyclerview;
    @BindView(R.id.empty)
    EmptyView empty;
    private NoticeAdapter adapter;
    /**
     * Passed to the adapter by reference; handleNoticesResponse clears and fills this same
     * instance so the adapter sees the changes.
     */
    private List<NoticeModel> noticeItems = new ArrayList<>();
    /**
     * One-based page number that the next request sends; reset to 1 by onRefresh and incremented
     * by onLoadMore.
     */
    private int page = 1;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.xrecyclerview_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        setupRecyclerView();
        return view;
    }

    private void setupRecyclerView(){
        v1.setVisibility(View.GONE);
        adapter = new NoticeAdapter(getActivity(), noticeItems);
        xrecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        xrecyclerview.setLoadingListener(this);
        xrecyclerview.setRefreshProgressStyle(18);
        xrecyclerview.setLoadingMoreProgressStyle(18);
        xrecyclerview.setAdapter(adapter);
        // Runs after setLoadingListener so the initial refresh is routed to onRefresh and loads
        // page 1.
        xrecyclerview.refresh();
        // Sent together with the first list load, once per onCreateView.
        loadRedDot();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadNotices();
    }

    @Override
    public void onLoadMore() {
        // Advances before loadNotices reads it, so the request asks for the following page, for
        // example 1 to 2.
        page++;
        loadNotices();
    }

    private void loadNotices(){
        ApiInterface.myNotice notice = RetrofitFactory.get().create(ApiInterface.myNotice.class);
        new RequestBuilder<Response<List<NoticeModel>>>().call(notice.get(PreferenceStore.factory.getStore(getActivity()).getInt("member_key"),page))
        .listener(new RequestBuilder.ResponseListener() {
            @Override
            public void onResponse(Object data) {
                handleNoticesResponse((Response<List<NoticeModel>>)data);
            }

            @Override
            public void onError(Throwable err) {
                // The reply may arrive after onDestroyView has nulled the bound views, so it stops
                // here instead of touching them.
                if (xrecyclerview == null) return;
                xrecyclerview.refreshComplete();
                xrecyclerview.loadMoreComplete();
            }
        }).send();
    }

    private void loadRedDot(){
        ApiInterface.noticeRedType type = RetrofitFactory.get().create(ApiInterface.noticeRedType.class);
        new RequestBuilder().call(type.get(PreferenceStore.factory.getStore(getActivity()).getInt("member_key"),4))
        .listener(new RequestBuilder.ResponseListener() {
            @Override
            public void onResponse(Object data) {
            }

            @Override
            public void onError(Throwable err) {
            }
        }).send();
    }

    public void handleNoticesResponse(Response<List<NoticeModel>> response){
        // Checks for a destroyed view first, so the list and adapter are only updated while the
        // view exists.
        if (xrecyclerview == null) return;
        xrecyclerview.refreshComplete();
        xrecyclerview.loadMoreComplete();
        if (response.isSucess()) {
            // Page 1 comes from a refresh, so existing rows are cleared before the new ones are
            // added; later pages are appended.
            if(page == 1 && noticeItems.size() > 0)
                noticeItems.clear();
            noticeItems.addAll(response.getData());
            adapter.notifyDataSetChanged();
        }else if(page == 1) {
            xrecyclerview.setEmptyView(empty);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
