/*
 * Handles WeChat SDK callbacks for this app. A login reply carries an authorization code, which is
 * swapped for an access token through an asynchronous OkHttp GET to the WeChat OAuth endpoint. On
 * success, the token and openid from the JSON reply are passed as extras to WechatAndQQActivity. A
 * network failure or a reply that lacks either field shows a toast instead.
 */
package com.priverel.xiandong.wxapi;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import com.priverel.xiandong.ui.activity.register.WechatAndQQActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // The SDK reads the launching intent and calls back onReq or onResp on this handler.
        api.handleIntent(getIntent(), this);
    }
    @Override
    public void onReq(BaseReq req) {
        finish();
        req.getType();
    }

    @Override
    public void onResp(BaseResp resp) {
        // The activity finishes before the token request is sent, and the request's callbacks
        // still refer to this activity.
        finish();
        // Only authorization replies start the token exchange, and other reply types just close
        // the activity.
        if (resp instanceof SendAuth.Resp) {
            String code = ((SendAuth.Resp) resp).code;
            requestAccessToken(code);
        }
    }

    private void requestAccessToken(String code) {
        StringBuffer sb = new StringBuffer();
        sb.append("https://api.weixin.qq.com/sns/oauth2/access_token?");
        sb.append("appid=YOUR_WECHAT_APP_ID");
        sb.append("&secret=YOUR_WECHAT_APP_SECRET");
        sb.append("&code=" + code);
        sb.append("&grant_type=authorization_code");
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(sb.toString()).build();
        Call call = client.newCall(request);
        // enqueue runs the callbacks on an OkHttp worker thread rather than the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showLoginError();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read as a string only once, so the whole reply is kept in
                // result.
                String result = response.body().string();
                try {
                    JSONObject json = new JSONObject(result);
                    // getString throws JSONException when a key is missing, e.g. in an error
                    // reply. Then no activity is started and the login error is shown.
                    String access_token = json.getString("access_token");
                    String openid = json.getString("openid");
                    Bundle bundle = new Bundle();
                    bundle.putString("access_token",access_token);
                    bundle.putString("openid",openid);
                    Intent intent = new Intent(WXEntryActivity.this, WechatAndQQActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                    showLoginError();
                }
                // The response body holds the access token, so it is not logged
                Log.e("TAG", "onResponse received");
            }
        });
    }

    private void showLoginError() {
        // Toasts must be shown on the main thread, and this is called from OkHttp callback
        // threads.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(WXEntryActivity.this, "微信登录失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
