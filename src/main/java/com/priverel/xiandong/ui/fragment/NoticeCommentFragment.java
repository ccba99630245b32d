/*
 * Shows a paged list of comment notices for the member id stored under "member_key" in
 * preferences. onCreateView binds the views and calls setupRecyclerView, which attaches the
 * adapter to likeItems and starts the first load through refresh(). The list then drives loading
 * through onRefresh and onLoadMore, which set page and call loadComments. The reply reaches
 * handleCommentsResponse, which replaces or appends rows. The page field is shared between request
 * and reply and is rolled back when a later page fails. Each time the fragment becomes visible, a
 * separate request with type 1 is sent and its result is ignored.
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

public class NoticeCommentFragment extends Fragment implements XRecyclerView.LoadingListener{
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.xrecyclerview)
    XRecyclerView xrecyclerview;
    @BindView(R.id.empty)
    EmptyView empty;
    private NoticeAdapter adapter;
    /**
     * The adapter holds this same list instance, so rows change by mutating it in place; assigning
     * a new list would leave the adapter showing the old one.
     */
    private List<NoticeLikeModel> likeItems = new ArrayList<>();
    /**
     * One-based page to request next: onRefresh resets it to 1 and onLoadMore advances it before
     * the call is sent.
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
        adapter = new NoticeAdapter(getActivity(), likeItems);
        xrecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The listener must be set before refresh() so that the initial refresh reaches onRefresh
        // here.
        xrecyclerview.setLoadingListener(this);
        xrecyclerview.setRefreshProgressStyle(18);
        xrecyclerview.setLoadingMoreProgressStyle(18);
        xrecyclerview.setAdapter(adapter);
        xrecyclerview.refresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fires on every switch to visible, so the type 1 request can be sent many times while the
        // user pages back and forth.
        if(isVisibleToUser)
            loadRedDot();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadComments();
    }

    @Override
    public void onLoadMore() {
        // Increments before the request, so it asks for the new page; for example, 2 becomes 3,
        // and the error path moves it back to 2 if the call fails.
        page++;
        loadComments();
    }

    private void loadComments(){
        ApiInterface.myNoticeComments comments = RetrofitFactory.get().create(ApiInterface.myNoticeComments.class);
        new RequestBuilder<Response<List<NoticeLikeModel>>>().call(comments.get(PreferenceStore.factory.getStore(getActivity()).getInt("member_key"),page))
        .listener(new RequestBuilder.ResponseListener() {
            @Override
            public void onResponse(Object data) {
                // Replies arrive asynchronously; after onDestroyView the unbinder has nulled
                // xrecyclerview, so returning here avoids touching a destroyed view.
                if (xrecyclerview == null)
                    return;
                handleCommentsResponse((Response<List<NoticeLikeModel>>)data);
            }

            @Override
            public void onError(Throwable err) {
                // Undoes the increment from onLoadMore so the same page is retried, and never
                // drops below 1 when a refresh fails.
                if (page > 1)
                    page--;
                if (xrecyclerview == null)
                    return;
                // Both indicators are stopped because this listener serves both refresh and
                // load-more and does not know which one started it.
                xrecyclerview.refreshComplete();
                xrecyclerview.loadMoreComplete();
            }
        }).send();
    }

    private void loadRedDot(){
        ApiInterface.noticeRedType type = RetrofitFactory.get().create(ApiInterface.noticeRedType.class);
        new RequestBuilder().call(type.get(PreferenceStore.factory.getStore(getActivity()).getInt("member_key"),1))
        .listener(new RequestBuilder.ResponseListener() {
            @Override
            public void onResponse(Object data) {
            }

            @Override
            public void onError(Throwable err) {
            }
        }).send();
    }

    /**
     * Expects xrecyclerview to be bound; only the listener in loadComments checks that before
     * calling. It stops both loading indicators first, then applies the data according to the
     * current page.
     */
    public void handleCommentsResponse(Response<List<NoticeLikeModel>> response){
        xrecyclerview.refreshComplete();
        xrecyclerview.loadMoreComplete();
        if (response.isSucess()) {
            // Page 1 means a refresh, so old rows are dropped and the first page replaces them;
            // later pages append to what is already shown.
            if(page == 1 && likeItems.size() > 0)
                likeItems.clear();
            likeItems.addAll(response.getData());
            adapter.setMode(1);
            adapter.notifyDataSetChanged();
        }else if(page == 1) {
            xrecyclerview.setEmptyView(empty);
        }else {
            page--;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; the null checks in the request callbacks depend on this.
        unbinder.unbind();
    }
}
