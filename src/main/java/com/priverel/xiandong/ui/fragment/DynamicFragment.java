/*
 * Shows a paged feed of friends' exercise moments in a list that supports pull-to-refresh and
 * load-more. Both gestures go through loadMoments, which requests the page held in pageIndex: page
 * 1 replaces the list and later pages are appended. When a request fails, the page counter is
 * rolled back, so the next load-more asks for the same page again. The first load starts when the
 * list is set up, and refreshList lets callers reload from page 1.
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
import com.priverel.xiandong.adapter.DynamicAdapter;
import com.priverel.xiandong.model.SportModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DynamicFragment extends Fragment{
    @BindView(R.id.xrecyclerview)
    XRecyclerView xrecyclerview;
    Unbinder unbinder;
    private List<SportModel> items = new ArrayList<>();
    private DynamicAdapter adapter;
    /**
     * The page number last requested, starting at 1; it is kept in step with what the list
     * actually holds.
     */
    private int pageIndex = 1;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.xrecyclerview_layout, container, false);
        unbinder = ButterKnife.bind(this, root);
        setupRecyclerView();
        return root;
    }

    private void setupRecyclerView() {
        adapter = new DynamicAdapter(getActivity(), items);
        xrecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        xrecyclerview.setAdapter(adapter);
        xrecyclerview.setRefreshProgressStyle(18);
        xrecyclerview.setLoadingMoreProgressStyle(18);
        xrecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadMoments();
            }

            @Override
            public void onLoadMore() {
                pageIndex += 1;
                loadMoments();
            }
        });
        // Starts the first load through the refresh path, so page 1 is requested once the view is
        // built.
        xrecyclerview.refresh();
    }


    /**
     * Resets to page 1 through the same refresh path, replacing the current items.
     */
    public void refreshList(){
        xrecyclerview.refresh();
    }

    //加载运动动态
    private void loadMoments() {
        ApiInterface.getFriendsMoments moment = RetrofitFactory.get().create(ApiInterface.getFriendsMoments.class);
        new RequestBuilder<Response<List<SportModel>>>()
                .call(moment.get(pageIndex))
                .listener(new RequestBuilder.ResponseListener<Response<List<SportModel>>>() {
                    @Override
                    public void onResponse(Response<List<SportModel>> response) {
                        // The response can arrive after onDestroyView has nulled the bound list,
                        // so it is dropped in that case.
                        if (xrecyclerview == null) {
                            return;
                        }
                        // One callback serves both gestures, so both loading indicators are
                        // stopped whichever gesture started the request.
                        xrecyclerview.loadMoreComplete();
                        xrecyclerview.refreshComplete();
                        if(response.isSucess()){
                            // Only a fresh first page clears the list; later pages are appended
                            // below what is already shown.
                            if(pageIndex == 1){
                                items.clear();
                            }
                            items.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                        }else {
                            if(pageIndex == 1){
                                items.clear();
                                adapter.notifyDataSetChanged();
                            } else {
                                // A failed later page is undone: if page 3 fails, the counter
                                // returns to 2 and the next load-more asks for page 3 again.
                                pageIndex -= 1;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The counter is rolled back before the view check, so it stays correct
                        // even when the view is already gone.
                        if (pageIndex > 1) {
                            pageIndex -= 1;
                        }
                        if (xrecyclerview == null) {
                            return;
                        }
                        xrecyclerview.loadMoreComplete();
                        xrecyclerview.refreshComplete();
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
