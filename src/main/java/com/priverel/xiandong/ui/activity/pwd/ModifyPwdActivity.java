/*
 * Lets a signed-in user change the login password by typing the old password, a new one and its
 * confirmation, with a checkbox that shows or masks the old password. One text watcher shared by
 * the three fields enables the confirm button when all are non-empty and disables it otherwise. A
 * click runs validateInput, which checks emptiness, a 6 to 20 character length and that both new
 * entries match. requestPwdChange then posts the account, new and old password, and on a
 * successful reply stores the new password under "password_key" and closes the screen. A separate
 * link opens the first step of password retrieval.
 */
package com.priverel.xiandong.ui.activity.pwd;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
 * 修改登录密码
 */

public class ModifyPwdActivity extends BaseActivity {

    /**
     * The views below are filled in by ButterKnife.bind in onCreate and stay null until then.
     */
    @BindView(R.id.et_oldpwd)
    EditText etOldpwd;
    @BindView(R.id.cb_pwd)
    CheckBox cbPwd;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_confirmpwd)
    EditText etConfirmpwd;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Filled by validateInput and read later by the request and its success callback; newPwd is
     * the value stored after success.
     */
    private String oldPwd;
    private String newPwd;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifypwd);
        // Binding must come before initView, which dereferences the bound views.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {

        setTvCenter("修改登录密码");

        // Only the old-password field is toggled: HideReturnsTransformationMethod shows its
        // characters and PasswordTransformationMethod masks them.
        cbPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    //Password : Visible
                    etOldpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    //Password : Hide
                    etOldpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        // One watcher instance serves all three fields, so it rereads every field instead of using
        // the Editable it receives, which belongs to whichever field changed.
        TextWatcher pwdWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String oldText = etOldpwd.getText().toString();
                String newText = etPwd.getText().toString();
                String confirmText = etConfirmpwd.getText().toString();

                // With old "abc", new "x" and confirm "", the button stays disabled, and typing
                // one character into confirm enables it. Length and match rules are left to
                // validateInput.
                if (!TextUtils.isEmpty(oldText) && !TextUtils.isEmpty(newText) && !TextUtils.isEmpty(confirmText)) {
                    btnConfirm.setEnabled(true);
                } else {
                    btnConfirm.setEnabled(false);
                }
            }
        };
        etOldpwd.addTextChangedListener(pwdWatcher);
        etPwd.addTextChangedListener(pwdWatcher);
        etConfirmpwd.addTextChangedListener(pwdWatcher);
    }

    /**
     * Both ids share this handler, and the switch on the clicked view's id picks the action.
     */
    @OnClick({R.id.btn_confirm,R.id.tv_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                validateInput();
                break;
            case R.id.tv_forget:
                //忘记密码
                start(RetrievePwdStepOneActivity.class,null);

                break;

        }
    }

    //检查用户输入
    private void validateInput() {
        // Kept in fields rather than locals because requestPwdChange and its callback read them.
        oldPwd = etOldpwd.getText().toString();
        newPwd = etPwd.getText().toString();
        String confirmPwd = etConfirmpwd.getText().toString();

        // Checks run in order and only the first failing one is reported; empty fields are checked
        // again here as well as in the watcher.
        if (TextUtils.isEmpty(oldPwd)) {
            showToast("请输入原密码");
        } else if (TextUtils.isEmpty(newPwd)) {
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
            requestPwdChange();
        }
    }

    //请求服务器修改密码
    private void requestPwdChange() {
        ApiInterface.modifyPwd api =
                RetrofitFactory.get().create(ApiInterface.modifyPwd.class);

        // The account comes from the stored "account_key" preference; the argument order is
        // account, new password, old password.
        new RequestBuilder()
                .call(api.post(PreferenceStore.factory.getStore(this).getString("account_key"),
                        newPwd,
                        oldPwd))
                .listener(new RequestBuilder.ResponseListener() {
                    @Override
                    public void onResponse(Object o) {
                        // The listener receives Object, so the reply is cast to Response before
                        // use.
                        handleResponse((Response) o);
                    }

                    public void handleResponse(Response<Object> resp) {
                        // The server's message is shown whatever the outcome.
                        showToast(resp.msg);
                        if (resp.isSucess()) {
                            // 修改密码成功
                            PreferenceStore.factory.getStore(ModifyPwdActivity.this)
                                    .put("password_key", newPwd);
                            // The saved password is replaced and this screen closed only on
                            // success; on failure the user stays with the entries intact.
                            appManager.finishActivitiesOfClass(ModifyPwdActivity.class);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures get a fixed message, nothing is stored and the screen
                        // stays open.
                        showToast("网络异常，请稍后重试");
                    }
                })
                .send();
    }
}
