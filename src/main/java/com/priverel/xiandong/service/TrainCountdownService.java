/*
 * A bound service that counts a training session down from the minute and second passed in the
 * binding intent, broadcasting the remaining time each second and, when time runs out, reporting
 * the end of the session to the server. Binding acquires a partial wake lock and starts a
 * java.util.Timer. The timer thread updates the minute and second fields, and at zero it calls
 * endTraining and then onDestroy to cancel the timer and release the lock. A successful end opens
 * the score screen and closes the countdown activity.
 */
package com.priverel.xiandong.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.priverel.xiandong.util.ActivityStack;
import com.priverel.xiandong.util.PreferenceStore;
import com.priverel.xiandong.model.EndTrainModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.ui.activity.train.ScoreActivity;
import com.priverel.xiandong.ui.activity.train.TrainingCountdownActivity;

import java.util.Timer;
import java.util.TimerTask;

public class TrainCountdownService extends Service {

    public static final String ACTION_END_TRAIN = "com.priverel.xiandong_action_end_train";
    public static final String ACTION_SHOW_TIME = "com.priverel.xiandong_action_show_time";

    private PowerManager.WakeLock wakeLock = null;
    /**
     * Remaining time; after the first rollover second stays within 0 to 59. Both fields are
     * changed on the timer thread.
     */
    private int minute = 0;
    private int second = 0;
    private String sn;
    private Timer timer;
    private TimerTask task;

    private MyBinder binder = new MyBinder();

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Missing extras keep the previous values, which start at zero; with both at zero the
        // first tick ends the training.
        if (intent.hasExtra("minute_key"))
            minute = intent.getIntExtra("minute_key", 0);
        if (intent.hasExtra("second_key"))
            second = intent.getIntExtra("second_key", 0);
        if (intent.hasExtra("sn_key"))
            sn = intent.getStringExtra("sn_key");

        PowerManager manager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The partial wake lock keeps the CPU running while the screen is off so ticks keep
        // firing; it is held until onDestroy.
        wakeLock = manager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TrainCountdownService.class.getName());
        wakeLock.acquire();
        countdown();
        return binder;
    }

    private void countdown() {
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // Example: starting at 1:00, the first tick makes second -1, so minute drops to 0
                // and second becomes 59, broadcasting 0:59; after 0:00 is shown, the next tick
                // ends the training instead of broadcasting.
                second--;
                if (second == -1) {
                    if (minute == 0) {
                        endTraining();
                        // Calling onDestroy here cancels the timer and releases the wake lock once
                        // time is up, and return skips the final broadcast.
                        onDestroy();
                        return;
                    } else {
                        minute--;
                        second = 59;
                    }
                }
                Intent intent = new Intent(ACTION_SHOW_TIME);
                intent.putExtra("minute_key", minute);
                intent.putExtra("second_key", second);
                sendBroadcast(intent);
            }
        };
        timer.schedule(task, 1000,1000);
    }

    private void endTraining() {
        ApiInterface.endTraing endTrainApi = RetrofitFactory.get().create(ApiInterface.endTraing.class);
        // Reports the end with the stored member id and the sn received at bind time.
        new RequestBuilder<Response<EndTrainModel>>()
                .call(endTrainApi.post(PreferenceStore.factory.getStore(this).getInt("member_key"), sn))
                .listener(new RequestBuilder.ResponseListener<Response<EndTrainModel>>() {
                    @Override
                    public void onResponse(Response<EndTrainModel> model) {
                        if (model.isSucess()) {
                            sendBroadcast(new Intent("com.priverel.xiandong_action_refresh_traindata"));
                            Intent intent = new Intent(TrainCountdownService.this, ScoreActivity.class);
                            // A service has no activity task of its own, so NEW_TASK is needed to
                            // start an activity from it.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Bundle bundle = new Bundle();
                            bundle.putInt("trainid_key", model.getData().training_log);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            ActivityStack.getInstance().finishActivitiesOfClass(TrainingCountdownActivity.class);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(TrainCountdownService.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                })
                .send();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Fields are nulled after cancelling so that a later system call to onDestroy, after the
        // timer already called it, skips this work.
        if (timer != null && task != null) {
            task.cancel();
            timer.cancel();
            task = null;
            timer = null;
        }

        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    public class MyBinder extends Binder {
        public TrainCountdownService getService() {
            return TrainCountdownService.this;
        }
    }
}
