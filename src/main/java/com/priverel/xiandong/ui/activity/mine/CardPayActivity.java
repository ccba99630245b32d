/*
 * Asks the member to pay an order with a training card passed in by the caller, and sends the
 * payment request when confirmed. initView reads the order id and card from the intent extras. It
 * then shows either the card's remaining uses and validity, or a button that leads to the card
 * package screen when no uses are left. onViewClicked dispatches the two buttons. pay posts the
 * order id, the stored member id and the card id, and on success opens the payment success screen
 * and closes this screen.
 */
package com.priverel.xiandong.ui.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priverel.xiandong.R;
import com.priverel.xiandong.util.PreferenceStore;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.model.MyCardModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;

public class CardPayActivity extends BaseActivity {

    /**
     * Card read from the "card_key" extra in initView; pay sends its id with the order.
     */
    private MyCardModel card;
    /**
     * Order id from the "orderid_key" extra; stays 0 when no extras were passed.
     */
    private int orderId;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.iv_card)
    ImageView ivCard;
    @BindView(R.id.tv_titel)
    TextView tvTitel;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.btn_get)
    TextView btnGet;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_validity)
    TextView tvValidity;
    @BindView(R.id.ll_01)
    LinearLayout ll01;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xdcardpay);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        setTvCenter("纤动卡支付");
        if (getIntent().getExtras() != null) {
            orderId = getIntent().getExtras().getInt("orderid_key");
            card = (MyCardModel) getIntent().getExtras().getSerializable("card_key");
            // A card with times of 0 or less shows only the get button. For example, times 3 and
            // left_days 30 show "剩余3次" and "有效期30天" and hide the button.
            if (card.times > 0) {
                tvCount.setText("剩余" + card.times + "次");
                tvValidity.setText("有效期" + card.left_days + "天");
                ll01.setVisibility(View.VISIBLE);
                btnGet.setVisibility(View.GONE);
            } else {
                ll01.setVisibility(View.GONE);
                btnGet.setVisibility(View.VISIBLE);
            }
            tvTitel.setText("纤动训练卡");
            tv.setText("使用纤动健身卡为您支付此次费用？");
            ivCard.setImageResource(R.mipmap.pic_trainingcard_free);
        }
    }

    @OnClick({R.id.btn_confirm,R.id.btn_get})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                pay();
                break;
            case R.id.btn_get:
                //获取训练卡
                start(CardPackageActivity.class,null);
                break;
        }
    }

    private void pay() {
        // Disabled while the request is in flight so a second tap cannot send a second payment;
        // both the response path and the error path enable it again.
        btnConfirm.setEnabled(false);
        ApiInterface.cardPay api = RetrofitFactory.get().create(ApiInterface.cardPay.class);
        new RequestBuilder().
                call(api.post(orderId, PreferenceStore.factory.getStore(this).getInt("member_key"), card.id)).
                listener(new RequestBuilder.ResponseListener() {
                    @Override
                    public void onResponse(Object o) {
                        // The listener is untyped, so the result is cast to Response here before
                        // handling.
                        handlePayResponse((Response) o);
                    }

                    public void handlePayResponse(Response<String> response) {
                        btnConfirm.setEnabled(true);
                        // A failed response only re-enables the button; no message is shown and
                        // the screen stays open.
                        if (response.isSucess()) {
                            start(PaySuccessActivity.class, null);
                            // The success screen is started first, then the app manager finishes
                            // this payment screen by its class.
                            appManager.finishActivitiesOfClass(CardPayActivity.class);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        btnConfirm.setEnabled(true);
                    }
                }).
                send();
    }


}
