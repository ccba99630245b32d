/*
 * Decides where the app goes at launch. If the version code stored under "version_key" in the
 * "app_info" preferences is lower than the installed one, it records the new version after four
 * seconds and opens GuideActivity. Otherwise it logs in through the login endpoint when an account
 * and password are stored, and opens Login02Activity after four seconds when they are not. A
 * successful login rewrites the profile fields in PreferenceStore, registers the member id as a
 * JPush alias through aliasHandler, and after three seconds opens MainActivity or
 * Perfect01Activity, the same path GuideActivity takes.
 */
package com.priverel.xiandong.ui.activity.splash;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.priverel.xiandong.R;
import com.priverel.xiandong.util.AppUtils;
import com.priverel.xiandong.util.PreferenceStore;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.model.LoginModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.ui.activity.MainActivity;
import com.priverel.xiandong.ui.activity.login.Login02Activity;
import com.priverel.xiandong.ui.activity.perfect.Perfect01Activity;

import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity {

    private PreferenceStore prefs;
    /**
     * Version code last recorded when the guide was shown; it is 0 when never saved, so the guide
     * appears whenever the current code is above 0.
     */
    private int savedVersion;
    /**
     * Set only on the non-guide path; autoLogin sends these fields, so they must be assigned
     * before it runs.
     */
    private String account;
    private String password;

    private void sendAlias(String alias) {
        aliasHandler.sendMessage(aliasHandler.obtainMessage(1001, alias));
    }

    private final Handler aliasHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001:
                    // 调用 JPush 接口来设置别名。
                    JPushInterface.setAliasAndTags(getApplicationContext(),
                            (String) msg.obj,
                            null,
                            aliasCallback);
                    break;
                default:
            }
        }
    };

    private final TagAliasCallback aliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    Log.i("Jpush", "Set tag and alias success");
                    break;
                case 6002:
                    Log.i("Jpush", "Failed to set alias and tags due to timeout. Try again after 60s.");
                    // Same 60 000 ms retry as in GuideActivity, using the alias the callback
                    // returned.
                    aliasHandler.sendMessageDelayed(aliasHandler.obtainMessage(1001, alias), 1000 * 60);
                    break;
                default:
                    Log.e("Jpush", "Failed with errorCode = " + code);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        initView();
    }

    @Override
    public void initView() {
        setLlTopVisibility(View.GONE);

        prefs = PreferenceStore.factory.getStore(this);

        // Declared final so that the delayed Runnable below can write to it.
        final SharedPreferences preferences = getSharedPreferences("app_info", MODE_PRIVATE);
        savedVersion = preferences.getInt("version_key", 0);

        // show the guide once after each version upgrade
        final int versionCode = AppUtils.getVersionCode(this);
        // Example: a saved value of 3 with installed version 4 shows the guide and stores 4. On
        // the next launch 4 < 4 is false, so the login path runs.
        if (savedVersion < versionCode) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putInt("version_key", versionCode);
                    // commit writes synchronously, so the new version is saved before
                    // GuideActivity is started.
                    editor.commit();

                    start(GuideActivity.class, null);
                    appManager.finishActivitiesOfClass(SplashActivity.class);
                }
            }, 4000);
        } else {
            account = prefs.getString("account_key");
            password = prefs.getString("password_key");

            // Login is attempted only when both values are non-empty; null counts as empty.
            if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
                autoLogin();
            } else {
                // The TimerTask runs on the Timer's own background thread after 4000 ms, not on
                // the main thread.
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        start(Login02Activity.class, null);
                    }
                };

                Timer timer = new Timer();
                timer.schedule(task, 4000);
            }
        }
    }

    private void autoLogin() {
        ApiInterface.login apiService = RetrofitFactory.get().create(ApiInterface.login.class);
        RequestBuilder<Response<LoginModel>> builder = new RequestBuilder<>();

        builder.call(apiService.post(account, password))
                .listener(new RequestBuilder.ResponseListener() {
                    @Override
                    public void onResponse(Object o) {
                        handleResponse((Response) o);
                    }

                    public void handleResponse(Response<LoginModel> response) {
                        if (response.isSucess()) {
                            // Called before any put below, so nothing it does can undo the values
                            // written afterwards.
                            prefs.clear2();

                            final LoginModel loginModel = response.getData();
                            sendAlias(String.valueOf(loginModel.getMember_id()));
                            prefs.put("rolekey", loginModel.getRole());
                            prefs.put("member_key", loginModel.getMember_id());
                            prefs.put("avatar_key", loginModel.getAvatar());
                            prefs.put("nick_key", loginModel.getUsername());
                            prefs.put("institutionkey", loginModel.getInstitution());
                            prefs.put("institutionname_key", loginModel.getInstitution_name());
                            // The credentials are written back so that the next launch takes this
                            // auto-login path again.
                            prefs.put("account_key", account);
                            prefs.put("password_key", password);
                            prefs.put("regcard_key", loginModel.getReg_card());
                            prefs.put("card_pay_count_key", loginModel.getCard_pay_count());

                            // Waits 3000 ms after the reply before navigating; for example, a
                            // profile value of 0 ends on Perfect01Activity.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (loginModel.getProfile() == 1) {
                                        start(MainActivity.class, null);
                                    } else {
                                        start(Perfect01Activity.class, null);
                                    }

                                    appManager.finishActivitiesOfClass(SplashActivity.class);
                                }
                            }, 3000);
                        } else {
                            start(Login02Activity.class, null);
                            appManager.finishActivitiesOfClass(SplashActivity.class);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        start(Login02Activity.class, null);
                    }
                })
                .send();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // After the normal back handling, appManager.exitApp is also called with this activity.
        appManager.exitApp(this);
    }
}
