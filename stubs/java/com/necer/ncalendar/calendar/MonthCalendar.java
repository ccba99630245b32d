// Stand-in for NCalendar's MonthCalendar (com.necer.ncalendar): a month grid with previous/next month, marked days and a selected date.
package com.necer.ncalendar.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.necer.ncalendar.listener.OnMonthCalendarChangedListener;

import org.joda.time.LocalDate;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Months are paged here by the two arrow cells in the header, not by swiping as in the library's
 * pager.
 */
public class MonthCalendar extends LinearLayout {

    private static final String[] WEEKDAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SELECTED_COLOR = 0xFF2196F3;
    private static final int POINT_COLOR = 0xFFFF5722;

    private final TextView title;
    private final TextView[] cells = new TextView[42];
    private final Set<String> points = new HashSet<>();
    private LocalDate startDate;
    private LocalDate endDate;
    private LocalDate selected = LocalDate.now();
    private OnMonthCalendarChangedListener listener;

    public MonthCalendar(Context context) {
        this(context, null);
    }

    public MonthCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout header = new LinearLayout(context);
        TextView prev = cell("‹");
        TextView next = cell("›");
        title = cell("");
        header.addView(prev, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5));
        header.addView(next, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(header);
        prev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMonth(-1);
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMonth(1);
            }
        });

        LinearLayout weekdays = new LinearLayout(context);
        for (String weekday : WEEKDAYS) {
            weekdays.addView(cell(weekday), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekdays);

        OnClickListener dayClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                select((LocalDate) v.getTag());
            }
        };
        for (int row = 0; row < 6; row++) {
            LinearLayout week = new LinearLayout(context);
            for (int column = 0; column < 7; column++) {
                TextView day = cell("");
                day.setOnClickListener(dayClick);
                cells[row * 7 + column] = day;
                week.addView(day, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(week);
        }
        show();
    }

    public void setDateInterval(String start, String end) {
        startDate = LocalDate.parse(start);
        endDate = LocalDate.parse(end);
        selected = clamp(selected);
        show();
    }

    public void setOnMonthCalendarChangedListener(OnMonthCalendarChangedListener listener) {
        this.listener = listener;
        listener.onMonthCalendarChanged(selected);
    }

    public void setPointList(List<String> pointList) {
        points.clear();
        points.addAll(pointList);
        show();
    }

    private void moveMonth(int months) {
        LocalDate first = selected.withDayOfMonth(1).plusMonths(months);
        LocalDate last = first.dayOfMonth().withMaximumValue();
        if ((startDate != null && last.isBefore(startDate)) || (endDate != null && first.isAfter(endDate))) {
            return;
        }
        select(clamp(first));
    }

    private void select(LocalDate date) {
        selected = date;
        show();
        if (listener != null) {
            listener.onMonthCalendarChanged(date);
        }
    }

    private LocalDate clamp(LocalDate date) {
        if (startDate != null && date.isBefore(startDate)) {
            return startDate;
        }
        if (endDate != null && date.isAfter(endDate)) {
            return endDate;
        }
        return date;
    }

    private void show() {
        LocalDate first = selected.withDayOfMonth(1);
        title.setText(first.toString("yyyy-MM"));
        int offset = first.getDayOfWeek() % 7;
        for (int i = 0; i < cells.length; i++) {
            TextView cell = cells[i];
            LocalDate date = first.plusDays(i - offset);
            cell.setBackground(null);
            if (date.getMonthOfYear() != first.getMonthOfYear()) {
                cell.setText("\n");
                cell.setTag(null);
                cell.setEnabled(false);
                continue;
            }
            boolean inInterval = clamp(date).equals(date);
            cell.setText(date.getDayOfMonth() + (points.contains(date.toString()) ? "\n•" : "\n"));
            cell.setTag(date);
            cell.setEnabled(inInterval);
            if (date.equals(selected)) {
                GradientDrawable background = new GradientDrawable();
                background.setShape(GradientDrawable.OVAL);
                background.setColor(SELECTED_COLOR);
                cell.setBackground(background);
                cell.setTextColor(Color.WHITE);
            } else if (points.contains(date.toString())) {
                cell.setTextColor(POINT_COLOR);
            } else {
                cell.setTextColor(inInterval ? Color.BLACK : Color.LTGRAY);
            }
        }
    }

    private TextView cell(String text) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        view.setText(text);
        return view;
    }
}
