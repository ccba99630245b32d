/*
 * Opening login screen with two choices: the login button opens Login02Activity and the register
 * link opens Register01Activity, both through BaseActivity.start. Umeng analytics is set to the
 * normal scenario type. Page start and end are reported in onResume and onPause under the same
 * local class name so that the pair matches. Back runs the default handling and then asks
 * appManager to exit the app.
 */
package com.priverel.xiandong.ui.activity.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priverel.xiandong.R;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.ui.activity.register.Register01Activity;
import com.umeng.analytics.MobclickAgent;

public class Login01Activity extends BaseActivity {


    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login1);
        ButterKnife.bind(this);
        setLlTopVisibility(View.GONE);

        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause. Both must use the same page name for the time on
        // screen to be counted.
        MobclickAgent.onPageStart(this.getLocalClassName());
    }

    @Override
    public void initView() {

    }

    @OnClick({R.id.btn_login, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                start(Login02Activity.class, null);
                break;
            case R.id.tv_register:
                start(Register01Activity.class, null);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getLocalClassName());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back on this screen leaves the whole app rather than returning to a previous screen.
        appManager.exitApp(this);
    }
}
