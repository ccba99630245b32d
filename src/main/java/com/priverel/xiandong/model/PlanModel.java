package com.priverel.xiandong.model;

import java.io.Serializable;

public class PlanModel implements Serializable {
    //    days = int,
//    hours = int,
//    mins = int,
//    percent = int,
//    course_id = int,
//    course_pic = string,
//    course_tips = string
    public int days, hours, mins, percent, course_id;
    public String course_pic, course_tips;

    /**
     * Order is days, hours, mins, percent, course_id and then the two Strings; the five ints are
     * easy to swap unnoticed.
     */
    public PlanModel(int days, int hours, int mins, int percent, int course_id, String course_pic, String course_tips) {
        this.days = days;
        this.hours = hours;
        this.mins = mins;
        this.percent = percent;
        this.course_id = course_id;
        this.course_pic = course_pic;
        this.course_tips = course_tips;
    }
}
