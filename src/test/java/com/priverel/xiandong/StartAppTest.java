/*
 * Runs a new member from the splash screen through the guide and the login form into the main
 * screen, then clicks each of its five tabs and checks which fragment is shown. The member is
 * registered on the backend first, so the phone number and password typed into the form log in.
 */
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
    public void newMemberLogsInAndVisitsEveryTab() throws Exception {
        registerMember("13911110001", "secret1", true);

        Robolectric.buildActivity(SplashActivity.class).setup();
        GuideActivity guide = next(GuideActivity.class);
        click(guide, R.id.btn_go);
        Login02Activity login = next(Login02Activity.class);
        type(login, R.id.et_phonenum, "13911110001");
        type(login, R.id.et_pwd, "secret1");
        click(login, R.id.btn_login);

        MainActivity main = next(MainActivity.class);
        assertTab(main, R.id.rl_tab_01, TrainFragment.class);
        assertTab(main, R.id.rl_tab_05, CourseFragment.class);
        assertTab(main, R.id.rl_tab_04, ReservationFragment2.class);
        assertTab(main, R.id.rl_tab_02, TrendFragment.class);
        assertTab(main, R.id.rl_tab_03, MineFragment.class);
    }

    /**
     * Clicks the tab and then picks the fragment whose user-visible hint is set and whose class is
     * in the app's own package, so library fragments attached to the same manager don't count. If
     * several fragments match, the last one in the manager's list wins. That fragment must also be
     * resumed, with its view on screen.
     */
    private static void assertTab(MainActivity main, int tab, Class<? extends Fragment> expected) {
        click(main, tab);
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getClass().getName().startsWith("com.priverel")) {
                shown = f;
            }
        }
        assertEquals(expected, shown.getClass());
        assertTrue(shown.isResumed() && shown.getView().isShown());
    }
}
