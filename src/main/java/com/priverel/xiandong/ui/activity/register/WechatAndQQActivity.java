/*
 * Shows a third-party account's nickname and avatar before phone binding. If the extras contain an
 * openid, the profile is fetched from the WeChat userinfo endpoint on an OkHttp worker thread and
 * handed back to the UI thread. Any other extras are read directly for nickname and figureurl_qq.
 * showUser stores the two values and enables the next button, which passes them to
 * BindPhoneNumberActivity.
 */
package com.priverel.xiandong.ui.activity.register;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priverel.xiandong.R;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * QQ/微信授权后的落地页：显示第三方昵称和头像，继续到 BindPhoneNumberActivity 绑定手机号完成注册
 */
public class WechatAndQQActivity extends BaseActivity {

    /**
     * nickname and avatar are written only by showUser and read by the next button's click
     * handler.
     */
    private String nickname;
    private String avatar;
    private TextView tvNickname;
    private ImageView ivAvatar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechatandqq);
        setTvCenter("绑定手机号");
        initView();
    }

    @Override
    public void initView() {
        tvNickname = findViewById(R.id.tv_nickname);
        ivAvatar = findViewById(R.id.iv_avatar);
        Bundle bundle = getIntent().getExtras();
        // 绑定手机号 is enabled once the user's nickname and avatar are there
        findViewById(R.id.btn_next).setEnabled(false);
        if (bundle != null && bundle.containsKey("openid")) {
            // 微信：用 access_token 和 openid 获取昵称、头像
            requestWechatUserInfo(bundle.getString("access_token"), bundle.getString("openid"));
        } else if (bundle != null) {
            // Any extras without an openid take this path. A missing key yields null, which is
            // shown and passed on unchanged.
            showUser(bundle.getString("nickname"), bundle.getString("figureurl_qq"));
        }
        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle next = new Bundle();
                next.putString("nick_key", nickname);
                next.putString("avatar_key", avatar);
                // is_key is passed as false alongside the profile, and BindPhoneNumberActivity
                // decides what it means.
                next.putBoolean("is_key", false);
                start(BindPhoneNumberActivity.class, next);
            }
        });
    }

    /**
     * This must run on the UI thread because it touches views, so the network path reaches it
     * through runOnUiThread.
     */
    private void showUser(String nickname, String avatar) {
        this.nickname = nickname;
        this.avatar = avatar;
        findViewById(R.id.btn_next).setEnabled(true);
        tvNickname.setText(nickname);
        AppUtils.loadAvatar(ivAvatar, avatar);
    }

    private void showLoadError() {
        // Posted to the UI thread because this is also called from OkHttp's callback thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast("获取用户信息失败，请重试");
            }
        });
    }

    private void requestWechatUserInfo(String accessToken, String openid) {
        Request request = new Request.Builder()
                .url("https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken + "&openid=" + openid)
                .build();
        // enqueue runs the request off the main thread, and both callbacks arrive on an OkHttp
        // worker thread rather than the UI thread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showLoadError();
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                try {
                    // getString throws JSONException if the reply lacks nickname or headimgurl.
                    // That case ends in the catch below and shows the retry toast.
                    final JSONObject json = new JSONObject(response.body().string());
                    final String name = json.getString("nickname");
                    final String headimgurl = json.getString("headimgurl");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showUser(name, headimgurl);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    showLoadError();
                }
            }
        });
    }
}
