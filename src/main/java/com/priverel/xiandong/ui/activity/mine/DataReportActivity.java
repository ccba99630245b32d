/*
 * Shows a member's data report as four swipeable chart pages, with tab headers and one underline
 * image for each page. onCreate only loads the report. When a successful response arrives,
 * showReports stores the entries in reports and then calls initView, which creates the four
 * DataReportFragment pages and selects the first. Swipes and header taps both go through
 * selectTab, which moves the pager, shows the matching underline and passes the position to that
 * page's fragment through setChartType. The stored entries are shared with other code through
 * getReports.
 */
package com.priverel.xiandong.ui.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priverel.xiandong.R;
import com.priverel.xiandong.util.PreferenceStore;
import com.priverel.xiandong.adapter.TabAdapter;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.model.DataReportModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.ui.fragment.DataReportFragment;

import java.util.ArrayList;
import java.util.List;

//数据报告
public class DataReportActivity extends BaseActivity {


    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_heartrate)
    TextView tvHeartrate;
    @BindView(R.id.tv_bmi)
    TextView tvBmi;
    @BindView(R.id.tv_comfort)
    TextView tvComfort;
    @BindView(R.id.iv_01)
    ImageView iv01;
    @BindView(R.id.iv_02)
    ImageView iv02;
    @BindView(R.id.iv_03)
    ImageView iv03;
    @BindView(R.id.iv_04)
    ImageView iv04;
    @BindView(R.id.viewpager)
    ViewPager viewpager;


    private TabAdapter tabAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Only ever appended to, once per successful response; it is never cleared.
     */
    private List<DataReportModel> reports = new ArrayList<>();
    private int currentIndex = 0;
    private PreferenceStore prefs;
    /**
     * These four fields hold the same instances placed at indexes 0 to 3 of fragments, so
     * selectTab can reach a page's fragment by position.
     */
    private DataReportFragment weightFragment;
    private DataReportFragment heartrateFragment;
    private DataReportFragment bmiFragment;
    private DataReportFragment comfortFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datareport);
        ButterKnife.bind(this);
        setTvCenter("数据报告");
        // prefs must be set before loadReport, which reads the member id from it.
        prefs = PreferenceStore.factory.getStore(this);
        // The pages are built only after the report arrives (see showReports); tab clicks before
        // then are ignored.
        loadReport();
    }

    @Override
    public void initView() {
        weightFragment = new DataReportFragment();
        heartrateFragment = new DataReportFragment();
        bmiFragment = new DataReportFragment();
        comfortFragment = new DataReportFragment();
        fragments.add(weightFragment);
        fragments.add(heartrateFragment);
        fragments.add(bmiFragment);
        fragments.add(comfortFragment);

        tabAdapter = new TabAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(tabAdapter);
        // This runs before the listener is attached, so this first call sets the underline and
        // chart type directly instead of through onPageSelected.
        selectTab(0);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.tv_weight, R.id.tv_heartrate, R.id.tv_bmi, R.id.tv_comfort})
    public void onViewClicked(View view) {
        // Besides ignoring taps, this guard keeps selectTab from using the fragment fields, which
        // stay null until initView runs.
        if (tabAdapter == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_weight:
                selectTab(0);
                break;
            case R.id.tv_heartrate:
                selectTab(1);
                break;
            case R.id.tv_bmi:
                selectTab(2);
                break;
            case R.id.tv_comfort:
                selectTab(3);
                break;
            default:
                break;
        }
    }

    private void selectTab(int position) {
        // The jump has no animation. When the page changes, onPageSelected calls selectTab again
        // with the same position, so after a header tap the steps below run twice with the same
        // values.
        viewpager.setCurrentItem(position,false);
        iv01.setVisibility(View.INVISIBLE);
        iv02.setVisibility(View.INVISIBLE);
        iv03.setVisibility(View.INVISIBLE);
        iv04.setVisibility(View.INVISIBLE);
        // Each position maps to its own underline and fragment, and setChartType receives the
        // position itself; for example, the BMI page gets 2. Any other position leaves all four
        // underlines hidden.
        if (position == 0) {
            iv01.setVisibility(View.VISIBLE);
            weightFragment.setChartType(position);
        } else if (position == 1) {
            iv02.setVisibility(View.VISIBLE);
            heartrateFragment.setChartType(position);
        } else if (position == 2) {
            iv03.setVisibility(View.VISIBLE);
            bmiFragment.setChartType(position);
        } else if (position == 3) {
            comfortFragment.setChartType(position);
            iv04.setVisibility(View.VISIBLE);
        }
    }


    private void loadReport() {
        // The member id comes from the preference key "member_key".
        int memberId = prefs.getInt("member_key");

        ApiInterface.dataReport apiInterface = RetrofitFactory.get().create(ApiInterface.dataReport.class);

        // Posts the member id. onError is empty, so after a network failure no pages are built and
        // header taps stay ignored.
        new RequestBuilder<Response<List<DataReportModel>>>()
                .call(apiInterface.post(memberId))
                .listener(new RequestBuilder.ResponseListener<Response<List<DataReportModel>>>() {
                    @Override
                    public void onResponse(Response<List<DataReportModel>> data) {
                        showReports(data);
                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                })
                .send();
    }

    /**
     * On success the entries are added before initView, so the pages are created with the data
     * already in place. getData() must not be null here, because addAll of null throws. On failure
     * the server's message is shown as a toast.
     */
    private void showReports(Response<List<DataReportModel>> data) {
        if (data.isSucess()) {
            reports.addAll(data.getData());
            initView();
        } else {
            showToast(data.msg);
        }
    }

    /**
     * Returns the field itself, not a copy, so callers see the same list the activity fills.
     */
    public List<DataReportModel> getReports() {
        return reports;
    }
}
