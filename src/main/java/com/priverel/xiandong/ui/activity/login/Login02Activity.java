/*
 * Phone-number and password login. attemptLogin checks the input, disables the button and sends
 * the credentials through the Retrofit login service using RequestBuilder. On success it saves the
 * returned profile and the entered credentials in PreferenceStore, registers the member id as the
 * JPush alias, opens MainActivity or Perfect01Activity based on the profile flag, and closes every
 * Login02Activity. Alias registration always goes through handler message 1001, and a timeout
 * result posts the same message again 60 seconds later. The login button is enabled again on any
 * response or error.
 */
package com.priverel.xiandong.ui.activity.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.priverel.xiandong.R;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.model.LoginModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.ui.activity.MainActivity;
import com.priverel.xiandong.ui.activity.perfect.Perfect01Activity;
import com.priverel.xiandong.ui.activity.pwd.RetrievePwdStepOneActivity;
import com.priverel.xiandong.ui.activity.register.Register01Activity;
import com.priverel.xiandong.util.AppUtils;
import com.priverel.xiandong.util.PreferenceStore;

import java.util.Set;

public class Login02Activity extends BaseActivity {


    @BindView(R.id.tv_countrycode)
    TextView tvCountrycode;
    @BindView(R.id.et_phonenum)
    EditText etPhonenum;
    @BindView(R.id.cb_pwd)
    CheckBox cbPwd;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.btn_login)
    Button btnLogin;
    /**
     * Trimmed values from the last submit. They are kept in fields so the async response stores
     * exactly what was sent.
     */
    private String phoneNumber;
    private String password;

    /**
     * Assigned in onCreate before any click can reach attemptLogin, which uses it from the
     * response callback.
     */
    private PreferenceStore prefs;
    //JPush-start
    private final TagAliasCallback aliasCallback = new TagAliasCallback() {

        // Code 0 only logs. Code 6002, a timeout, reposts message 1001 with the same alias after
        // 1000 * 60 ms, so the retry repeats for as long as timeouts continue. Any other code is
        // logged as an error and not retried.
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    Log.i("Jpush", "Set tag and alias success");
                    break;
                case 6002:
                    Log.i("Jpush", "Failed to set alias and tags due to timeout. Try again after 60s.");
                    handler.sendMessageDelayed(handler.obtainMessage(1001, alias), 1000 * 60);
                    break;
                default:
                    Log.e("Jpush", "Failed with errorCode = " + code);
                    break;
            }
        }
    };

    /**
     * Built during activity construction, so messages run on the main thread. Message 1001 carries
     * the alias in obj and is the single path for both the first attempt and the retries.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1001:
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, aliasCallback);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Sends at once. The retry path in aliasCallback reuses this same message id.
     */
    private void setJpushAlias(String alias) {
        handler.sendMessage(handler.obtainMessage(1001, alias));
    }
    //JPush-end

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login2);
        ButterKnife.bind(this);
        setLlTopVisibility(View.GONE);

        prefs = PreferenceStore.factory.getStore(this);

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {

        // Checked shows the password as plain text, and unchecked masks it again.
        cbPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    //显示
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //隐藏
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    /**
     * Login submits, while the forget and register links open their screens through start.
     */
    @OnClick({R.id.tv_countrycode, R.id.btn_login, R.id.tv_forget, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                attemptLogin();
                break;
            case R.id.tv_forget:
                start(RetrievePwdStepOneActivity.class, null);
                break;
            case R.id.tv_register:
                start(Register01Activity.class, null);
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure: an empty phone number gives text_07, a
     * number that fails AppUtils.isPhoneNumber gives text_09, and an empty password gives text_08.
     * Because the password is trimmed, one made only of spaces counts as empty.
     */
    private void attemptLogin() {
        phoneNumber = etPhonenum.getText().toString().trim();
        password = etPwd.getText().toString().trim();

        if (TextUtils.isEmpty(phoneNumber)) {
            showToast(getString(R.string.text_07));
        } else if (!AppUtils.isPhoneNumber(phoneNumber)) {
            showToast(getString(R.string.text_09));
        } else if (TextUtils.isEmpty(password)) {
            showToast(getString(R.string.text_08));
        } else {

            //注册事件按钮可用性
            btnLogin.setEnabled(false);

            final ApiInterface.login loginServer = RetrofitFactory.get().create(ApiInterface.login.class);

            new RequestBuilder<Response<LoginModel>>()
                    .call(loginServer.post(phoneNumber, password))
                    .listener(new RequestBuilder.ResponseListener<Response<LoginModel>>() {
                        @Override
                        public void onResponse(Response<LoginModel> r) {

                            // Enabled again before the result is checked, so both a rejected login
                            // and a success leave the button usable.
                            btnLogin.setEnabled(true);
                            if (r.isSucess()) {
                                final LoginModel model = r.getData();
                                //jpush
                                setJpushAlias(String.valueOf(model.getMember_id()));

                                // These keys are what the rest of the app reads for the logged-in
                                // session, including the raw phone number and password.
                                prefs.put("rolekey", model.getRole());
                                prefs.put("member_key", model.getMember_id());
                                prefs.put("avatar_key", model.getAvatar());
                                prefs.put("nick_key", model.getUsername());
                                prefs.put("institutionkey", model.getInstitution());
                                prefs.put("institutionname_key", model.getInstitution_name());
                                prefs.put("account_key", phoneNumber);
                                prefs.put("password_key", password);
                                prefs.put("regcard_key", model.getReg_card());
                                prefs.put("card_pay_count_key", model.getCard_pay_count());

                                // Only a profile value of exactly 1 goes to the main screen. Any
                                // other value sends the user to finish their profile.
                                if (model.getProfile() == 1) {
                                    //完善了资料
                                    start(MainActivity.class, null);
                                } else {
                                    start(Perfect01Activity.class, null);
                                }
                                // The next screen is started before this one closes, so the task
                                // is never left empty.
                                appManager.finishActivitiesOfClass(Login02Activity.class);

                            } else {
                                // A failed result shows the server's msg text.
                                showToast(r.msg);
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network or parse errors only enable the button again and show no
                            // message.
                            btnLogin.setEnabled(true);
                        }
                    })
                    .send();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back from this screen leaves the whole app after the default handling.
        appManager.exitApp(this);
    }
}
