/*
 * Shows three full-screen guide images in a ViewPager and keeps the indicator texts tv01–tv03 in
 * step with the selected page. btnGo becomes visible only on the last page. Tapping btnGo tries
 * automatic login with the account and password kept in PreferenceStore; without both it opens
 * Login02Activity. Otherwise it posts to the login endpoint, rewrites the stored profile fields,
 * registers the member id as a JPush alias, and after three seconds opens MainActivity or
 * Perfect01Activity. Alias registration goes through aliasHandler, so the same call can be
 * repeated sixty seconds later when the callback reports code 6002.
 */
package com.priverel.xiandong.ui.activity.splash;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.priverel.xiandong.R;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.btn_go)
    ImageView btnGo;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_01)
    TextView tv01;
    @BindView(R.id.tv_02)
    TextView tv02;
    @BindView(R.id.tv_03)
    TextView tv03;

    /**
     * Drawable resources, one per page; their count sets how many ImageViews initView builds and
     * therefore getCount.
     */
    private int[] guideImages = new int[]{R.mipmap.bg_pic1, R.mipmap.bg_pic2, R.mipmap.bg_pic3};
    /**
     * Filled once in initView and reused by the adapter; the pager adds and removes these same
     * instances and never recreates them.
     */
    private List<View> pageViews = new ArrayList<>();

    /**
     * Assigned in autoLogin and read later in requestLogin's callback, so requestLogin must only
     * run after autoLogin.
     */
    private PreferenceStore prefs;
    private String account;
    private String password;

    private void sendAlias(String alias) {
        // Routes through aliasHandler instead of calling JPush directly, so the first attempt and
        // the delayed retry share one path keyed by message code 1001.
        aliasHandler.sendMessage(aliasHandler.obtainMessage(1001, alias));
    }

    /**
     * handleMessage acts only on messages whose what is 1001 and ignores any others.
     */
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
            // Only code 6002 schedules another attempt. Code 0 just logs, and every other code
            // logs an error and stops.
            switch (code) {
                case 0:
                    Log.i("Jpush", "Set tag and alias success");
                    break;
                case 6002:
                    Log.i("Jpush", "Failed to set alias and tags due to timeout. Try again after 60s.");
                    // 1000 * 60 is 60 000 ms, the 60 s named in the log. The retry reuses the
                    // alias handed to the callback, so it carries the same member id.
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
        setContentView(R.layout.activity_guide);
        // Must run before initView, which uses viewpager and the indicator views bound here.
        ButterKnife.bind(this);

        initView();
    }

    @Override
    public void initView() {
        setLlTopVisibility(View.GONE);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // Each image becomes a full-size ImageView; the resource is set as the background, so it
        // is stretched to the page bounds.
        for (int guideImage : guideImages) {
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(layoutParams);
            iv.setBackgroundResource(guideImage);

            pageViews.add(iv);
        }

        viewpager.setAdapter(new GuidePagerAdapter());
        // The listener is attached after this call, so onPageSelected does not fire for page 0.
        // The first page's indicator state therefore comes from the layout, not from
        // updatePageIndicator.
        viewpager.setCurrentItem(0);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // For example, selecting position 2 enables tv03 and shows btnGo.
                updatePageIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.btn_go)
    public void onViewClicked() {
        autoLogin();
    }

    private void autoLogin() {
        // The credentials are read fresh on every tap, so values saved since the screen opened are
        // used.
        prefs = PreferenceStore.factory.getStore(this);

        account = prefs.getString("account_key");
        password = prefs.getString("password_key");

        // TextUtils.isEmpty treats null and "" alike, so a missing key also leads to the login
        // screen.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
            requestLogin();
        } else {
            start(Login02Activity.class, null);
            appManager.finishActivitiesLike(this);
        }
    }

    private void requestLogin() {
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
                            // The member id becomes the alias as a string; member 42 is registered
                            // as "42".
                            sendAlias(String.valueOf(loginModel.getMember_id()));
                            prefs.put("rolekey", loginModel.getRole());
                            prefs.put("member_key", loginModel.getMember_id());
                            prefs.put("avatar_key", loginModel.getAvatar());
                            prefs.put("nick_key", loginModel.getUsername());
                            prefs.put("institutionkey", loginModel.getInstitution());
                            prefs.put("institutionname_key", loginModel.getInstitution_name());
                            // The credentials just used are written back, so SplashActivity finds
                            // them and logs in automatically on the next launch.
                            prefs.put("account_key", account);
                            prefs.put("password_key", password);
                            prefs.put("regcard_key", loginModel.getReg_card());
                            prefs.put("card_pay_count_key", loginModel.getCard_pay_count());

                            // Navigation waits 3000 ms after the reply. A profile value of 1 leads
                            // to MainActivity; any other value, such as 0, leads to
                            // Perfect01Activity.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (loginModel.getProfile() == 1) {
                                        start(MainActivity.class, null);
                                    } else {
                                        start(Perfect01Activity.class, null);
                                    }

                                    // Finishing by class covers this GuideActivity instance as
                                    // well as any other open one.
                                    appManager.finishActivitiesOfClass(GuideActivity.class);
                                }
                            }, 3000);
                        } else {
                            start(Login02Activity.class, null);
                            appManager.finishActivitiesOfClass(GuideActivity.class);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        start(Login02Activity.class, null);
                    }
                })
                .send();
    }

    /**
     * Serves the prebuilt pageViews; each page's key object is the view itself, which is why
     * isViewFromObject compares by identity.
     */
    class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View v, @NonNull Object o) {
            return v == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is detached but stays in pageViews, so instantiateItem can add the same
            // instance back when the page returns.
            container.removeView(pageViews.get(position));
        }
    }

    /**
     * All indicators are reset first, so exactly one ends up enabled. Any index other than 0 or 1,
     * such as 2, falls into the last branch, the only one that shows btnGo.
     */
    private void updatePageIndicator(int index) {
        tv01.setEnabled(false);
        tv02.setEnabled(false);
        tv03.setEnabled(false);
        btnGo.setVisibility(View.GONE);

        if (index == 0) {
            tv01.setEnabled(true);
        } else if (index == 1) {
            tv02.setEnabled(true);
        } else {
            tv03.setEnabled(true);

            btnGo.setVisibility(View.VISIBLE);
        }
    }
}
