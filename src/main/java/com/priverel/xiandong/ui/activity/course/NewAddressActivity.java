/*
 * Collects a receiver name, phone number, city and street address, then returns them to the
 * activity that started it. The city comes from a CitySelectorDialog opened by tapping the city
 * row. The "完成" action in the title bar checks the fields in order, and only when all four are
 * non-empty does it set RESULT_OK with the combined address and finish.
 */
package com.priverel.xiandong.ui.activity.course;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priverel.xiandong.R;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.widget.loopview.CitySelectorDialog;

public class NewAddressActivity extends BaseActivity {
  @BindView(R.id.ed_name)
  EditText edName;
  @BindView(R.id.ed_mobile)
  EditText edMobile;
  @BindView(R.id.ed_city)
  TextView edCity;
  @BindView(R.id.ed_address)
  EditText edAddress;

  private String receiverName;
  private String mobile;
  private String fullAddress;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_newaddress);
    ButterKnife.bind(this);
    initView();
  }

  @Override
  public void initView() {
    this.setTvCenter("新增收货地址");
    // The right-hand title action is the only path to submitAddress.
    this.setTvRight("完成", new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        submitAddress();
      }
    });
  }

  @OnClick(R.id.rl_click)
  public void onViewClicked() {
    showCityPicker();
  }

  private void showCityPicker() {
    CitySelectorDialog cityPickerView = new CitySelectorDialog(this);
    cityPickerView.setOnCitySelectedListener(new CitySelectorDialog.OnCitySelectedListener() {
      @Override
      public void onCitySelected(String address) {
        // A null selection leaves the current city text unchanged.
        if (address != null) {
          edCity.setText(address);
        }
      }
    });
    cityPickerView.show();
  }

  private void submitAddress() {
    receiverName = edName.getText().toString();
    mobile = edMobile.getText().toString();
    String city = edCity.getText().toString();
    String address = edAddress.getText().toString();
    // Checks run in a fixed order, and only the first empty field gets a toast; the activity stays
    // open until every field has text.
    if (TextUtils.isEmpty(receiverName)) {
      showToast("请输入收件人姓名");
    } else if (TextUtils.isEmpty(mobile)) {
      showToast("请输入收件人手机号");
    } else if (TextUtils.isEmpty(city)) {
      showToast("请选择城市");
    } else if (TextUtils.isEmpty(address)) {
      showToast("请输入详细地址");
    } else {
      // City and street are joined with no separator, e.g. a city "杭州市" and a street "文一路1号" give
      // "杭州市文一路1号".
      fullAddress = city + address;
      Intent intent = new Intent();
      Bundle bundle = new Bundle();
      // The key spelling "reciever" has to match what ConfirmPurchaseActivity reads in
      // onActivityResult.
      bundle.putString("reciever",receiverName);
      bundle.putString("mobile",mobile);
      bundle.putString("address",fullAddress);
      intent.putExtras(bundle);
      setResult(RESULT_OK,intent);
      finish();
    }
  }


}
