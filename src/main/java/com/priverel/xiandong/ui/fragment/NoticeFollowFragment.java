/*
 * Shows a paged list of follow notices for the member id stored under "member_key" in preferences.
 * onCreateView binds the views and calls setupRecyclerView, which connects the adapter to
 * followItems and calls refresh() to load the first page. XRecyclerView then calls onRefresh and
 * onLoadMore, which set page and call loadFollows. The reply goes to handleFollowsResponse, which
 * replaces the rows on page 1 and appends them on later pages. Becoming visible sends a type 3
 * request whose reply is ignored.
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

public class NoticeFollowFragment extends Fragment implements XRecyclerView.LoadingListener{
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.xrecyclerview)
    XRecyclerView xrecyclerview;
    @BindView(R.id.empty)
    EmptyView empty;
    private NoticeAdapter adapter;
    /**
     * Shared with the adapter by reference, so rows must be cleared and added in place rather than
     * replaced with a new list.
     */
    private List<NoticeLikeModel> followItems = new ArrayList<>();
    /**
     * One-based page number; onRefresh resets it to 1 and onLoadMore increments it before
     * loadFollows reads it.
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
        adapter = new NoticeAdapter(getActivity(), followItems);
        xrecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Must be set before the refresh() call below, so the first load runs through onRefresh.
        xrecyclerview.setLoadingListener(this);
        xrecyclerview.setRefreshProgressStyle(18);
        xrecyclerview.setLoadingMoreProgressStyle(18);
        xrecyclerview.setAdapter(adapter);
        xrecyclerview.refresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Sends the type 3 request on every switch to visible; nothing is done with its reply.
        if(isVisibleToUser)
            loadRedDot();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadFollows();
    }

    @Override
    public void onLoadMore() {
        // Increments before the request; for example, after page 2 is shown, this asks for page 3.
        page++;
        loadFollows();
    }

    private void loadFollows(){
        ApiInterface.myNoticeFollow follow = RetrofitFactory.get().create(ApiInterface.myNoticeFollow.class);
        new RequestBuilder<Response<List<NoticeLikeModel>>>().call(follow.get(PreferenceStore.factory.getStore(getActivity()).getInt("member_key"),page))
        .listener(new RequestBuilder.ResponseListener() {
            @Override
            public void onResponse(Object data) {
                // No view check here; handleFollowsResponse does that check itself, because the
                // reply can arrive after the view is destroyed.
                handleFollowsResponse((Response<List<NoticeLikeModel>>)data);
            }

            @Override
            public void onError(Throwable err) {
                // Moves page back after a failed load-more so the next attempt asks for the same
                // page. A failed refresh stays at 1.
                if(page > 1)
                    page--;
                if(xrecyclerview == null)
                    return;
                // Ends both the refresh and the load-more indicator, since this callback cannot
                // tell which one started the request.
                xrecyclerview.refreshComplete();
                xrecyclerview.loadMoreComplete();
            }
        }).send();
    }

    private void loadRedDot(){
        ApiInterface.noticeRedType type = RetrofitFactory.get().create(ApiInterface.noticeRedType.class);
        new RequestBuilder().call(type.get(PreferenceStore.factory.getStore(getActivity()).getInt("member_key"),3))
        .listener(new RequestBuilder.ResponseListener() {
            @Override
            public void onResponse(Object data) {
            }

            @Override
            public void onError(Throwable err) {
            }
        }).send();
    }

    public void handleFollowsResponse(Response<List<NoticeLikeModel>> response){
        // Returns early once onDestroyView has unbound the views, because the request can outlive
        // them.
        if(xrecyclerview == null)
            return;
        xrecyclerview.refreshComplete();
        xrecyclerview.loadMoreComplete();
        if (response.isSucess()) {
            // On a refresh (page 1) old rows are cleared so the reply replaces them; on later
            // pages the rows are appended.
            if(page == 1 && followItems.size() > 0)
                followItems.clear();
            followItems.addAll(response.getData());
            adapter.setMode(3);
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
