/*
 * Holds one diary entry with a date, a start time, a minute count and body measures. Weight is
 * kept as a string, while the other measures are ints.
 */
package com.priverel.xiandong.model;

public class DiaryModel {

    private String date_str;
    private String start_time;
    private int mins;
    private int comfort;
    private int heart_rate;
    private String weight;

    public String getDate_str() {
        return date_str;
    }

    public String getStart_time() {
        return start_time;
    }

    public int getMins() {
        return mins;
    }

    public int getComfort() {
        return comfort;
    }

    public int getHeart_rate() {
        return heart_rate;
    }

    public String getWeight() {
        return weight;
    }
}
