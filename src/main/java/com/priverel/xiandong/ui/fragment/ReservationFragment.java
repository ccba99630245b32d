/*
 * Shows a Baidu map centred on the user's live position, with a marker for each institution
 * fetched for the stored member key and a "可预约" label over those whose book_able is 1.
 * onCreateView binds the views, configures the map and the LocationClient, asks for location
 * permissions and then loads the institutions. Fixes flow into MapLocationListener, which moves
 * the location dot and, on the first fix only, animates the camera. Tapping a marker or a label
 * opens ReservationInfo2Activity with that institution's id, name and logo bundle, while the two
 * buttons recentre the map or open the gym list from the last fix. The MapView gets its onResume,
 * onPause and onDestroy calls from this fragment's lifecycle.
 */
package com.priverel.xiandong.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.priverel.xiandong.R;
import com.priverel.xiandong.util.AppUtils;
import com.priverel.xiandong.util.DensityUtils;
import com.priverel.xiandong.util.PreferenceStore;
import com.priverel.xiandong.model.MapInstitutionModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.ui.activity.reservation.GymListActivity;
import com.priverel.xiandong.ui.activity.reservation.ReservationInfo2Activity;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.List;

public class ReservationFragment extends Fragment {
    Unbinder unbinder;

    /**
     * Receives fixes from locationClient; it is registered in initMap and unregistered in
     * onDestroyView.
     */
    public MapLocationListener locationListener = new MapLocationListener();
    private BitmapDescriptor currentIcon;
    private MyLocationConfiguration.LocationMode locationMode = MyLocationConfiguration.LocationMode.NORMAL;
    private BaiduMap baiduMap;
    private LocationClient locationClient;
    /**
     * Holds the extras of the last tapped marker or label, which are passed as they are to
     * ReservationInfo2Activity.
     */
    private Bundle markerBundle;
    /**
     * Latest fix from the listener; it stays null until the first callback, and both buttons do
     * nothing while it is null.
     */
    private BDLocation location;


    @BindView(R.id.mapview)
    MapView mapview;
    @BindView(R.id.iv_locate)
    ImageView ivLocate;
    @BindView(R.id.iv_more)
    ImageView ivMore;

