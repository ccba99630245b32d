/*
 * Runs the course card purchase screen. It shows one BuyPCardFragment in a pager and fills it from
 * two requests, one for card info and one for the purchase tip; showPayDialog is the public way in
 * to paying. A payment goes from the dialog's pay button to submitOrder, which places the order on
 * the server, then to requestPermissionsAndPay, then to either the Alipay SDK on a worker thread
 * or a WeChat pay request. The Alipay result comes back through payHandler, which opens
 * PaySuccessActivity and closes this screen when it succeeds.
 */
package com.priverel.xiandong.ui.activity.mine;

import android.Manifest;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.priverel.xiandong.R;
import com.priverel.xiandong.util.PreferenceStore;
import com.priverel.xiandong.adapter.TabAdapter;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.model.AlipayWechatModel;
import com.priverel.xiandong.model.BuyCardTipModel;
import com.priverel.xiandong.model.CardInfoModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.ui.fragment.BuyPCardFragment;
import com.luck.picture.lib.permissions.RxPermissions;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BuyCardActivity extends BaseActivity {

    @BindView(R.id.tv_personal)
    TextView tvPersonal;
    @BindView(R.id.tv_merchant)
    TextView tvMerchant;
    @BindView(R.id.iv_01)
    ImageView iv01;
    @BindView(R.id.iv_02)
    ImageView iv02;
    @BindView(R.id.fl_01)
    FrameLayout fl01;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Holds the pager pages. Only personalCardFragment is ever added, so the adapter gets a single
     * page.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private TabAdapter pagerAdapter;
    private BuyPCardFragment personalCardFragment;
    private PreferenceStore userInfo;
    private int role;
    private IWXAPI wxApi;
    /**
     * Tags the message sent from the Alipay thread so handleMessage acts only on that result.
     */
    private int payMessageWhat = 201;
    // Receives the Alipay result posted from the payment thread
    private Handler payHandler = new Handler() {
        // The handler is built with no Looper argument, so it belongs to the thread that
        // constructs the activity. This method therefore runs on the main thread, where it can
        // start activities and show toasts.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == payMessageWhat) {
                // The map is the one PayTask.payV2 returned on the payment thread. Both values are
                // read from it by key.
                Map<String, String> result = (Map<String, String>) msg.obj;
                String resultStatus = result.get("resultStatus");
                String resultInfo = result.get("result");
                // Only the status "9000" counts as paid. It opens PaySuccessActivity and then
                // closes every open BuyCardActivity through the app manager. Any other status
                // shows a retry toast.
                if (resultStatus.equals("9000")) {
                    start(PaySuccessActivity.class, null);
                    appManager.finishActivitiesOfClass(BuyCardActivity.class);
                } else {
                    showToast("支付失败，请重试");
                }
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);
        ButterKnife.bind(this);
        // Created before the requests so that payWithWechat has an API object whenever a paid
        // order comes back.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        initView();
        // Both requests come after initView, because their callbacks write into
        // personalCardFragment, which initView creates.
        loadCardInfo();
        loadBuyCardTip();
    }

    @Override
    public void initView() {
        userInfo = PreferenceStore.factory.getStore(this);
        role = userInfo.getInt("rolekey");
        personalCardFragment = new BuyPCardFragment();
        fragments.add(personalCardFragment);
        setTvCenter("课程卡购买");
        pagerAdapter = new TabAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(pagerAdapter);
        fl01.setVisibility(View.GONE);
        // Selecting tab 0 at once sets the first indicator and text colours before any page change
        // event arrives.
        selectTab(0);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.tv_personal, R.id.tv_merchant})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_personal:
                selectTab(0);
                break;
            case R.id.tv_merchant:
                selectTab(1);
                break;
        }
    }

    /**
     * Resets both tabs to the hint colour with hidden indicators, then highlights only the chosen
     * one; an index other than 0 or 1 leaves both plain. setCurrentItem runs with smooth scrolling
     * off, so the pager jumps straight to the page.
     */
    private void selectTab(int idx) {
        viewpager.setCurrentItem(idx, false);
        iv01.setVisibility(View.INVISIBLE);
        iv02.setVisibility(View.INVISIBLE);
        tvPersonal.setTextColor(getResources().getColor(R.color.hint));
        tvMerchant.setTextColor(getResources().getColor(R.color.hint));
        if (idx == 0) {
            iv01.setVisibility(View.VISIBLE);
            tvPersonal.setTextColor(getResources().getColor(R.color.loginandregister_bg));
        } else if (idx == 1) {
            iv02.setVisibility(View.VISIBLE);
            tvMerchant.setTextColor(getResources().getColor(R.color.loginandregister_bg));
        }
    }


    /**
     * Network errors and unsuccessful responses are ignored here, so the fragment keeps whatever
     * it showed before.
     */
    private void loadCardInfo() {
        ApiInterface.cardInfo apiInterface = RetrofitFactory.get().create(ApiInterface.cardInfo.class);
        new RequestBuilder<Response<CardInfoModel>>()
                .call(apiInterface.get())
                .listener(new RequestBuilder.ResponseListener<Response<CardInfoModel>>() {
                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onResponse(Response<CardInfoModel> response) {
                        if (response.isSucess()) {
                            personalCardFragment.showCardInfo(response.getData());
                        }

                    }
                }).send();
    }

    /**
     * Shows a bottom dialog with the title, the price and two payment rows, and passes payType
     * through unchanged to submitOrder. The chosen method is kept in a one-element array because
     * the anonymous listeners can only capture effectively final locals. It starts null, so
     * pressing pay before choosing only shows a toast. Example: tapping WeChat and then Alipay
     * leaves payMethod[0] as "alipay", with the selected check moved to the Alipay row.
     */
    public void showPayDialog(final String title, final float price, final int payType) {

        final Drawable selectedCheck = getResources().getDrawable(R.mipmap.selected_choose);
        final Drawable normalCheck = getResources().getDrawable(R.mipmap.normal_choose);
        final Drawable aliPay = getResources().getDrawable(R.mipmap.payment_alipay);
        final Drawable wechatPay = getResources().getDrawable(R.mipmap.payment_wechat);

        NiceDialog.init()
                .setLayoutId(R.layout.dialog_paytype)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(final ViewHolder viewHolder, final BaseNiceDialog dialog) {
                        final TextView tvAlipay = viewHolder.getView(R.id.tv_alipay);
                        final TextView tvWechatpay = viewHolder.getView(R.id.tv_wechatpay);
                        viewHolder.setText(R.id.tv_title, title);
                        // The float goes through String.valueOf, so a price of 99 is shown as
                        // "99.0".
                        viewHolder.setText(R.id.tv_price, String.valueOf(price));
                        final String[] payMethod = new String[1];
                        tvAlipay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                payMethod[0] = "alipay";
                                // Each row keeps its logo at the start and a selected or normal
                                // check at the end, so after any tap exactly one row looks chosen.
                                tvWechatpay.setCompoundDrawablesRelativeWithIntrinsicBounds(wechatPay, null, normalCheck, null);
                                tvAlipay.setCompoundDrawablesRelativeWithIntrinsicBounds(aliPay, null, selectedCheck, null);
                            }
                        });
                        tvWechatpay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                payMethod[0] = "wechat";
                                tvWechatpay.setCompoundDrawablesRelativeWithIntrinsicBounds(wechatPay, null, selectedCheck, null);
                                tvAlipay.setCompoundDrawablesRelativeWithIntrinsicBounds(aliPay, null, normalCheck, null);
                            }
                        });
                        viewHolder.setOnClickListener(R.id.btn_pay, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (payMethod[0] == null) {
                                    showToast("请选择支付方式");
                                    return;
                                }
                                submitOrder(payType, payMethod[0], price);
                            }
                        });
                    }
                })
                .setShowBottom(true)
                .show(getSupportFragmentManager());
    }

    /**
     * Sends the member key, price, card type and payment method, with three empty strings for the
     * remaining parameters. A successful order is passed, together with the chosen method, to the
     * permission step.
     */
    private void submitOrder(int type, final String payMethod, float price) {
        if (userInfo != null) {
            userInfo = PreferenceStore.factory.getStore(this);
        }
        ApiInterface.buyCard buyCard = RetrofitFactory.get().create(ApiInterface.buyCard.class);
        new RequestBuilder<Response<AlipayWechatModel>>()
                .call(buyCard.get(userInfo.getInt("member_key"), price, type, payMethod, "", "", ""))
                .listener(new RequestBuilder.ResponseListener<Response<AlipayWechatModel>>() {
                    @Override
                    public void onError(Throwable t) {
                        showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(Response<AlipayWechatModel> response) {
                        if (response.isSucess()) {
                            requestPermissionsAndPay(payMethod, response.getData());
                        }
                        // The server message is shown after both a successful and an unsuccessful
                        // response.
                        showToast(response.msg);

                    }
                }).send();
    }

    /**
     * RxPermissions emits true only when both permissions are granted, and only then does a
     * payment start; a refusal shows a toast. A method other than "alipay" or "wechat" does
     * nothing.
     */
    private void requestPermissionsAndPay(final String payMethod, final AlipayWechatModel data) {
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission
                .request(Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) {
                            if (payMethod.equals("alipay")) {
                                payWithAlipay(data);

                            } else if (payMethod.equals("wechat")) {
                                payWithWechat(data);
                            }
                        } else {
                            showToast("启用支付宝或微信支付请打开手机,存储权限");
                        }
                    }
                });

    }

    /**
     * PayTask.payV2 blocks until the payment finishes, so it runs on a new thread. The result map
     * is sent back through payHandler under the payMessageWhat tag.
     */
    private void payWithAlipay(final AlipayWechatModel data) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(BuyCardActivity.this);
                Map<String, String> result = alipay.payV2(data.getStr(), true);
                Message msg = new Message();
                msg.what = payMessageWhat;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Copies the server's signed order fields into a PayReq and hands it to the WeChat API. The
     * numeric timestamp is turned into a string because PayReq holds it as one.
     */
    private void payWithWechat(AlipayWechatModel data) {
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = String.valueOf(data.getTimestamp());
        req.packageValue = data.getPackageX();
        req.sign = data.getSign();
        wxApi.sendReq(req);
    }

    /**
     * Passes the red_buy_tip text to the fragment. Network errors and unsuccessful responses leave
     * the fragment unchanged.
     */
    private void loadBuyCardTip() {
        ApiInterface.buyCardTip apiInterface = RetrofitFactory.get().create(ApiInterface.buyCardTip.class);
        new RequestBuilder<Response<BuyCardTipModel>>()
                .call(apiInterface.get())
                .listener(new RequestBuilder.ResponseListener<Response<BuyCardTipModel>>() {
                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onResponse(Response<BuyCardTipModel> response) {
                        if (response.isSucess()) {
                            personalCardFragment.showContent(response.getData().red_buy_tip);
                        }

                    }
                }).send();
    }

    /**
     * Drops the reference to the WeChat API object once the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wxApi != null) {
            wxApi = null;
        }
    }
}
