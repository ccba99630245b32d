/*
 * Shows a paged, pull-to-refresh list of gyms near the latitude and longitude passed in the intent
 * extras. A refresh resets page to 1 and a load-more advances it, and both go through
 * loadInstitutions. That method queries the institution API with the coordinates and page, then
 * fills the shared institutions list that GymAdapter draws from. page is the only paging state,
 * and onError steps it back so the failed page is asked for again.
 */
package com.priverel.xiandong.ui.activity.reservation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priverel.xiandong.R;
import com.priverel.xiandong.adapter.GymAdapter;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.model.InstitutionModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.widget.EmptyView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GymListActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.xrecyclerview)
    XRecyclerView xrecyclerview;
    @BindView(R.id.empty)
    EmptyView empty;

    /**
     * 1-based page sent to the API, read again in the response handler to decide whether to
     * replace or append.
     */
    private int page = 1;
    private double longitude;
    private double latitude;

    private GymAdapter adapter;

    private List<InstitutionModel> institutions = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xrecyclerview_layout);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        setTvCenter("附近健身房");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras both coordinates stay 0.0 and are sent as they are.
            latitude = bundle.getDouble("lat");
            longitude = bundle.getDouble("lng");
        }
        // The adapter keeps this same list instance, so the handlers change its contents in place
        // and never reassign it.
        adapter = new GymAdapter(this, institutions);
        xrecyclerview.setRefreshProgressStyle(18);
        xrecyclerview.setLoadingMoreProgressStyle(18);
        xrecyclerview.setLayoutManager(new LinearLayoutManager(this));
        xrecyclerview.setLoadingListener(this);
        xrecyclerview.setAdapter(adapter);
        // Starts the first load through the refresh path, which lands in onRefresh with page 1.
        xrecyclerview.refresh();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadInstitutions();
    }

    @Override
    public void onLoadMore() {
        page++;
        loadInstitutions();
    }

    private void loadInstitutions() {
        ApiInterface.institution api = RetrofitFactory.get().create(ApiInterface.institution.class);
        new RequestBuilder<Response<List<InstitutionModel>>>().call(api.get(longitude, latitude, page)).listener(new RequestBuilder.ResponseListener<Response<List<InstitutionModel>>>() {
            @Override
            public void onResponse(Response<List<InstitutionModel>> response) {
                // Both spinners are stopped because the listener does not track whether a refresh
                // or a load-more started this request.
                xrecyclerview.refreshComplete();
                xrecyclerview.loadMoreComplete();
                // The old list is cleared only once the reply arrives, so it stays on screen while
                // page 1 is loading.
                if (page == 1 && institutions.size() > 0) {
                    institutions.clear();
                }
                if (response.isSucess()) {
                    institutions.addAll(response.getData());
                } else {
                    xrecyclerview.setEmptyView(empty);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable throwable) {
                xrecyclerview.refreshComplete();
                xrecyclerview.loadMoreComplete();
                // Example: load-more moved page from 2 to 3 and the call failed, so page goes back
                // to 2 and the next load-more asks for 3 again.
                if (page > 1) {
                    page--;
                }
            }
        }).send();
    }

}
