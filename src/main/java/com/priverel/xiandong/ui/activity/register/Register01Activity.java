/*
 * First step of registration. The user can choose phone registration, which opens
 * Register02Activity, or sign in through QQ or WeChat, or open the service and privacy pages in a
 * web view. For QQ and WeChat, camera and storage permissions are requested first on Android 6.0
 * and later, and the login starts only if all are granted. QQ login goes through two callbacks:
 * qqLoginListener stores the token and open id, then asks for the profile, and qqUserInfoListener
 * passes the nickname and avatar URL to WechatAndQQActivity. onActivityResult must forward QQ
 * results to the SDK so that the first callback fires.
 */
package com.priverel.xiandong.ui.activity.register;

import android.Manifest;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priverel.xiandong.R;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.model.WebModel;
import com.priverel.xiandong.ui.activity.web.WebviewActivity;
import com.luck.picture.lib.permissions.RxPermissions;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class Register01Activity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.rl_qq)
    RelativeLayout rlQq;
    @BindView(R.id.rl_wechat)
    RelativeLayout rlWechat;
    @BindView(R.id.tv_s)
    TextView tvS;
    @BindView(R.id.tv_p)
    TextView tvP;
    //微信
    private IWXAPI wxApi;
    //qq
    private Tencent tencent;
    /**
     * Created again on each successful QQ login before the profile is requested.
     */
    private UserInfo qqUserInfo;
    /**
     * These two constants are the only values that requestPermissionAndLogin and its branches
     * compare against.
     */
    private final int qqLoginType = 0;
    private final int wechatLoginType = 1;
    /**
     * %s is filled with the platform label when permissions are denied.
     */
    private String permissionDeniedTip = "使用%s注册，请打开电话,存储权限";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register1);
        ButterKnife.bind(this);
        initView();
        // The WeChat API object is registered with the app id once here, before loginWechat can
        // send requests through it.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
    }

    @Override
    public void initView() {
        setLlTopVisibility(View.GONE);
        // Setting the flags replaces the paint's existing flags, so anti-aliasing is turned back
        // on on the next line.
        tvP.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvP.getPaint().setAntiAlias(true);//抗锯齿
        tvS.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvS.getPaint().setAntiAlias(true);
    }

    @OnClick({R.id.rl_back, R.id.btn_register, R.id.rl_qq, R.id.rl_wechat, R.id.tv_s, R.id.tv_p})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                appManager.finishTop();
                break;
            case R.id.btn_register:
                start(Register02Activity.class, null);
                break;
            case R.id.rl_qq:
                requestPermissionAndLogin(qqLoginType);
                break;
            case R.id.rl_wechat:
                requestPermissionAndLogin(wechatLoginType);
                break;
            case R.id.tv_s:
                openWebPage("服务条款", "http://app.example/v1/system/servRule");
                break;
            case R.id.tv_p:
                openWebPage("隐私条款", "http://app.example/v1/system/privRule");
                break;
        }
    }

    //打开网页
    private void openWebPage(String title, String url) {
        // The page title and URL are wrapped in a serializable WebModel under web_key for
        // WebviewActivity.
        WebModel webModel = new WebModel(title, url, 0);
        Bundle bundle = new Bundle();
        bundle.putSerializable("web_key", webModel);
        start(WebviewActivity.class, bundle);
    }

    //登录微信
    private void loginWechat() {
        SendAuth.Req req = new SendAuth.Req();
        // The scope asks for the user's profile. The state string is sent with the request.
        req.scope = "snsapi_userinfo";
        req.state = "com.priverel.xiandong";
        wxApi.sendReq(req);
    }

    //登录QQ
    private void loginQq() {
        // The result arrives in qqLoginListener, provided onActivityResult forwards it.
        tencent.login(this, "get_user_info", qqLoginListener);
    }

    //界面返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only these two request codes are handed to the QQ SDK. Other results go straight to the
        // superclass.
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //请求动态权限和登陆
    private void requestPermissionAndLogin(final int loginType) {
        // Runtime permissions exist only from API 23. Older versions skip straight to the login.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions rxPermissions = new RxPermissions(this);
            // RxPermissions emits a single Boolean for the whole set, true only when every listed
            // permission is granted.
            rxPermissions
                    .request(Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Observer<Boolean>() {

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            onPermissionResult(aBoolean);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }

                        private void onPermissionResult(Boolean aBoolean) {
                            // One denied permission blocks both logins and shows the tip instead.
                            if (aBoolean) {
                                if (loginType == qqLoginType) {
                                    loginQq();
                                } else if (loginType == wechatLoginType) {
                                    loginWechat();
                                }
                            } else {
                                // The tip stays null only for a login type other than the two
                                // constants. Both callers pass one of them.
                                String tip = null;
                                if (loginType == qqLoginType) {
                                    tip = String.format(permissionDeniedTip, "QQ注册");
                                } else if (loginType == wechatLoginType) {
                                    tip = String.format(permissionDeniedTip, "微信注册");
                                }
                                showToast(tip);
                            }
                        }
                    });
        } else {
            if (loginType == qqLoginType) {
                loginQq();
            } else if (loginType == wechatLoginType) {
                loginWechat();
            }
        }
    }

    //QQ登陆回调接口
    IUiListener qqLoginListener = new IUiListener() {
        // The result is a JSON object containing the token, its expiry and the open id.
        @Override
        public void onComplete(Object o) {
            JSONObject jsonObject = (JSONObject) o;
            try {
                String token = jsonObject.getString("access_token");
                String expires = jsonObject.getString("expires_in");
                String openId = jsonObject.getString("openid");
                // The SDK session is updated only when all three values are non-empty. A missing
                // key throws and is silently caught.
                if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)) {
                    tencent.setAccessToken(token, expires);
                    tencent.setOpenId(openId);
                }
            } catch (Exception e) {
            }
            // The profile is requested even if parsing failed, using whatever token the SDK
            // already holds.
            qqUserInfo = new UserInfo(Register01Activity.this, tencent.getQQToken());
            qqUserInfo.getUserInfo(qqUserInfoListener);
            Log.e("TAG", "onComplete");
        }

        @Override
        public void onError(UiError uiError) {
            showToast(uiError.errorMessage);
            Log.e("TAG", "onError: " + uiError.errorCode + uiError.errorMessage);
        }

        @Override
        public void onCancel() {
        }
    };

    //获取用户信息接口
    IUiListener qqUserInfoListener = new IUiListener() {
        // The JSON holds the user's profile. The avatar URL is read from figureurl_qq_2 but passed
        // on under the key figureurl_qq.
        @Override
        public void onComplete(Object o) {
            JSONObject jsonObject = (JSONObject) o;
            try {
                String nickname = jsonObject.getString("nickname");
                String figureurl_qq = jsonObject.getString("figureurl_qq_2");
                Bundle bundle = new Bundle();
                bundle.putString("nickname", nickname);
                bundle.putString("figureurl_qq", figureurl_qq);
                start(WechatAndQQActivity.class, bundle);
            } catch (JSONException e) {
                // A missing key only logs the stack trace, and no screen is opened.
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError uiError) {
            showToast(uiError.errorMessage);
        }

        @Override
        public void onCancel() {
        }
    };
}
