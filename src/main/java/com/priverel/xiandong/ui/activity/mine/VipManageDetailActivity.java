/*
 * Shows one member's daily exercise figures on a month calendar. Each date change runs
 * onMonthCalendarChanged. It fetches the whole month through loadDetail only when the month's
 * yyyy-MM prefix differs from selectedMonth; otherwise it reuses the cached details list. A
 * successful load replaces details, marks each returned date as a point on the calendar and calls
 * showDetail, which fills the four figure fields for the chosen day. A failed load clears
 * selectedMonth, so picking any day of that month requests it again.
 */
package com.priverel.xiandong.ui.activity.mine;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priverel.xiandong.R;
import com.priverel.xiandong.util.AppUtils;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.model.MemberDetailModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.necer.ncalendar.listener.OnMonthCalendarChangedListener;
import com.necer.ncalendar.calendar.MonthCalendar;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

public class VipManageDetailActivity extends BaseActivity implements OnMonthCalendarChangedListener {

    @BindView(R.id.ncalendar)
    MonthCalendar ncalendar;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_heartrate)
    TextView tvHeartrate;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_comfort)
    TextView tvComfort;
    @BindView(R.id.tv_date1)
    TextView tvDate1;
    /**
     * Records of the last successfully loaded month; showDetail searches this list for the chosen
     * day.
     */
    private List<MemberDetailModel> details = new ArrayList<>();
    /**
     * The date strings taken from details, passed to the calendar as its marked points.
     */
    private List<String> dates = new ArrayList<>();
    /**
     * yyyy-MM prefix of the month last requested. An empty value means no month counts as loaded,
     * so the next pick always fetches.
     */
    private String selectedMonth = "";
    /**
     * Stays 0 when the intent has no extras; loadDetail sends nothing for ids of 0 or less.
     */
    private int memberId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vipmanagedetail);
        ButterKnife.bind(this);
        initView();
    }


    @Override
    public void initView() {
        // The font is loaded from the app assets, and one typeface object is shared by the four
        // figure fields.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/bahnschrift.ttf");
        tvDuration.setTypeface(typeface);
        tvHeartrate.setTypeface(typeface);
        tvWeight.setTypeface(typeface);
        tvComfort.setTypeface(typeface);
        if(getIntent().getExtras() != null){
            memberId = getIntent().getExtras().getInt("member_key");
            setTvCenter(getIntent().getExtras().getString("nick_key"));
            setTvRightColor(getResources().getColor(R.color.loginandregister_bg));
        }

        // The calendar's range ends at the current date returned by AppUtils.
        ncalendar.setDateInterval("2018-07-01", AppUtils.getCurrentDate());
        // Registering the listener is the last step, so the views and memberId are ready before
        // the first change arrives.
        ncalendar.setOnMonthCalendarChangedListener(this);
    }

    @Override
    public void onMonthCalendarChanged(LocalDate date) {
        tvDate.setText(date.getYear() +"年"+date.getMonthOfYear()+"月");
        tvDate1.setText(date.getMonthOfYear()+"月"+date.getDayOfMonth()+"日"+"  运动时长");
        // LocalDate.toString gives yyyy-MM-dd, so substring(0, 7) is its yyyy-MM month key.
        String day = date.toString();
        // same month already loaded: only show the selected day
        if (selectedMonth.equals(day.substring(0, 7))) {
            Log.i("TAG", "onMonthCalendarChanged: 1 listsize: " + details.size());
            showDetail(day);
        } else {
            Log.i("TAG", "onMonthCalendarChanged: 0");
            // This is set before the request returns. If the load fails, it is cleared again so
            // the month is requested once more on the next pick.
            selectedMonth = day.substring(0, 7);
            loadDetail(day);
        }
    }

    /**
     * Requests the month given by the first seven characters of date. When memberId is not
     * positive, nothing is sent: selectedMonth stays set and details stays unchanged.
     */
    private void loadDetail(final String date) {
        if(memberId > 0){
            ApiInterface.memberDetail detail = RetrofitFactory.get().create(ApiInterface.memberDetail.class);
            new RequestBuilder<Response<List<MemberDetailModel>>>().call(detail.get(memberId,date.substring(0,7))).listener(new RequestBuilder.ResponseListener<Response<List<MemberDetailModel>>>() {
                @Override
                public void onResponse(Response<List<MemberDetailModel>> response) {
                    if (response.isSucess()){
                        // The old month is cleared only after a successful reply, so a failure
                        // leaves the previous data in place.
                        if (details != null && details.size()>0) details.clear();
                        if (dates != null && dates.size()>0) dates.clear();
                        details.addAll(response.getData());
                        for(MemberDetailModel model : details){
                            dates.add(model.date);
                        }
                        ncalendar.setPointList(dates);
                        showDetail(date);
                    } else if (selectedMonth.equals(date.substring(0, 7))) {
                        selectedMonth = "";
                        // Clears the four fields and refills them only if details already has a
                        // record for this day.
                        showDetail(date);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (selectedMonth.equals(date.substring(0, 7))) {
                        selectedMonth = "";
                        showDetail(date);
                    }
                }
            }).send();
        }
    }

    /**
     * Blanks the four fields first, so a day without a record shows nothing instead of the
     * previous day's figures.
     */
    private void showDetail(String date) {
        tvDuration.setText("");
        tvWeight.setText("");
        tvHeartrate.setText("");
        tvComfort.setText("");
        if (details != null && details.size() > 0) {
            for (MemberDetailModel m : details) {
                // Matching is exact string equality, so model.date must use the same "yyyy-MM-dd"
                // form. With no match the four fields stay empty, and with several
                // matches the last one wins.
                if (date.equals(m.date)) {
                    tvDuration.setText(String.valueOf(m.mins));
                    tvWeight.setText(m.weight);
                    tvHeartrate.setText(String.valueOf(m.heart_rate));
                    tvComfort.setText(String.valueOf(m.comfort));
                }
            }
        }
    }
}
