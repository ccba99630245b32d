/*
 * Runs the on-screen countdown for a training order and reports its start and end to the server.
 * initView reads the order and tips from the extras. For status 1002 it only fetches the remaining
 * time; otherwise it first posts a start with member, countdown and sn. A Timer thread decrements
 * minute and second, and the handler redraws them on the main thread. onPause stops the timer and
 * stores the time, and onResume subtracts the time away. When time runs out or the user confirms
 * shutdown, endTraining posts the end and opens ScoreActivity with the returned training log id.
 */
package com.priverel.xiandong.ui.activity.train;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priverel.xiandong.R;
import com.priverel.xiandong.util.DialogHelper;
import com.priverel.xiandong.util.PreferenceStore;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.model.EndTrainModel;
import com.priverel.xiandong.model.OrderModel;
import com.priverel.xiandong.model.TrainLeftModel;
import com.priverel.xiandong.model.TrainingTipModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.service.TrainCountdownService;

import java.util.Timer;
import java.util.TimerTask;

public class TrainingCountdownActivity extends BaseActivity {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.btn_shutdown)
    TextView btnShutdown;

    private Timer timer;
    private TimerTask task;
    private OrderModel model;
    @BindView(R.id.tv_02)
    TextView tv02;
    private TrainingTipModel tipModel;
    /**
     * Wall-clock time stored in onPause; onResume measures the time away from it.
     */
    private long starttiem;
    private TrainLeftModel trainLeftModel;
    /**
     * Stays true until the first remaining-time response, so onResume does no recalculation before
     * the countdown has begun.
     */
    private boolean isFirst = true;
    /**
     * Initial timer delay in ms: 1000 on the first start, or the leftover part-second after a
     * resume.
     */
    private int delay;

    /**
     * Remaining time, changed by the timer thread and by onResume, and read on the main thread by
     * showTime.
     */
    private int minute = 0;
    private int second = 0;
    /**
     * Created with the activity on the main thread; each message with what 1 from the timer
     * redraws the time there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                showTime();
            }
        }
    };

    /**
     * Pads both parts to two digits; for example, minute 5 and second 7 give 05:07, and 12 and 30
     * give 12:30.
     */
    private void showTime() {
        if (minute >= 10) {
            if (second >= 10) {
                tvTime.setText(minute + ":" + second);
            } else {
                tvTime.setText(minute + ":0" + second);
            }
        } else {
            if (second >= 10) {
                tvTime.setText("0" + minute + ":" + second);
            } else {
                tvTime.setText("0" + minute + ":0" + second);
            }
        }
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trainingcountdown);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        setLlTopVisibility(View.GONE);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/bahnschrift.ttf");
        tvTime.setTypeface(typeface);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            model = (OrderModel) extras.getSerializable("order");
            // The order extra must be present here, since its countdown fills the suggested time
            // limit and its status picks the start path.
            tv02.setText("建议使用时间不超过" + model.getCountdown() + "分钟");
            tipModel = (TrainingTipModel) extras.getSerializable("tips_key");
            if (model.getStatus() == 1002) {
                getTrainingLeft();
            } else {
                startTraining();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared so an old value doesn't show before the recomputed time is drawn.
        tvTime.setText("");
        if (!isFirst) {
            long pasttime = (System.currentTimeMillis() - starttiem);
            int elapsedSeconds = (int) (pasttime / 1000);
            int remainingSeconds = minute * 60 + second;
            // delay is the part-second until the next tick. For example, with 90 s left and 2500
            // ms away, elapsedSeconds is 2, lefttime is 88 (01:28) and delay is 87500 % 1000 = 500.
            delay = (int) ((remainingSeconds * 1000 - pasttime) % 1000);
            int lefttime = remainingSeconds - elapsedSeconds;
            if (lefttime > 0) {
                // Splits the seconds left; for example, 88 gives second 28 and minute 1.
                second = lefttime % 60;
                if (lefttime - second >= 60) {
                    minute = (lefttime - second) / 60;
                } else {
                    minute = 0;
                }
                showTime();
                countdown();
            } else {
                minute = 0;
                second = 0;
                showTime();
                // The time ran out while the screen was away, so the session ends at once.
                endTraining();
            }
        }
    }
    /**
     * Without tips the button does nothing; with tips, ending the session needs the dialog's
     * confirm.
     */
    @OnClick(R.id.btn_shutdown)
    public void onViewClicked() {
        if (tipModel != null) {
            DialogHelper.showShutdownDialog(tipModel.training_tips, getSupportFragmentManager(), new DialogHelper.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    endTraining();
                }
            });
        }
    }

    /**
     * Replaces any running timer, then ticks every second after delay. Each tick lowers second and
     * borrows a minute at -1, so 01:00 becomes 00:59. At 00:00 the tick keeps second at 0, ends
     * the training and cancels its own timer. Every tick posts message 1 so drawing happens on the
     * main thread.
     */
    private void countdown() {
        closeTimer();
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                second--;
                if (second == -1) {
                    if (minute == 0) {
                        second = 0;
                        endTraining();
                        closeTimer();
                    } else {
                        minute--;
                        second = 59;
                    }
                }
                handler.sendEmptyMessage(1);
            }
        };
        timer.schedule(task, delay, 1000);
    }

    /**
     * Does nothing when no timer is running, so countdown and onPause can call it at any time.
     */
    private void closeTimer() {
        if (timer != null && task != null) {
            task.cancel();
            timer.cancel();
            task = null;
            timer = null;
        }
    }

    /**
     * On success the remaining time is fetched to start the countdown; on a failed response or a
     * network error the activity closes.
     */
    private void startTraining() {
        final ApiInterface.startTraining startTraining = RetrofitFactory.get().create(ApiInterface.startTraining.class);
        new RequestBuilder().call(startTraining.post(PreferenceStore.factory.getStore(this).getInt("member_key"), model.getCountdown(), model.getSn()))
                .listener(new RequestBuilder.ResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        handleTrainingStartResponse((Response) response);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        showToast("网络异常，请稍后重试");
                        finish();
                    }

                    public void handleTrainingStartResponse(Response<Object> responseWrapper) {
                        if (responseWrapper.isSucess()) {
                            getTrainingLeft();
                        } else {
                            showToast(responseWrapper.msg);
                            finish();
                        }
                    }
                }).send();
    }

    /**
     * Ends the session on the server and toasts the response message either way. On success it
     * broadcasts a refresh, opens ScoreActivity with the returned training_log, and has appManager
     * finish this countdown.
     */
    private void endTraining() {
        final ApiInterface.endTraing endTraing = RetrofitFactory.get().create(ApiInterface.endTraing.class);
        new RequestBuilder().call(endTraing.post(PreferenceStore.factory.getStore(this).getInt("member_key"), model.getSn()))
                .listener(new RequestBuilder.ResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        handleTrainingEndResponse((Response) response);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        showToast("网络异常，请稍后重试");
                    }

                    public void handleTrainingEndResponse(Response<EndTrainModel> responseWrapper) {
                        showToast(responseWrapper.msg);
                        if(responseWrapper.isSucess()){
                            sendBroadcast(new Intent("com.priverel.xiandong_action_refresh_traindata"));
                            Bundle bundle=new Bundle();
                            bundle.putInt("trainid_key",responseWrapper.getData().training_log);
                            start(ScoreActivity.class,bundle);
                            appManager.finishActivitiesLike(TrainingCountdownActivity.this);
                        }
                    }
                }).send();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so it can't close the countdown screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Takes the server's min and sec as the remaining time and starts ticking after one full
     * second. It clears isFirst so later resumes adjust for time away. Any failure ends the
     * training instead.
     */
    private void getTrainingLeft() {
        final ApiInterface.trainingLeft trainingLeft = RetrofitFactory.get().create(ApiInterface.trainingLeft.class);
        new RequestBuilder().call(trainingLeft.get(PreferenceStore.factory.getStore(this).getInt("member_key")))
                .listener(new RequestBuilder.ResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        handleTrainingLeftResponse((Response) response);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        endTraining();
                    }

                    public void handleTrainingLeftResponse(Response<TrainLeftModel> responseWrapper) {
                        if (responseWrapper.isSucess()) {
                            trainLeftModel = responseWrapper.getData();
                            minute = trainLeftModel.min;
                            second = trainLeftModel.sec;
                            delay = 1000;
                            countdown();
                            isFirst = false;
                        } else {
                            endTraining();
                        }
                    }
                }).send();
    }

    /**
     * The filter matches only the service's show-time action.
     */
    private static IntentFilter makeIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(TrainCountdownService.ACTION_SHOW_TIME);
        return intentFilter;
    }




    @Override
    protected void onPause() {
        super.onPause();
        // Stores when the screen went away and stops ticking; onResume works out the elapsed time
        // from this value.
        starttiem = System.currentTimeMillis();
        closeTimer();
    }
}
