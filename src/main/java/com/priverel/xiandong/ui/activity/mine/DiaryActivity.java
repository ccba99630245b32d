/*
 * Shows the signed-in member's training diary as a paged list, under a header with their avatar
 * and nickname. initView wires the adapter, header and loading listener, then calls
 * xrecyclerview.refresh(), which starts the first load through the listener. onRefresh and
 * onLoadMore set pageNumber and call loadDiaries. Its callback stops both loading indicators, then
 * either fills the shared diaries list or rolls the page back. The diaries list and pageNumber are
 * shared state between the list callbacks and the request callback.
 */
package com.priverel.xiandong.ui.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priverel.xiandong.R;
import com.priverel.xiandong.util.AppUtils;
import com.priverel.xiandong.util.PreferenceStore;
import com.priverel.xiandong.adapter.DiaryAdapter;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.model.DiaryModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.widget.CircleImageView;
import com.priverel.xiandong.widget.EmptyView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DiaryActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    /**
     * The same list instance is handed to DiaryAdapter, so the response callback edits it in place
     * and then notifies the adapter.
     */
    private List<DiaryModel> diaries = new ArrayList<>();
    private DiaryAdapter adapter;
    /**
     * One-based page index sent with each request; onRefresh() resets it to 1 and onLoadMore() advances it.
     */
    private int pageNumber = 1;
    @BindView(R.id.xrecyclerview)
    XRecyclerView xrecyclerview;

    private View headerView;
    private CircleImageView avatarView;
    private TextView nicknameView, contentView;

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
        setTvCenter("训练日记");
        // The adapter keeps a reference to diaries, so the list must never be reassigned, only
        // cleared and refilled.
        adapter = new DiaryAdapter(this, diaries);
        xrecyclerview.setBackgroundColor(getResources().getColor(R.color.white));
        xrecyclerview.setLayoutManager(new LinearLayoutManager(this));
        xrecyclerview.setAdapter(adapter);

        // The header is inflated with no parent and added as an XRecyclerView header, so it sits
        // above the diary rows.
        headerView = LayoutInflater.from(this).inflate(R.layout.diaryandalbum_head, null);
        avatarView = headerView.findViewById(R.id.iv_avatar);
        nicknameView = headerView.findViewById(R.id.tv_nickname);
        contentView = headerView.findViewById(R.id.tv_content);
        xrecyclerview.addHeaderView(headerView);

        xrecyclerview.setRefreshProgressStyle(18);
        xrecyclerview.setLoadingMoreProgressStyle(18);
        // The listener is set before refresh() below, so that refresh reaches onRefresh and the
        // first page is requested.
        xrecyclerview.setLoadingListener(this);

        AppUtils.loadAvatar(avatarView, AppUtils.getAvatarUrl());
        nicknameView.setText(AppUtils.getNickname());
        contentView.setVisibility(View.VISIBLE);
        xrecyclerview.refresh();
    }

    @Override
    public void onRefresh() {
        pageNumber = 1;
        loadDiaries();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request is sent, and the callbacks undo it on failure.
        // For example, if page 3 fails, pageNumber goes back to 2, so the next load-more asks for
        // page 3 again.
        pageNumber++;
        loadDiaries();
    }

    //    加载训练日志
    private void loadDiaries() {
        ApiInterface.trainLog logApi = RetrofitFactory.get().create(ApiInterface.trainLog.class);
        // The member id is read from the preference store under "member_key" on every request, and
        // is sent with the current page.
        new RequestBuilder().call(logApi.post(PreferenceStore.factory.getStore(this)
                .getInt("member_key"), pageNumber)).listener(new RequestBuilder.ResponseListener() {
            @Override
            public void onResponse(Object object) {
                handleResponse((Response<List<DiaryModel>>) object);
            }

            @Override
            public void onError(Throwable err) {
                // Both completion calls are made because the callback cannot tell whether a
                // refresh or a load-more started the request.
                xrecyclerview.refreshComplete();
                xrecyclerview.loadMoreComplete();
                // Page 1 is never decremented, so pageNumber stays at 1 or above.
                if (pageNumber > 1)
                    pageNumber--;
            }

            public void handleResponse(Response<List<DiaryModel>> m) {
                xrecyclerview.refreshComplete();
                xrecyclerview.loadMoreComplete();
                if (m.isSucess()) {
                    // On a successful first page, existing rows are dropped and the adapter's date
                    // marker is reset to "0", so a refresh replaces the list instead of appending
                    // to it.
                    if (pageNumber == 1 && diaries.size() > 0) {
                        adapter.setLastDate("0");
                        diaries.clear();
                    }
                    diaries.addAll(m.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    // A failed first page shows the empty view. A failed later page only undoes
                    // the increment made in onLoadMore.
                    if (pageNumber == 1)
                        xrecyclerview.setEmptyView(empty);
                    else
                        pageNumber--;
                }
            }
        }).send();
    }

}
