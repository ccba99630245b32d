/*
 * Holds one report entry, read only through getters. Weight is a string, while heart rate and
 * comfort are ints and BMI is a float.
 */
package com.priverel.xiandong.model;

public class DataReportModel {

    private String weight;
    private int heart_rate;
    private float bmi;
    private int comfort;
    private String date_str;

    public String getWeight() {
        return weight;
    }

    public int getHeart_rate() {
        return heart_rate;
    }

    public float getBmi() {
        return bmi;
    }

    public int getComfort() {
        return comfort;
    }

    public String getDate_str() {
        return date_str;
    }
}
