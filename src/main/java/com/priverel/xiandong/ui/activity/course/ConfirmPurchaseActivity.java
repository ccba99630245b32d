/*
 * Builds and pays for an order of the items tied to the id passed in the launching intent. On
 * create it loads the item list from the server, sums its prices into the total, and asks whether
 * the member has already bought the course, which hides the address rows. A delivery address comes
 * back from NewAddressActivity through onActivityResult. Tapping pay sends the order to the server
 * and then, once phone and storage permissions are granted, starts an Alipay or WeChat payment
 * depending on the chosen method. An Alipay result returns through payHandler, where a success
 * opens PaySuccessActivity.
 */
package com.priverel.xiandong.ui.activity.course;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.priverel.xiandong.R;
import com.priverel.xiandong.util.PreferenceStore;
import com.priverel.xiandong.adapter.BuyCourseAdapter;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.model.AlipayWechatModel;
import com.priverel.xiandong.model.CardModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.ui.activity.mine.PaySuccessActivity;
import com.priverel.xiandong.widget.NoScrollListView;
import com.luck.picture.lib.permissions.RxPermissions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ConfirmPurchaseActivity extends BaseActivity {
  @BindView(R.id.tv_hint)
  TextView tvHint;
  @BindView(R.id.tv_name)
  TextView tvName;
  @BindView(R.id.tv_mobile)
  TextView tvMobile;
  @BindView(R.id.tv_address)
  TextView tvAddress;
  @BindView(R.id.listview)
  NoScrollListView listview;
  @BindView(R.id.tv_amount)
  TextView tvAmount;
  @BindView(R.id.tv_alipay)
  TextView tvAlipay;
  @BindView(R.id.tv_wechatpay)
  TextView tvWechatpay;
  @BindView(R.id.btn_pay)
  Button btnPay;
  @BindView(R.id.rl_02)
  RelativeLayout rl02;
  @BindView(R.id.v1)
  View v1;
  @BindView(R.id.tv_01)
  TextView tv01;
  @BindView(R.id.tv_fare)
  TextView tvFare;
  @BindView(R.id.rl_click01)
  RelativeLayout rlClick01;

  /**
   * Owned by this activity and handed to the adapter, so it is refilled in place and the adapter
   * is notified; it is never replaced.
   */
  private List<CardModel> cardList = new ArrayList<>();
  private BuyCourseAdapter adapter;

  private String address = "";
  private String receiverName = "";
  private String mobile = "";
  private String payType;
  private IWXAPI wxApi;
  private int itemId;
  /**
   * Running total of card prices, rounded to two decimals after loading, and sent as the order
   * amount in submitOrder.
   */
  private float amount;
  /**
   * Tag that lets payHandler pick out the Alipay result message from anything else posted to it.
   */
  private int payMessageWhat = 201;
  private int courseType;
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_confirmcourseorder);
    ButterKnife.bind(this);
    wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    // initView must come before loadCards, because loadCards reads itemId from the extras and its
    // response updates the adapter created there.
    initView();
    loadCards();

    checkCourseBought();
  }

  @Override
  public void initView() {
    this.setTvCenter("确认订单");
    // With no extras, itemId and courseType keep their default of 0 and that 0 is sent to the
    // server.
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      itemId = bundle.getInt("id");
      courseType = bundle.getInt("course");
    }
    adapter = new BuyCourseAdapter(this, cardList);
    listview.setAdapter(adapter);
  }

  @OnClick({R.id.rl_click01, R.id.tv_alipay, R.id.tv_wechatpay, R.id.btn_pay})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rl_click01:
        // Request code 200 is the value onActivityResult checks to read the returned address.
        start(NewAddressActivity.class, null, 200);
        break;
      case R.id.tv_alipay:
        // payType stays null until one of the two methods is tapped; the selected state only
        // changes how the two options look.
        payType = "alipay";
        tvAlipay.setSelected(true);
        tvWechatpay.setSelected(false);
        break;
      case R.id.tv_wechatpay:
        payType = "wechat";
        tvAlipay.setSelected(false);
        tvWechatpay.setSelected(true);
        break;
      case R.id.btn_pay:
        submitOrder();
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The extra keys "reciever", "mobile" and "address" must match the spelling NewAddressActivity
    // uses when it builds its result bundle.
    if (resultCode == RESULT_OK && requestCode == 200) {
      Bundle bundle = data.getExtras();
      if (bundle != null) {
        receiverName = bundle.getString("reciever");
        mobile = bundle.getString("mobile");
        address = bundle.getString("address");
        tvAddress.setText(address);
        tvName.setText(receiverName);
        tvMobile.setText(mobile);
        tvHint.setVisibility(View.GONE);
      }
    }
  }

  private void checkCourseBought() {
    ApiInterface.checkBuyedCourseOrNot api = RetrofitFactory.get().create(ApiInterface.checkBuyedCourseOrNot.class);
    // The member id stored under "member_key" identifies the user in every request this activity
    // sends.
    new RequestBuilder().call(api.get(PreferenceStore.factory.getStore(this).getInt("member_key")))
        .listener(new RequestBuilder.ResponseListener() {
          @Override
          public void onResponse(Object result) {
            checkResponse((Response) result);
          }

          // A member who has bought the course gets no address row, divider or rl02, and tv01 is
          // relabelled. Otherwise, or on an error, they stay as they are.
          private void checkResponse(Response data) {
            if (data.isSucess()) {
              rlClick01.setVisibility(View.GONE);
              v1.setVisibility(View.GONE);
              rl02.setVisibility(View.GONE);
              tv01.setText("金额");
            }
          }

          @Override
          public void onError(Throwable t) {
          }
        }).send();
  }

  private void loadCards() {
    ApiInterface.cardList cardListApi = RetrofitFactory.get().create(ApiInterface.cardList.class);
    new RequestBuilder().call(cardListApi.get(itemId, PreferenceStore.factory.getStore(this).getInt("member_key")))
        .listener(new RequestBuilder.ResponseListener() {
          @Override
          public void onResponse(Object result) {
            cardsResponse((Response<List<CardModel>>) result);
          }

          private void cardsResponse(Response<List<CardModel>> data) {
            if (data.isSucess()) {
              // Clear then addAll keeps the same list object the adapter holds.
              cardList.clear();
              cardList.addAll(data.getData());
              adapter.notifyDataSetChanged();
              // amount is added to here, not reset, so each successful response adds its prices to
              // the current value.
              for (CardModel cardModel : cardList) {
                amount += cardModel.price;
              }
              // The US symbols fix the decimal separator as '.', which Float.valueOf needs to
              // parse the text back. For example, prices 12.5 and 7.333 sum to about 19.833, which
              // formats to "19.83" and is stored back as 19.83.
              DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
              String amountText = df.format(amount);//format 返回的是字符串
              amount = Float.valueOf(amountText);
              tvAmount.setText("¥" + amountText);
            }
          }

          @Override
          public void onError(Throwable t) {
            showToast("网络异常，请稍后重试");
          }
        }).send();
  }

  private void submitOrder() {
    ApiInterface.buyCard buyCardApi = RetrofitFactory.get().create(ApiInterface.buyCard.class);
    // Sends member id, rounded amount, item id, pay method and the three address values. They are
    // empty strings until an address is returned, or if the member never picks one.
    new RequestBuilder()
        .call(buyCardApi.get(PreferenceStore.factory.getStore(this).getInt("member_key"), amount, itemId, payType, address, receiverName, mobile))
        .listener(new RequestBuilder.ResponseListener() {
          @Override
          public void onResponse(Object result) {
            orderResponse((Response<AlipayWechatModel>) result);
          }

          private void orderResponse(Response<AlipayWechatModel> data) {
            if (data.isSucess()) {
              startPay(data.getData());
            }

            // The server message is shown whether or not the order succeeded, and on success
            // payment starts before this toast.
            showToast(data.msg);
          }

          @Override
          public void onError(Throwable t) {
            showToast("网络异常，请稍后重试");
          }
        }).send();
  }

  private void startPay(final AlipayWechatModel model) {
    // RxPermissions emits one Boolean that is true only when both permissions are granted.
    new RxPermissions(this).request(Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer() {
      @Override
      public void accept(Object o) {
        hadPermission((Boolean) o);
      }

      private void hadPermission(Boolean flag) {
        if (flag) {
          // If payType is still null or has any other value, neither branch runs and no payment
          // starts.
          if ("alipay".equals(payType)) {
            payWithAlipay(model);
          } else if ("wechat".equals(payType)) {
            payWithWechat(model);
          }
        } else {
          showToast("启用支付宝或微信支付请打开手机,存储权限");
        }
      }
    });
  }

  private void payWithAlipay(final AlipayWechatModel model) {
    // payV2 runs on a new thread and does not touch views; its result map goes to payHandler so
    // the UI work happens on the handler's thread.
    Runnable payRunnable = new Runnable() {
      @Override
      public void run() {
        PayTask alipay = new PayTask(ConfirmPurchaseActivity.this);
        Map<String, String> result = alipay.payV2(model.getStr(), true);
        Message msg = new Message();
        msg.what = payMessageWhat;
        msg.obj = result;
        payHandler.sendMessage(msg);
      }
    };
    Thread payThread = new Thread(payRunnable);
    payThread.start();
  }

  private void payWithWechat(AlipayWechatModel model) {
    PayReq request = new PayReq();
    request.appId = "YOUR_WECHAT_APP_ID";
    request.partnerId = model.getPartnerid();
    request.prepayId = model.getPrepayid();
    request.nonceStr = model.getNoncestr();
    request.timeStamp = String.valueOf(model.getTimestamp());
    request.packageValue = model.getPackageX();
    request.sign = model.getSign();
    wxApi.sendReq(request);
  }

  /**
   * Created while the activity is built, so it uses that thread's looper and handleMessage runs on
   * the UI thread.
   */
  private Handler payHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {

      if (msg.what == payMessageWhat) {
        Map<String, String> payResult = (Map<String, String>) msg.obj;
        String resultStatus = payResult.get("resultStatus");
        String result = payResult.get("result");
        // Only the status string "9000" counts as success; any other status shows a failure toast
        // and leaves this screen open.
        if (resultStatus.equals("9000")) {
          start(PaySuccessActivity.class, null);
          // Closes this purchase screen after PaySuccessActivity has been started.
          appManager.finishActivitiesOfClass(ConfirmPurchaseActivity.class);
        } else {
          showToast("支付失败，请重试");
        }
      }
    }
  };

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Dropping the WeChat API reference lets it be released with the activity.
    if (wxApi != null) {
      wxApi = null;
    }
  }
}
