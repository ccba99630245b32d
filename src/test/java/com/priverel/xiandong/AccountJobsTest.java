/*
 * Robolectric tests that drive the account screens: first launch with the guide, automatic and
 * manual login, mobile and QQ/WeChat sign-up, SMS password recovery, body-profile completion,
 * password change, logout, settings, and the SDKs the application starts. Each test seeds members
 * in backend.state, then steers the screens by clicking and typing. It checks the screen that
 * follows, the toasts, the stored preferences and the member record on the backend. The private
 * helpers at the end build the shared entry paths and find views inside dialog fragments.
 * next(cls, from, id) clicks a view and expects the given activity to start.
 */
package com.priverel.xiandong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.priverel.xiandong.base.App;
import com.priverel.xiandong.receiver.JPushReceiver;
import com.priverel.xiandong.ui.activity.MainActivity;
import com.priverel.xiandong.ui.activity.login.Login02Activity;
import com.priverel.xiandong.ui.activity.mine.SettingActivity;
import com.priverel.xiandong.ui.activity.perfect.Perfect01Activity;
import com.priverel.xiandong.ui.activity.perfect.Perfect02Activity;
import com.priverel.xiandong.ui.activity.pwd.ModifyPwdActivity;
import com.priverel.xiandong.ui.activity.pwd.RetrievePwdStepOneActivity;
import com.priverel.xiandong.ui.activity.pwd.RetrievePwdStepTwoActivity;
import com.priverel.xiandong.ui.activity.register.BindPhoneNumberActivity;
import com.priverel.xiandong.ui.activity.register.Register01Activity;
import com.priverel.xiandong.ui.activity.register.Register02Activity;
import com.priverel.xiandong.ui.activity.register.Register03Activity;
import com.priverel.xiandong.ui.activity.register.Register05Activity;
import com.priverel.xiandong.ui.activity.register.WechatAndQQActivity;
import com.priverel.xiandong.ui.activity.splash.GuideActivity;
import com.priverel.xiandong.ui.activity.splash.SplashActivity;
import com.priverel.xiandong.ui.activity.web.WebviewActivity;
import com.priverel.xiandong.util.AppUtils;
import com.priverel.xiandong.util.PreferenceStore;
import com.umeng.commonsdk.UMConfigure;

import example.backend.BackendServer;
import example.backend.State;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Account, sign-up, password and settings jobs. Mobiles 136060xxxxx are this class's. */
public class AccountJobsTest extends AppTestBase {

    private Application app;

