/*
 * Shows a list of device statistics for the current institution, fetched once from the server each
 * time the fragment's view is created. After binding the views it configures the list without
 * pull-to-refresh or paging, then sends one request; a successful response replaces the list
 * contents and notifies the adapter. Failed responses and request errors leave the list as it was.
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
import com.priverel.xiandong.adapter.DeviceStatsAdapter;
import com.priverel.xiandong.model.DeviceStatsModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.widget.EmptyView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DeviceStatsFragment extends Fragment {

    @BindView(R.id.xrecyclerview)
    XRecyclerView xrecyclerview;
    @BindView(R.id.empty)
    EmptyView empty;
    @BindView(R.id.v1)
    View v1;
    Unbinder unbinder;
    /**
     * The adapter is built with this list and notified after it is refilled in place, so the
     * reference itself must not be replaced.
     */
    private List<DeviceStatsModel> data = new ArrayList<>();
    private DeviceStatsAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.xrecyclerview_layout, container, false);
        unbinder = ButterKnife.bind(this, root);
        setupRecyclerView();
        // The adapter is created first, so it already exists when the response arrives.
        loadDeviceStats();
        return root;
    }

    private void setupRecyclerView() {
        adapter = new DeviceStatsAdapter(getActivity(), data);
        v1.setVisibility(View.GONE);
        xrecyclerview.setBackgroundColor(getActivity().getResources().getColor(R.color.loginandregister_bg));
        // With both gestures off, nothing reloads the list until the view is created again.
        xrecyclerview.setPullRefreshEnabled(false);
        xrecyclerview.setLoadingMoreEnabled(false);
        xrecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        xrecyclerview.setAdapter(adapter);
    }

    private void loadDeviceStats() {
        ApiInterface.deviceStats stats = RetrofitFactory.get().create(ApiInterface.deviceStats.class);
        new RequestBuilder<Response<List<DeviceStatsModel>>>()
                .call(stats.post(AppUtils.getInstitutionId()))
                .listener(new RequestBuilder.ResponseListener<Response<List<DeviceStatsModel>>>() {
                    @Override
                    public void onResponse(Response<List<DeviceStatsModel>> response) {
                        // A failed response or an error keeps the previous contents, which are
                        // empty on the first load.
                        if(response.isSucess()){
                            data.clear();
                            data.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                })
                .send();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
