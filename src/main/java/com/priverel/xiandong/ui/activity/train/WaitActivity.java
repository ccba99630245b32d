/*
 * Shows an order's wait-for-payment screen. It reads the order from the "order" extra and asks the
 * server whether the order can be paid. If so, it opens ConfirmOrderActivity; if not, it shows a
 * toast, broadcasts a status refresh and closes. While the screen is resumed, a Timer polls the
 * paid status every second, and the first successful reply stops polling and opens PaidActivity
 * with the order and the loaded tips. timer and task are shared state: onResume creates them, and
 * cancelTask clears them.
 */
package com.priverel.xiandong.ui.activity.train;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priverel.xiandong.R;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.model.OrderModel;
import com.priverel.xiandong.model.TrainingTipModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.ui.activity.mine.ConfirmOrderActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 到付款-等待用户支付
 */

public class WaitActivity extends BaseActivity {
    private OrderModel model;
    private TrainingTipModel tipModel;
    private Timer timer;
    private TimerTask task;
    private static final int LOOP = 0x000;
    private Bundle bundle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.btn_start)
    Button btnStart;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait);
        ButterKnife.bind(this);

        setLlTopVisibility(View.GONE);
        initView();
        getTrainingTips();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new Timer is built on every resume because onPause cancels and nulls the old one, and
        // a cancelled java.util.Timer cannot schedule again.
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // TimerTask.run executes on the Timer's own thread, so the status check is posted
                // to the UI thread before it is sent.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getpayed();

                    }
                });
            }
        };
        // Zero delay, then a 1000 ms period, so the first paid check goes out as soon as the
        // screen resumes.
        timer.schedule(task, 0, 1000);


    }

    @Override
    public void initView() {

        // The incoming extras are kept whole, because checkIfCanPay passes this same bundle on to
        // ConfirmOrderActivity.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            model = (OrderModel) bundle.getSerializable("order");
            checkIfCanPay();
        }
        btnStart.setText("去支付");
    }


    @OnClick({R.id.btn_start, R.id.rl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btn_start:
                if (model != null) {
                    checkIfCanPay();
                }
                break;
            case R.id.rl_back:
                appManager.finishActivitiesOfClass(WaitActivity.class);
                break;
        }
    }

    private void getpayed() {
        // Polling runs even when no order was passed in; in that case each tick returns here
        // without a request.
        if (model == null) {
            return;
        }
        ApiInterface.getPayed api = RetrofitFactory.get().create(ApiInterface.getPayed.class);
        new RequestBuilder().call(api.post(model.getOrder_id())).listener(new RequestBuilder.ResponseListener<Response<Integer>>() {
            @Override
            public void onResponse(Response<Integer> response) {
                if (response.isSucess() && timer != null) {
                    // Only a reply that finds polling still running navigates, and polling stops
                    // first, so replies still in flight cannot open PaidActivity a second time.
                    cancelTask();
                    gotoActivity();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }).send();
    }

    private void checkIfCanPay() {
        // The button stays disabled until the check returns or fails, so repeated taps cannot
        // start overlapping checks.
        btnStart.setEnabled(false);
        ApiInterface.checkIfCanPay api = RetrofitFactory.get().create(ApiInterface.checkIfCanPay.class);
        new RequestBuilder().call(api.get(model.getOrder_id())).listener(new RequestBuilder.ResponseListener<Response<String>>() {
            @Override
            public void onResponse(Response<String> response) {
                btnStart.setEnabled(true);
                if (response.isSucess()) {
                    // The incoming extras go on as they are, so ConfirmOrderActivity gets the same
                    // "order" entry; this screen is not closed here.
                    start(ConfirmOrderActivity.class, bundle);
                } else {
                    showToast(response.msg);
                    // A refused payment broadcasts the refresh action so receivers elsewhere in
                    // the app can reload the order status before this screen closes.
                    sendBroadcast(new Intent("com.priverel.xiandong_action_refresh_status"));
                    appManager.finishActivitiesOfClass(WaitActivity.class);
                }
            }

            @Override
            public void onError(Throwable e) {
                btnStart.setEnabled(true);
            }
        }).send();
    }

    private void gotoActivity() {
        // This local bundle hides the field. It carries only the order and the tips, and tipModel
        // is still null if the tips request has not yet succeeded.
        Bundle bundle = new Bundle();
        bundle.putSerializable("order", model);
        bundle.putSerializable("tips_key", tipModel);
        start(PaidActivity.class, bundle);
        appManager.finishActivitiesOfClass(WaitActivity.class);
    }

    private void getTrainingTips() {
        ApiInterface.trainingTips getTable = RetrofitFactory.get().create(ApiInterface.trainingTips.class);
        new RequestBuilder().call(getTable.get()).listener(new RequestBuilder.ResponseListener<Response<TrainingTipModel>>() {
            @Override
            public void onResponse(Response<TrainingTipModel> response) {
                if (response.isSucess()) {
                    tipModel = response.getData();
                    // The two lines of the waiting screen come from the tips reply; until it
                    // arrives they keep the layout's text.
                    tv1.setText(tipModel.waiting_pay);
                    tv2.setText(tipModel.waiting_pay_tip);


                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }).send();
    }

    private void cancelTask() {
        // The guard makes repeated calls harmless, for example onPause followed by onDestroy.
        // Nulling timer is what makes later paid replies skip navigation in getpayed.
        if (task != null && timer != null) {
            task.cancel();
            timer.cancel();
            timer = null;
            task = null;
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        cancelTask();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelTask();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed, so the screen is left only through rl_back or the
        // payment flows above.
        return keyCode == KeyEvent.KEYCODE_BACK ? true : super.onKeyDown(keyCode, event);
    }
}
