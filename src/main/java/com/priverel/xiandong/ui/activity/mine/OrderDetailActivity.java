/*
 * Shows one paid order. Data carried in the launching Intent fills the avatar, nickname and status
 * at once, and a request keyed by the order id fills the remaining fields when it succeeds. The
 * activity expects a Serializable OrderManagerModel under managermodel in the extras; without
 * extras only the title is set.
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
import com.priverel.xiandong.model.OrderDetailModel;
import com.priverel.xiandong.model.OrderManagerModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.widget.CircleImageView;

/**
 * 描述：订单详情
 */
public class OrderDetailActivity extends BaseActivity {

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
    @BindView(R.id.tv_ordernum)
    TextView tvOrdernum;
    @BindView(R.id.tv_ordertime)
    TextView tvOrdertime;
    @BindView(R.id.tv_payer)
    TextView tvPayer;
    @BindView(R.id.tv_institution)
    TextView tvInstitution;
    @BindView(R.id.tv_paytype)
    TextView tvPaytype;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderdetail);
        // Views must be bound before initView writes to them.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        setTvCenter("订单详情");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The extra is cast to OrderManagerModel, and its order id drives the detail request.
            OrderManagerModel orderModel = (OrderManagerModel) extras.getSerializable("managermodel");
            // Only the order id is sent; every other detail field comes from the response.
            loadOrderDetail(orderModel.getOrder_id());
            AppUtils.loadAvatar(ivAvatar,orderModel.getAvatar());
            tvNickname.setText(orderModel.getUsername());
            // The status is fixed text and is not read from either model.
            tvStatus.setText("已支付");
        }
    }

    private void loadOrderDetail(int orderId) {
        ApiInterface.orderDetail service = RetrofitFactory.get().create(ApiInterface.orderDetail.class);
        // The builder is typed for the response so onResponse can cast the untyped payload back.
        new RequestBuilder<Response<OrderDetailModel>>()
                .call(service.get(orderId))
                .listener(new RequestBuilder.ResponseListener() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void onResponse(Object o) {
                        Response<OrderDetailModel> response = (Response<OrderDetailModel>) o;
                        // On an unsuccessful response, or on error, nothing is written, so these
                        // fields keep their layout text.
                        if (response.isSucess()) {
                            OrderDetailModel detailModel = response.getData();
                            // Response values are written field by field with no formatting.
                            tvUseequipment.setText(detailModel.sn);
                            tvAmount.setText(detailModel.money);
                            tvOrdernum.setText(detailModel.order_no);
                            tvInstitution.setText(detailModel.institution_name);
                            tvOrdertime.setText(detailModel.ctime);
                            tvPayer.setText(detailModel.payer_name);
                            tvPaytype.setText(detailModel.pay_type);
                        }
                    }
                    @Override
                    public void onError(Throwable throwable) { }
                }).send();
    }

}
