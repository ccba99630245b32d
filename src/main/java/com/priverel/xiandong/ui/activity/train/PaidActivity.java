package com.priverel.xiandong.ui.activity.train;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.priverel.xiandong.R;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.model.TrainingTipModel;

/**
 * 已付款-准备开始训练：显示已付款提示，开始训练时与新建订单一样进入称重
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
        TrainingTipModel tips = bundle == null ? null : (TrainingTipModel) bundle.getSerializable("tips_key");
        if (tips != null) {
            ((TextView) findViewById(R.id.tv_1)).setText(tips.payed);
            ((TextView) findViewById(R.id.tv_2)).setText(tips.payed_tip);
        }
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Button btnStart = (Button) findViewById(R.id.btn_start);
        btnStart.setText("开始训练");
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(WeightActivity.class, bundle);
                finish();
            }
        });
    }
}
