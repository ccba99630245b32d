/*
 * Shows the registration-success screen with one button. That button opens Perfect01Activity and
 * finishes this screen.
 */
package com.priverel.xiandong.ui.activity.register;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.priverel.xiandong.R;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.ui.activity.perfect.Perfect01Activity;

/**
 * 注册完成：新会员的资料还不完整，继续到 Perfect01Activity 完善资料
 */
public class Register05Activity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register5);
        setTvCenter("注册成功");
        initView();
    }

    @Override
    public void initView() {
        findViewById(R.id.btn_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(Perfect01Activity.class, null);
                // Finishing takes this screen off the back stack, so pressing Back on the profile
                // step does not return to the success page.
                finish();
            }
        });
    }
}
