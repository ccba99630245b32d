/*
 * Lets the member pay for a training booking with a training card. The booking's id, month, day,
 * tag and time come from the extras. loadCard fetches the member's card and shows either its
 * remaining uses and validity or a button that opens the card package screen. Confirm sends the
 * booking to the bookTrain API; on success it opens the success screen and finishes this one, and
 * on any failure it enables the button again.
 */
package com.priverel.xiandong.ui.activity.reservation;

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
import com.priverel.xiandong.ui.activity.mine.CardPackageActivity;

public class ReservationCardPayActivity extends BaseActivity {

    @BindView(R.id.iv_card)
    ImageView ivCard;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_titel)
    TextView tvTitel;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_validity)
    TextView tvValidity;
    @BindView(R.id.ll_01)
    LinearLayout ll01;
    @BindView(R.id.btn_get)
    TextView btnGet;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Booking fields read from the extras and passed unchanged to bookTrain; without extras they
     * stay 0 or null.
     */
    private int trainId;
    private String month;
    private String day;
    private String tag;
    private String time;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xdcardpay);
        ButterKnife.bind(this);
        initView();
        // The card is fetched once, at creation.
        loadCard();
    }

    @Override
    public void initView() {
        setTvCenter("星跃卡支付");
        tvTitel.setText("星跃训练卡");
        tv.setText("使用星跃健身卡为您支付此次费用？");
        ivCard.setImageResource(R.mipmap.pic_trainingcard_free);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            trainId = bundle.getInt("idkey");
            month = bundle.getString("monthkey");
            day = bundle.getString("daykey");
            tag = bundle.getString("tagkey");
            time = bundle.getString("timekey");
        }
    }


    private void loadCard() {
        ApiInterface.myCard mCard = RetrofitFactory.get().create(ApiInterface.myCard.class);
        new RequestBuilder<Response<MyCardModel>>().call(mCard.get(PreferenceStore.factory.getStore(this).getInt("member_key")))
                .listener(new RequestBuilder.ResponseListener<Response<MyCardModel>>() {
                    @Override
                    public void onResponse(Response<MyCardModel> response) {
                        if (response.isSucess()) {
                            MyCardModel model = response.getData();
                            // Example: times 3 and left_days 30 show "剩余3次" and "有效期30天" with the
                            // card panel, and the get button is hidden; times 0 hides the panel
                            // and shows the get button.
                            if (model.times > 0) {
                                tvCount.setText("剩余" + model.times + "次");
                                tvValidity.setText("有效期" + model.left_days + "天");
                                ll01.setVisibility(View.VISIBLE);
                                btnGet.setVisibility(View.GONE);
                            } else {
                                ll01.setVisibility(View.GONE);
                                btnGet.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    // Errors are ignored, so both views keep the visibility set in the layout.
                    @Override
                    public void onError(Throwable throwable) {

                    }
                }).send();
    }

    @OnClick({R.id.btn_confirm, R.id.btn_get})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Confirm does not check the card count here; the bookTrain reply decides whether
                // the booking goes through.
                confirmBooking();
                break;
            case R.id.btn_get:
                start(CardPackageActivity.class, null);
                break;
        }
    }

    private void confirmBooking() {
        // Disabled while the request is in flight so a second tap cannot book twice; each failure
        // path below enables it again.
        btnConfirm.setEnabled(false);
        ApiInterface.bookTrain api = RetrofitFactory.get().create(ApiInterface.bookTrain.class);
        // The member id comes from the preference store under "member_key"; the fixed 0 and empty
        // string go between it and the date fields.
        new RequestBuilder<Response<Object>>().call(api.get(trainId, PreferenceStore.factory.getStore(this).getInt("member_key"),
                0, "", month, day, tag, time))
                .listener(new RequestBuilder.ResponseListener<Response<Object>>() {
                    @Override
                    public void onResponse(Response<Object> response) {
                        if (response.isSucess()) {
                            start(ReservationSuccessActivity.class, null);
                            // The success screen is started first, then activities of this class
                            // are finished through appManager.
                            appManager.finishActivitiesOfClass(ReservationCardPayActivity.class);
                        } else {
                            // The server message explains the refusal and the button is enabled
                            // again so the user can retry.
                            showToast(response.msg);
                            btnConfirm.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A network error only enables the button again; no message is shown.
                        btnConfirm.setEnabled(true);
                    }
                }).send();
    }
}
