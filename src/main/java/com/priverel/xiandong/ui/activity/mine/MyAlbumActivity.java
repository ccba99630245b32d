/*
 * Shows the member's album as a paged list, under a header with their avatar and nickname.
 * initView caches the preference store, wires the adapter and loading listener, then calls
 * refresh() to load page 1. Each load sends the stored member id and pageNumber. Its callback
 * stops both indicators, shows the empty view for an empty first page, then replaces or extends
 * albums on success or shows the server message.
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
import com.priverel.xiandong.adapter.AlbumAdapter;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.model.AlbumModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.widget.CircleImageView;
import com.priverel.xiandong.widget.EmptyView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyAlbumActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    private List<AlbumModel> albums = new ArrayList<>();
    private AlbumAdapter adapter;
    /**
     * One-based page index; onRefresh() resets it to 1 and onLoadMore() advances it.
     */
    private int pageNumber = 1;
    @BindView(R.id.xrecyclerview)
    XRecyclerView xrecyclerview;

    private View headerView;
    private CircleImageView avatarView;
    private TextView nicknameView;

    /**
     * This is assigned in initView before refresh(), and loadAlbums reads from it on every
     * request.
     */
    private PreferenceStore prefs;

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
        setTvCenter("我的相册");
        adapter = new AlbumAdapter(this, albums);
        xrecyclerview.setBackgroundColor(getResources().getColor(R.color.white));
        xrecyclerview.setLayoutManager(new LinearLayoutManager(this));
        xrecyclerview.setAdapter(adapter);
        headerView = LayoutInflater.from(this).inflate(R.layout.diaryandalbum_head, null);
        avatarView = headerView.findViewById(R.id.iv_avatar);
        nicknameView = headerView.findViewById(R.id.tv_nickname);
        xrecyclerview.addHeaderView(headerView);

        xrecyclerview.setRefreshProgressStyle(18);
        xrecyclerview.setLoadingMoreProgressStyle(18);
        xrecyclerview.setLoadingListener(this);

        // This must run before refresh() below, because loadAlbums reads the member id through
        // prefs.
        prefs = PreferenceStore.factory.getStore(this);
        AppUtils.loadAvatar(avatarView, AppUtils.getAvatarUrl());
        nicknameView.setText(AppUtils.getNickname());
        xrecyclerview.refresh();
    }

    @Override
    public void onRefresh() {
        pageNumber = 1;
        loadAlbums();
    }

    @Override
    public void onLoadMore() {
        pageNumber++;
        loadAlbums();
    }

    private void loadAlbums() {
        // The member id is re-read on every load, so a change in the store applies to the next
        // page.
        int customerId = prefs.getInt("member_key");
        ApiInterface.getAlbum albumApi = RetrofitFactory.get().create(ApiInterface.getAlbum.class);
        new RequestBuilder().call(albumApi.post(customerId, pageNumber)).listener(new RequestBuilder.ResponseListener() {
            @Override
            public void onResponse(Object object) {
                handleResponse((Response<List<AlbumModel>>) object);
            }

            @Override
            public void onError(Throwable err) {
                // On a network error the page is stepped back, so the next load-more repeats the
                // failed page.
                if (pageNumber > 1)
                    pageNumber--;
                xrecyclerview.refreshComplete();
                xrecyclerview.loadMoreComplete();
            }

            public void handleResponse(Response<List<AlbumModel>> m) {
                xrecyclerview.refreshComplete();
                xrecyclerview.loadMoreComplete();
                // A null or empty first page shows the empty view, whatever the success flag says.
                if (pageNumber == 1) {
                    if (m.getData() == null || m.getData().size() <= 0)
                        xrecyclerview.setEmptyView(empty);
                }
                // On failure the server's message is shown and pageNumber is left as is. For
                // example, if page 2 fails with a message, pageNumber stays 2, and the next
                // load-more requests page 3.
                if (m.isSucess()) {
                    // A successful first page always clears the list and resets the adapter's date
                    // marker to "0", even when the list was already empty.
                    if (pageNumber == 1) {
                        albums.clear();
                        adapter.setCurrentDate("0");
                    }
                    // Null data is skipped, but the adapter is still notified, so a cleared list
                    // is redrawn.
                    if (m.getData() != null)
                        albums.addAll(m.getData());
                    adapter.notifyDataSetChanged();
                } else
                    showToast(m.msg);
            }
        }).send();
    }

}
