/*
 * Shows one course fetched from the server and plays its preview video inline. onCreateView binds
 * the views, wires the seek bar and player listeners in initView, then requests the course in
 * initData; the reply flows through handleData into initDatas, which fills the rule list, prices,
 * cover image and video URI. Taps go through onViewClicked, which shares one handler with two
 * runnables: updateProgress polls the player every 500 ms and hideControls hides the control bar
 * three seconds after it is shown. The isBack and notStarted flags and request code 200 carry
 * state across trips to the web, purchase and full-screen video screens.
 */
package com.priverel.xiandong.ui.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.priverel.xiandong.R;
import com.priverel.xiandong.util.PreferenceStore;
import com.priverel.xiandong.adapter.PrecautionAdapter;
import com.priverel.xiandong.model.CourseModel;
import com.priverel.xiandong.model.WebModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.ui.activity.course.ConfirmPurchaseActivity;
import com.priverel.xiandong.ui.activity.course.VideoActivity;
import com.priverel.xiandong.ui.activity.web.WebviewActivity;
import com.priverel.xiandong.widget.NoScrollListView;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

// 课程Fragment - 显示课程信息和视频播放
// 功能说明：显示课程详情、支持视频播放、课程购买入口
public class CourseFragment extends Fragment {

    /**
     * Returned by ButterKnife.bind; unbinding it in onDestroyView sets every bound view field back
     * to null, which is why callbacks that can arrive later check for null views.
     */
    Unbinder binder;
    @BindView(R.id.iv_couse)
    ImageView ivCouse;
    @BindView(R.id.fl_click)
    RelativeLayout flClick;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.listview)
    NoScrollListView listview;
    @BindView(R.id.tv_check)
    TextView tvCheck;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price1)
    TextView tvPrice1;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.videoview)
    VideoView videoview;
    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.iv_begin)
    ImageView ivBegin;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.iv_zoom)
    ImageView ivZoom;
    @BindView(R.id.ll_play)
    LinearLayout llPlay;
    @BindView(R.id.tv_time)
    TextView tvTime;


    /**
     * Stays null until a successful course reply arrives, so the zoom and buy paths check it
     * before reading its fields.
     */
    private CourseModel course;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
     * keeps the same reference and only needs notifyDataSetChanged.
     */
    private List<String> data = new ArrayList<>();
    private PrecautionAdapter adapter;
    /**
     * Set true when leaving for the agreement page or the purchase screen, and false when opening
     * the full-screen player; onResume re-shows the cover and start button only when it is true.
     */
    private boolean isBack = false;
    /**
     * True until the first tap on the start button; that tap hides the cover and starts playback,
     * and later taps toggle between play and pause.
     */
    private boolean notStarted = true;
    /**
     * Created on the main thread, so both runnables posted to it run on the UI thread and may
     * touch views directly.
     */
    private Handler handler = new Handler();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_course, container, false);
        // Must run before initView, since initView dereferences the bound fields.
        binder = ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    private void initView() {
        // 设置播放按钮初始状态
        ivStart.setSelected(true);
        // 初始化课程须知列表适配器
        adapter = new PrecautionAdapter(getContext(), data);
        listview.setAdapter(adapter);
        // 默认勾选协议
        tvCheck.setSelected(true);
        // Removes the seek bar's default padding on all sides.
        seekbar.setPadding(0, 0, 0, 0);
        // 进度条拖拽监听
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Bar progress and seek position share one unit, milliseconds, because the max is
                // set to the video duration; a drag while paused only moves the bar.
                if (videoview.isPlaying())
                    videoview.seekTo(seekBar.getProgress());
            }
        });
        // 视频准备完成监听
        videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Runs once the URI set in initDatas is prepared; the duration label and the seek
                // bar range are both in milliseconds.
                tvTime.setText(formatTime(mediaPlayer.getDuration()));
                seekbar.setMax(videoview.getDuration());
            }
        });
        // 视频播放完成监听
        videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Rewinds both player and bar so the next start plays from the beginning, and
                // shows the start button again.
                videoview.seekTo(0);
                seekbar.setProgress(0);
                ivStart.setVisibility(View.VISIBLE);
            }
        });
        // 视频播放错误监听
        videoview.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own and the completion listener is not called.
                stopVideo();
                return true;
            }
        });

    }

    // 格式化时间显示（[时:]分:秒）
    protected String formatTime(long duration) {
        // Picks the pattern by length: 125000 ms prints as 02:05, while 3725000 ms, at or above
        // one hour, prints as 01:02:05.
        SimpleDateFormat sdf = new SimpleDateFormat(duration >= 3600000 ? "HH:mm:ss" : "mm:ss");
        // Formatting in UTC treats the millisecond count as an offset from the epoch with no local
        // time-zone shift, so 0 prints as 00:00 on every device.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(duration);
        return sdf.format(calendar.getTime());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only after the agreement or purchase screen; the full-screen path clears this flag, so
        // returning from it keeps the cover hidden.
        if (isBack){
            ivCouse.setVisibility(View.VISIBLE);
            ivStart.setVisibility(View.VISIBLE);
        }
        // Calls resume() whenever the view is not playing, including the first resume before any
        // video was started.
        if (!videoview.isPlaying())
        // 恢复视频播放
            videoview.resume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before onCreateView or after onDestroyView, when videoview is null,
        // hence the null check below.
        if (!isVisibleToUser) {
            if (videoview != null && videoview.isPlaying())
                videoview.pause();
        }
    }

    /**
     * One handler for every clickable view; the play cases keep the ivBegin icon and the selected
     * state of ivStart in step with the player.
     */
    @OnClick({R.id.iv_begin,R.id.fl_click, R.id.iv_start, R.id.iv_zoom, R.id.btn_buy,R.id.tv_agreement,R.id.tv_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_begin:
                // 播放控制按钮
                if (videoview.isPlaying()) {
                    // Pausing also stops the progress polling; resuming reposts it, since
                    // updateProgress otherwise reposts itself without end.
                    ivBegin.setImageResource(R.mipmap.icon_video_play);
                    ivStart.setSelected(true);
                    handler.removeCallbacks(updateProgress);
                    videoview.pause();
                } else {
                    ivBegin.setImageResource(R.mipmap.icon_video_suspend);
                    ivStart.setSelected(false);
                    // Delay 0 starts the progress updates at once. From then on updateProgress
                    // reschedules itself.
                    handler.postDelayed(updateProgress, 0);
                    videoview.start();
                }
                break;
            case R.id.fl_click:
                // 点击视频区域显示控制栏
                if (videoview.isPlaying()) {
                    ivBegin.setImageResource(R.mipmap.icon_video_suspend);
                    ivStart.setSelected(false);
                } else {
                    ivBegin.setImageResource(R.mipmap.icon_video_play);
                    ivStart.setSelected(true);
                }
                // Each tap on the video area shows the controls and schedules its own hide three
                // seconds later.
                llPlay.setVisibility(View.VISIBLE);
                ivStart.setVisibility(View.VISIBLE);
                handler.postDelayed(hideControls, 3000);
                break;
            case R.id.iv_start:
                // 开始播放按钮
                if (notStarted) {
                    notStarted = false;
                    ivStart.setSelected(false);
                    ivStart.setVisibility(View.GONE);
                    ivCouse.setVisibility(View.GONE);
                    handler.postDelayed(updateProgress, 0);
                    llPlay.setVisibility(View.VISIBLE);
                    handler.postDelayed(hideControls, 3000);
                    videoview.start();
                } else {
                    // Later taps land here while the start button is visible again, after a tap on
                    // the video area, a completion, or a return from another screen.
                    if (videoview.isPlaying()) {
                        ivBegin.setImageResource(R.mipmap.icon_video_play);
                        ivStart.setSelected(true);
                        handler.removeCallbacks(updateProgress);
                        videoview.pause();
                    } else {
                        ivBegin.setImageResource(R.mipmap.icon_video_suspend);
                        ivStart.setSelected(false);
                        handler.postDelayed(updateProgress, 0);
                        videoview.start();
                    }
                }
                break;
            case R.id.iv_zoom:
                startVideoActivity();
                break;
            case R.id.tv_agreement:
                openWebviewActivity("课程协议","http://app.course-portal.example/v1/system/keChengXieYi");
                break;
            case R.id.tv_check:
                // Toggles the agreement check mark; its selected state is the only gate the buy
                // button reads.
                if (tvCheck.isSelected()) {
                    tvCheck.setSelected(false);
                } else {
                    tvCheck.setSelected(true);
                }
                break;
            case R.id.btn_buy:
                // Purchase opens only while the agreement is checked; it starts checked in
                // initView.
                if (tvCheck.isSelected()){
                    openConfirmPurchaseActivity();
                }else {
                    Toast.makeText(getContext(),"须同意协议，才可购买",Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    // 隐藏播放控制栏
    Runnable hideControls = new Runnable() {
        @Override
        public void run() {
            // Hides both the control bar and the start button, then drops any other pending posts
            // of this runnable.
            llPlay.setVisibility(View.GONE);
            ivStart.setVisibility(View.GONE);
            handler.removeCallbacks(hideControls);
        }
    };

    // 每500毫秒刷新一次进度条
    Runnable updateProgress = new Runnable() {
        @Override
        public void run() {
            // Reads the position only while playing but reposts every 500 ms regardless, so the
            // loop runs until its callbacks are removed on pause or in onDestroyView.
            if (videoview.isPlaying()) {
                seekbar.setProgress(videoview.getCurrentPosition());
            }
            handler.postDelayed(updateProgress, 500);
        }
    };

    private void openWebviewActivity(String name,String url) {
        // Marks the return path so onResume re-shows the cover and start button.
        isBack =true;
        if (videoview.isPlaying())
            videoview.pause();
        // The page title and URL travel as a serializable WebModel under the key web_key.
        WebModel model = new WebModel(name, url, 0);
        Bundle bundle = new Bundle();
        Intent intent = new Intent(getContext(), WebviewActivity.class);
        bundle.putSerializable("web_key", model);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    // 打开全屏视频播放界面
    private void startVideoActivity() {
        // Leaves the cover hidden on return; onActivityResult decides how playback continues.
        isBack = false;
        if(course!=null){
            videoview.pause();
            Intent intent = new Intent(getContext(), VideoActivity.class);
            intent.putExtra("url_key",course.course_video);
            // Passes the current position in milliseconds so the full-screen player can continue
            // from the same point; 200 is the request code matched in onActivityResult.
            intent.putExtra("seek_key", seekbar.getProgress());
            startActivityForResult(intent, 200);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 200 is handled; any other result leaves the inline
        // player as it was.
        if (resultCode == getActivity().RESULT_OK && requestCode == 200) {
            if (data != null) {
                // The returned seek_key is a millisecond position; the bar is moved there and
                // playback restarts from it.
                int seek = data.getExtras().getInt("seek_key");

                seekbar.setProgress(seek);
                videoview.start();
                videoview.seekTo(seek);
            } else {
                // A RESULT_OK with no data rewinds to the start and shows the start button, as on
                // completion.
                videoview.seekTo(0);
                seekbar.setProgress(0);
                ivStart.setVisibility(View.VISIBLE);
            }
        }
    }

    // 打开确认购买页面
    private void openConfirmPurchaseActivity() {
        // Marks the return path and pauses, then opens purchase only if the course has loaded,
        // passing its card id and the value 1 under course.
        isBack = true;
        if (videoview.isPlaying())
            videoview.pause();
        if (course != null) {
            Intent intent = new Intent(getContext(), ConfirmPurchaseActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("id", course.card_id);
            bundle.putInt("course", 1);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    // 从服务器加载课程信息
    private void initData() {
        ApiInterface.courseinfo apiService = RetrofitFactory.get().create(ApiInterface.courseinfo.class);
        RequestBuilder<Response<CourseModel>> builder = new RequestBuilder<>();
        // The member id is read from the preference store under member_key and sent as the only
        // request argument.
        int member_id = PreferenceStore.factory.getStore(getActivity()).getInt("member_key");
        builder.call(apiService.get(member_id)).listener(new RequestBuilder.ResponseListener() {
            @Override
            public void onResponse(Object response) {
                // A reply arriving after onDestroyView finds the views unbound and null, so it is
                // dropped here instead of updating a discarded layout.
                if (tvName == null)
                    return;
                handleData((Response<CourseModel>) response);
            }

            @Override
            public void onError(Throwable e) {

            }
        }).send();
    }

    // 处理课程数据并更新UI
    private void handleData(Response<CourseModel> response) {
        // Only a successful reply replaces course; a failed one leaves any earlier course in
        // place.
        if (response.isSucess()) {
            course = response.getData();
            initDatas();
        }
    }

    // 更新课程信息到视图
    private void initDatas() {
        if (course != null) {
            // 加载课程须知
            data.clear();
            // Refills the shared list in place so the adapter shows the new rules.
            data.addAll(course.course_rule);
            adapter.notifyDataSetChanged();
            tvRemark.setText(course.course_detail);
            // 格式化价格显示，去除小数点后的0
            String priceText = String.valueOf(course.course_price);
            // Drops a zero fraction from the price text: 12.0 gives "12.0", dot is 2, the suffix
            // parses to 0, so "12" is shown; 12.5 parses to 0.5 and "12.5" is shown. Text without
            // a dot, or with it at index 0, is shown unchanged.
            int dot = priceText.indexOf(".");
            if (dot > 0) {
                String shownPrice;
                // Prefixing "0" turns a suffix such as ".5" into "0.5" so Float.valueOf can parse
                // it.
                float fraction = Float.valueOf("0" + priceText.substring(dot, priceText.length()));
                if (fraction > 0) {
                    shownPrice = String.valueOf(course.course_price);
                    tvPrice.setText(shownPrice);
                } else {
                    shownPrice = priceText.substring(0, dot);
                    tvPrice.setText(shownPrice);
                }
            } else {
                String shownPrice = String.valueOf(course.course_price);
                tvPrice.setText(shownPrice);
            }
            // 格式化原价显示，去除小数点后的0
            String oldPriceText = String.valueOf(course.course_old_price);
            // Same zero-fraction trimming as the price above, applied to the old price and
            // prefixed with the yuan sign.
            int oldDot = oldPriceText.indexOf(".");
            if (oldDot > 0) {
                String shownOldPrice;
                float oldFraction = Float.valueOf("0" + oldPriceText.substring(oldDot, oldPriceText.length()));
                if (oldFraction > 0) {
                    shownOldPrice = String.valueOf(course.course_old_price);
                    tvPrice1.setText("¥" + shownOldPrice);
                } else {
                    shownOldPrice = oldPriceText.substring(0, oldDot);
                    tvPrice1.setText("¥" + shownOldPrice);
                }
            } else {
                String shownOldPrice = String.valueOf(course.course_old_price);
                tvPrice1.setText("¥" + shownOldPrice);
            }
            // 设置原价删除线样式
            tvPrice1.getPaint().setAntiAlias(true);// 抗锯齿
            // ORs the strike-through bit into the existing paint flags so antialiasing and any
            // other flags already set are kept.
            tvPrice1.getPaint().setFlags(tvPrice1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvInfo.setText(course.course_times + "次课时");
            tvName.setText(course.course_name);
            // 使用Glide加载课程封面图片
            Glide.with(getContext())
                    .load(course.course_pic)
                    .into(ivCouse);
            // 加载课程视频
            try {
                // Parsing and setting the URI are wrapped so a bad video path is only logged and
                // the rest of the page still shows; preparation then fires the prepared listener
                // set in initView.
                Uri uri = Uri.parse(course.course_video); // 视频路径
                videoview.setVideoURI(uri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 停止视频播放
    private void stopVideo() {
        try {
            // Failures are only logged, since this runs from the error listener and from
            // onDestroyView.
            videoview.stopPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses on every onPause when the player allows it, so playback stops when another screen
        // covers this one.
        if (videoview.canPause()) {// 视频可以暂停
            videoview.pause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops playback and clears the bindings, then removes both runnables so neither fires
        // later against view fields that are now null.
        stopVideo();
        binder.unbind();
        if (handler != null) {
            handler.removeCallbacks(updateProgress);
            handler.removeCallbacks(hideControls);
        }
    }

}
