/*
 * Shows one member's profile page: a header with the member's details above a paged list of that
 * member's albums. initView inflates the header and attaches it and the album adapter to the
 * XRecyclerView. It then reads the member id from the intent and starts two loads: loadMemberInfo
 * fills the header once, and refresh() leads to onRefresh. onRefresh and onLoadMore set the shared
 * page counter before loadAlbums fetches that page. The albums list is shared by reference with
 * the adapter, so responses change it in place and then notify the adapter.
 */
package com.priverel.xiandong.ui.activity.trend;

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
import com.priverel.xiandong.adapter.AlbumAdapter;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.model.AlbumModel;
import com.priverel.xiandong.model.MemberInfoModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.widget.CircleImageView;
import com.priverel.xiandong.widget.EmptyView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MineHomeActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    @BindView(R.id.xrecyclerview)
    XRecyclerView xrecyclerview;
    @BindView(R.id.empty)
    EmptyView   empty;

    /**
     * The same instance is handed to AlbumAdapter, so it is only cleared and appended to, never
     * reassigned.
     */
    private List<AlbumModel> albums;
    private AlbumAdapter     adapter;

    private int memberId;

    private CircleImageView avatarView;
    private TextView        nicknameView;
    private TextView        cityView;
    private TextView        fansView;
    private TextView        sexView;
    private TextView        durationView, weightView;
    private TextView        titleView;
    /**
     * 1-based number of the last requested album page; a failed load past page 1 steps it back so
     * the next load-more retries the same page.
     */
    private int page = 1;
    private View dividerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        albums = new ArrayList<>();
        setContentView(R.layout.xrecyclerview_layout);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {

        // Inflated with no parent because it is attached as a recycler view header, not to a
        // layout here.
        View headView = LayoutInflater.from(this).inflate(R.layout.minehome_head, null);
        avatarView = headView.findViewById(R.id.iv_avatar);
        nicknameView = headView.findViewById(R.id.tv_nickname);
        cityView = headView.findViewById(R.id.tv_city);
        fansView = headView.findViewById(R.id.tv_fans);
        sexView = headView.findViewById(R.id.tv_sex);
        durationView = headView.findViewById(R.id.tv_duration);
        weightView = headView.findViewById(R.id.tv_weight);
        titleView = headView.findViewById(R.id.tv_titel);
        dividerView = headView.findViewById(R.id.v1);
        adapter = new AlbumAdapter(this, albums);
        xrecyclerview.setBackgroundColor(getResources().getColor(R.color.white));
        xrecyclerview.setLayoutManager(new LinearLayoutManager(this));
        xrecyclerview.setAdapter(adapter);
        xrecyclerview.addHeaderView(headView);
        xrecyclerview.setRefreshProgressStyle(18);
        xrecyclerview.setLoadingMoreProgressStyle(18);
        xrecyclerview.setLoadingListener(this);

        // Without extras memberId stays 0 and neither request is sent, leaving the header and list
        // empty.
        if (getIntent().getExtras() != null) {
            memberId = getIntent().getExtras().getInt("member_key");
            loadMemberInfo();
            xrecyclerview.refresh();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes loadAlbums replace the list instead of appending to it.
        page = 1;
        loadAlbums();
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request; loadAlbums undoes the step if that page fails.
        page += 1;
        loadAlbums();
    }

    /**
     * 获取会员信息
     */
    private void loadMemberInfo() {
        ApiInterface.memberInfo api = RetrofitFactory.get().create(ApiInterface.memberInfo.class);
        new RequestBuilder<Response<MemberInfoModel>>().call(api.get(memberId))
                .listener(new RequestBuilder.ResponseListener<Response<MemberInfoModel>>() {
                    @Override
                    public void onResponse(Response<MemberInfoModel> response) {
                        // An unsuccessful response leaves the header untouched; onError below does
                        // nothing either.
                        if (response.isSucess()) {
                            MemberInfoModel data = response.getData();
                            setTvCenter(data.username);
                            cityView.setText(data.city);
                            nicknameView.setText(data.username);
                            // text_05 takes three string arguments in this order: followers,
                            // follow, moments.
                            String fansStr = String.format(getResources().getString(R.string.text_05),
                                    String.valueOf(data.followers), String.valueOf(data.follow),
                                    String.valueOf(data.moments));
                            fansView.setText(fansStr);
                            durationView.setText(String.valueOf(data.training_mins));
                            weightView.setText(String.valueOf(data.lose_weight));
                            // Sex code 1 shows the male label; any other value, 0 included, shows
                            // the female label.
                            sexView.setText(data.sex == 1 ? "男" : "女");
                            AppUtils.loadAvatar(avatarView, data.avatar);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                })
                .send();
    }

    /**
     * 获取相册列表
     */
    private void loadAlbums() {
        ApiInterface.getAlbum api = RetrofitFactory.get().create(ApiInterface.getAlbum.class);
        new RequestBuilder<Response<List<AlbumModel>>>().call(api.post(memberId, page))
                .listener(new RequestBuilder.ResponseListener<Response<List<AlbumModel>>>() {
                    @Override
                    public void onResponse(Response<List<AlbumModel>> response) {
                        // Both completion calls run on every response, so the spinner stops
                        // whether refresh or load-more started the request.
                        xrecyclerview.refreshComplete();
                        xrecyclerview.loadMoreComplete();
                        // Checked before the success test, so an empty, null or failed first page
                        // hides the header's album title and divider.
                        if (page == 1 && (response.getData() == null || response.getData().size() <= 0)) {
                            titleView.setVisibility(View.GONE);
                            dividerView.setVisibility(View.GONE);
                        }
                        if (response.isSucess()) {
                            // Page 1 drops the old albums and resets the adapter's date marker to
                            // "0"; later pages append.
                            if (page == 1) {
                                albums.clear();
                                adapter.setCurrentDate("0");
                            }
                            // Success with null data still notifies the adapter, so a refresh
                            // returning null shows an empty list.
                            if (response.getData() != null) {
                                albums.addAll(response.getData());
                            }

                            adapter.notifyDataSetChanged();
                        } else {
                            // Rolls the counter back, e.g. page 3 failing leaves 2 so the next
                            // load-more asks for page 3 again; page 1 is kept as is.
                            if (page > 1) {
                                page -= 1;
                            }
                            showToast(response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same rollback as a failed response, but with no toast.
                        if (page > 1) {
                            page -= 1;
                        }
                        xrecyclerview.refreshComplete();
                        xrecyclerview.loadMoreComplete();
                    }
                })
                .send();
    }
}
