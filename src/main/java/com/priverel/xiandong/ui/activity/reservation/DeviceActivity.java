/*
 * Lists the devices for the venue and date given in the extras. The adapter is built over the
 * activity's own list, so the reply refills that list in place and notifies the adapter. Tapping a
 * row forwards the date, the device's device_id and sn, and ischange set to false.
 */
package com.priverel.xiandong.ui.activity.reservation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.priverel.xiandong.R;
import com.priverel.xiandong.adapter.DeviceAdater;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.model.DeviceModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 场馆某天的设备列表（id、year、month、day），选择设备后进入 ReservationInfoActivity 预约时间段
 */
public class DeviceActivity extends BaseActivity {

    /**
     * The adapter holds this same list object, so it must be cleared and refilled, never
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<DeviceModel> devices = new ArrayList<>();
    private DeviceAdater adapter;
    private String year, month, day;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device);
        setTvCenter("选择设备");
        initView();
    }

    @Override
    public void initView() {
        // Extras are required here; without them bundle is null and the getInt call below throws.
        Bundle bundle = getIntent().getExtras();
        int id = bundle.getInt("id");
        year = bundle.getString("year");
        month = bundle.getString("month");
        day = bundle.getString("day");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DeviceAdater(this, devices, new DeviceAdater.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes the same list that the adapter shows, so it picks the tapped
                // row.
                DeviceModel device = devices.get(position);
                Bundle args = new Bundle();
                args.putString("year", year);
                args.putString("month", month);
                args.putString("day", day);
                args.putInt("device_id", device.device_id);
                args.putString("sn", device.sn);
                args.putBoolean("ischange", false);
                start(ReservationInfoActivity.class, args);
            }
        });
        recyclerView.setAdapter(adapter);
        ApiInterface.bookPanel service = RetrofitFactory.get().create(ApiInterface.bookPanel.class);
        new RequestBuilder<Response<List<DeviceModel>>>().call(service.get(id, year, month, day)).listener(new RequestBuilder.ResponseListener<Response<List<DeviceModel>>>() {
            @Override
            public void onResponse(Response<List<DeviceModel>> response) {
                if (response.isSucess() && response.hasData()) {
                    // Clearing before addAll replaces the rows instead of appending, so loading
                    // again does not duplicate them.
                    devices.clear();
                    devices.addAll(response.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(response.msg);
                }
            }

            // Network errors are ignored, which leaves the list empty and shows no message.
            @Override
            public void onError(Throwable e) {
            }
        }).send();
    }
}
