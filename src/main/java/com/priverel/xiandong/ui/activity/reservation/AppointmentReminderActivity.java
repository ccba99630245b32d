/*
 * Shows the device number from the "snkey" extra, then uses the same value to fetch the venue's
 * name, address and booking description from the institutionInfo service. A failed or empty reply
 * shows the server message. A network error leaves the fields blank and shows nothing.
 */
package com.priverel.xiandong.ui.activity.reservation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.priverel.xiandong.R;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.model.InstitutionModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;

/**
 * 扫码的设备已被预约：显示设备编号和所在场馆的预约信息
 */
public class AppointmentReminderActivity extends BaseActivity {

    private TextView tvDevicename;
    private TextView tvName;
    private TextView tvAddress;
    private TextView tvInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointmentreminder);
        setTvCenter("预约提醒");
        initView();
    }

    @Override
    public void initView() {
        tvDevicename = findViewById(R.id.tv_devicename);
        tvName = findViewById(R.id.tv_name);
        tvAddress = findViewById(R.id.tv_address);
        tvInfo = findViewById(R.id.tv_info);
        String sn = getIntent().getStringExtra("snkey");
        // The device number is shown at once, before the request returns.
        tvDevicename.setText(sn);
        ApiInterface.institutionInfo service = RetrofitFactory.get().create(ApiInterface.institutionInfo.class);
        new RequestBuilder<Response<InstitutionModel>>().call(service.get(sn)).listener(new RequestBuilder.ResponseListener<Response<InstitutionModel>>() {
            @Override
            public void onResponse(Response<InstitutionModel> response) {
                // hasData is checked as well, so a success reply with no body never reaches the
                // field reads.
                if (response.isSucess() && response.hasData()) {
                    InstitutionModel model = response.getData();
                    tvName.setText(model.name);
                    tvAddress.setText(model.address);
                    tvInfo.setText(model.book_desc);
                } else {
                    showToast(response.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        }).send();
    }
}
