/*
 * Final registration step for the phone number passed in the "mobile" extra. The user requests an
 * SMS code, then submits the code, a username and a password. On success, clear2 runs, the
 * returned member data and the login details are written to PreferenceStore, and
 * Register05Activity starts; on failure the server message is shown. Each button is disabled while
 * its request is in flight and enabled again when the request fails or errors.
 */
package com.priverel.xiandong.ui.activity.register;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.priverel.xiandong.R;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.model.LoginModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.util.PreferenceStore;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 注册第三步：短信验证码、用户名、密码，注册成功后进入 Register05Activity
 */
public class Register03Activity extends BaseActivity {

    private String mobile;
    private EditText etCode;
    private EditText etUsername;
    private EditText etPwd;
    private Button btnGetcode;
    private Button btnSubmit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register3);
        setTvCenter("注册");
        initView();
    }

    @Override
    public void initView() {
        // mobile comes only from the launching intent. It is reused for the code request, the
        // submit form and the saved account key.
        mobile = getIntent().getStringExtra("mobile");
        ((TextView) findViewById(R.id.tv_mobile)).setText(mobile);
        etCode = findViewById(R.id.et_code);
        etUsername = findViewById(R.id.et_username);
        etPwd = findViewById(R.id.et_pwd);
        btnGetcode = findViewById(R.id.btn_getcode);
        btnSubmit = findViewById(R.id.btn_submit);
        btnGetcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSmsCode();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRegistration();
            }
        });
    }

    //获取验证码请求
    private void requestSmsCode() {
        // The button is disabled before the call so repeated taps do not request several codes. It
        // is enabled again only on failure or error, so after a successful send it stays disabled
        // for the rest of this screen's life.
        btnGetcode.setEnabled(false);
        ApiInterface.getCode code = RetrofitFactory.get().create(ApiInterface.getCode.class);
        new RequestBuilder<Response<Object>>().call(code.post(mobile)).listener(new RequestBuilder.ResponseListener<Response<Object>>() {
            @Override
            public void onResponse(Response<Object> response) {
                // The server message is toasted in both branches, so the user sees the reason
                // whether or not the send succeeded.
                if (response.isSucess()) {
                    btnGetcode.setText("已发送");
                } else {
                    btnGetcode.setEnabled(true);
                }
                showToast(response.msg);
            }

            @Override
            public void onError(Throwable e) {
                // A network error shows no toast; it only enables the button again so the user can
                // retry.
                btnGetcode.setEnabled(true);
            }
        }).send();
    }

    //提交注册
    private void submitRegistration() {
        // All three inputs are trimmed, so leading or trailing spaces in the password are dropped
        // before the length check and before sending.
        String sms = etCode.getText().toString().trim();
        final String username = etUsername.getText().toString().trim();
        final String password = etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(sms)) {
            showToast("验证码不能为空");
            return;
        } else if (TextUtils.isEmpty(username)) {
            showToast("用户名不能为空");
            return;
        } else if (TextUtils.isEmpty(password)) {
            showToast(getString(R.string.text_08));
            return;
        } else if (password.length() < 6 || password.length() > 15) {
            showToast("密码不能少于6位或大于15位");
            return;
        }
        // Disabled so that a second tap cannot submit again while this request runs.
        btnSubmit.setEnabled(false);
        // Each value is wrapped in a RequestBody with no media type. avatar is always sent as an
        // empty body from this screen.
        Map<String, RequestBody> map = new HashMap<>();
        map.put("mobile", RequestBody.create(null, mobile));
        map.put("username", RequestBody.create(null, username));
        map.put("password", RequestBody.create(null, password));
        map.put("avatar", RequestBody.create(null, ""));
        map.put("code", RequestBody.create(null, sms));
        ApiInterface.register register = RetrofitFactory.get().create(ApiInterface.register.class);
        new RequestBuilder<Response<LoginModel>>().call(register.post(map)).listener(new RequestBuilder.ResponseListener<Response<LoginModel>>() {
            @Override
            public void onResponse(Response<LoginModel> response) {
                // Enabled again before the result is checked, so after a server rejection the user
                // can correct the fields and resubmit.
                btnSubmit.setEnabled(true);
                if (response.isSucess()) {
                    PreferenceStore ps = PreferenceStore.factory.getStore(Register03Activity.this);
                    // clear2 runs before any put, so whatever it removes cannot erase the values
                    // written just after it.
                    ps.clear2();
                    LoginModel loginModel = response.getData();
                    // These keys are read by other screens; for example, PaidActivity reads
                    // member_key for its train-status request.
                    ps.put("member_key", loginModel.getMember_id());
                    ps.put("avatar_key", loginModel.getAvatar());
                    ps.put("nick_key", loginModel.getUsername());
                    ps.put("rolekey", loginModel.getRole());
                    ps.put("institutionkey", loginModel.getInstitution());
                    ps.put("institutionname_key", loginModel.getInstitution_name());
                    ps.put("account_key", mobile);
                    ps.put("password_key", password);
                    ps.put("regcard_key", loginModel.getReg_card());
                    ps.put("card_pay_count_key", loginModel.getCard_pay_count());
                    start(Register05Activity.class, null);
                } else {
                    showToast(response.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network errors show no message; only the submit button is enabled again.
                btnSubmit.setEnabled(true);
            }
        }).send();
    }
}
