/*
 * Lists the member's orders of one pay type, page by page, in an XRecyclerView whose adapter
 * shares the order list. The pay type comes from the fragment arguments. An anonymous loading
 * listener resets or advances the page counter and calls loadOrders, whose callbacks read the
 * counter again when the response arrives. Because onResume calls refresh(), the list reloads from
 * page 1 every time the fragment resumes, including the first time.
 */
package com.priverel.xiandong.ui.fragment;

import android.os.Bundle;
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
import com.priverel.xiandong.adapter.OrderAdapter;
import com.priverel.xiandong.model.OrderManagerModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.widget.EmptyView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends Fragment {
    /**
     * Stays -1 until initView reads the pay_type argument; Bundle.getInt gives 0 when the key is
     * absent.
     */
    private int payType = -1;
    private int page = 1;
    private List<OrderManagerModel> orderList = new ArrayList<>();
    @BindView(R.id.xrecyclerview)
    XRecyclerView xrecyclerview;
    @BindView(R.id.empty)
    EmptyView empty;
    @BindView(R.id.v1)
    View v1;
    // 创建ButterKnife解绑实例
    Unbinder binder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.xrecyclerview_layout, container, false);
        binder = ButterKnife.bind(this, v);
        initView();
        return v;
    }

    private OrderAdapter adapter;

    private void initView() {
        v1.setVisibility(View.GONE);
        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments Bundle.
        payType = getArguments().getInt("pay_type");
        // The adapter keeps this list instance, so the list is only changed in place.
        adapter = new OrderAdapter(getActivity(), orderList);
        xrecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        xrecyclerview.setAdapter(adapter);
        xrecyclerview.setRefreshProgressStyle(18);
        xrecyclerview.setLoadingMoreProgressStyle(18);
        xrecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadOrders();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request and is rolled back on failure.
                page++;
                loadOrders();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first load happens here rather than in initView; onResume runs after onCreateView,
        // so xrecyclerview is already bound.
        xrecyclerview.refresh();
    }

    private void loadOrders() {
        ApiInterface.orderManager orderManager = RetrofitFactory.get().create(ApiInterface.orderManager.class);
        PreferenceStore preferenceStore= PreferenceStore.factory.getStore(getActivity());
        new RequestBuilder().call(orderManager.post(preferenceStore.getInt("member_key"),payType,page))
                .listener(new RequestBuilder.ResponseListener() {
                    @Override
                    public void onResponse(Object data) {
                        handleOrdersResponse((Response<List<OrderManagerModel>>) data);
                    }

                    public void handleOrdersResponse(Response<List<OrderManagerModel>> data) {
                        // After onDestroyView the bound fields are null, and the response is
                        // dropped without touching the list or the page.
                        if (xrecyclerview != null) {
                            xrecyclerview.refreshComplete();
                            xrecyclerview.loadMoreComplete();
                            // This test looks only at the data, not at isSucess, so a failed first
                            // page that carries no data also gets the empty view.
                            if (page==1){
                                if (data.getData() == null || data.getData().size()<=0){
                                    xrecyclerview.setEmptyView(empty);
                                }
                            }
                            if (data.isSucess()) {
                                // On success page 1 replaces the list and later pages append; null
                                // or empty data adds nothing.
                                if (page == 1) {
                                    if (orderList.size() > 0) {
                                        orderList.clear();
                                    }
                                }
                                if (data.getData() != null && data.getData().size() > 0) {
                                    orderList.addAll(data.getData());
                                    adapter.notifyDataSetChanged();
                                }
                            } else if (page > 1) {
                                page--;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Rolled back before the unbound check, and never below 1.
                        if (page > 1) {
                            page--;
                        }
                        if (xrecyclerview != null) {
                            xrecyclerview.refreshComplete();
                            xrecyclerview.loadMoreComplete();
                        }
                    }
                })
                .send();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
    }
}
