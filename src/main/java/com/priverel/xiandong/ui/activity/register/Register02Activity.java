/*
 * Second registration step. It validates the entered phone number, asks the server whether it can
 * be used, and passes it on to Register03Activity. An empty number or one rejected by
 * AppUtils.isPhoneNumber only shows a toast and sends no request. While the check request is in
 * flight the next button is disabled, and both the error and response paths enable it again.
 */
package com.priverel.xiandong.ui.activity.register;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priverel.xiandong.R;
import com.priverel.xiandong.util.AppUtils;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;

public class Register02Activity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_countrycode)
    TextView tvCountrycode;
    @BindView(R.id.et_phonenum)
    EditText etPhonenum;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Left empty, and onCreate does not call it.
     */
    @Override
    public void initView() {

    }

    /**
     * The top bar from BaseActivity is hidden because this layout has its own back control.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register2);
        ButterKnife.bind(this);
        setLlTopVisibility(View.GONE);
    }

    @OnClick({R.id.rl_back, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                appManager.finishTop();
                break;
            case R.id.btn_next:
                submitPhoneNumber();
                break;
        }
    }

    //提交电话号码
    private void submitPhoneNumber() {
        // Declared final so that the anonymous listener can capture it and forward it as the
        // mobile extra.
        final String phone;
        phone = etPhonenum.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.text_07));
        } else if (!AppUtils.isPhoneNumber(phone)) {
            showToast(getString(R.string.text_09));
        } else {
            //验证号码是否存在
            btnNext.setEnabled(false);
            // The check is a request built through RequestBuilder, whose listener receives either
            // a parsed Response or an error.
            ApiInterface.checkmobile checkmobile = RetrofitFactory.get().create(ApiInterface.checkmobile.class);
            RequestBuilder<Response<Object>> builder = new RequestBuilder<>();
            builder.call(checkmobile.post(phone)).listener(new RequestBuilder.ResponseListener<Response<Object>>() {
                @Override
                public void onResponse(Response<Object> response) {
                    handleCheckResult(response);
                }

                @Override
                public void onError(Throwable e) {
                    btnNext.setEnabled(true);
                }

                private void handleCheckResult(Response<Object> response) {
                    btnNext.setEnabled(true);
                    // Only a successful response moves on, passing the trimmed number under the
                    // key mobile. Any other result shows the server message and keeps the user
                    // here.
                    if (response.isSucess()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("mobile", phone);
                        start(Register03Activity.class, bundle);
                    } else {
                        showToast(response.msg);
                    }
                }
            }).send();
        }
    }
}
