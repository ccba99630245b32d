/*
 * Hosts a ReservationFragment in the ll_01 container of the reservation screen and sets the title.
 */
package com.priverel.xiandong.ui.activity.reservation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.priverel.xiandong.R;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.ui.fragment.ReservationFragment;

public class MapReservationActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide ll_01, because the fragment is added into that container.
        setContentView(R.layout.activity_mapreservation);
        initView();
    }

    @Override
    public void initView() {
        setTvCenter("预约");
        FragmentManager fmr = getSupportFragmentManager();
        // 开启一个事务
        FragmentTransaction transaction = fmr.beginTransaction();
        // A restored ReservationFragment is kept; a new one is added only when ll_01 holds none.
        if (fmr.findFragmentById(R.id.ll_01) == null) {
            Fragment fragment = new ReservationFragment();
            // add is used rather than replace because the check above has just shown that the
            // container is empty.
            transaction.add(R.id.ll_01, fragment);
            transaction.commit();
        }

    }
}