    @Before
    public void application() {
        // Fetched for each test. It serves the started-activity checks and the app_info
        // preferences.
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void guideShowsItsThreePagesOnceAfterInstall() {
        // setup takes the splash through create, start and resume.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // the splash is drawn and shown for 4 s before the guide
        assertNull(shadowOf(app).getNextStartedActivity());
        GuideActivity guide = next(GuideActivity.class);
        // Once the guide is open, app_info holds the current version code. That stored value is
        // what makes the second start below skip the guide.
        assertEquals(AppUtils.getVersionCode(app), app.getSharedPreferences("app_info", Context.MODE_PRIVATE).getInt("version_key", 0));

        ViewPager pager = guide.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        View go = guide.findViewById(R.id.btn_go);
        assertEquals(View.GONE, go.getVisibility());
        // Moving to the third and last page must reveal btn_go. idle runs the work posted by the
        // page change.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, go.getVisibility());
        // On the last page, the tv_03 marker is enabled and tv_01 is not.
        assertTrue(guide.findViewById(R.id.tv_03).isEnabled());
        assertFalse(guide.findViewById(R.id.tv_01).isEnabled());
        click(go);
        next(Login02Activity.class);

        // the next start of the same version skips the guide (no saved account: login screen after 4 s)
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertNull(shadowOf(app).getNextStartedActivity());
        next(Login02Activity.class);
    }

    @Test
    public void savedAccountLogsInAutomatically() throws Exception {
        // The third argument differs between the two members. The true member ends on
        // MainActivity, and the false one on Perfect01Activity.
        registerMember("13606060201", "secret2", true);
        registerMember("13606060202", "secret2", false);

        int member = backend.state.byMobile("13606060201").id;
        startWithSavedAccount("13606060201", "secret2");
        // the splash stays 3 s after the login is in, without holding the main thread
        waitUntil("the login", () -> prefs().getInt("member_key") == member);
        assertNull(shadowOf(app).getNextStartedActivity());
        next(MainActivity.class);

        startWithSavedAccount("13606060202", "secret2");
        next(Perfect01Activity.class);
        assertEquals(backend.state.byMobile("13606060202").id, prefs().getInt("member_key"));

        // A wrong saved password falls back to the login screen.
        startWithSavedAccount("13606060202", "wrong22");
        next(Login02Activity.class);

        // after an update the guide shows again, and its button logs in with the saved account
        prefs().put("account_key", "13606060201");
        prefs().put("password_key", "secret2");
        // Setting version_key to 0 makes the stored version older than the app's, as after an
        // update.
        app.getSharedPreferences("app_info", Context.MODE_PRIVATE).edit().putInt("version_key", 0).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        click(next(GuideActivity.class), R.id.btn_go);
        waitUntil("the login", () -> prefs().getInt("member_key") == member);
        assertNull(shadowOf(app).getNextStartedActivity());
        next(MainActivity.class);
    }

    // (the plain login is StartAppTest's)
    @Test
    public void loginChecksTheMobileAndThePassword() throws Exception {
        registerMember("13606060301", "secret3", true);
        Login02Activity login = openLoginAfterInstall();

        // A five-digit mobile is refused with the text_09 string.
        type(login, R.id.et_phonenum, "12345");
        type(login, R.id.et_pwd, "secret3");
        click(login, R.id.btn_login);
        waitForToast(app.getString(R.string.text_09));

        type(login, R.id.et_phonenum, "13606060301");
        type(login, R.id.et_pwd, "wrong33");
        click(login, R.id.btn_login);
        waitForToast("密码错误");

        type(login, R.id.et_pwd, "secret3");
        click(login, R.id.btn_login);
        next(MainActivity.class);
        // A successful manual login saves both the mobile and the password for the next start.
        assertEquals("13606060301", prefs().getString("account_key"));
        assertEquals("secret3", prefs().getString("password_key"));
    }

    @Test
    public void signUpWithMobileNumber() {
        // The backend already holds 13800000002, so sign-up refuses it at the first step.
        Register02Activity r2 = next(Register02Activity.class, openRegister01(), R.id.btn_register);
        type(r2, R.id.et_phonenum, "13800000002");
        click(r2, R.id.btn_next);
        waitForToast("该手机号已注册");

        String mobile = "13606060401";
        type(r2, R.id.et_phonenum, mobile);
        click(r2, R.id.btn_next);
        Register03Activity r3 = next(Register03Activity.class);
        assertEquals(mobile, text(r3, R.id.tv_mobile));
        click(r3, R.id.btn_getcode);
        waitForToast("验证码已发送");
        // The code typed is the one the backend recorded for this mobile.
        type(r3, R.id.et_code, BackendServer.lastSmsCode(mobile));
        type(r3, R.id.et_username, "member0401");
        type(r3, R.id.et_pwd, "secret4");
        click(r3, R.id.btn_submit);

        Register05Activity r5 = next(Register05Activity.class);
        // The member record carries the username and password typed on Register03, and the app
        // keeps the member's id in member_key.
        State.Member m = backend.state.byMobile(mobile);
        assertEquals("member0401", m.username);
        assertEquals("secret4", m.password);
        assertEquals(m.id, prefs().getInt("member_key"));
        click(r5, R.id.btn_go);
        next(Perfect01Activity.class);
    }

    @Test
    public void qqAndWechatSignUpWithoutTheirApps() {
        Register01Activity r1 = openRegister01();
        click(r1, R.id.rl_qq);
        // Without the QQ app, the QQ option only shows a toast.
        waitForToast("QQ is not available");

        click(r1, R.id.rl_wechat);
        shadowOf(Looper.getMainLooper()).idle();
        // Without WeChat, tapping it starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        // WeChat's user info can't be had here: 绑定手机号 stays off, with no nickname to hand on
        WechatAndQQActivity landing = launch(WechatAndQQActivity.class, new Intent(app, WechatAndQQActivity.class)
                .putExtra("access_token", "token0701").putExtra("openid", "openid0701"));
        // With only a token and an openid, the landing has no nickname, so btn_next stays
        // disabled.
        assertFalse(landing.findViewById(R.id.btn_next).isEnabled());
    }

    // what QQ hands back -> bind a phone -> registered, and the member logs in
    @Test
    public void qqUserBindsPhoneAndLogsIn() {
        Intent fromQq = new Intent(app, WechatAndQQActivity.class)
                .putExtra("nickname", "qq0501").putExtra("figureurl_qq", "http://img.example/qq0501.png");
        WechatAndQQActivity landing = launch(WechatAndQQActivity.class, fromQq);
        // The landing shows the nickname from the extra and enables btn_next.
        assertEquals("qq0501", text(landing, R.id.tv_nickname));
        assertTrue(landing.findViewById(R.id.btn_next).isEnabled());
        BindPhoneNumberActivity bind = next(BindPhoneNumberActivity.class, landing, R.id.btn_next);

        String mobile = "13606060501";
        type(bind, R.id.et_phonenum, mobile);
        click(bind, R.id.btn_getcode);
        waitForToast("验证码已发送");
        type(bind, R.id.et_code, BackendServer.lastSmsCode(mobile));
        // The password "123" breaks the 6-to-15 character rule checked on submit.
        type(bind, R.id.et_pwd, "123");
        click(bind, R.id.btn_submit);
        waitForToast("密码不能少于6位或大于15位");

        type(bind, R.id.et_pwd, "secret5");
        click(bind, R.id.btn_submit);
        next(Register05Activity.class);
        State.Member m = backend.state.byMobile(mobile);
        // The QQ nickname becomes the username and figureurl_qq becomes the avatar.
        assertEquals("qq0501", m.username);
        assertEquals("http://img.example/qq0501.png", m.avatar);

        // The new member logs in with the mobile and password set at binding; with the profile not
        // yet filled, Perfect01Activity follows.
        startWithSavedAccount(mobile, "secret5");
        next(Perfect01Activity.class);
        assertEquals(m.id, prefs().getInt("member_key"));
    }

    @Test
    public void recoverForgottenPasswordBySms() throws Exception {
        String mobile = "13606060801";
        registerMember(mobile, "secret8", true);
        RetrievePwdStepOneActivity one = next(RetrievePwdStepOneActivity.class, openLoginAfterInstall(), R.id.tv_forget);
        type(one, R.id.et_mobile, mobile);
        click(one, R.id.tv_getcode);
        waitForToast("验证码已发送");
        type(one, R.id.et_code, BackendServer.lastSmsCode(mobile));
        // btn_next is enabled once a code has been typed.
        assertTrue(one.findViewById(R.id.btn_next).isEnabled());
        click(one, R.id.btn_next);

        RetrievePwdStepTwoActivity two = next(RetrievePwdStepTwoActivity.class);
        type(two, R.id.et_pwd, "newpass8");
        // A confirm value that differs from the new password is refused.
        type(two, R.id.et_confirmpwd, "newpass9");
        click(two, R.id.btn_confirm);
        waitForToast("两次输入的密码不一致，请重新输入");

        type(two, R.id.et_confirmpwd, "newpass8");
        click(two, R.id.btn_confirm);
        waitForToast("密码已重置");
        assertEquals("newpass8", backend.state.byMobile(mobile).password);
        // After the reset, the step-two screen finishes itself.
        assertTrue(two.isFinishing());
    }

    @Test
    public void termsAndPrivacyOpenInWebview() {
        Register01Activity r1 = openRegister01();
        // Each link opens WebviewActivity with the given title and URL.
        assertWebPage(next(WebviewActivity.class, r1, R.id.tv_s), "服务条款", "http://app.example/v1/system/servRule");
        assertWebPage(next(WebviewActivity.class, r1, R.id.tv_p), "隐私条款", "http://app.example/v1/system/privRule");
    }

    @Test
    public void completeBodyProfile() throws Exception {
        String mobile = "13606061001";
        registerMember(mobile, "secret10", false);
        startWithSavedAccount(mobile, "secret10");
        Perfect01Activity p1 = next(Perfect01Activity.class);
        // Continuing without a birth date is refused with a toast.
        click(p1, R.id.btn_goon);
        waitForToast("请选择出生年月");

        click(p1, R.id.rb_male);
        click(p1, R.id.ll_click01);
        Dialog date = ShadowDialog.getLatestDialog();
        // The date dialog is confirmed with its default, which the birth assertion below expects
        // to be today.
        click(date.findViewById(R.id.btn_confirm));
        click(p1, R.id.ll_click02);
        // The height and weight dialogs are confirmed with their defaults, asserted later as 175
        // and 65.0.
        click(dialogView(p1, R.id.scaleWheelView_height).findViewById(R.id.btn_confirm));
        click(p1, R.id.ll_click03);
        click(dialogView(p1, R.id.ruler_weight).findViewById(R.id.btn_confirm));
        click(p1, R.id.btn_goon);

        final Perfect02Activity p2 = next(Perfect02Activity.class);
        // the user first denies the location permission: 获取位置 can be tapped again afterwards
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        click(p2, R.id.btn_getlocation);
        ShadowActivity.PermissionsRequest asked = shadowOf(p2).getLastRequestedPermission();
        assertNotNull(asked);
        // The denial is delivered by calling onRequestPermissionsResult directly, with the
        // recorded request code and permissions.
        p2.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        waitForToast("定位需要定位权限");
        assertTrue("获取位置 enabled after the denial", p2.findViewById(R.id.btn_getlocation).isEnabled());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.91);
        fix.setLongitude(116.41);
        fix.setTime(System.currentTimeMillis());
        // Gives the LocationManager a GPS fix at 39.91, 116.41 for the second tap to pick up.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        click(p2, R.id.btn_getlocation);
        // Polls until the button text holds a comma, meaning the fix is shown. p2 is declared
        // final so the anonymous Callable can use it.
        waitUntil("a location fix", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(p2, R.id.btn_getlocation).contains(",");
            }
        });
        click(p2, R.id.btn_save);
        next(MainActivity.class);

        Calendar now = Calendar.getInstance();
        State.Member m = backend.state.byMobile(mobile);
        assertEquals(1, m.profile);
        assertEquals(1, m.sex);
        // The birth date is year-month-day with no zero padding of the month or day.
        assertEquals(now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH), m.birth);
        assertEquals(175, m.height);
        assertEquals(65.0, m.weight, 0.01);
        // Latitude is stored in y and longitude in x.
        assertEquals(39.91, m.y, 1e-6);
        assertEquals(116.41, m.x, 1e-6);
    }

    @Test
    public void changePasswordThenLogInWithIt() throws Exception {
        String mobile = "13606061101";
        registerMember(mobile, "secret11", true);
        ModifyPwdActivity modify = next(ModifyPwdActivity.class, openSettings(mobile, "secret11"), R.id.rl_modify);
        // 显示 sits beside the old password, the field it shows and hides
        assertSame(modify.findViewById(R.id.et_oldpwd).getParent(), modify.findViewById(R.id.cb_pwd).getParent());
        type(modify, R.id.et_oldpwd, "secret11");
        // A five-character new password is refused even when both fields match.
        type(modify, R.id.et_pwd, "12345");
        type(modify, R.id.et_confirmpwd, "12345");
        click(modify, R.id.btn_confirm);
        waitForToast("新密码不符合规范，请重新输入");

        type(modify, R.id.et_pwd, "newpass11");
        type(modify, R.id.et_confirmpwd, "newpass11");
        click(modify, R.id.btn_confirm);
        waitForToast("密码已修改");
        assertEquals("newpass11", backend.state.byMobile(mobile).password);
        // The new password is stored in the saved preferences as well as on the backend.
        assertEquals("newpass11", prefs().getString("password_key"));

        // Logging in with the new password shows that the backend change took effect.
        startLoggedIn(mobile, "newpass11");
    }

    @Test
    public void logOut() throws Exception {
        registerMember("13606061201", "secret12", true);
        SettingActivity settings = openSettings("13606061201", "secret12");
        click(settings, R.id.btn_logout);
        // Logout only happens after the confirm button of the dialog holding tv_content is
        // pressed.
        click(dialogView(settings, R.id.tv_content).findViewById(R.id.btn_confirm));
        next(Login02Activity.class);
        // Logout clears the saved account and password and sets member_key to -1.
        assertNull(prefs().getString("account_key"));
        assertNull(prefs().getString("password_key"));
        assertEquals(-1, prefs().getInt("member_key"));
    }

    @Test
    public void settingsShowAccountCacheVersionPushAndPages() throws Exception {
        registerMember("13606061301", "secret13", true);
        File cached = new File(app.getCacheDir(), "j13.tmp");
        FileOutputStream out = new FileOutputStream(cached);
        // 3072 bytes in the cache directory are 3072 / 1024 = 3, which the screen shows as
        // "3.00K".
        out.write(new byte[3072]);
        out.close();

        SettingActivity settings = openSettings("13606061301", "secret13");
        // The mask keeps the first three and last four digits and replaces the middle four with
        // asterisks.
        assertEquals("136****1301", text(settings, R.id.tv_mobile));
        // digits 3-6 of this account ("0606") occur in it twice: masked by position all the same
        registerMember("13606060606", "secret13", true);
        assertEquals("136****0606", text(openSettings("13606060606", "secret13"), R.id.tv_mobile));
        assertEquals("V" + AppUtils.getVersionName(app), text(settings, R.id.tv_version));
        assertEquals("3.00K", text(settings, R.id.tv_cachesize));
        click(settings, R.id.rl_clearcache);
        // Clearing the cache shows "0K" and deletes the file.
        assertEquals("0K", text(settings, R.id.tv_cachesize));
        assertFalse(cached.exists());

        // The first click stops push and the second resumes it, read from JPushInterface's static
        // stopped field.
        click(settings, R.id.switch_btn);
        assertTrue((Boolean) staticField(JPushInterface.class, "stopped"));
        click(settings, R.id.switch_btn);
        assertFalse((Boolean) staticField(JPushInterface.class, "stopped"));

        assertWebPage(next(WebviewActivity.class, settings, R.id.rl_help), "用户帮助", "http://service.example/v1/system/userHelp");
        assertWebPage(next(WebviewActivity.class, settings, R.id.rl_about), "关于示例", "http://service.example/v1/system/aboutUs");
    }

    @Test
    public void askedToSwitchOnLocationServices() throws Exception {
        registerMember("13606061601", "secret16", true);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With both providers off, the main screen must ask for location services.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);

        MainActivity main = startLoggedIn("13606061601", "secret16");
        View prompt = dialogView(main, R.id.tv_content);
        assertEquals("请前往 设置-位置信息 (将位置服务打开))", text(prompt, R.id.tv_content));
        click(prompt.findViewById(R.id.btn_confirm));
        // Confirming the prompt opens the system location settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        main = startLoggedIn("13606061601", "secret16");
        // With GPS back on, no prompt dialog appears.
        assertNull(findDialogView(main, R.id.tv_content));
    }

    @Test
    public void appStartsPushAnalyticsAndMapSdks() throws Exception {
        assertTrue(app instanceof App);
        // The SDK flags here are read from static fields set when the application started.
        assertTrue(UMConfigure.isInit);
        assertTrue((Boolean) staticField(JPushInterface.class, "debugMode"));
        assertFalse((Boolean) staticField(JPushInterface.class, "stopped"));
        assertTrue((Boolean) staticField(SDKInitializer.class, "initialized"));
        assertEquals(CoordType.BD09LL, staticField(SDKInitializer.class, "coordType"));

        for (String action : new String[]{"cn.jpush.android.intent.REGISTRATION", "cn.jpush.android.intent.MESSAGE_RECEIVED",
                "cn.jpush.android.intent.NOTIFICATION_RECEIVED", "cn.jpush.android.intent.NOTIFICATION_OPENED"}) {
            // The intent carries the app's package as both category and target package, so only
            // this app's receivers match. Each action must resolve to exactly one receiver,
            // JPushReceiver.
            Intent push = new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName());
            List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(push, 0);
            assertEquals(action, 1, receivers.size());
            assertEquals(JPushReceiver.class.getName(), receivers.get(0).activityInfo.name);
        }
    }

    /**
     * The app's PreferenceStore, obtained through the factory.
     */
    private static PreferenceStore prefs() {
        return PreferenceStore.factory.getStore(RuntimeEnvironment.getApplication());
    }

    /** SplashActivity as a returning member with a saved account (guide already seen). */
    private void startWithSavedAccount(String mobile, String password) {
        // version_key is set to the current version code so the splash skips the guide.
        app.getSharedPreferences("app_info", Context.MODE_PRIVATE).edit().putInt("version_key", AppUtils.getVersionCode(app)).commit();
        prefs().put("account_key", mobile);
        prefs().put("password_key", password);
        Robolectric.buildActivity(SplashActivity.class).setup();
    }

    /** The first start after an install: splash -> guide -> login screen. */
    private Login02Activity openLoginAfterInstall() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Splash, then guide, then a click on btn_go leading to the login screen.
        return next(Login02Activity.class, next(GuideActivity.class), R.id.btn_go);
    }

    private Register01Activity openRegister01() {
        return next(Register01Activity.class, openLoginAfterInstall(), R.id.tv_register);
    }

    /** Main tab 我的 -> the top bar's settings icon. */
    private SettingActivity openSettings(String mobile, String password) {
        MainActivity main = startLoggedIn(mobile, password);
        click(main, R.id.rl_tab_03);
        return next(SettingActivity.class, main, R.id.tv_left);
    }

    private static <T extends android.app.Activity> T next(Class<T> cls, android.app.Activity from, int clickId) {
        click(from, clickId);
        return next(cls);
    }

    private static void assertWebPage(WebviewActivity web, String title, String url) {
        assertEquals(title, text(web, R.id.tv_center));
        FrameLayout container = web.findViewById(R.id.fl_container);
        // The web view is the first child of fl_container. getLastLoadedUrl comes from
        // Robolectric's WebView shadow.
        assertEquals(url, shadowOf((WebView) container.getChildAt(0)).getLastLoadedUrl());
    }

    /** The view of the shown dialog fragment that holds the given id. */
    private static View dialogView(FragmentActivity activity, int id) {
        View view = findDialogView(activity, id);
        assertNotNull("dialog with " + id, view);
        return view;
    }

    private static View findDialogView(FragmentActivity activity, int id) {
        // Idling the main looper runs pending fragment transactions, so a just-requested dialog
        // exists before the search.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Returns the root view of the first dialog fragment containing the id, or null when
            // none does.
            if (f instanceof DialogFragment && f.getView() != null && f.getView().findViewById(id) != null) {
                return f.getView();
            }
        }
        return null;
    }

    private static String text(View parent, int id) {
        return ((android.widget.TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Reads a private static field by reflection; the null receiver is allowed because the field
     * is static.
     */
    private static Object staticField(Class<?> cls, String name) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }
}
