/*
 * Handles the second step of password retrieval: it takes the account number that step one passes
 * as "account_key" and lets the user enter a new password twice. A shared watcher enables the
 * confirm button when both fields are non-empty. The click runs validateInput with the same
 * emptiness, 6 to 20 length and match checks as the change screen. requestPwdReset then sends the
 * account and new password, and on success saves the password under "password_key" and closes the
 * screen.
 */
package com.priverel.xiandong.ui.activity.pwd;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priverel.xiandong.R;
import com.priverel.xiandong.util.PreferenceStore;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;

/**
 *  找回密码 步骤二
 *
 */

public class RetrievePwdStepTwoActivity extends BaseActivity {

    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_confirmpwd)
    EditText etConfirmpwd;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Read from the launching intent; it stays null when the screen opens without extras and is
     * then sent unchanged.
     */
    private String accountKey;
    private String newPwd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrievepwd_steptwo);
        ButterKnife.bind(this);
        initView();

    }

    @Override
    public void initView() {

        setTvCenter("找回密码");

        // Guards against a launch without extras, where getExtras returns null.
        if (getIntent().getExtras() != null) {
            accountKey = getIntent().getExtras().getString("account_key");
        }

        TextWatcher pwdWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String cofirmpwd = etConfirmpwd.getText().toString();
                // The watcher also refreshes newPwd, but validateInput reads it again before any
                // request.
                newPwd = etPwd.getText().toString();
                if (!TextUtils.isEmpty(cofirmpwd) && !TextUtils.isEmpty(newPwd)) {
                    btnConfirm.setEnabled(true);
                } else {
                    btnConfirm.setEnabled(false);
                }
            }
        };
        etPwd.addTextChangedListener(pwdWatcher);
        etConfirmpwd.addTextChangedListener(pwdWatcher);
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        validateInput();
    }

    private void validateInput() {

        String confirmPwd = etConfirmpwd.getText().toString();
        newPwd = etPwd.getText().toString();

        // The first failing check wins: new "12345" with confirm "123456" reports the new
        // password's length, not the mismatch.
        if (TextUtils.isEmpty(newPwd)) {
            showToast("请输入密码");
        } else if (TextUtils.isEmpty(confirmPwd)) {
            showToast("请输入确认密码");
        } else if (newPwd.length() < 6 || newPwd.length() > 20) {
            showToast("新密码不符合规范，请重新输入");
        } else if (confirmPwd.length() < 6 || confirmPwd.length() > 20) {
            showToast("确认密码不符合规范，请重新输入");
        } else if (!newPwd.equals(confirmPwd)) {
            showToast("两次输入的密码不一致，请重新输入");
        } else {
            requestPwdReset();
        }
    }


    private void requestPwdReset() {
        ApiInterface.changePwd api =
                RetrofitFactory.get().create(ApiInterface.changePwd.class);

        new RequestBuilder()
                .call(api.post(accountKey,newPwd))
                .listener(new RequestBuilder.ResponseListener() {
                    @Override
                    public void onResponse(Object o) {
                        handleResponse((Response) o);
                    }

                    public void handleResponse(Response<Object> resp) {
                        // The server's message is shown in either case; on success the stored
                        // password is replaced and this screen closed.
                        showToast(resp.msg);
                        if (resp.isSucess()) {
                            //修改密码成功
                            PreferenceStore.factory.getStore(RetrievePwdStepTwoActivity.this)
                                    .put("password_key", newPwd);
                            appManager.finishActivitiesOfClass(RetrievePwdStepTwoActivity.class);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Nothing is stored on failure, and the entries stay for a retry.
                        showToast("网络异常，请稍后重试");
                    }
                })
                .send();
    }
}
