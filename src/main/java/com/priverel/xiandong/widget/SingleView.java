/*
 * Draws a bar chart of one field from each DataReportModel entry, with mode choosing weight, heart
 * rate or comfort. Colours, vertical scale and mode come from styled attributes read once in the
 * constructor, and setList swaps the list and redraws. onDraw first writes each entry's value near
 * the top and its date near the bottom, in columns one seventh of the width apart. It then draws
 * bars with round tops and guide lines in the same columns, and finally a white strip over the
 * bars' base. Touch events are consumed with no action.
 */
package com.priverel.xiandong.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.priverel.xiandong.R;
import com.priverel.xiandong.model.DataReportModel;
import com.priverel.xiandong.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类似于统计excel中的柱状图，可以复用，只需要调用 setList（List<DataReportModel> dataatlist）的方法  来进行刷新
 */
public class SingleView extends View {
    private Paint fillPaint;
    private Paint barPaint;
    private List<DataReportModel> dataList = new ArrayList<>();// 当前的数据
    private int textColor;
    private int lineColor;
    private int gradientStartColor;
    private int gradientEndColor;
    private int maxValue = 1000;// 最高值
    private int selectedIndex = -1;
    private int highlightColor;
    private float scale = 100;
    private SelectionListener listener;
    private List<Integer> highlightedIndices = new ArrayList<>();
    private Rect textBounds;
    private int mode = 1;
    private int viewWidth;// 控件的总宽
    private int viewHeight;// 控件的总高
    private int columnStartX;// 每列文字的x坐标
    private int barWidth;
    private int barX;

    public void setList(List<DataReportModel> dataatlist) {

        // Keeps the caller's list reference rather than a copy, so later changes to that list
        // appear on the next redraw.
        this.dataList = dataatlist;
        invalidate();
    }

    public SingleView(Context context) {
        this(context, null);
    }

