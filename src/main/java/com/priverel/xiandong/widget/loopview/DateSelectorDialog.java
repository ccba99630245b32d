/*
 * Runs a bottom-anchored three-wheel picker for year, month and day, starting on today's date.
 * Year labels run from 1950 to the current year, each ending in one suffix character that is cut
 * off before parsing. Year and month picks rebuild the day list to the length of that month, and
 * the confirm button hands the listener the chosen year, month and day.
 */
package com.priverel.xiandong.widget.loopview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.priverel.xiandong.R;

import java.util.ArrayList;

public class DateSelectorDialog extends Dialog {
    private LoopView yearView;
    private LoopView monthView;
    private LoopView dayView;
    private TextView confirmButton;
    private TextView cancelButton;
    private OnDateSelectedListener listener;
    /**
     * These starting values are replaced by today's date in initDefaults before any wheel is
     * shown.
     */
    private int year = 2010;
    private int month = 10;
    private int day = 10;
    private ArrayList<String> yearItems = new ArrayList<String>();
    private ArrayList<String> monthItems = new ArrayList<String>();
    private ArrayList<String> dayItems = new ArrayList<String>();
    /**
     * Length of the day list the day wheel last received. It starts at 31 to match the list built
     * in fillItems, so updateDayItems only hands the wheel a new list when the month length really
     * changes.
     */
    private int daysInMonth = 31;

    public DateSelectorDialog(Context context) {
        super(context, R.style.PromptDialog);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dateselector);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        initViews();
    }

    private void initViews() {
        yearView = findViewById(R.id.loop_year);
        monthView = findViewById(R.id.loop_mooth);
        dayView = findViewById(R.id.loop_day);
        confirmButton = findViewById(R.id.btn_confirm);
        cancelButton = findViewById(R.id.btn_cancel);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Numbers are not zero-padded: year 2015, month 3, day 5 gives "2015-3-5".
                listener.onDateSelected("" + year + "-" + month + "-" + day);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        initDefaults();
    }


    private void initDefaults() {
        fillItems();
        year = getCurrentYear();
        month = getCurrentMonth();
        day = getCurrentDay();

        yearView.setItems(yearItems);
        monthView.setItems(monthItems);
        dayView.setItems(dayItems);
        // Runs with today's year and month, so the day wheel already has the right length before
        // it is scrolled to today.
        updateDayItems();
        //默认加载到本地到时间
        for (int i = 0; i < yearItems.size(); i++) {
            String s = yearItems.get(i);
            // Drops the one-character suffix before parsing, so "1999年" becomes "1999".
            String item = s.substring(0, s.length() - 1);
            if (Integer.parseInt(item) == getCurrentYear()) {
                yearView.setCurrentPosition(i);
            }
        }
        // Month and day labels start at 1, so the wheel index is the value minus one, e.g. month 7
        // is at index 6.
        monthView.setCurrentPosition(getCurrentMonth() - 1);
        dayView.setCurrentPosition(getCurrentDay() - 1);
        setListeners();
    }

    private void fillItems() {
        yearItems.clear();
        monthItems.clear();
        dayItems.clear();
        // Yields currentYear - 1949 labels, and year y sits at index y - 1950.
        for (int i = 1950; i <= getCurrentYear(); i++) {
            yearItems.add(i + "年");
        }
        for (int i = 1; i < 13; i++) {
            monthItems.add(i + "月");
        }
        // The day wheel starts with 31 days whatever the current month is. It is narrowed to the
        // current month in initDefaults and again after the year or month wheel reports a change.
        for (int i = 1; i < 32; i++) {
            dayItems.add(i + "日");
        }
    }

    private void setListeners() {
        yearView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Each listener reads the number back from the label at the picked index, so the
                // labels have to keep the digits-plus-one-suffix form.
                String s = yearItems.get(index);
                String item = s.substring(0, s.length() - 1);
                year = Integer.parseInt(item);
                updateDayItems();
            }
        });
        monthView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                String s = monthItems.get(index);
                String item = s.substring(0, s.length() - 1);
                month = Integer.parseInt(item);
                updateDayItems();
            }
        });
        dayView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                String s = dayItems.get(index);
                String item = s.substring(0, s.length() - 1);
                day = Integer.parseInt(item);
            }
        });
    }

    private void updateDayItems() {
        int count;
        // February gets 29 days in leap years and 28 otherwise. April, June, September and
        // November get 30, and every other month gets 31.
        if (isLeapYear(year) && month == 2) {
            count = 29;
        } else if (!isLeapYear(year) && month == 2) {
            count = 28;
        } else if (month == 2 || month == 4 || month == 6 || month == 9 || month == 11) {
            count = 30;
        } else {
            count = 31;
        }

        dayItems.clear();
        for (int i = 1; i <= count; i++) {
            dayItems.add(i + "日");
        }
        if (daysInMonth != count) {
            dayView.setItems(dayItems);
            // Moves the day into range when the new month is shorter. With day 31, switching to
            // month 4 gives count 30, so the wheel goes to index 29 and day becomes 30.
            if (count < day) {
                dayView.setCurrentPosition(count - 1);
                day = count;
            }
            daysInMonth = count;
        }
    }

    private boolean isLeapYear(int year) {
        // Gregorian rule: 2000 is a leap year (divisible by 400), 1900 is not (divisible by 100
        // but not by 400), and 1996 is (divisible by 4).
        return (year % 400 == 0) || year % 100 != 0 && year % 4 == 0;
    }

    private int getCurrentDay() {
        // SimpleDateFormat pattern "d" gives the day of the month, "M" the month number 1 to 12
        // and "yyyy" the four-digit year, each parsed to an int.
        return DateUtils2.formatNow("d");
    }

    private int getCurrentMonth() {
        return DateUtils2.formatNow("M");
    }

    private int getCurrentYear() {
        return DateUtils2.formatNow("yyyy");
    }

    public interface OnDateSelectedListener {
        void onDateSelected(String date);
    }
}
