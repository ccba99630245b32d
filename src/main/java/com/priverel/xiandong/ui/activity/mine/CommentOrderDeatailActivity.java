/*
 * Shows the details of one order awaiting a rating. initView takes the order from the "order_key"
 * extra and shows its logo and name at once. It then requests the full detail by the order's
 * log_id. When that response succeeds, showDetail fills the remaining fields. Nothing is shown or
 * loaded when the intent has no extras.
 */
package com.priverel.xiandong.ui.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priverel.xiandong.R;
import com.priverel.xiandong.util.AppUtils;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.model.CommentOrderModel;
import com.priverel.xiandong.model.EvaluatedDetailModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.widget.CircleImageView;

public class CommentOrderDeatailActivity extends BaseActivity {

    /**
     * Order summary from the intent; only its log_id, logo and name are used on this screen.
     */
    private CommentOrderModel order;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_useequipment)
    TextView tvUseequipment;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_weightloss)
    TextView tvWeightloss;
    @BindView(R.id.tv_heartrate)
    TextView tvHeartrate;
    @BindView(R.id.tv_ordernum)
    TextView tvOrdernum;
    @BindView(R.id.tv_ordertime)
    TextView tvOrdertime;
    @BindView(R.id.tv_payer)
    TextView tvPayer;
    @BindView(R.id.tv_paytype)
    TextView tvPaytype;
    @BindView(R.id.tv_institution)
    TextView tvInstitution;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluateddetail);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        setTvCenter("订单详情");
        if (getIntent().getExtras() != null) {
            order = (CommentOrderModel) getIntent().getExtras().getSerializable("order_key");
            // log_id keys the detail request; the avatar and name come straight from the intent
            // data, so they show even if that request fails.
            loadDetail(order.log_id);
            AppUtils.loadAvatar(ivAvatar, order.logo);
            tvNickname.setText(order.name);
        }
    }

    private void loadDetail(int log_id) {
        ApiInterface.evaluatedDetail api = RetrofitFactory.get().create(ApiInterface.evaluatedDetail.class);
        new RequestBuilder<Response<EvaluatedDetailModel>>().
                call(api.get(log_id)).
                listener(new RequestBuilder.ResponseListener() {
                    @Override
                    public void onResponse(Object o) {
                        // The untyped listener result is cast to the detail response type before
                        // handling.
                        handleDetailResponse((Response<EvaluatedDetailModel>) o);
                    }

                    public void handleDetailResponse(Response<EvaluatedDetailModel> response) {
                        if (response.isSucess()) {
                            showDetail(response.getData());
                        } else {
                            // A failed response shows the server's message. onError shows a
                            // network failure message and leaves the detail fields empty.
                            showToast(response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("网络异常，请稍后重试");
                    }
                }).
                send();
    }

    private void showDetail(EvaluatedDetailModel itemData) {
        // Amount, device, order number, time, payer, payment type and institution are shown as the
        // server sent them. Only weight loss, heart rate and duration get units appended.
        tvAmount.setText(itemData.money);
        tvUseequipment.setText(itemData.device);
        // The status text is fixed here rather than taken from the response.
        tvStatus.setText("待评价");
        // String concatenation appends the units. For example, lose_weight 0.5 shows "0.5kg",
        // heart_rate 120 shows "120bpm" and mins 30 shows "30分钟". A null value shows as "null"
        // followed by the unit.
        tvWeightloss.setText(itemData.lose_weight+"kg");
        tvHeartrate.setText(itemData.heart_rate+"bpm");
        tvDuration.setText(itemData.mins+"分钟");
        tvOrdernum.setText(itemData.order_no);
        tvOrdertime.setText(itemData.ctime);
        tvPayer.setText(itemData.payer_name);
        tvPaytype.setText(itemData.pay_type);
        tvInstitution.setText(itemData.institution_name);

    }
}
