/*
 * Holds usage data as one WeekStrBean of seven per-slot ints and a list of LogBean entries, each
 * with a float lose_weight, minutes, week and date. The outer fields are private behind getter and
 * setter pairs, while the nested beans expose public fields.
 */
package com.priverel.xiandong.model;

import java.util.List;

/**
 * 卡片使用情况
 * week_str : {"week_1":23,"week_2":0,"week_3":0,"week_4":0,"week_5":0,"week_6":0,"week_7":0}
 * log : [{"lose_weight":1.63,"mins":23,"week":5,"date":5},{"lose_weight":0.24,"mins":4,"week":5,"date":5}]
 */
public class PlanDetailModel {

    private WeekStrBean week_str;
    private List<LogBean> log;

    public WeekStrBean getWeek_str() {
        return week_str;
    }

    public void setWeek_str(WeekStrBean week_str) {
        this.week_str = week_str;
    }

    public List<LogBean> getLog() {
        return log;
    }

    public void setLog(List<LogBean> log) {
        this.log = log;
    }

    public static class WeekStrBean {
        /**
         * Declaring this constructor removes Java's implicit no-argument constructor, so code must
         * supply all seven values at once; LogBean works the same way.
         */
        public WeekStrBean(int week_1, int week_2, int week_3, int week_4, int week_5, int week_6, int week_7) {
            this.week_1 = week_1;
            this.week_2 = week_2;
            this.week_3 = week_3;
            this.week_4 = week_4;
            this.week_5 = week_5;
            this.week_6 = week_6;
            this.week_7 = week_7;
        }

        /**
         * week_1 : 23
         * week_2 : 0
         * week_3 : 0
         * week_4 : 0
         * week_5 : 0
         * week_6 : 0
         * week_7 : 0
         */
        public int week_1;
        public int week_2;
        public int week_3;
        public int week_4;
        public int week_5;
        public int week_6;
        public int week_7;
    }

    public static class LogBean {
        /**
         * The arguments follow field order: lose_weight, mins, week, date. Because three ints come
         * in a row, swapped values still compile.
         */
        public LogBean(float lose_weight, int mins, int week, int date) {
            this.lose_weight = lose_weight;
            this.mins = mins;
            this.week = week;
            this.date = date;
        }

        /**
         * lose_weight : 1.63
         * mins : 23
         * week : 5
         * date : 5
         */

        public float lose_weight;
        public int mins;
        public int week;
        public int date;
    }
}
