/*
 * Shows a paged list of usage-statistics records in an XRecyclerView, fetched from a server
 * request that carries the institution id and a page number. onCreateView binds the views, sets up
 * the list and requests the first page; onLoadMore advances the page counter and requests again.
 * Successful responses fill the models list that the adapter was built with. A failed or
 * unsuccessful response moves the page counter back, so the next load-more asks for the same page.
 * onDestroyView releases the view bindings.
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
import com.priverel.xiandong.util.AppUtils;
import com.priverel.xiandong.adapter.UsedStatsAdapter;
import com.priverel.xiandong.model.UsedStatsModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.widget.EmptyView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class UsedStatsFragment extends Fragment implements XRecyclerView.LoadingListener {

    @BindView(R.id.xrecyclerview)
    XRecyclerView xrecyclerview;
    @BindView(R.id.empty)
    EmptyView empty;
    @BindView(R.id.v1)
    View v1;

    private UsedStatsAdapter adapter;
    /**
     * The list handed to the adapter at setup; loadData clears and appends to this same instance
     * rather than replacing it, so the adapter keeps seeing the current data.
     */
    private List<UsedStatsModel> models = new ArrayList<>();
    /**
     * Page to request next, starting at 1; onLoadMore raises it before requesting, and the error
     * paths lower it again but never below 1.
     */
    private int pageNum = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.xrecyclerview_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        loadData();
        return view;
    }

    private void initViews() {
        v1.setVisibility(View.GONE);
        adapter = new UsedStatsAdapter(getActivity(), models);
        xrecyclerview.setBackgroundColor(getActivity().getResources().getColor(R.color.loginandregister_bg));
        xrecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        xrecyclerview.setAdapter(adapter);
        xrecyclerview.setRefreshProgressStyle(18);
        xrecyclerview.setLoadingMoreProgressStyle(18);
        // Pull-to-refresh is off, so paging is driven only by load-more and the empty onRefresh is
        // not reached by pulling.
        xrecyclerview.setPullRefreshEnabled(false);
        xrecyclerview.setLoadingListener(this);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Incremented before the request so it asks for the following page, e.g. after page 1 has
        // loaded this call requests page 2.
        pageNum++;
        loadData();
    }

    private void loadData() {
        ApiInterface.usedStats apis = RetrofitFactory.get().create(ApiInterface.usedStats.class);
        new RequestBuilder<Response<List<UsedStatsModel>>>()
                .call(apis.post(AppUtils.getInstitutionId(), pageNum))
                .listener(new RequestBuilder.ResponseListener<Response<List<UsedStatsModel>>>() {
                    @Override
                    public void onError(Throwable exception) {
                        // The callback can arrive after onDestroyView has unbound the views, which
                        // sets xrecyclerview to null.
                        if (xrecyclerview != null) xrecyclerview.loadMoreComplete();
                        // Undo the increment from onLoadMore so the next load-more retries the
                        // failed page.
                        if (pageNum > 1) pageNum--;
                    }

                    @Override
                    public void onResponse(Response<List<UsedStatsModel>> response) {
                        if (xrecyclerview != null) xrecyclerview.loadMoreComplete();
                        if (response.isSucess()) {
                            // The first page replaces whatever is listed; later pages are appended
                            // after it.
                            if (pageNum == 1) models.clear();
                            models.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                        } else if (pageNum > 1) {
                            pageNum--;
                        }
                    }
                }).send();

    }

    /**
     * Set by ButterKnife.bind in onCreateView and used in onDestroyView to clear the bound view
     * fields.
     */
    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
