/*
 * Shows the user's measured weight before training. On creation it tells the sendStatusToScreen
 * endpoint the order's sn with status "W" and loads the training tips. While the screen is
 * resumed, a Timer asks for the weight of the stored member every second. The first successful
 * reply shows the weight, shows the unit, enables btnNext and stops the timer. btn_next then
 * passes the extras plus the tips to TrainingCountdownActivity.
 */
package com.priverel.xiandong.ui.activity.train;

import android.graphics.Typeface;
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
import com.priverel.xiandong.util.PreferenceStore;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 显示重量的Activity
 */

public class WeightActivity extends BaseActivity {
    private Bundle bundle;
    private Timer timer;
    private TimerTask task;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_01)
    TextView tv01;
    private TrainingTipModel tipModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_begintraining_step);
        ButterKnife.bind(this);
        initView();
        getTrainingTips();
    }

    @Override
    public void initView() {
        setLlTopVisibility(View.GONE);
        // The asset font is applied only to the weight number.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/bahnschrift.ttf");
        tvWeight.setTypeface(typeface);
        bundle = getIntent().getExtras();
        btnNext.setText("开始训练");
        if (bundle != null) {
            OrderModel model;
            model = (OrderModel) bundle.getSerializable("order");
            // Extras that lack an "order" entry would leave model null here, so callers must
            // always pass it.
            sendToScreen(model.getSn());
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh Timer is created on each resume because onPause cancels and drops the previous
        // one.
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // Unlike the waiting screen, this call is made on the Timer's thread, not posted
                // to the UI thread.
                getWeight();
            }
        };
        timer.schedule(task, 0, 1000);
    }

    @OnClick({R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // A press before the tips have loaded requests them again. The tips are added to the
            // original extras, so "order" travels on to the countdown screen.
            case R.id.btn_next:
                // The countdown screen receives the tips under "tips_key", so navigation waits
                // until they have loaded.
                if (tipModel != null) {
                    if (bundle != null) {
                        bundle.putSerializable("tips_key", tipModel);
                    }
                    start(TrainingCountdownActivity.class, bundle);
                    appManager.finishActivitiesLike(this);

                } else {
                    getTrainingTips();
                }

                break;
        }
    }

    private void getTrainingTips() {
        ApiInterface.trainingTips getTable = RetrofitFactory.get().create(ApiInterface.trainingTips.class);
        new RequestBuilder().call(getTable.get()).listener(new RequestBuilder.ResponseListener<Response<TrainingTipModel>>() {
            @Override
            public void onResponse(Response<TrainingTipModel> response) {
                if (response.isSucess()) {
                    tipModel = response.getData();
                    // The step text shown under the weight comes from the tips reply.
                    tv01.setText(tipModel.train_step1);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }).send();
    }

    private void sendToScreen(String sn) {
        ApiInterface.sendStatusToScreen api = RetrofitFactory.get().create(ApiInterface.sendStatusToScreen.class);
        // The reply is ignored both on success and on error.
        new RequestBuilder().call(api.get(sn, "W")).listener(new RequestBuilder.ResponseListener<Response<Object>>() {
            @Override
            public void onResponse(Response<Object> response) {

            }

            @Override
            public void onError(Throwable e) {

            }
        }).send();
    }

    private void getWeight() {
        ApiInterface.getWeight api = RetrofitFactory.get().create(ApiInterface.getWeight.class);
        // Weight is requested for the member id stored under "member_key" in PreferenceStore.
        new RequestBuilder().call(api.get(PreferenceStore.factory.getStore(this).getInt("member_key")))
                .listener(new RequestBuilder.ResponseListener<Response<Float>>() {
                    @Override
                    public void onResponse(Response<Float> response) {
                        if(response.isSucess()){

                            // The Float is shown with its default string form; for example, 62.5
                            // appears as "62.5".
                            tvWeight.setText(String.valueOf(response.getData()));
                            tvUnit.setVisibility(View.VISIBLE);
                            btnNext.setEnabled(true);
                            // The fields are not nulled here. onPause cancels them again later,
                            // which Timer and TimerTask allow.
                            if (timer != null && task != null) {
                                task.cancel();
                                timer.cancel();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }).send();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The guard skips the cancel when polling never started or was already stopped, and
        // nulling the fields lets onResume start cleanly.
        if (timer != null && task != null) {
            timer.cancel();
            task.cancel();
            timer = null;
            task = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the user moves on only through btn_next.
        return keyCode == KeyEvent.KEYCODE_BACK ? true : super.onKeyDown(keyCode, event);
    }
}
