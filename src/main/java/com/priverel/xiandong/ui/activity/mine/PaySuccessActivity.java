/*
 * Shows the details of a payment for the stored member. onCreate binds the views, sets the title,
 * and only then calls loadPayDetail, whose success callback writes the order number, amount, time
 * and pay type from the response into the text views. The status line and the payer name do not
 * come from the response: the status is a fixed string and the payer is the nickname kept in local
 * preferences.
 */
package com.priverel.xiandong.ui.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priverel.xiandong.R;
import com.priverel.xiandong.util.PreferenceStore;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.model.PayDetailModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;

public class PaySuccessActivity extends BaseActivity {
    @BindView(R.id.tv_ordernum)
	TextView tvOrdernum;
    @BindView(R.id.tv_orderamount)
	TextView tvOrderamount;
    @BindView(R.id.tv_orderstatus)
	TextView tvOrderstatus;
    @BindView(R.id.tv_type)
	TextView tvType;
    @BindView(R.id.tv_time)
	TextView tvTime;
    @BindView(R.id.tv_payer)
	TextView tvPayer;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paysuccess);

		ButterKnife.bind(this);
		initView();
		// This must run after ButterKnife.bind, because the response callback writes to the bound
		// TextView fields.
		loadPayDetail();
	}

	@Override
	public void initView() {
		setTvCenter("支付成功");
	}

	private void loadPayDetail() {
		ApiInterface.payDetail payDetail = RetrofitFactory.get().create(ApiInterface.payDetail.class);

		// The request carries only the member id and no order id, so the screen shows whatever
		// payment record the server returns for that member.
		new RequestBuilder<Response<PayDetailModel>>().call(payDetail.get(PreferenceStore.factory.getStore(this).getInt("member_key"))).listener(new RequestBuilder.ResponseListener<Response<PayDetailModel>>() {
			@Override
			public void onResponse(Response<PayDetailModel> response) {
				// Fields are filled only on success. On failure or error they keep their layout
				// text; on error a short message is shown to the user.
				if (response.isSucess()) {
					PayDetailModel detail = response.getData();
					tvOrdernum.setText(detail.order_no);
					tvOrderamount.setText(detail.money);
					// This text is fixed and is never taken from the response.
					tvOrderstatus.setText("已支付");
					tvTime.setText(detail.ctime);
					tvType.setText(detail.pay_type);
					// The payer is the locally stored nickname under "nick_key", not a field of
					// PayDetailModel.
					tvPayer.setText(PreferenceStore.factory.getStore(PaySuccessActivity.this).getString("nick_key"));
				}
			}

			@Override
			public void onError(Throwable error) {
				showToast("网络异常，请稍后重试");
			}
		}).send();
	}
}
