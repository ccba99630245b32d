/*
 * Handles the first step of password retrieval: the user enters a phone number, requests a
 * verification code and types it in, and the next button opens the second step with that number.
 * requestVerifyCode disables the get-code text, starts a one-second countdown and asks the server
 * for a code, keeping the code from a successful reply. submitVerifyCode compares the typed code
 * with that kept value. A Timer thread decrements countdown and posts message 1 to
 * countdownHandler, which updates the label on the main thread and, at zero, restores it and stops
 * the timer.
 */
package com.priverel.xiandong.ui.activity.pwd;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priverel.xiandong.R;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 找回密码 步骤一
 */

public class RetrievePwdStepOneActivity extends BaseActivity {


    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_getcode)
    TextView tvGetcode;
    @BindView(R.id.btn_next)
    Button btnNext;


    private String mobile;
    private String verifyCode;

    /**
     * These are non-null only while a countdown runs; stopCountdown nulls both.
     */
    private Timer countdownTimer;
    private TimerTask countdownTask;
    /**
     * Seconds left before a code can be requested again, reset to 60 when the countdown ends or
     * the request fails.
     */
    private int countdown = 60;

    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 is the only one sent, once per timer tick.
            if (msg.what == 1) {
                // The timer decrements before posting, so the label reads 59, 58 down to 1, and
                // the 60th tick, about a minute after the request, restores it.
                if (countdown == 0) {
                    countdown = 60;
                    tvGetcode.setText(getResources().getString(R.string.getverificationcode));
                    tvGetcode.setEnabled(true);
                    tvGetcode.setTextColor(Color.parseColor("#0398ff"));
                    // Cancelling here ends further ticks; without it countdown would go negative
                    // and the label would show negative seconds.
                    stopCountdown();
                } else {
                    tvGetcode.setText(countdown + "秒后重新获取");
                    tvGetcode.setTextColor(getResources().getColor(R.color.hint));
                }
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrievepwd_stepone);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        setTvCenter("找回密码");

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Next is enabled only at exactly four characters, so both shorter and longer
                // codes disable it.
                if (etCode.getText().toString().length() == 4) {
                    btnNext.setEnabled(true);
                } else {
                    btnNext.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R.id.tv_getcode, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_getcode:
                //请求发送验证码
                requestVerifyCode();
                break;
            case R.id.btn_next:
                submitVerifyCode();
                break;
        }
    }

    /**
     * Each call creates a new Timer; requestVerifyCode disables the get-code text before calling
     * this, which keeps a second countdown from starting while one runs.
     */
    private void startCountdown() {
        countdownTimer = new Timer();
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                countdown--;
                countdownHandler.sendEmptyMessage(1);
            }
        };
        // The first tick comes after one second, then one every second.
        countdownTimer.schedule(countdownTask, 1000, 1000);
    }


    private void stopCountdown() {
        // Does nothing when no countdown is running, so onDestroy and onError can call it at any
        // point.
        if (countdownTimer != null && countdownTask != null) {
            countdownTimer.cancel();
            countdownTask.cancel();
            countdownTask = null;
            countdownTimer = null;
        }
    }


    private void requestVerifyCode() {
        mobile = etMobile.getText().toString();

        // With no number, no request is sent and no countdown started.
        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入您的手机号码");
            return;
        }

            // Disabled before the request so that more taps cannot send another one while the
            // countdown runs.
            tvGetcode.setEnabled(false);
            startCountdown();

            ApiInterface.passwordCode api =
                    RetrofitFactory.get().create(ApiInterface.passwordCode.class);

            new RequestBuilder()
                    .call(api.get(mobile))
                    .listener(new RequestBuilder.ResponseListener() {
                        @Override
                        public void onResponse(Object o) {
                            handleResponse((Response) o);
                        }

                        public void handleResponse(Response<String> resp) {
                            // Only a successful reply replaces verifyCode, so a failed one keeps
                            // any earlier code; the message is shown either way.
                            if (resp.isSucess()) {
                                //获取验证码成功
                                verifyCode = resp.getData();
                            }
                            showToast(resp.msg);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure the countdown is cancelled and any tick already posted is
                            // dropped so it cannot overwrite the label; the label, colour and
                            // counter then return to their state at zero.
                            stopCountdown();
                            countdownHandler.removeMessages(1);
                            countdown = 60;
                            tvGetcode.setText(getResources().getString(R.string.getverificationcode));
                            tvGetcode.setEnabled(true);
                            tvGetcode.setTextColor(Color.parseColor("#0398ff"));
                            showToast("网络异常，请稍后重试");
                        }
                    })
                    .send();
    }


    //提交验证码
    private void submitVerifyCode() {
        String code = etCode.getText().toString();
        // mobile holds the number read at the last get-code tap, not the field's current text.
        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入您的手机号码");
        } else if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
        } else if (!code.equals(verifyCode)) {
            showToast("请检查验证码是否正确");
        }else{

            Bundle bundle=new Bundle();
            // Step two reads the number under this key to address the reset.
            bundle.putString("account_key",mobile);
            start(RetrievePwdStepTwoActivity.class,bundle);

            // This screen closes after step two starts, so back navigation skips it.
            appManager.finishActivitiesOfClass(RetrievePwdStepOneActivity.class);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the Timer thread so that no ticks are posted after the screen is gone.
        stopCountdown();
    }
}
