/*
 * Plays a video from the URL in the launching intent and starts it at the millisecond offset
 * passed with it. It offers a seek bar, a duration label and play and stop controls that hide
 * themselves. One shared Handler drives two runnables: one copies the playback position into the
 * seek bar every 500 ms while the video plays, and the other hides the controls 3 seconds after a
 * resume or a tap. The zoom button and the back key both return the seek bar's position under
 * "seek_key" as the result before closing. onPause saves the position, and onDestroy cancels
 * everything pending and stops playback.
 */
package com.priverel.xiandong.ui.activity.course;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priverel.xiandong.R;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.util.ActivityStack;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class VideoActivity extends BaseActivity {
    @BindView(R.id.videoview)
    android.widget.VideoView videoview;
    @BindView(R.id.iv_begin)
    ImageView ivBegin;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_zoom)
    ImageView ivZoom;
    @BindView(R.id.ll_play)
    LinearLayout llPlay;
    @BindView(R.id.rl_click)
    RelativeLayout rlClick;
    @BindView(R.id.iv_start)
    ImageView ivStart;


    private String url;
    /**
     * Offset in milliseconds. It is read from "seek_key", applied once the video is prepared, and
     * overwritten in onPause with the current position.
     */
    private int seekPosition;
    private Handler handler = new Handler();

    /**
     * Hides the play bar and the centre start icon, then drops any other queued copy of itself so
     * that the next hide depends only on a fresh schedule.
     */
    Runnable hideControlsRunnable = new Runnable() {
        @Override
        public void run() {
            llPlay.setVisibility(View.GONE);
            ivStart.setVisibility(View.GONE);
            handler.removeCallbacks(hideControlsRunnable);
        }
    };

    /**
     * Reposts itself every 500 ms until handler callbacks are removed, either by a pause in
     * togglePlay or in onDestroy. It updates progress only while playing, so a paused bar keeps
     * wherever it was last set or dragged.
     */
    Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (videoview.isPlaying()) {
                seekbar.setProgress(videoview.getCurrentPosition());
            }
            handler.postDelayed(progressRunnable, 500);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        setLlTopVisibility(View.GONE);

        if (getIntent().hasExtra("url_key")) {
            url = getIntent().getStringExtra("url_key");
        }
        if (getIntent().hasExtra("seek_key")) {
            seekPosition = getIntent().getIntExtra("seek_key", 0);
        }
        // Progress and max share one unit, milliseconds, once onPrepared sets the max to the video
        // duration.
        seekbar.setProgress(seekPosition);
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the finger lifts and only while playing. A drag while paused
                // moves the bar, and finishWithSeek later returns that value, but playback
                // position stays where it was.
                if (videoview.isPlaying()) {
                    videoview.seekTo(seekBar.getProgress());
                }
            }
        });

        videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                seekbar.setMax(videoview.getDuration());
                tvTime.setText(formatTime(videoview.getDuration()));
                // Starts the position polling loop as soon as the duration is known.
                handler.postDelayed(progressRunnable, 0);

                videoview.start();
                // seekTo is skipped if start did not put the player into the playing state, so the
                // saved offset is not applied in that case.
                if (videoview.isPlaying()) {
                    videoview.seekTo(seekPosition);
                }
            }
        });

        videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlayback();
            }
        });

        videoview.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled after playback has been stopped.
                stopPlayback();
                return true;
            }
        });
        try {
            // If the intent carried no url, the field stays null, and any exception from parsing
            // or setting the URI is caught and printed, leaving the view with no source.
            Uri addr = Uri.parse(url);
            //设置视频文件地址
            videoview.setVideoURI(addr);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the pattern by length: for example 125000 ms gives "02:05" and 3725000 ms gives
     * "01:02:05". UTC keeps the local zone offset out of the result, and HH as an hour of day
     * wraps at 24 hours.
     */
    protected String formatTime(long millisUntilFinished) {
        SimpleDateFormat sdf = new SimpleDateFormat(millisUntilFinished >= 3600000 ? "HH:mm:ss" : "mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millisUntilFinished);
        return sdf.format(time.getTime());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each resume schedules the controls to hide 3 seconds later.
        handler.postDelayed(hideControlsRunnable, 3000);
        if (!videoview.isPlaying()) {
            videoview.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Saves the position before pausing. onPrepared is the only place that reads it back.
        if (videoview.canPause()) {
            seekPosition = videoview.getCurrentPosition();
            videoview.pause();
        }
    }

    private void stopPlayback() {
        try {
            videoview.stopPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All four clickable views land here. Begin and start share the play/pause toggle, zoom
     * returns the seek position, and a tap on the surface shows the controls.
     */
    @OnClick({R.id.iv_begin, R.id.iv_zoom, R.id.rl_click, R.id.iv_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_begin:
            case R.id.iv_start:
                togglePlay();
                break;
            case R.id.iv_zoom:
                finishWithSeek();
                break;
            case R.id.rl_click:
                showControls();
                break;
        }
    }

    /**
     * Hands the seek bar position in milliseconds back with RESULT_OK and then closes every
     * VideoActivity that ActivityStack tracks.
     */
    private void finishWithSeek() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("seek_key", seekbar.getProgress());
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        ActivityStack.getInstance().finishActivitiesOfClass(VideoActivity.class);
    }

    /**
     * The icons show the action now available, so a selected ivStart means paused. Removing
     * progressRunnable on pause stops polling until play reposts it.
     */
    private void togglePlay() {

        if (videoview.isPlaying()) {
            ivBegin.setImageResource(R.mipmap.icon_video_play);
            ivStart.setSelected(true);
            handler.removeCallbacks(progressRunnable);
            videoview.pause();
        } else {
            ivBegin.setImageResource(R.mipmap.icon_video_suspend);
            ivStart.setSelected(false);
            startProgressUpdates();
            videoview.start();
        }
    }

    private void startProgressUpdates() {
        handler.postDelayed(progressRunnable, 0);
    }

    /**
     * Matches the icons to the current state, shows the controls and restarts the 3-second hide
     * timer. Removing the old callback first makes the delay count from this tap.
     */
    private void showControls() {

        if (videoview.isPlaying()) {
            ivBegin.setImageResource(R.mipmap.icon_video_suspend);
            ivStart.setSelected(false);
        } else {
            ivBegin.setImageResource(R.mipmap.icon_video_play);
            ivStart.setSelected(true);
        }

        ivStart.setVisibility(View.VISIBLE);
        llPlay.setVisibility(View.VISIBLE);
        handler.removeCallbacks(hideControlsRunnable);
        handler.postDelayed(hideControlsRunnable, 3000);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Acts only on the first down event of a back press, so a held key does not return the
        // result twice. The event still goes to super, so the default back handling also runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getRepeatCount() == 0) {
                finishWithSeek();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears both runnables so the position loop does not keep touching views after destroy,
        // then stops the player.
        handler.removeCallbacksAndMessages(null);
        stopPlayback();
    }
}
