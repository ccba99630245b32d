/*
 * Second step of the profile form: it reads the values passed by Perfect01Activity, gets the
 * device location through the Baidu location client and posts everything to the server. onCreate
 * binds views, copies the Bundle in initView and configures the client in initLocation. The
 * location button then checks location services, asks for runtime permissions and starts the
 * client. LocationReceiver stores latitude, longitude and city and stops the client, and submit
 * refuses to send until a location is stored. On a successful reply MainActivity is started.
 */
package com.priverel.xiandong.ui.activity.perfect;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priverel.xiandong.R;
import com.priverel.xiandong.util.AppUtils;
import com.priverel.xiandong.util.DialogHelper;
import com.priverel.xiandong.util.PreferenceStore;
import com.priverel.xiandong.util.ActivityUtil;
import com.priverel.xiandong.base.App;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.ui.activity.MainActivity;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * @Describe 完善信息第二步
 */

public class Perfect02Activity extends BaseActivity {

    @BindView(R.id.btn_getlocation)
    Button btnGetlocation;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    /**
     * Copied from the first step's Bundle. They stay 0 or null if no extras arrived.
     */
    private int height=0;
    private float weight =0f;
    private int sex =0;
    private String date;
    private String coach;
    private String city;
    private LocationClient locationClient = null;
    /**
     * Created with the activity so it can be registered in initLocation before any start.
     */
    private LocationReceiver locationListener = new LocationReceiver();
    /**
     * 0 marks not yet located, and submit checks both.
     */
    private double latitude = 0;
    private double longitude = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect2);
        ButterKnife.bind(Perfect02Activity.this);
        setLlTopVisibility(View.GONE);
        initView();
        initLocation();
        ActivityUtil.setup(this);
    }

    private void initLocation() {
        // Registration happens once here, before any start, so each result reaches
        // LocationReceiver.
        locationClient = new LocationClient(App.getAppContext());
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        // Results are requested every 1000 ms, but LocationReceiver stops the client on the first
        // result, so each button press yields one fix or one failure.
        option.setScanSpan(1000);//设置发起定位请求的间隔
        option.setOpenGps(true);//设置是否使用gps
        option.setLocationNotify(true);//设置是否当gps有效时按照1S/1次频率输出GPS结果
        option.setIgnoreKillProcess(false);//设置是否在stop的时候杀死定位SDK的进程
        option.SetIgnoreCacheException(false);//设置是否收集CRASH信息
        option.setWifiCacheTimeOut(5 * 60 * 1000);//设置WiFi缓存的有效期，超出有效期时会先重新扫描WiFi，然后定位
        option.setEnableSimulateGps(false);//设置是否允许GPS仿真结果
        option.setIsNeedAddress(true);//设置是否需要地址信息
        locationClient.setLocOption(option);
    }

    @Override
    public void initView() {
        //第一页传过来的值
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // Keys match those written by Perfect01Activity.submit. A missing key reads as 0 or
            // null.
            height = bundle.getInt("height");
            date=bundle.getString("date");
            weight=bundle.getFloat("weight");
            sex=bundle.getInt("sex");
            coach=bundle.getString("coach");
        }
    }

    @OnClick({R.id.rl_back, R.id.btn_getlocation, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                // Leaving goes through this view, because the back key is swallowed in onKeyDown.
                appManager.finishTop();
                break;
            case R.id.btn_getlocation:
                //判断定位服务是否可用
                if (AppUtils.isLocationEnabled(this)) {
                    requestLocation();
                } else {
                    showLocationSettingsDialog();
                }
                break;
            case R.id.btn_save:
                submit();
                break;
        }
    }


    private void showLocationSettingsDialog() {
        DialogHelper.showShutdownDialog("请前往 设置-位置信息 (将位置服务打开))", getSupportFragmentManager(), new DialogHelper.OnConfirmListener() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent();
                // If no activity handles the location settings action, the same intent is retried
                // with the general settings action. A second failure is only printed.
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    // 打开定位设置页面失败时改为打开系统设置页面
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
    private void requestLocation() {
        // The button stays disabled while a request runs. It is enabled again only when permission
        // is denied or a fix fails.
        btnGetlocation.setEnabled(false);
        // 申请运行时权限：6.0申请定位权限需要注意一下，6.0 的手机不仅要在AndroidManifest.xml里申请定位权限， 还需要在代码里主动去要权限，给用户一个权限弹窗。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // RxPermissions emits one combined Boolean, true only if both fine and coarse location
            // were granted.
            new RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(new Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Boolean granted) {
                    handlePermission(granted);
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }

                void handlePermission(Boolean granted) {
                    if (granted) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            locationClient.restart();
                        } else {
                            locationClient.start();
                        }
                    } else {
                        showToast("定位需要定位权限");
                        btnGetlocation.setEnabled(true);
                    }
                }
            });
        } else {
            // Below Android M, permissions are granted at install, so the client starts at once.
            locationClient.start();
        }
    }
    private void submit() {
        // A coordinate of exactly 0 counts as missing, so both must have been set by
        // LocationReceiver.
        if (longitude==0 || latitude==0){
            showToast("请先获取当前所在城市");
        }else {
            // Disabled until the reply arrives to avoid a second post. Both the error path and a
            // failed reply enable it again.
            btnSave.setEnabled(false);
            ApiInterface.perfect post = RetrofitFactory.get().create(ApiInterface.perfect.class);
            // The member key comes from the stored preferences. The other arguments come from the
            // two steps plus the location fix.
            new RequestBuilder().call(post.post(PreferenceStore.factory.getStore(this).getInt("member_key"),sex,date,height,weight,longitude,latitude,city,coach))
                    .listener(new RequestBuilder.ResponseListener() {
                        @Override
                        public void onResponse(Object o) {
                            Response response = (Response) o;
                            if (response.isSucess()){
                                // On success the button stays disabled while MainActivity is
                                // started.
                                start(MainActivity.class,null);
                            }else {
                                showToast(response.msg);
                                btnSave.setEnabled(true);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            btnSave.setEnabled(true);
                        }
                    }).send();
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the client so no further results arrive, since the listener touches this
        // activity's views.
        locationClient.stop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Accepts only GPS, network, offline and cache results. Any other type counts as a failure.
     */
    class LocationReceiver extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            int locType = bdLocation.getLocType();
            if (locType != BDLocation.TypeGpsLocation && locType != BDLocation.TypeNetWorkLocation
                    && locType != BDLocation.TypeOffLineLocation && locType != BDLocation.TypeCacheLocation) {
                locationClient.stop();
                btnGetlocation.setEnabled(true);
                showToast("定位失败，请重试");
                return;
            }
            latitude = bdLocation.getLatitude();
            longitude = bdLocation.getLongitude();
            city=bdLocation.getCity();
            Log.e("TAG", "纬度" + latitude +"   "+"经度"+longitude);
            // Showing province and city on the button tells the user a fix was stored. The button
            // stays disabled after success.
            btnGetlocation.setText(bdLocation.getProvince()+","+bdLocation.getCity());
            btnGetlocation.setTextColor(getResources().getColor(R.color.white));
            // Stopping after the first good fix keeps latitude and longitude fixed for submit.
            locationClient.stop();
        }
    }
}
