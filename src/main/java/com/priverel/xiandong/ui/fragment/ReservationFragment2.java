/*
 * Lists gyms near the user in a paged, pull-to-refresh XRecyclerView. onCreateView creates a
 * LocationClient; if location services are off, it shows a dialog that leads to system settings
 * and sets a pending flag, which onResume acts on once services are on. A single fix in
 * ListLocationListener stores the coordinates, stops the client and triggers a list refresh. After
 * that, onRefresh and onLoadMore drive loadInstitutions with the stored longitude, latitude and
 * page, and the results replace the list on page 1 and are appended on later pages.
 */
package com.priverel.xiandong.ui.fragment;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.priverel.xiandong.R;
import com.priverel.xiandong.util.AppUtils;
import com.priverel.xiandong.util.DialogHelper;
import com.priverel.xiandong.adapter.GymAdapter;
import com.priverel.xiandong.model.InstitutionModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.widget.EmptyView;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ReservationFragment2 extends Fragment implements XRecyclerView.LoadingListener {
    Unbinder unbinder;

    /**
     * Created for each view with the application context, then stopped and unregistered in
     * onDestroyView.
     */
    private LocationClient locationClient = null;
    private ListLocationListener locationListener = new ListLocationListener();
    /**
     * Set when the view is created with location services off; onResume then requests location
     * once services are on.
     */
    private boolean locationRequestPending;
    private GymAdapter adapter;
    /**
     * Both stay 0.0 until the first good fix, so a pull-to-refresh before that sends 0.0 for each.
     */
    private double longitude;
    private double latitude;
    /**
     * Pages are 1-based. onRefresh resets to 1, and onLoadMore increments before the request; an
     * error on a later page undoes the increment.
     */
    private int page = 1;

    @BindView(R.id.xrecyclerview)
    XRecyclerView xrecyclerview;
    @BindView(R.id.empty)
    EmptyView empty;

    /**
     * The adapter is given this list, and changes made here show up after notifyDataSetChanged.
     */
    private List<InstitutionModel> institutions = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.xrecyclerview_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        locationClient = new LocationClient(getActivity().getApplicationContext());
        locationClient.registerLocationListener(locationListener);
        // When location services are off, the settings dialog is shown and the location is
        // requested on return if they were turned on.
        if (AppUtils.isLocationEnabled(getContext())) {
            requestLocation();
        } else {
            locationRequestPending = true;
            checkLocationService();
        }

        setupRecyclerView();
        return view;
    }

    private void setupRecyclerView() {
        adapter = new GymAdapter(getActivity(), institutions);
        xrecyclerview.setRefreshProgressStyle(18);
        xrecyclerview.setLoadingMoreProgressStyle(18);
        xrecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        xrecyclerview.setLoadingListener(this);
        xrecyclerview.setAdapter(adapter);
    }

    /**
     * Opens the location-source settings screen on confirm; if no activity handles it, falls back
     * to the general settings screen, and a second failure is only logged.
     */
    private void checkLocationService() {
        //提示前往设置开启定位服务
        DialogHelper.showShutdownDialog("请前往 设置-位置信息 (将位置服务打开))", getChildFragmentManager(), new DialogHelper.OnConfirmListener() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    intent.setAction(Settings.ACTION_SETTINGS);
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    /**
     * Below Android 6 the client starts directly. From Android 6 on, the permissions are requested
     * first; on a grant, Android 7 and later call restart() and older versions call start(). A
     * denial shows a toast, and no fix will come.
     */
    private void requestLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions rxPermission = new RxPermissions(getActivity());
            rxPermission.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) {
                            if (granted) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    locationClient.restart();
                                } else {
                                    locationClient.start();
                                }
                            } else {
                                Toast.makeText(getActivity(), "定位需要定位权限", Toast.LENGTH_LONG).show();
                            }
                        }
                    });

        } else {
            locationClient.start();
        }

    }

    /**
     * Pull-to-refresh, and the refresh() call after a fix, land here; page goes back to 1 so that
     * the response replaces the list.
     */
    @Override
    public void onRefresh() {
        page = 1;
        loadInstitutions();
    }

    /**
     * page is raised before the request, for example from 2 to 3; if the request fails, onError
     * lowers it back to 2, so the next scroll asks for page 3 again.
     */
    @Override
    public void onLoadMore() {
        page++;
        loadInstitutions();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (locationRequestPending && AppUtils.isLocationEnabled(getContext())) {
            locationRequestPending = false;
            requestLocation();
        }
    }

    /**
     * Clears the pending flag so that onResume cannot request location after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        locationRequestPending = false;
        locationClient.stop();
        locationClient.unRegisterLocationListener(locationListener);
        unbinder.unbind();
    }


    /**
     * A one-shot listener. GPS and network fixes store the coordinates and refresh the list, and
     * any other location type shows a toast. The client is stopped in both cases, so each
     * requestLocation call yields at most one handled fix.
     */
    public class ListLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            int locType = bdLocation.getLocType();
            if (locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation) {

                latitude = bdLocation.getLatitude();
                longitude = bdLocation.getLongitude();

                // Starts the list's refresh, which reloads page 1 with the new coordinates.
                xrecyclerview.refresh();

            } else {
                Toast.makeText(getActivity(), "定位失败", Toast.LENGTH_LONG).show();
            }
            Log.i("TAG", "onReceiveLocation: " + locType);

            locationClient.stop();
        }
    }


    /**
     * Fetches one page for the stored coordinates; the reply stops both loading indicators before
     * the list is changed.
     */
    private void loadInstitutions() {

        final ApiInterface.institution request = RetrofitFactory.get().create(ApiInterface.institution.class);
        new RequestBuilder<Response<List<InstitutionModel>>>().call(request.get(longitude, latitude, page)).
                listener(new RequestBuilder.ResponseListener<Response<List<InstitutionModel>>>() {

                    @Override
                    public void onResponse(Response<List<InstitutionModel>> response) {
                        // Drops the reply if the view has been unbound in the meantime.
                        if (xrecyclerview == null) {
                            return;
                        }
                        xrecyclerview.refreshComplete();
                        xrecyclerview.loadMoreComplete();
                        // Page 1 replaces the list, while later pages append; for example, page 2
                        // adds its items after those of page 1.
                        if (page == 1 && institutions.size() > 0) {
                            institutions.clear();
                        }
                        if (response.isSucess()) {
                            institutions.addAll(response.getData());
                        } else {
                            // A failed response keeps the list as it is and sets the empty view on
                            // the list.
                            xrecyclerview.setEmptyView(empty);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The page is rolled back before the view check, so the counter stays
                        // correct even if the view is gone; page 1 never goes below 1.
                        if (page > 1) {
                            page--;
                        }
                        if (xrecyclerview == null) {
                            return;
                        }
                        xrecyclerview.refreshComplete();
                        xrecyclerview.loadMoreComplete();
                    }
                }).send();
    }//网络请求
}
