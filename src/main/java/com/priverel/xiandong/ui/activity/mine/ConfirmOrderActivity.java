/*
 * Lets the user pay for one order by Alipay, WeChat or a training card, optionally applying a red
 * packet. The order arrives in the intent extras and is shown by initView; onCreate then sends two
 * requests: the card lookup picks the default payment type, and the packet count fills the packet
 * hint. Clicks set paymentType and call refreshPaymentSelection. The pay button either opens
 * CardPayActivity or fetches signed pay data, asks for permissions and starts the chosen SDK.
 * Alipay's result returns through payHandler, and the picked packet returns through
 * onActivityResult with request code 1706.
 */
package com.priverel.xiandong.ui.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.priverel.xiandong.R;
import com.priverel.xiandong.util.AppUtils;
import com.priverel.xiandong.util.PreferenceStore;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.model.AlipayWechatModel;
import com.priverel.xiandong.model.MyCardModel;
import com.priverel.xiandong.model.OrderManagerModel;
import com.priverel.xiandong.model.OrderModel;
import com.priverel.xiandong.model.RedEnvelopeModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.widget.BlueFontTagHandler;
import com.luck.picture.lib.permissions.RxPermissions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class ConfirmOrderActivity extends BaseActivity {
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_serialnumber)
    TextView tvSerialnumber;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_alipay)
    TextView tvAlipay;
    @BindView(R.id.tv_wechatpay)
    TextView tvWechatpay;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_cardpay)
    TextView tvCardpay;
    @BindView(R.id.tv_red1)
    TextView tvRed1;
    @BindView(R.id.tv_red2)
    TextView tvRed2;
    @BindView(R.id.rl_click)
    RelativeLayout rlClick;

    /**
     * Set only when the order arrives under the "managermodel" extra; on the "order" path it stays
     * null.
     */
    private OrderManagerModel orderManagerModel;

    private int orderId;
    /**
     * Kept as the display string; the same value goes into the total line, the packet-count
     * request and the packet list's extras.
     */
    private String money;
    private String serialNumber;
    private String nickname;
    private String orderTime;
    private int orderType;
    private String avatar;

    private MyCardModel myCardModel;

    /**
     * Starts at 0, meaning nothing is chosen, until the card lookup or a click sets it: 1 is
     * Alipay, 2 is WeChat, 3 is the training card. While it is 0 the pay button does nothing.
     */
    private int paymentType;
    private Drawable selectedChoose;
    private Drawable normalChoose;
    private Drawable alipayIcon;
    private Drawable wechatIcon;
    private Drawable cardIcon;

    /**
     * Tags the Alipay result message so payHandler can tell it apart from other messages.
     */
    private int payMessageWhat = 201;

    private IWXAPI wxApi;

    /**
     * redPacketId and redPacketMoney stay 0 until a packet is picked, and both are sent with every
     * payment request. updateRedPacketHint treats both being 0 as no packet picked.
     */
    private int redPacketId;
    private int redPacketCount;
    private double redPacketMoney;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmorder);
        ButterKnife.bind(this);
        // initView must run first. It fills money, which loadRedPacketCount sends, and it loads
        // the drawables that refreshPaymentSelection needs when the card response arrives.
        initView();

        //注册微信支付
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        loadMyCard();
        loadRedPacketCount();
    }

    @Override
    public void initView() {
        setTvCenter("确认订单");
        setIvRightVisibility(View.GONE);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // There are two entry paths. An order-manager record carries its own username and
            // avatar, while an OrderModel takes them from the stored "nick_key" and "avatar_key"
            // preferences.
            if (bundle.containsKey("managermodel")) {
                orderManagerModel = (OrderManagerModel) bundle.getSerializable("managermodel");
                orderId = orderManagerModel.getOrder_id();
                money = orderManagerModel.getMoney();
                serialNumber = orderManagerModel.getSn();
                nickname = orderManagerModel.getUsername();
                orderTime = orderManagerModel.getOrder_time();
                avatar = orderManagerModel.getAvatar();
                orderType = orderManagerModel.getOrder_type();
            } else if (bundle.containsKey("order")) {
                OrderModel orderModel = (OrderModel) bundle.getSerializable("order");
                orderId = orderModel.getOrder_id();
                // OrderModel holds money as a number, so it is turned into a string to match the
                // other path.
                money = String.valueOf(orderModel.getMoney());
                serialNumber = orderModel.getSn();
                nickname = PreferenceStore.factory.getStore(this).getString("nick_key");
                orderTime = orderModel.getCtime();
                avatar = PreferenceStore.factory.getStore(this).getString("avatar_key");
                orderType = orderModel.getOrder_type();
            }
            // The custom bluefont tags carry colour and size attributes for BlueFontTagHandler to
            // apply. For example, money "25.5" renders as "合计: ¥ 25.5", with the amount in the
            // largest size.
            String str = "<p><bluefont color='#343434' size='45px'>合计:</bluefont><bluefont color='#e8641b' size='35px'> ¥ </bluefont><bluefont color='#e8641b' size='60px'>" + money + "</bluefont></p>";
            tvTotal.setText(Html.fromHtml(str, null, new BlueFontTagHandler()));
            tvTime.setText(orderTime);
            tvNickname.setText("会员用户：" + nickname);
            tvSerialnumber.setText("设备编号：" + serialNumber);
            AppUtils.loadAvatar(ivIcon, avatar);
        }

        // Loaded once so refreshPaymentSelection can swap the right-hand check mark on each click
        // without looking up resources again.
        selectedChoose = getResources().getDrawable(R.mipmap.selected_choose);
        normalChoose = getResources().getDrawable(R.mipmap.normal_choose);
        alipayIcon = getResources().getDrawable(R.mipmap.payment_alipay);
        wechatIcon = getResources().getDrawable(R.mipmap.payment_wechat);
        cardIcon = getResources().getDrawable(R.mipmap.payment_xdcard);
    }


    @OnClick({R.id.tv_alipay, R.id.tv_wechatpay, R.id.tv_pay, R.id.tv_cardpay, R.id.rl_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_alipay:
                paymentType = 1;
                refreshPaymentSelection();
                break;
            case R.id.tv_wechatpay:
                paymentType = 2;
                refreshPaymentSelection();
                break;
            case R.id.tv_pay:
                // Alipay and WeChat first ask the server for signed pay data. Card pay skips the
                // server and hands orderId and the card record to CardPayActivity, which is
                // started before appManager.finishActivitiesLike is called with this activity.
                if (paymentType == 1) {
                    requestPayment("alipay");
                } else if (paymentType == 2) {
                    requestPayment("wechat");
                } else if (paymentType == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("orderid_key", orderId);
                    bundle.putSerializable("card_key", myCardModel);
                    start(CardPayActivity.class, bundle);
                    appManager.finishActivitiesLike(this);
                }
                break;
            case R.id.tv_cardpay:
                paymentType = 3;
                refreshPaymentSelection();
                break;
            // Request code 1706 ties the packet list's answer to the matching case in
            // onActivityResult; the order amount goes along under "money_key".
            case R.id.rl_click:
                Bundle bundle = new Bundle();
                bundle.putString("money_key", money);
                start(PacketListActivity.class, bundle, 1706);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled packet list leaves the current packet choice unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1706:
                    if (data.getExtras() != null) {
                        RedEnvelopeModel modle = (RedEnvelopeModel) data.getExtras().getSerializable("modle_key");
                        // These are the values requestPayment sends next. A 5-yuan packet shows as
                        // "5.0元" because redPacketMoney is a double.
                        redPacketId = modle.id;
                        redPacketMoney = modle.num;
                        tvRed2.setText(redPacketMoney + "元");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    //刷新支付方式选择的状态
    private void refreshPaymentSelection() {
        // Re-enabled on every call so that leaving card pay makes the packet row clickable again;
        // only the card branch disables it.
        rlClick.setEnabled(true);
        tvRed1.setTextColor(getResources().getColor(R.color.loginandregister_bg));
        // Each branch marks one method with selectedChoose and the other two with normalChoose,
        // and keeps each method's own icon on the left.
        if (paymentType == 1) {  //支付宝
            tvWechatpay.setCompoundDrawablesRelativeWithIntrinsicBounds(wechatIcon, null, normalChoose, null);
            tvCardpay.setCompoundDrawablesRelativeWithIntrinsicBounds(cardIcon, null, normalChoose, null);
            tvAlipay.setCompoundDrawablesRelativeWithIntrinsicBounds(alipayIcon, null, selectedChoose, null);
            // Updates the count hint; once a packet has been picked, tvRed2 shows its amount.
            updateRedPacketHint();
        } else if (paymentType == 2) { //微信
            tvAlipay.setCompoundDrawablesRelativeWithIntrinsicBounds(alipayIcon, null, normalChoose, null);
            tvCardpay.setCompoundDrawablesRelativeWithIntrinsicBounds(cardIcon, null, normalChoose, null);
            tvWechatpay.setCompoundDrawablesRelativeWithIntrinsicBounds(wechatIcon, null, selectedChoose, null);
            updateRedPacketHint();
        } else if (paymentType == 3) {  //训动卡
            tvAlipay.setCompoundDrawablesRelativeWithIntrinsicBounds(alipayIcon, null, normalChoose, null);
            tvWechatpay.setCompoundDrawablesRelativeWithIntrinsicBounds(wechatIcon, null, normalChoose, null);
            tvCardpay.setCompoundDrawablesRelativeWithIntrinsicBounds(cardIcon, null, selectedChoose, null);
            // Card pay cannot use a packet, so the row is disabled and greyed out, and the packet
            // hint is replaced with that notice.
            rlClick.setEnabled(false);
            tvRed1.setTextColor(getResources().getColor(R.color.hint));
            tvRed2.setTextColor(getResources().getColor(R.color.hint));
            tvRed2.setText("使用训练卡支付不可使用红包");
        }
    }

    //发起支付宝支付
    private void startAlipayPay(final AlipayWechatModel model) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and posts its result
        // map to payHandler rather than touching views itself.
        final Runnable alipayRun = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ConfirmOrderActivity.this);
                Map<String, String> result = alipay.payV2(model.getStr(), true);
                final Message msg = new Message();
                msg.what = payMessageWhat;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread thread = new Thread(alipayRun);
        thread.start();
    }

    //发起微信支付
    private void startWechatPay(AlipayWechatModel model) {
        // Every request field except appId comes from the server's signed response. timeStamp
        // becomes a string because PayReq holds it as one. sendReq hands the request to WeChat,
        // and this class gets no result callback from it.
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = model.getPartnerid();
        req.prepayId = model.getPrepayid();
        req.nonceStr = model.getNoncestr();
        req.timeStamp = String.valueOf(model.getTimestamp());
        req.packageValue = model.getPackageX();
        req.sign = model.getSign();
        wxApi.sendReq(req);
    }

    //支付结果回调
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == payMessageWhat) {
                Map map = (Map) msg.obj;
                String resultStatus = (String) map.get("resultStatus");
                String result = (String) map.get("result");

                // Only the status string "9000" counts as success. Any other status shows the
                // failure toast and keeps this screen open.
                if (resultStatus.equals("9000")) { //支付成功
                    start(PaySuccessActivity.class, null);
                    // Once the success screen is started, open instances of this activity are
                    // finished through appManager.
                    appManager.finishActivitiesOfClass(ConfirmOrderActivity.class);
                } else { //支付失败
                    showToast("支付失败，请重试");
                }
                Log.i("TAG", "handleMessage: " + resultStatus + result);
            }
        }
    };

    //发起对应的支付AliPays.Wechat
    private void requestPayment(final String payType) {
        // The server returns the signed data for the chosen channel. A failed call or a
        // non-success response shows a toast.
        ApiInterface.payment api = RetrofitFactory.get().create(ApiInterface.payment.class);
        new RequestBuilder<Response<AlipayWechatModel>>()
                .call(api.post(orderId, payType, redPacketId, redPacketMoney))
                .listener(new RequestBuilder.ResponseListener<Response<AlipayWechatModel>>() {
                    @Override
                    public void onResponse(Response<AlipayWechatModel> response) {
                        // A success only passes the model on; the payment itself starts after the
                        // permissions are granted.
                        if (response.isSucess()) {
                            final AlipayWechatModel model = response.getData();
                            requestPermissionThenPay(payType, model);
                        } else {
                            showToast("支付失败，请重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("支付失败，请重试");
                    }
                })
                .send();
    }

    //加载训练卡
    private void loadMyCard() {
        ApiInterface.myCard api = RetrofitFactory.get().create(ApiInterface.myCard.class);
        new RequestBuilder<Response<MyCardModel>>()
                .call(api.get(PreferenceStore.factory.getStore(this).getInt("member_key")))
                .listener(new RequestBuilder.ResponseListener<Response<MyCardModel>>() {
                    @Override
                    public void onResponse(Response<MyCardModel> response) {
                        if (response.isSucess()) {
                            myCardModel = response.getData();
                            // The card is offered and preselected only when active equals 1 and
                            // times is above 0; otherwise Alipay becomes the default. When the
                            // lookup fails, the card option is hidden and paymentType keeps its
                            // value.
                            if (myCardModel.active == 1 && myCardModel.times > 0) {
                                tvCardpay.setVisibility(View.VISIBLE);
                                paymentType = 3;
                                refreshPaymentSelection();
                            } else {
                                tvCardpay.setVisibility(View.GONE);
                                paymentType = 1;
                                refreshPaymentSelection();
                            }
                        } else {
                            tvCardpay.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        tvCardpay.setVisibility(View.GONE);
                    }
                })
                .send();
    }

    //加载可用红包数量
    private void loadRedPacketCount() {
        ApiInterface.useablePacketCount api = RetrofitFactory.get().create(ApiInterface.useablePacketCount.class);
        new RequestBuilder<Response<Integer>>()
                .call(api.get(PreferenceStore.factory.getStore(this).getInt("member_key"), money))
                .listener(new RequestBuilder.ResponseListener<Response<Integer>>() {
                    @Override
                    public void onResponse(Response<Integer> response) {
                        if (response.isSucess()) {
                            redPacketCount = response.getData();
                            // Skipped under card pay so the notice that packets can't be used
                            // stays visible. If this answer arrives before the card lookup, the
                            // count is stored and shown later, when refreshPaymentSelection runs
                            // for Alipay or WeChat.
                            if (paymentType != 3) {
                                updateRedPacketHint();
                            }
                        }
                    }

                    // A failed count leaves redPacketCount at 0 and the hint as the layout set it.
                    @Override
                    public void onError(Throwable e) {

                    }
                })
                .send();
    }

    //更新红包信息提示
    private void updateRedPacketHint() {
        // Shows the count while no packet is picked, otherwise the picked amount.
        if (redPacketId == 0 && redPacketMoney == 0) {
            // For example, a count of 3 shows "3张可用" in the accent colour, and 0 shows "暂无红包" in
            // the hint colour.
            if (redPacketCount > 0) {
                tvRed1.setTextColor(getResources().getColor(R.color.loginandregister_bg));
                tvRed2.setTextColor(getResources().getColor(R.color.txt_FF6832));
                tvRed2.setText(redPacketCount + "张可用");
            } else {
                tvRed1.setTextColor(getResources().getColor(R.color.loginandregister_bg));
                tvRed2.setTextColor(getResources().getColor(R.color.hint));
                tvRed2.setText("暂无红包");
            }
        } else {
            tvRed2.setTextColor(getResources().getColor(R.color.txt_FF6832));
            tvRed2.setText(redPacketMoney + "元");
        }
    }

    //申请权限并发起支付
    private void requestPermissionThenPay(final String payType, final AlipayWechatModel model) {
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits one Boolean, which is true only if both permissions are granted. If
        // either is denied, the toast is shown and no payment starts.
        rxPermissions.request(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) {
                            // payType is the same string passed to requestPayment, so only
                            // "alipay" and "wechat" reach an SDK.
                            if (payType.equals("alipay")) {
                                startAlipayPay(model);
                            } else if (payType.equals("wechat")) {
                                startWechatPay(model);
                            }
                        } else {
                            showToast("启用支付宝或微信支付请打开手机,存储权限");
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WeChat API reference when the screen is destroyed.
        if (wxApi != null) {
            wxApi = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and never closes this screen; every other key gets the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //按返回键
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
