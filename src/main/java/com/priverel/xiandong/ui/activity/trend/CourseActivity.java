/*
 * Shows one weight-loss course: initView reads a PlanModel from the launching intent's "model_key"
 * extra, fills the progress bar, elapsed-time text, tips and picture, then asks the server for the
 * plan's details. A successful reply is stored in planDetail and drawn by refreshViews, which
 * labels seven day cells and highlights those that have a log entry. Tapping a cell runs
 * onViewClicked and then selectDay, which moves the single visible marker and shows that day's
 * minutes and weight lost, or zeros. planDetail stays null until the reply arrives, and taps are
 * ignored until then.
 */
package com.priverel.xiandong.ui.activity.trend;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priverel.xiandong.R;
import com.priverel.xiandong.util.PreferenceStore;
import com.priverel.xiandong.base.App;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.model.PlanDetailModel;
import com.priverel.xiandong.model.PlanModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.Calendar;

/**
 * 课程信息界面
 */

public class CourseActivity extends BaseActivity {


    /**
     * These fields are filled by ButterKnife.bind in onCreate, which hands the inflated layout to
     * the matching binding class.
     */
    @BindView(R.id.iv_course)
    ImageView ivCourse;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_01)
    TextView tv01;
    @BindView(R.id.tv_02)
    TextView tv02;
    @BindView(R.id.tv_03)
    TextView tv03;
    @BindView(R.id.tv_04)
    TextView tv04;
    @BindView(R.id.tv_05)
    TextView tv05;
    @BindView(R.id.tv_06)
    TextView tv06;
    @BindView(R.id.tv_07)
    TextView tv07;
    /**
     * Markers shown under the day cells; selectDay leaves exactly one of the seven visible.
     */
    @BindView(R.id.v_01)
    View v01;
    @BindView(R.id.v_02)
    View v02;
    @BindView(R.id.v_03)
    View v03;
    @BindView(R.id.v_04)
    View v04;
    @BindView(R.id.v_05)
    View v05;
    @BindView(R.id.v_06)
    View v06;
    @BindView(R.id.v_07)
    View v07;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    /**
     * Set only when the intent has extras; loadPlanDetail needs its course_id.
     */
    private PlanModel plan;
    /**
     * Null until a successful detail response; onViewClicked does nothing while it is null.
     */
    private PlanDetailModel planDetail;
    /**
     * Day of the month (1 to 31), compared with log dates and week_N values in refreshViews.
     */
    private int today;
    /**
     * Fallback texts showing 0, used whenever no log entry applies: the number in the accent
     * colour, the unit in grey.
     */
    private String durationHtml = "<font color='#B7297D'>0</font><font color='#AAAAAA'> 分钟</font>";
    private String weightHtml = "<font color='#B7297D'>0</font><font color='#AAAAAA'> kg</font>";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because binding looks up views in it; initView
        // then relies on the bound fields.
        setContentView(R.layout.activity_course);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        setLlTopVisibility(View.VISIBLE);
        setTvCenter("减重计划");
        // Zero padding lets the bar's track reach the view's edges.
        seekbar.setPadding(0, 0, 0, 0);
        // Returning true consumes every touch, so the user cannot drag the bar; only setProgress
        // changes it.
        seekbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Without extras no request is sent, so planDetail stays null and the day cells ignore
        // taps.
        if (getIntent().getExtras() !=null){
            plan = (PlanModel) getIntent().getExtras().getSerializable("model_key");
            seekbar.setProgress(plan.percent);
            // For example, days=3, hours=2, mins=15 gives "已完成 3 天  2 小时 15 分钟".
            String timeTxt = "已完成 " + plan.days + " 天  " + plan.hours + " 小时 " + plan.mins + " 分钟";
            tvTime.setText(timeTxt);
            tvInfo.setText(plan.course_tips);
            RequestOptions options = new RequestOptions();
            // Placeholder picture shown if course_pic cannot be loaded.
            options.error(R.mipmap.img_dynamic_introduction_locationchart);
            // Loads through the application context rather than the activity.
            Glide
                    .with(App.getAppContext())
                    .load(plan.course_pic)
                    .apply(options)
                    .into(ivCourse);

            // Runs only after plan is set, because the request sends plan.course_id.
            loadPlanDetail();
        }

        Calendar calendar = Calendar.getInstance();
        // Calendar.DATE is the day of the month, so log dates are compared as day numbers.
        today = calendar.get(Calendar.DATE); //获取今天是几日

    }

    /**
     * 获取计划详情
     */
    private void loadPlanDetail() {
        ApiInterface.planDetail detail = RetrofitFactory.get().create(ApiInterface.planDetail.class);
        // Posts the member id stored under "member_key" and the course id; the listener handles
        // the reply.
        new RequestBuilder<Response<PlanDetailModel>>()
                .call(detail.post(
                        PreferenceStore.factory.getStore(this).getInt("member_key"),
                        plan.course_id))
                .listener(new RequestBuilder.ResponseListener<Response<PlanDetailModel>>() {
                    @Override
                    public void onResponse(Response<PlanDetailModel> response) {
                        // Only a successful reply is stored; otherwise planDetail and the views
                        // stay as they were.
                        if (response.isSucess()) {
                            planDetail = response.getData();
                            refreshViews();
                        }
                    }


                    @Override
                    public void onError(Throwable t) {

                    }
                }).send();
    }

    /**
     * 设置day字样
     */
    private void refreshViews() {
        // Labels the seven cells in order from week_1 through week_7.
        tv01.setText(String.valueOf(planDetail.getWeek_str().week_1));
        tv02.setText(String.valueOf(planDetail.getWeek_str().week_2));
        tv03.setText(String.valueOf(planDetail.getWeek_str().week_3));
        tv04.setText(String.valueOf(planDetail.getWeek_str().week_4));
        tv05.setText(String.valueOf(planDetail.getWeek_str().week_5));
        tv06.setText(String.valueOf(planDetail.getWeek_str().week_6));
        tv07.setText(String.valueOf(planDetail.getWeek_str().week_7));
        // The same colour and drawable are applied to every highlighted cell.
        int colorTxt = getResources().getColor(R.color.txt_B7297D);
        Drawable mDrawable = getResources().getDrawable(R.drawable.course_txt_bg);

        // Each log entry whose date equals a week value highlights that cell; the else-if chain
        // means a date can only mark the first cell it equals.
        if (planDetail.getLog() != null && planDetail.getLog().size() > 0) {
            // Ends as the index of the last log entry that matched any cell; if none matched it
            // stays -1 and the duration and weight texts are not changed.
            int selectDay = -1;
            for (int i = 0; i < planDetail.getLog().size(); i++) {
                int date = planDetail.getLog().get(i).date;
                if (date == planDetail.getWeek_str().week_1) {
                    tv01.setBackground(mDrawable);
                    tv01.setTextColor(colorTxt);
                    // The marker appears only on a matched cell that is also today: with today=12
                    // and a log date of 12 equal to week_3, tv03 is highlighted and v03 shown.
                    if (date == today) {
                        v01.setVisibility(View.VISIBLE);
                    }
                    selectDay = i;
                } else if (date == planDetail.getWeek_str().week_2) {
                    tv02.setBackground(mDrawable);
                    tv02.setTextColor(colorTxt);
                    if (date == today) {
                        v02.setVisibility(View.VISIBLE);
                    }
                    selectDay = i;
                } else if (date == planDetail.getWeek_str().week_3) {
                    tv03.setBackground(mDrawable);
                    tv03.setTextColor(colorTxt);
                    if (date == today) {
                        v03.setVisibility(View.VISIBLE);
                    }
                    selectDay = i;
                } else if (date == planDetail.getWeek_str().week_4) {
                    tv04.setBackground(mDrawable);
                    tv04.setTextColor(colorTxt);
                    if (date == today) {
                        v04.setVisibility(View.VISIBLE);
                    }
                    selectDay = i;
                } else if (date == planDetail.getWeek_str().week_5) {
                    tv05.setBackground(mDrawable);
                    tv05.setTextColor(colorTxt);
                    if (date == today) {
                        v05.setVisibility(View.VISIBLE);
                    }
                    selectDay = i;
                } else if (date == planDetail.getWeek_str().week_6) {
                    tv06.setBackground(mDrawable);
                    tv06.setTextColor(colorTxt);
                    if (date == today) {
                        v06.setVisibility(View.VISIBLE);
                    }
                    selectDay = i;
                } else if (date == planDetail.getWeek_str().week_7) {
                    tv07.setBackground(mDrawable);
                    tv07.setTextColor(colorTxt);
                    if (date == today) {
                        v07.setVisibility(View.VISIBLE);
                    }
                    selectDay = i;
                }
            }

            // For example, if log dates 10 (30 min) and 11 (45 min) both fall in the week,
            // selectDay is 1 and 45 is shown.
            if (selectDay != -1) {
                String durationTxt = "<font color='#B7297D'>" + planDetail.getLog().get(selectDay).mins + "</font><font color='#AAAAAA'> 分钟</font>";
                String weightTxt = "<font color='#B7297D'>" + planDetail.getLog().get(selectDay).lose_weight + "</font><font color='#AAAAAA'> kg</font>";
                //改变时长
                tvDuration.setText(Html.fromHtml(durationTxt));
                //改变减重
                tvWeight.setText(Html.fromHtml(weightTxt));
            }

        } else {
            // A null or empty log shows zero minutes and zero kg.
            tvDuration.setText(Html.fromHtml(durationHtml));
            tvWeight.setText(Html.fromHtml(weightHtml));
        }

    }

    /**
     * The seven click areas map in order to week_1 through week_7 and to the markers v01 through
     * v07.
     */
    @OnClick({R.id.ll_click01, R.id.ll_click02, R.id.ll_click03, R.id.ll_click04, R.id.ll_click05, R.id.ll_click06, R.id.ll_click07})
    public void onViewClicked(View view) {
        // Taps before a successful detail reply are dropped, because the week values come from
        // planDetail.
        if (planDetail == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_click01:
                selectDay(planDetail.getWeek_str().week_1, v01);
                break;
            case R.id.ll_click02:
                selectDay(planDetail.getWeek_str().week_2, v02);
                break;
            case R.id.ll_click03:
                selectDay(planDetail.getWeek_str().week_3, v03);
                break;
            case R.id.ll_click04:
                selectDay(planDetail.getWeek_str().week_4, v04);
                break;
            case R.id.ll_click05:
                selectDay(planDetail.getWeek_str().week_5, v05);
                break;
            case R.id.ll_click06:
                selectDay(planDetail.getWeek_str().week_6, v06);
                break;
            case R.id.ll_click07:
                selectDay(planDetail.getWeek_str().week_7, v07);
                break;
        }
    }

    /**
     * 设置选中时间
     *
     * @param day  日期
     * @param view 选中标记
     */
    private void selectDay(int day, View view) {
        // Hides every marker before showing the chosen one, so exactly one stays visible.
        v01.setVisibility(View.INVISIBLE);
        v02.setVisibility(View.INVISIBLE);
        v03.setVisibility(View.INVISIBLE);
        v04.setVisibility(View.INVISIBLE);
        v05.setVisibility(View.INVISIBLE);
        v06.setVisibility(View.INVISIBLE);
        v07.setVisibility(View.INVISIBLE);
        view.setVisibility(View.VISIBLE);

        if (planDetail.getLog() != null && planDetail.getLog().size() > 0) {
            // Each non-matching entry before a match writes the zero texts, and a match overwrites
            // them and stops the loop. With log dates [5, 7] and day 7, the first pass writes
            // zeros and the second shows entry 1. With no match, zeros remain.
            for (int i = 0; i < planDetail.getLog().size(); i++) {
                if (planDetail.getLog().get(i).date == day) {
                    String durationTxt = "<font color='#B7297D'>" + planDetail.getLog().get(i).mins + "</font><font color='#AAAAAA'> 分钟</font>";
                    String weightTxt = "<font color='#B7297D'>" + planDetail.getLog().get(i).lose_weight + "</font><font color='#AAAAAA'> kg</font>";
                    //改变时长
                    tvDuration.setText(Html.fromHtml(durationTxt));
                    //改变减重
                    tvWeight.setText(Html.fromHtml(weightTxt));
                    break;

                } else {
                    tvDuration.setText(Html.fromHtml(durationHtml));
                    tvWeight.setText(Html.fromHtml(weightHtml));
                }
            }
        } else {
            // No log at all means zeros for any tapped day.
            tvDuration.setText(Html.fromHtml(durationHtml));
            tvWeight.setText(Html.fromHtml(weightHtml));
        }
    }
}
