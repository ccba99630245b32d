/*
 * Lets a new user bind a phone number to a registration: requesting an SMS code locks the code
 * button for 60 seconds, and submitting sends the phone, nickname, password, avatar and code to
 * the register endpoint. The nickname, avatar and third-party flag arrive as intent extras in
 * initView. The phone number that is submitted is the one captured when the code was requested, so
 * requestSmsCode must run before submitRegistration can pass validation. On success the returned
 * account fields are written to the preference store and Register05Activity opens. onDestroy
 * cancels the shared Timer.
 */
package com.priverel.xiandong.ui.activity.register;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priverel.xiandong.R;
import com.priverel.xiandong.util.AppUtils;
import com.priverel.xiandong.util.PreferenceStore;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.model.LoginModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class BindPhoneNumberActivity extends BaseActivity {


    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_countrycode)
    TextView tvCountrycode;
    @BindView(R.id.et_phonenum)
    EditText etPhonenum;
    @BindView(R.id.btn_getcode)
    Button btnGetcode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.cb_pwd)
    CheckBox cbPwd;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    //60秒定时
    private Timer timer = new Timer();
    /**
     * Seconds left on the code button. It is changed only on the UI thread. The SMS error path
     * sets it to 1 so the next tick ends the countdown.
     */
    private int countdownSeconds;
    /**
     * The countdown task now scheduled. It is nulled once it reaches zero, and startCountdown
     * always replaces it with a fresh task.
     */
    private TimerTask countdownTask;
    //界面传值
    private String nickName;
    /**
     * With fromThirdParty true this is a local file path whose bytes are uploaded. Otherwise the
     * string itself is sent as a text part.
     */
    private String avatarPath;
    /**
     * Set only on the third-party branch of submitRegistration.
     */
    private File avatarFile;
    private boolean fromThirdParty;
    /**
     * Set only by requestSmsCode. It stays null until a code has been requested.
     */
    private String phoneNumber;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindphonenum);
        ButterKnife.bind(this);
        setLlTopVisibility(View.GONE);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from posting updates to views that are being torn down. A
        // cancelled Timer accepts no new tasks, so this must be the activity's last use of it.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void initView() {
        // Any extra that is absent leaves its field at the default, null for the strings and false
        // for the flag.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("nick_key")) {
                nickName = bundle.getString("nick_key");
            }
            if (bundle.containsKey("avatar_key")) {
                avatarPath = bundle.getString("avatar_key");

            }
            if (bundle.containsKey("is_key")) {
                fromThirdParty = bundle.getBoolean("is_key");
            }
        }

        cbPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When checked, the password text is shown in plain form. When unchecked, it is
                // masked again.
                if (isChecked)
                    //设置为可见
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                else
                    //设置为不可见
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });
    }

    @OnClick({R.id.rl_back, R.id.btn_getcode, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                appManager.finishTop();
                break;
            case R.id.btn_getcode:
                requestSmsCode();
                break;
            case R.id.btn_submit:
                submitRegistration();
                break;
        }
    }

    //60秒定时器
    private void startCountdown() {
        // Example: the counter starts at 60 and the task runs with no initial delay, so the first
        // tick shows 59 and disables the button. After 60 ticks, about a minute, it reaches 0 and
        // the button is restored.
        countdownSeconds = 60;
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                // run() executes on the Timer thread. The decrement and all view changes are
                // posted to the UI thread so they never race with onError writing the counter.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        countdownSeconds--;
                        btnGetcode.setText("已发送(" + String.valueOf(countdownSeconds) + ")");
                        btnGetcode.setEnabled(false);
                        // At zero the button gets its original label back and the task cancels
                        // itself. This also happens one tick after onError forces the counter to
                        // 1.
                        if (countdownSeconds <= 0) {
                            btnGetcode.setEnabled(true);
                            btnGetcode.setText("获取验证码");
                            countdownTask.cancel();
                            countdownTask = null;
                        }
                    }
                });
            }
        };
        // Delay 0 and period 1000 ms give one tick per second, starting at once.
        timer.schedule(countdownTask, 0, 1000);
    }

    //获取验证码请求
    private void requestSmsCode() {
        // Stored in the field so that submitRegistration validates and sends this same number, not
        // whatever the field holds later.
        phoneNumber = etPhonenum.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast(getString(R.string.text_07));
            return;
        } else if (!AppUtils.isPhoneNumber(phoneNumber)) {
            showToast(getString(R.string.text_09));
            return;
        }
        // The lockout starts before the server answers, so the button cannot be pressed again
        // while the request is in flight.
        startCountdown();
        ApiInterface.getCode code = RetrofitFactory.get().create(ApiInterface.getCode.class);
        RequestBuilder<Response<Object>> builder = new RequestBuilder<>();
        builder.call(code.post(phoneNumber)).listener(new RequestBuilder.ResponseListener<Response<Object>>() {
            @Override
            public void onResponse(Response<Object> response) {
                handleSmsResult(response);
            }

            @Override
            public void onError(Throwable e) {
                // Example: the next tick decrements 1 to 0, which re-enables the button within
                // about a second instead of after the rest of the minute.
                countdownSeconds = 1;
                showToast("验证码发送失败");
            }

            private void handleSmsResult(Response<Object> response) {
                // The server message is shown whether or not the response reports success.
                showToast(response.msg);
            }
        }).send();
    }

    //提交注册
    private void submitRegistration() {
        // A null phoneNumber, meaning no code was ever requested, counts as empty for
        // TextUtils.isEmpty and shows the text_07 toast.
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast(getString(R.string.text_07));
            return;
        } else if (!AppUtils.isPhoneNumber(phoneNumber)) {
            showToast(getString(R.string.text_09));
            return;
        }
        // Unlike the phone number and password, the code is not trimmed.
        String sms = etCode.getText().toString();
        if (TextUtils.isEmpty(sms)) {
            showToast("验证码不能为空");
            return;
        }
        final String password = etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            showToast(getString(R.string.text_08));
            return;
        } else if (password.length() < 6 || password.length() > 15) {
            showToast("密码不能少于6位或大于15位");
            return;
        }
        // The button is disabled to block duplicate submissions. Both onError and
        // handleRegisterResult enable it again.
        btnSubmit.setEnabled(false);
        // Each value becomes a separate request body. A null media type is used for the plain text
        // fields.
        Map<String, RequestBody> map = new HashMap<>();
        map.put("mobile", RequestBody.create(null, phoneNumber));
        map.put("username", RequestBody.create(null, nickName));
        map.put("password", RequestBody.create(null, password));
        if (fromThirdParty) {
            avatarFile = new File(avatarPath);
            // The key carries a closing quote and a filename. When it is used as a form-data part
            // name, the resulting header also declares the file name avatar.jpg.
            map.put("avatar\"; filename=\"avatar.jpg", RequestBody.create(
                    MediaType.parse("application/octet-stream"), avatarFile));
        } else {
            map.put("avatar", RequestBody.create(null, avatarPath));
        }
        map.put("code", RequestBody.create(null, sms));
        ApiInterface.register register = RetrofitFactory.get().create(ApiInterface.register.class);
        RequestBuilder<Response<LoginModel>> builder = new RequestBuilder<>();
        builder.call(register.post(map)).listener(new RequestBuilder.ResponseListener<Response<LoginModel>>() {
            @Override
            public void onResponse(Response<LoginModel> response) {
                handleRegisterResult(response);
            }

            @Override
            public void onError(Throwable e) {
                btnSubmit.setEnabled(true);
            }

            private void handleRegisterResult(Response<LoginModel> response) {
                btnSubmit.setEnabled(true);
                if (response.isSucess()) {
                    // clear2 runs before the new values are written.
                    PreferenceStore ps = PreferenceStore.factory.getStore(BindPhoneNumberActivity.this);
                    ps.clear2();
                    LoginModel loginModel = response.getData();
                    ps.put("member_key", loginModel.getMember_id());
                    ps.put("avatar_key", loginModel.getAvatar());
                    ps.put("nick_key", loginModel.getUsername());
                    ps.put("rolekey", loginModel.getRole());
                    ps.put("institutionkey", loginModel.getInstitution());
                    ps.put("institutionname_key", loginModel.getInstitution_name());
                    // The account and password come from this screen's input, not from the
                    // response.
                    ps.put("account_key", phoneNumber);
                    ps.put("password_key", password);
                    ps.put("regcard_key", loginModel.getReg_card());
                    ps.put("card_pay_count_key", loginModel.getCard_pay_count());
                    start(Register05Activity.class, null);
                } else {
                    showToast(response.msg);
                }
            }
        }).send();
    }

}
