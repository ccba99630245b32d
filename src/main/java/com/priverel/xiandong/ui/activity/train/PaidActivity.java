/*
 * Reuses the wait layout with the top bar hidden. The screen first shows a button that just closes
 * it, then asks trainStatus about the current member's order. Only a successful reply with status
 * 1004 relabels the button and rewires it to open WeightActivity with this screen's extras.
 */
package com.priverel.xiandong.ui.activity.train;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.priverel.xiandong.R;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.model.OrderModel;
import com.priverel.xiandong.model.TrainingTipModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.util.PreferenceStore;

/**
 * 已付款：显示已付款提示；订单已付款而未训练(1004)时，开始训练与新建订单一样进入称重，否则按钮关闭本页
 */
public class PaidActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait);
        setLlTopVisibility(View.GONE);
        initView();
    }

    @Override
    public void initView() {
        final Bundle bundle = getIntent().getExtras();
        // tips is optional. With no extras or no tips_key, tv_1 gets the default text and tv_2
        // keeps whatever the layout sets.
        final TrainingTipModel tips = bundle == null ? null : (TrainingTipModel) bundle.getSerializable("tips_key");
        ((TextView) findViewById(R.id.tv_1)).setText(tips != null ? tips.payed : "已付款");
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final Button btnStart = findViewById(R.id.btn_start);
        btnStart.setText("完成");
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ApiInterface.trainStatus trainStatus = RetrofitFactory.get().create(ApiInterface.trainStatus.class);
        // member_key is the value that Register03Activity saves after a successful registration.
        new RequestBuilder<Response<OrderModel>>()
                .call(trainStatus.post(PreferenceStore.factory.getStore(this).getInt("member_key")))
                .listener(new RequestBuilder.ResponseListener<Response<OrderModel>>() {
                    @Override
                    public void onResponse(Response<OrderModel> response) {
                        // Any other status, a failed reply or missing data leaves the close-only
                        // button in place.
                        if (response.isSucess() && response.getData() != null && response.getData().getStatus() == 1004) {
                            if (tips != null) {
                                ((TextView) findViewById(R.id.tv_2)).setText(tips.payed_tip);
                            }
                            btnStart.setText("开始训练");
                            // A View holds only one click listener, so this replaces the earlier
                            // finish-only listener.
                            btnStart.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The same bundle, which may be null, is forwarded so that
                                    // WeightActivity gets the same extras this screen received.
                                    start(WeightActivity.class, bundle);
                                    finish();
                                }
                            });
                        }
                    }

                    // Errors are ignored, and the screen keeps its close-only button.
                    @Override
                    public void onError(Throwable t) {

                    }
                }).send();
    }
}
