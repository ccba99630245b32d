/*
 * Draws a line chart of one metric from the host activity's report list and shows the most recent
 * reading above it, or placeholder texts when there are no reports. The report list is read once
 * when the fragment is attached, and the views are bound when its view is created. Each call to
 * setChartType clears the shared point, axis and line lists, rebuilds them in bindChartData, and
 * then fixes the scroll range in setupViewport. Each report becomes one point, at x positions 0,
 * 1, 2 and so on, labelled with its date on the bottom axis.
 */
package com.priverel.xiandong.ui.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.priverel.xiandong.R;
import com.priverel.xiandong.model.DataReportModel;
import com.priverel.xiandong.ui.activity.mine.DataReportActivity;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.formatter.SimpleLineChartValueFormatter;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

public class DataReportFragment extends Fragment{
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_01)
    TextView tv01;
    @BindView(R.id.linechart)
    LineChartView linechart;
    Unbinder unbinder;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    private LineChartData lineData;
    /**
     * Taken in onAttach and read on every rebuild; the chart always reflects this same list
     * reference.
     */
    private DataReportActivity activity;
    private List<DataReportModel> models;
    private List<Line> lines = new ArrayList<>();//折线集合
    private List<PointValue> pointValues = new ArrayList<>();//折线的点集合
    private List<AxisValue> axisXValues = new ArrayList<>();   //x轴
    /**
     * After a rebuild this equals the number of reports plotted, which setupViewport uses to size
     * the scroll range.
     */
    private float xIndex = 0;//x轴坐标，每次递增1
    /**
     * Selects the plotted field: 0 weight, 1 heart rate, 2 BMI, 3 comfort; other values plot
     * nothing meaningful.
     */
    private int chartType;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        this.activity = (DataReportActivity) activity;
        models = this.activity.getReports();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_datareport, container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    /**
     * The bound views are only set in onCreateView, so this must be called after the view exists
     * and before onDestroyView.
     */
    public void setChartType(int chartType) {
        this.chartType = chartType;
        refreshChart();
    }

    private void refreshChart() {
        // Without clearing, a second call would add the new metric's points to the old line and
        // its dates to the old axis.
        pointValues.clear();
        axisXValues.clear();
        lines.clear();
        xIndex = 0;
        bindChartData();
        setupViewport();
    }

    private void bindChartData() {
        // A null or empty report list goes to the placeholder branch instead.
        if(models!=null&&models.size()>0){
            ivEmpty.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.GONE);
            for (DataReportModel model : models) {
                PointValue pointValue = new PointValue();
                switch (chartType) {
                    case 0:
                        // Weight arrives as text and is parsed here, so a non-numeric value throws
                        // NumberFormatException; the label keeps the original text.
                        pointValue.set(xIndex, Float.parseFloat(model.getWeight()));   //对应的坐标点
                        pointValue.setLabel(model.getWeight());
                        // Each pass overwrites the headline, so after the loop it shows the last
                        // report's value.
                        tvDuration.setText(model.getWeight());
                        tvUnit.setText("kg");
                        tv01.setText("上一次体重");
                        break;
                    case 1:
                        pointValue.set(xIndex, model.getHeart_rate());   //对应的坐标点
                        pointValue.setLabel(String.valueOf(model.getHeart_rate()));
                        tvDuration.setText(String.valueOf(model.getHeart_rate()));
                        tvUnit.setText("bpm");
                        tv01.setText("上一次心率");
                        break;
                    case 2:
                        pointValue.set(xIndex, model.getBmi());   //对应的坐标点
                        pointValue.setLabel(String.valueOf(model.getBmi()));
                        tvDuration.setText(String.valueOf(model.getBmi()));
                        tvUnit.setText("");
                        tv01.setText("上一次BMI");
                        break;
                    case 3:
                        pointValue.set(xIndex, model.getComfort());   //对应的坐标点
                        pointValue.setLabel(String.valueOf(model.getComfort()));
                        tvDuration.setText(String.valueOf(model.getComfort()));
                        tvUnit.setText("");
                        tv01.setText("上一次疲劳度");
                        break;
                }
                // For a chartType outside 0 to 3 the point is still added, with its default
                // coordinates and no label.
                pointValues.add(pointValue);
                // The date label shares the point's x value, so each date sits under its own
                // point.
                axisXValues.add(new AxisValue(xIndex).setLabel(model.getDate_str()));  //X轴表示的名称
                xIndex++;
            }

            //3.构建Line
            Line line = new Line(pointValues);
            SimpleLineChartValueFormatter shape = new SimpleLineChartValueFormatter(2);
            line.setColor(Color.parseColor("#B7297D"));
            line.setFormatter(shape);
            line.setShape(ValueShape.CIRCLE);
            line.setCubic(true);
            line.setFilled(false);
            line.setHasLabels(true);
            line.setHasLines(true);
            line.setHasPoints(true);
            line.setPointRadius(3);
            line.setStrokeWidth(1);
            line.setHasLabelsOnlyForSelected(false);
            // This replaces the formatter set above, only for the weight chart.
            if(chartType == 0){
                line.setFormatter(new SimpleLineChartValueFormatter(1));
            }

            lines.add(line);
            //4.构建LineData
            lineData = new LineChartData(lines);
            Axis axisX = new Axis();
            axisX.setTextSize(10).setValues(axisXValues).setHasLines(false);
            lineData.setValueLabelBackgroundEnabled(false);
            lineData.setValueLabelsTextColor(Color.parseColor("#B7297D"));

            axisX.setTextColor(Color.parseColor("#D7D7D7"));
            // No left axis is drawn; values appear only as point labels.
            lineData.setAxisYLeft(null);
            lineData.setAxisXBottom(axisX);
            lineData.setBaseValue(Float.NEGATIVE_INFINITY);
            linechart.setLineChartData(lineData);
            //6.view端口
            linechart.setViewportCalculationEnabled(false);
            linechart.setVisibility(View.VISIBLE);
        }else{
            switch (chartType) {
                case 0:
                    tvDuration.setText("0");
                    tvUnit.setText("kg");
                    tv01.setText("最近体重");
                    tvEmpty.setText("开始训练后，你的体重变化将记录并显示在这里哦");
                    break;
                case 1:
                    tvDuration.setText("0");
                    tvUnit.setText("bpm");
                    tv01.setText("最近心率");
                    tvEmpty.setText("开始训练后，你的心率变化将记录并显示在这里哦");
                    break;
                case 2:
                    tvDuration.setText("0");
                    tvUnit.setText("");
                    tv01.setText("最近BMI");
                    tvEmpty.setText("开始训练后，你的BMI变化将记录并显示在这里哦");
                    break;
                case 3:
                    tvDuration.setText("0");
                    tvUnit.setText("");
                    tv01.setText("最近舒适度");
                    tvEmpty.setText("开始训练后，你的舒适度变化将记录并显示在这里哦");
                    break;
            }
        }
    }

    /**
     * The current viewport gets fixed constants; the maximum viewport starts from them and widens
     * to cover every point. This also runs after the empty branch, where no chart data was set.
     */
    private void setupViewport() {
        //7.定义最大的显示范围需要使用
        Viewport viewport = new Viewport(linechart.getMaximumViewport());
        // The visible window is fixed at x 0 to 6 and y 0 to 150, so at most seven points show at
        // once.
        viewport.bottom = 0;
        viewport.top = 150;
        viewport.left = 0;
        viewport.right = 6;
        Viewport maxViewport = new Viewport(viewport);
        // With 10 reports xIndex is 10 and the scrollable right edge becomes 9; with 4 reports it
        // stays at 6.
        maxViewport.right = Math.max(viewport.right, xIndex - 1);
        for (PointValue pointValue : pointValues) {
            // A reading of 180 raises the top to 180 so it can be reached; readings up to 150
            // leave the top at 150.
            maxViewport.top = Math.max(maxViewport.top, pointValue.getY());
        }
        linechart.setMaximumViewport(maxViewport);
        //8.定义当前viewport
        linechart.setCurrentViewport(viewport);
        linechart.setCurrentViewportWithAnimation(viewport);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls every bound view, so any later setChartType call would fail.
        unbinder.unbind();
    }
}
