/*
 * Holds a training summary: an int weekly session count, aggregate figures kept as strings, and a
 * list of per-entry statistics.
 */
package com.priverel.xiandong.model;

import java.util.List;

public class TrainingModel {

    private int week_training_count;
    private String training_mins;
    private String comfort;
    private String heart_rate;
    private String weight;
    /**
     * Each statistics entry is a DataReportModel, so it carries its own weight, heart rate, BMI,
     * comfort and date.
     */
    private List<DataReportModel> statistics;

    public int getWeek_training_count() {
        return week_training_count;
    }

    public String getTraining_mins() {
        return training_mins;
    }

    public String getComfort() {
        return comfort;
    }

    public String getHeart_rate() {
        return heart_rate;
    }

    public String getWeight() {
        return weight;
    }

    public List<DataReportModel> getStatistics() {
        return statistics;
    }
}
