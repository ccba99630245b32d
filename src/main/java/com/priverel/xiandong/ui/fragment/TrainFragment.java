/*
 * Shows the home training screen. When the view is created it binds views, sets fonts and requests
 * the member's training summary. On every resume it disables the scan button and requests three
 * things: the order status, the list of members currently training and the training tips. Each
 * request reports to its own listener, and the handlers store results in fields and touch views
 * only while the bindings are still set, because unbinding nulls them. The order status decides
 * both the button label and which screen a click opens. A timer rotates member names every three
 * seconds through a handler, and broadcasts received on the application context reload the summary
 * or the status.
 */
package com.priverel.xiandong.ui.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.priverel.xiandong.R;
import com.priverel.xiandong.util.PreferenceStore;
import com.priverel.xiandong.model.MemberModel;
import com.priverel.xiandong.model.OrderModel;
import com.priverel.xiandong.model.TrainingModel;
import com.priverel.xiandong.model.TrainingTipModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.ui.activity.scancode.ScanCode2Activity;
import com.priverel.xiandong.ui.activity.train.PaidActivity;
import com.priverel.xiandong.ui.activity.train.TrainingCountdownActivity;
import com.priverel.xiandong.ui.activity.train.WaitActivity;
import com.priverel.xiandong.widget.AutoVerticalScrollTextView;
import com.priverel.xiandong.widget.SingleView;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TrainFragment extends Fragment {

    @BindView(R.id.iv_train)
    ImageView ivTrain;
    @BindView(R.id.tv_name)
    AutoVerticalScrollTextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_trainnum)
    TextView tvTrainnum;
    @BindView(R.id.btn_scan)
    RelativeLayout btnScan;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.single_weight)
    SingleView singleWeight;
    @BindView(R.id.tv_heartrate)
    TextView tvHeartrate;
    @BindView(R.id.single_heartrate)
    SingleView singleHeartrate;
    @BindView(R.id.tv_comfort)
    TextView tvComfort;
    @BindView(R.id.single_comfort)
    SingleView singleComfort;
    @BindView(R.id.tv_01)
    TextView tv01;
    @BindView(R.id.tv_02)
    TextView tv02;
    @BindView(R.id.tv_03)
    TextView tv03;
    @BindView(R.id.iv_w)
    ImageView ivW;
    @BindView(R.id.tv_w)
    TextView tvW;
    @BindView(R.id.iv_h)
    ImageView ivH;
    @BindView(R.id.tv_h)
    TextView tvH;
    @BindView(R.id.iv_c)
    ImageView ivC;
    @BindView(R.id.tv_c)
    TextView tvC;
    @BindView(R.id.tv_scan)
    TextView tvScan;
    Unbinder unbinder;

    /**
     * Replaced with a fresh timer and task on each successful members response, and cancelled and
     * cleared in onPause, so at most one rotation timer is live at a time.
     */
    private TimerTask refreshTask;
    protected Timer refreshTimer;
    /**
     * Names shown in the rotating banner; cleared and refilled from each successful members
     * response.
     */
    private List<MemberModel> members = new ArrayList<>();
    /**
     * Advanced before each display and never reset, so a reloaded list continues from the running
     * count instead of restarting at its first entry.
     */
    private int memberIndex = 0;
    private TrainingModel trainingData;
    /**
     * Last successfully loaded order status; openByStatus reads it, so it must be set before the
     * scan button can be clicked.
     */
    private OrderModel orderData;
    /**
     * Stays null until a tips request succeeds, and is passed as it is into the extras of
     * whichever screen the button opens.
     */
    private TrainingTipModel trainingTip;
    /**
     * Created without a looper argument, so messages are handled on the thread that built the
     * fragment; the timer thread only posts message 199 here, so the text view is never touched
     * from the timer's thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Skips when the view has been unbound (tvName nulled) or the list is empty, which
            // also avoids a modulo by zero. With 3 members and memberIndex 0, the first tick
            // raises it to 1 and shows index 1, then 2, then 0.
            if (msg.what == 199 && tvName != null && !members.isEmpty()) {
                tvName.restoreAnimations();
                memberIndex++;
                int shown = memberIndex % members.size();
                // Username in one colour followed by a fixed suffix in a second colour, rendered
                // as styled text through Html.fromHtml.
                String html = "<font color='#E8488C'>" + members.get(shown).username + "</font><font color='#343434'> 加入训练</font>";
                tvName.setText(Html.fromHtml(html));
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_train, container, false);
        // Binding must come before setupTextViews and any handler, since they all read the bound
        // fields.
        unbinder = ButterKnife.bind(this, view);
        setupTextViews();
        // The summary is loaded once per view creation and afterwards only on the refresh
        // broadcast, not on resume.
        loadTrainingData();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.priverel.xiandong_action_refresh_traindata");
        filter.addAction("com.priverel.xiandong_action_refresh_status");
        // Registered on the application context, so onDestroyView unregisters it from that same
        // context.
        getActivity().getApplicationContext().registerReceiver(refreshReceiver, filter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null btnScan means the view is unbound. The button stays disabled until
        // onOrderStatusLoaded gets a successful status, so on the first resume no click reaches
        // openByStatus while orderData is still null.
        if (btnScan != null) {
            btnScan.setEnabled(false);
            //每次回到首页刷新数据
            loadOrderStatus();
            loadMembers();
            loadTrainingTips();
        }
    }

    private void setupTextViews() {
        // The train string is a format whose one argument receives the unit suffix; the font is
        // loaded from assets on each view creation.
        tv01.setText(String.format(getResources().getString(R.string.train), "(分钟)"));
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/bahnschrift.ttf");
        tvTime.setTypeface(typeface);
        tvHeartrate.setTypeface(typeface);
        tvWeight.setTypeface(typeface);
        tvComfort.setTypeface(typeface);
    }

    private void loadMembers() {
        // Errors are dropped, so a failed request leaves the previous list and timer as they were.
        ApiInterface.trainMembers trainMembers = RetrofitFactory.get().create(ApiInterface.trainMembers.class);
        new RequestBuilder<Response<List<MemberModel>>>()
                .call(trainMembers.post(1))
                .listener(new RequestBuilder.ResponseListener<Response<List<MemberModel>>>() {
                    @Override
                    public void onResponse(Response<List<MemberModel>> response) {
                        onMembersLoaded(response);
                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                }).send();
    }

    private void onMembersLoaded(Response<List<MemberModel>> response) {
        // Unsuccessful responses change nothing; the tvName check discards responses that arrive
        // after the view was unbound.
        if (!response.isSucess()) {
            return;
        }
        if (tvName != null) {
            members.clear();
            members.addAll(response.getData());

            // Cancelling the old timer first keeps two timers from both advancing memberIndex.
            if (refreshTimer != null) {
                refreshTimer.cancel();
            }
            refreshTimer = new Timer();
            refreshTask = new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(199);
                }
            };
            // A delay of 0 rotates once at once, then every 3000 ms until cancelled.
            refreshTimer.schedule(refreshTask, 0, 3000);
        }
    }

    @OnClick(R.id.btn_scan)
    public void onViewClicked() {
        openByStatus();
    }


    /**
     * Needs orderData from a successful status response. Status 1000 leads to the scanner, 1001,
     * 1002 and 1004 open their screens, and any other status makes the click do nothing.
     */
    private void openByStatus() {
        if (orderData.getStatus() == 1000) {//无人使用，可以扫码
            // Camera permission is requested at runtime only on API 23 and later; older versions
            // grant it at install, so the scanner opens directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                RxPermissions rxPermission = new RxPermissions(getActivity());
                rxPermission.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean b) {
                        // True when the user granted the camera; on denial a toast is shown and
                        // the screen stays put.
                        if (b) {
                            startActivity(new Intent(getContext(), ScanCode2Activity.class));
                        } else {
                            Toast.makeText(getContext(), "扫码需要相机权限", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                startActivity(new Intent(getActivity(), ScanCode2Activity.class));
            }
        } else if (orderData.getStatus() == 1001) {//未付款等待
            // The three non-scan branches send the same two extras under "order" and "tips_key"
            // and differ only in the activity they start.
            Intent intent = new Intent(getActivity(), WaitActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("order", orderData);
            bundle.putSerializable("tips_key", trainingTip);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (orderData.getStatus() == 1002) {//训练中
            Intent intent = new Intent(getActivity(), TrainingCountdownActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("order", orderData);
            bundle.putSerializable("tips_key", trainingTip);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (orderData.getStatus() == 1004) {//已付款，准备开始训练
            Intent intent = new Intent(getActivity(), PaidActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("order", orderData);
            bundle.putSerializable("tips_key", trainingTip);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    private void loadTrainingData() {
        ApiInterface.homeTraining homeTraining = RetrofitFactory.get().create(ApiInterface.homeTraining.class);
        new RequestBuilder<Response<TrainingModel>>()
                .call(homeTraining.post(PreferenceStore.factory.getStore(getActivity()).getInt("member_key")))
                .listener(new RequestBuilder.ResponseListener<Response<TrainingModel>>() {
                    @Override
                    public void onResponse(Response<TrainingModel> response) {
                        onTrainingLoaded(response);
                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                }).send();
    }

    private void onTrainingLoaded(Response<TrainingModel> response) {
        // Responses arriving after the view was unbound are dropped.
        if (btnScan == null) {
            return;
        }
        //有训练数据时隐藏这些视图
        boolean hasData = (response.getData() != null);
        setViewHidden(tvW, hasData);
        setViewHidden(tvH, hasData);
        setViewHidden(tvC, hasData);
        setViewHidden(ivC, hasData);
        setViewHidden(ivH, hasData);
        setViewHidden(ivW, hasData);

        // On failure only the weekly count and the minutes are reset to "0"; the other figures and
        // charts keep what they showed.
        if (!response.isSucess()) {
            String s = String.format(getResources().getString(R.string.train_num), "0");
            tvTrainnum.setText(s);
            tvTime.setText("0");
            return;
        }
        // trainingData is replaced only on success, so it always holds the last successful
        // summary.
        trainingData = response.getData();
        bindTrainingData();
    }

    private void bindTrainingData() {
        // The weekly count is put into the train_num format, and the same statistics list feeds
        // all three charts.
        String s = String.format(getResources().getString(R.string.train_num), (trainingData.getWeek_training_count()));
        tvTrainnum.setText(s);

        tvTime.setText(trainingData.getTraining_mins());
        tvComfort.setText(trainingData.getComfort());
        tvHeartrate.setText(trainingData.getHeart_rate());
        tvWeight.setText(trainingData.getWeight());
        singleWeight.setList(trainingData.getStatistics());
        singleHeartrate.setList(trainingData.getStatistics());
        singleComfort.setList(trainingData.getStatistics());
    }

    /**
     * GONE rather than INVISIBLE, so hidden views also give up their layout space.
     */
    private void setViewHidden(View view, boolean hidden) {
        if (hidden) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Actions are compared by exact string against those added to the filter in
            // onCreateView; each reloads only its own part of the screen.
            if (intent.getAction().equals("com.priverel.xiandong_action_refresh_traindata")) {
                loadTrainingData();
            } else if (intent.getAction().equals("com.priverel.xiandong_action_refresh_status")) {
                loadOrderStatus();
            }
        }
    };

    /**
     * Called from onResume and from the status broadcast, both with the member id stored under
     * "member_key".
     */
    private void loadOrderStatus() {
        ApiInterface.trainStatus trainStatus = RetrofitFactory.get().create(ApiInterface.trainStatus.class);
        new RequestBuilder<Response<OrderModel>>()
                .call(trainStatus.post(PreferenceStore.factory.getStore(getActivity()).getInt("member_key")))
                .listener(new RequestBuilder.ResponseListener<Response<OrderModel>>() {
                    @Override
                    public void onResponse(Response<OrderModel> response) {
                        onOrderStatusLoaded(response);
                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                }).send();
    }

    private void onOrderStatusLoaded(Response<OrderModel> response) {
        // Failures leave the button in its current state, which after onResume means it stays
        // disabled.
        if (!response.isSucess()) {
            return;
        }
        if (btnScan == null) {//视图已销毁时不处理
            return;
        }
        // The button is enabled for any successful status, including ones that match no branch
        // below.
        btnScan.setEnabled(true);
        orderData = response.getData();
        // Only status 1000 shows the scan icon; the other listed statuses clear the compound
        // drawables, and an unlisted status leaves the previous label and icon.
        if (orderData.getStatus() == 1000) {//无人使用，可以扫码
            tvScan.setText("扫码使用");
            Drawable left = getActivity().getResources().getDrawable(R.mipmap.icon_homepage_scavenging);
            tvScan.setCompoundDrawablesRelativeWithIntrinsicBounds(left, null, null, null);
        } else if (orderData.getStatus() == 1001) {//未付款等待
            tvScan.setText("去支付");
            tvScan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        } else if (orderData.getStatus() == 1002) {//训练中
            tvScan.setText("训练中");
            tvScan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        } else if (orderData.getStatus() == 1004) {//已付款，准备开始训练
            tvScan.setText("开始训练");
            tvScan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }
    }

    private void loadTrainingTips() {
        // Unlike the other requests this one takes no member id.
        ApiInterface.trainingTips trainingTips = RetrofitFactory.get().create(ApiInterface.trainingTips.class);
        new RequestBuilder<Response<TrainingTipModel>>()
                .call(trainingTips.get())
                .listener(new RequestBuilder.ResponseListener<Response<TrainingTipModel>>() {
                    @Override
                    public void onResponse(Response<TrainingTipModel> response) {
                        onTipsLoaded(response);
                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                }).send();
    }

    private void onTipsLoaded(Response<TrainingTipModel> response) {
        // A failed request keeps whatever tip was stored before.
        if (!response.isSucess()) {
            return;
        }
        trainingTip = response.getData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPause() {
        super.onPause();
        //文字循环
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, and the null checks in the handler and response
        // callbacks rely on that.
        unbinder.unbind();
        if (refreshReceiver != null) {
            getActivity().getApplicationContext().unregisterReceiver(refreshReceiver);
        }
    }
}