    /**
     * Stays true until the first fix has animated the camera; it also lets a late permission grant
     * start the client only while no fix has arrived yet.
     */
    boolean firstFix = true;
    public class MapLocationListener implements BDLocationListener{
        @Override
        public void onReceiveLocation(BDLocation location) {
            // mapview is null once the views are unbound, so fixes that arrive after onDestroyView
            // are dropped.
            if (location != null && mapview != null) {
                ReservationFragment.this.location = location;
                // The fix's radius sets the accuracy of the location dot, and the heading passed
                // is always 0.
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(0f).latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                baiduMap.setMyLocationData(locData);
                // Only the first fix moves the camera, so later fixes, requested every second,
                // update the dot without pulling the user's view back.
                if (firstFix) {
                    firstFix = false;
                    LatLng position = new LatLng(location.getLatitude(),
                            location.getLongitude());
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(position).zoom(18.0f);
                    baiduMap.animateMapStatus(MapStatusUpdateFactory
                            .newMapStatus(builder.build()));
                }
            }
        }
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view =inflater.inflate(R.layout.fragment_reservation,container,false);
        unbinder=ButterKnife.bind(this,view);
        initMap();
        requestLocationPermission();
        loadInstitutions();
        return view;
    }
    /**
     * Sets up the map and the LocationClient that feeds locationListener. The client starts at
     * once only when location is enabled and both location permissions are already held; otherwise
     * the result in requestLocationPermission starts it. Marker taps open the detail screen.
     */
    private void initMap(){
        baiduMap = mapview.getMap();

        // Hides the MapView's second child when it is an image or a zoom control; a child of any
        // other type is left visible.
        View child = mapview.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        UiSettings settings = baiduMap.getUiSettings();
        // Rotation and tilt gestures are off, so the map stays north-up and flat.
        settings.setRotateGesturesEnabled(false);
        settings.setOverlookingGesturesEnabled(false);
        mapview.showScaleControl(false);
        mapview.showZoomControls(false);
        baiduMap.setMyLocationEnabled(true);
        locationClient = new LocationClient(getActivity());
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // Asks for a fix every 1000 ms, with GPS enabled and coordinates in bd09ll.
        option.setScanSpan(1000);
        locationClient.setLocOption(option);
        // -1 is PackageManager.PERMISSION_DENIED, so this checks that each of the two permissions
        // is granted.
        if (AppUtils.isLocationEnabled(getActivity()) && ContextCompat.checkSelfPermission(getActivity(),"android.permission.ACCESS_FINE_LOCATION") !=-1
                && ContextCompat.checkSelfPermission(getActivity(),"android.permission.ACCESS_COARSE_LOCATION") !=-1)  {
            locationClient.start();
        }

        currentIcon=BitmapDescriptorFactory.fromResource(R.mipmap.img_appointment_current);

        // NORMAL mode shows the dot without making the map follow the fix.
        baiduMap.setMyLocationConfiguration(new MyLocationConfiguration(locationMode, true, null, 0, 0));
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // This is the bundle attached with extraInfo in addMarkers; returning true marks
                // the tap as handled.
                markerBundle=marker.getExtraInfo();
                Intent intent =new Intent();
                intent.setClass(getContext(), ReservationInfo2Activity.class);
                intent.putExtras(markerBundle);
                startActivity(intent);
                return true;
            }
        });

    }

    /**
     * On Android 6 and later, asks for fine and coarse location at runtime; earlier versions hold
     * them from install, so nothing is asked. A grant starts the client only if no fix has come
     * yet, and a denial just shows a toast.
     */
    private void requestLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions rxPermission = new RxPermissions(getActivity());
            rxPermission.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) {
                            if (granted) {
                                if (firstFix && locationClient != null) {
                                    locationClient.start();
                                }
                                // All requested permissions are granted
                            } else {
                                Toast.makeText(getActivity(), "没有定位权限不能正常使用本功能", Toast.LENGTH_SHORT).show();
                                // At least one permission is denied
                            }
                        }
                    });
        }

    }


    @OnClick({R.id.iv_locate, R.id.iv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_locate:
                //  定位至当前位置
                if (baiduMap != null && location!=null) {
                    baiduMap.setMapStatus(MapStatusUpdateFactory
                            .newLatLng(new LatLng(location.getLatitude(),location.getLongitude())));
                }
                break;
            case R.id.iv_more:
                //  转入健身房列表
                openGymList();
                break;
        }
    }
    //打开健身房总列表
    private void openGymList(){
        // Without a fix the tap is ignored, because the list is opened with the fix's "lat" and
        // "lng" as extras.
        if (location != null) {
            Intent intent = new Intent(getActivity(), GymListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putDouble("lat",location.getLatitude());
            bundle.putDouble("lng",location.getLongitude());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
    /**
     * Fetches institutions for the int stored under "member_key" and passes a successful,
     * non-empty result to addMarkers; errors and empty lists leave the map unchanged.
     */
    private void loadInstitutions(){
        final ApiInterface.mapInstitution request= RetrofitFactory.get().create(ApiInterface.mapInstitution.class);
        new RequestBuilder<Response<List<MapInstitutionModel>>>().call(request.get(PreferenceStore.factory.getStore(getActivity()).getInt("member_key"))).listener(new RequestBuilder.ResponseListener<Response<List<MapInstitutionModel>>>() {

            @Override
            public void onResponse(Response<List<MapInstitutionModel>> response) {
                // The reply can come after the fragment is detached or its views are unbound;
                // touching the map at that point would fail, so the reply is dropped.
                if (getActivity() == null || mapview == null) {
                    return;
                }
                if (response.isSucess() && response.getData().size()>0) {
                    addMarkers(response.getData());
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }).send();
    }
    /**
     * Clears every overlay first, so a reload replaces the markers instead of stacking them, then
     * adds one marker per institution.
     */
    private void addMarkers(List<MapInstitutionModel> data){
        baiduMap.clear();
        BitmapDescriptor otherIcon = BitmapDescriptorFactory.fromResource(R.mipmap.img_appointment_nearby);
        for(final MapInstitutionModel institution:data){
            // The model holds latitude in y and longitude in x, which is why y comes first here.
            LatLng position = new LatLng(institution.y, institution.x);
            // The same bundle becomes the marker's extraInfo and the label's tag, so a marker tap
            // and a label tap open the same screen.
            Bundle bundle=new Bundle();
            bundle.putInt("id",institution.id);
            bundle.putString("name",institution.name);
            bundle.putString("logo",institution.logo);

            MarkerOptions marker = new MarkerOptions().position(position).icon(otherIcon).extraInfo(bundle);
            baiduMap.addOverlay(marker);
            //添加InfoWindow
            if(institution.book_able==1){
                final TextView infoWin=new TextView(getActivity());
                infoWin.setBackgroundResource(R.mipmap.img_appointment_label_ok);
                infoWin.setTextColor(getActivity().getResources().getColor(R.color.white));
                infoWin.setTag(bundle);
                infoWin.setText("可预约");
                // Padding of 10, 6, 10 and 14 dp, left, top, right and bottom, is converted to
                // pixels for this screen.
                infoWin.setPadding(DensityUtils.dipToPxRoundedWithContext(getActivity(),10.0f),DensityUtils.dipToPxRoundedWithContext(getActivity(),6.0f),DensityUtils.dipToPxRoundedWithContext(getActivity(),10.0f),DensityUtils.dipToPxRoundedWithContext(getActivity(),14.0f));
                infoWin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        markerBundle=(Bundle) infoWin.getTag();
                        Intent intent =new Intent();
                        intent.setClass(getContext(), ReservationInfo2Activity.class);
                        intent.putExtras(markerBundle);
                        startActivity(intent);
                    }
                });
                // The label is drawn 130 px above the marker's point, so it sits over the marker
                // icon.
                final InfoWindow infoWindow=new InfoWindow(infoWin,position,-130);
                baiduMap.showInfoWindow(infoWindow, false);
            }

        }
    }

    /**
     * The MapView does not follow the fragment lifecycle by itself, so it gets onResume and
     * onPause from here; the null checks cover calls made after unbinding.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mapview != null) {
            mapview.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mapview != null) {
            mapview.onPause();
        }
        super.onPause();
    }

    /**
     * Stops location updates before the map is destroyed, and unbinds after super. Every bound
     * view is null afterwards, and the callbacks' null checks rely on that.
     */
    @Override
    public void onDestroyView() {
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
            locationClient = null;
        }
        if (mapview != null) {
            baiduMap.setMyLocationEnabled(false);
            mapview.onDestroy();
        }
        super.onDestroyView();
        unbinder.unbind();
    }

}
