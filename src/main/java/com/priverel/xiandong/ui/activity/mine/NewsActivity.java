/*
 * Shows the message-centre screen, whose two rows open NoticeActivity and SystemActivity without
 * extras or an expected result.
 */
package com.priverel.xiandong.ui.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priverel.xiandong.R;
import com.priverel.xiandong.base.BaseActivity;

public class NewsActivity extends BaseActivity {
    @BindView(R.id.tv_num)
    TextView tvNum;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mynews);
        ButterKnife.bind(this);

        initView();
    }

    @Override
    public void initView() {
        setTvCenter("消息中心");
    }

    /**
     * Both rows share one handler chosen by view id, and neither passes a request code, so nothing
     * comes back to this screen.
     */
    @OnClick({R.id.rl_notice, R.id.rl_system})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_notice:
                start(NoticeActivity.class, null);
                break;
            case R.id.rl_system:
                start(SystemActivity.class, null);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
