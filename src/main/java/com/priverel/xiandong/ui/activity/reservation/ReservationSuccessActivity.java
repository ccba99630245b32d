/*
 * Shows the booking-success screen with a back action that closes the booking flow. The left title
 * icon's handler finishes GymListActivity, DeviceActivity, ReservationInfo2Activity and
 * ReservationCardPayActivity through appManager, and then this screen.
 */
package com.priverel.xiandong.ui.activity.reservation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.priverel.xiandong.R;
import com.priverel.xiandong.base.BaseActivity;

public class ReservationSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservationsuccess);
        initView();
    }

    @Override
    public void initView() {
        setTvCenter("预约成功");
        // This icon handler, not the system back key, is what closes the earlier screens of the
        // flow.
        setTvLeftDrawable(R.mipmap.icon_black_return, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appManager.finishActivitiesOfClass(GymListActivity.class);
                appManager.finishActivitiesOfClass(DeviceActivity.class);
                appManager.finishActivitiesOfClass(ReservationInfo2Activity.class);
                appManager.finishActivitiesOfClass(ReservationCardPayActivity.class);
                // This screen is finished last, after the earlier screens of the flow.
                appManager.finishActivitiesOfClass(ReservationSuccessActivity.class);
            }
        });
    }
}
