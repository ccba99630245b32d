/*
 * Shows the member's like notices in an XRecyclerView, one page per request, in a list that the
 * adapter reads directly. Once binding is done, initView wires the adapter and the listener and
 * then calls refresh() to fetch page 1. Pull-to-refresh and load-more then move the shared page
 * counter and call loadNotices. Its callbacks read that counter again when they run: page 1 clears
 * the list, and a failure rolls the counter back. onDestroyView unbinds the views, so callbacks
 * that arrive later find xrecyclerview null and stop.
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
import com.priverel.xiandong.model.NoticeLikeModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.widget.EmptyView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the member's "like" notices one page at a time. This fragment is the recycler view's
 * loading listener, so onRefresh() and onLoadMore() below are its callbacks.
 */
public class NoticeLikeFragment extends Fragment implements XRecyclerView.LoadingListener {
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.xrecyclerview)
    XRecyclerView xrecyclerview;
    @BindView(R.id.empty)
    EmptyView empty;
    // 创建ButterKnife解绑实例
    Unbinder binder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View v = inflater.inflate(R.layout.xrecyclerview_layout, container, false);
        // Binding must come before initView, which uses the bound fields; the returned Unbinder is
        // kept for onDestroyView.
        binder = ButterKnife.bind(this, v);
        initView();
        return v;
    }

    /**
     * The adapter holds this same list instance, so the list is only cleared and appended in place
     * and never reassigned; replacing it would leave the adapter showing the old list.
     */
    private List<NoticeLikeModel> likeList = new ArrayList<>();
    private NoticeAdapter adapter;

    private void initView() {
        v1.setVisibility(View.GONE);
        adapter = new NoticeAdapter(getActivity(), likeList);
        xrecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        xrecyclerview.setLoadingListener(this);
        xrecyclerview.setRefreshProgressStyle(18);
        xrecyclerview.setLoadingMoreProgressStyle(18);
        xrecyclerview.setAdapter(adapter);
        // Starts the first load: XRecyclerView calls the listener's onRefresh, which is why
        // setLoadingListener has to run above before this.
        xrecyclerview.refresh();
    }

    /**
     * Each time the hint turns true, for example when a pager swipes to this fragment, the extra
     * request is sent again; a false hint does nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadUnreadCount();
        }
    }

    /**
     * One-based page number shared by the loading callbacks and the response handlers; for example
     * two load-mores take it from 1 to 3, and a failure on page 3 steps it back to 2.
     */
    private int page = 1;

    @Override
    public void onRefresh() {
        page = 1;
        loadNotices();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request and stepped back if the request fails or
        // errors.
        page++;
        loadNotices();
    }

    private void loadNotices() {
        ApiInterface.myNoticeLikes myNoticeLikes = RetrofitFactory.get().create(ApiInterface.myNoticeLikes.class);
        PreferenceStore factory = PreferenceStore.factory.getStore(getActivity());
        new RequestBuilder().call(myNoticeLikes.get(factory.getInt("member_key"), page)).listener(new RequestBuilder.ResponseListener() {
            @Override
            public void onResponse(Object data) {
                handleNoticesResponse((Response<List<NoticeLikeModel>>) data);
            }

            public void handleNoticesResponse(Response<List<NoticeLikeModel>> data) {
                // Both calls run on every response that arrives while the views are bound,
                // successful or not, before the data is looked at.
                if (xrecyclerview == null) {
                    return;
                }
                xrecyclerview.refreshComplete();
                xrecyclerview.loadMoreComplete();
                if (data.isSucess()) {
                    // Page 1 replaces the list and later pages append, so a refresh while 10 items
                    // are showing drops all 10 before the new page is added.
                    if (page == 1 && likeList.size() > 0) {
                        likeList.clear();
                    }
                    likeList.addAll(data.getData());
                    adapter.setMode(2);
                    adapter.notifyDataSetChanged();
                } else {
                    // A failed first page shows the empty view and leaves the list as it was; a
                    // failed later page rolls back so the next load-more asks for the same page
                    // again.
                    if (page == 1) {
                        xrecyclerview.setEmptyView(empty);
                    } else {
                        page--;
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                // On a network error the list is left as it was and a failed later page is
                // requested again next time.
                if (page > 1) {
                    page--;
                }
                if (xrecyclerview == null) {
                    return;
                }
                xrecyclerview.refreshComplete();
                xrecyclerview.loadMoreComplete();
            }
        }).send();
    }

    private void loadUnreadCount() {
        ApiInterface.noticeRedType noticeRedType = RetrofitFactory.get().create(ApiInterface.noticeRedType.class);
        PreferenceStore factory = PreferenceStore.factory.getStore(getActivity());
        new RequestBuilder().call(noticeRedType.get(factory.getInt("member_key"), 2)).listener(new RequestBuilder.ResponseListener() {
            @Override
            public void onResponse(Object data) {
                handleUnreadResponse((Response<Integer>) data);
            }

            public void handleUnreadResponse(Response<Integer> data) {

            }

            @Override
            public void onError(Throwable error) {

            }
        }).send();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, and the xrecyclerview null checks in the callbacks
        // detect exactly that.
        binder.unbind();
    }
}