    public SingleView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SingleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attribute cases match indices in R.styleable.MyChartView. Attributes that are not listed
        // leave their fields at 0, except scale (100) and mode (1).
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyChartView, defStyleAttr, 0);
        final int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 0://渐变起始颜色
                    gradientStartColor = a.getColor(attr, Color.BLACK);
                    break;
                case 1://渐变结束颜色
                    gradientEndColor = a.getColor(attr, Color.BLACK);
                    break;
                case 2://纵向缩放比例
                    // Stored as 100 times the attribute, so an attribute of 1 gives 100; onDraw
                    // divides the height by this to get pixels per data unit.
                    scale = a.getFloat(attr, 1);
                    scale = 100 * scale;
                    break;
                case 5://高亮柱子的颜色
                    highlightColor = a.getColor(attr, Color.BLACK);
                    break;
                case 7://文字的颜色
                    textColor = a.getColor(attr, Color.BLACK);
                    break;
                case 8://显示的数据类型
                    mode = a.getInt(attr, 1);
                    break;
                case 9://竖线的颜色
                    lineColor = a.getColor(attr, Color.BLACK);
                    break;
                default:
                    bringToFront();
                    break;

            }


        }

        a.recycle();
        initPaints();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        // Uses the full offered size only under EXACTLY and half of it otherwise; an AT_MOST spec
        // of 800 px gives 400.
        setMeasuredDimension(
                widthSpecMode == MeasureSpec.EXACTLY ? widthSpecSize : widthSpecSize * 1 / 2,
                heightSpecMode == MeasureSpec.EXACTLY ? heightSpecSize : heightSpecSize * 1 / 2);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    private void initPaints() {
        // 文字与线条的画笔
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        //用于存放字符串文字信息
        textBounds = new Rect();
        //柱状图层
        barPaint = new Paint();
        barPaint.setAntiAlias(true);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

//每条柱子的宽度
        barWidth = getWidth() / 15;
              //初始绘制的位置
        columnStartX = getWidth() / 13;
        //起点坐标
        barX = getWidth() / 13 - barWidth / 2;
        // Worked for a width of 1050 px: bars are 70 px wide, the first text column is at 80 and
        // the first bar's left edge is at 45. Each bar centre (45 + 35) therefore lines up with
        // its text column, and both step 150 px per entry, so about seven entries fit.
        String mst = null;
        fillPaint.setColor(textColor);
        for (int j = 0; j < dataList.size(); j++) {


            //填充文字显示
            fillPaint.setTextSize(AppUtils.dipToPx(getContext(), 15));
            fillPaint.setTextAlign(Paint.Align.CENTER);
            // Bounds are measured for the entry's 1-based index rather than for the drawn strings,
            // and half that width is taken off the centre-aligned x.
            fillPaint.getTextBounds("" + String.valueOf(j + 1), 0, String.valueOf(j + 1).length(), textBounds);
            if (mode == 1) {
                mst = dataList.get(j).getWeight();
            } else if (mode == 2) {
                mst = String.valueOf(dataList.get(j).getHeart_rate());
            } else if (mode == 3) {
                mst = String.valueOf(dataList.get(j).getComfort());
            }

            // Value text uses a baseline 35 px from the top and the date a baseline 50 px above
            // the bottom.
            canvas.drawText(mst, columnStartX-textBounds.width()*1/2, 35, fillPaint);
            canvas.drawText(dataList.get(j).getDate_str(), columnStartX-textBounds.width()*1/2, viewHeight-50, fillPaint);
            columnStartX += getWidth() / 7;

        }


        for (int i = 0; i < dataList.size(); i++) {

            // Whole pixels per data unit: a height of 600 px with scale 100 gives 6, and any
            // height below scale gives 0, which flattens every bar.
            int ratio = (int) (viewHeight / scale);

            barPaint.setStyle(Paint.Style.FILL);
            //柱子的区域


            RectF rectbg = new RectF();
            rectbg.left = barX;
            rectbg.right = barX + barWidth;
            // All bars share a base 120 px above the bottom edge, and each top is that base minus
            // the scaled value.
            rectbg.bottom = viewHeight - 120;

            // Half the bar width, so the round cap drawn at the top spans the bar exactly.
            float mRadius = (rectbg.right - rectbg.left) / 2;


            if (mode == 1) {
                // Weight arrives as text and is parsed here; a string that is not a number makes
                // Float.valueOf throw NumberFormatException.
                float weight = Float.valueOf(dataList.get(i).getWeight());
                rectbg.top = viewHeight - 120 - weight * ratio;//柱子距类顶端的距离
            } else if (mode == 2) {
                // Heart rate is drawn at half scale: a value of 80 at 6 px per unit gives a 240 px
                // bar.
                rectbg.top = (float) (viewHeight - 120 - (dataList.get(i).getHeart_rate() * ratio * 0.5));//柱子距类顶端的距离
            } else if (mode == 3) {
                rectbg.top = viewHeight - 120 - dataList.get(i).getComfort() * ratio;//柱子距类顶端的距离
            }


            if (dataList.size() > 0) {
                //绘制
                if (highlightedIndices.contains(i)) {
                    // Highlighted indices get a flat highlightColor. The shader is cleared because
                    // it would otherwise take precedence over the colour.
                    barPaint.setShader(null);
                    barPaint.setColor(highlightColor);
                } else {
                    // The gradient runs from the bar's bottom-left corner to its top-right corner
                    // and is mirrored beyond them.
                    final LinearGradient shalinearGradient = new LinearGradient(
                            rectbg.left, rectbg.bottom,
                            rectbg.right,
                            rectbg.top,
                            gradientStartColor, gradientEndColor,
                            Shader.TileMode.MIRROR);
                    barPaint.setShader(shalinearGradient);
                }
                fillPaint.setColor(lineColor);
                // The guide line runs through the bar centre from the base up to y 50. It is drawn
                // before the bar, so the bar covers its lower part.
                canvas.drawLine(rectbg.centerX(),
                        rectbg.bottom,
                        rectbg.centerX(),
                        50, fillPaint);//绘制竖线
                canvas.drawRect(rectbg, barPaint);//绘制柱状图


                // A zero-height bar gets no cap, which leaves only its guide line.
                if ((rectbg.top - rectbg.bottom) != 0) {


                    canvas.drawCircle(
                            rectbg.left + barWidth / 2,
                            rectbg.top,
                            mRadius,
                            barPaint); //绘制柱子顶部的圆头


                }

                barX += getWidth() / 7;
            }

        }
//绘制底部的白色背景
        RectF bgleft = new RectF();
        // Drawn last, this 20 px white strip, between 120 and 100 px above the bottom, covers the
        // bar bases and the lower ends of the guide lines; the dates below it stay visible.
        bgleft.left = 0;
        bgleft.right = viewWidth;
        bgleft.bottom = viewHeight - 100;
        bgleft.top = viewHeight - 120;
        fillPaint.setColor(Color.WHITE);
        canvas.drawRect(bgleft, fillPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true takes every touch event here, so none of them pass on for other handling.
        return true;
    }

    public void setListener(SelectionListener listener) {

        this.listener = listener;
    }


    public interface SelectionListener {
    }
}
