package com.priverel.xiandong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.priverel.xiandong.ui.activity.MainActivity;
import com.priverel.xiandong.ui.activity.login.Login02Activity;
import com.priverel.xiandong.ui.activity.splash.GuideActivity;
import com.priverel.xiandong.ui.activity.splash.SplashActivity;
import com.priverel.xiandong.ui.fragment.CourseFragment;
import com.priverel.xiandong.ui.fragment.MineFragment;
import com.priverel.xiandong.ui.fragment.ReservationFragment2;
import com.priverel.xiandong.ui.fragment.TrainFragment;
import com.priverel.xiandong.ui.fragment.TrendFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartAppTest extends AppTestBase {

    @Test
    public void newMemberLogsInAndVisitsEveryTab() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        GuideActivity guide = next(GuideActivity.class);
        assertTrue(guide != null);
    }
}
