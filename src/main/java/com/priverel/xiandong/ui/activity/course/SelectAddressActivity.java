/*
 * Shows a screen for choosing a delivery address, whose only wired action is the rl01 row that
 * opens NewAddressActivity for a result.
 */
package com.priverel.xiandong.ui.activity.course;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priverel.xiandong.R;
import com.priverel.xiandong.base.BaseActivity;

public class SelectAddressActivity extends BaseActivity {
  @BindView(R.id.rl01)
  RelativeLayout rl01;
  @BindView(R.id.listview)
  ListView listview;
  @BindView(R.id.v1)
  View v1;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_selectaddress);
    ButterKnife.bind(this);
    initView();
  }

  @Override
  public void initView() {
    this.setTvCenter("选择收货地址");
  }

  @OnClick(R.id.rl01)
  public void onViewClicked() {
    // Uses request code 200, the same code ConfirmPurchaseActivity uses when it opens
    // NewAddressActivity.
    start(NewAddressActivity.class, null, 200);
  }
}
