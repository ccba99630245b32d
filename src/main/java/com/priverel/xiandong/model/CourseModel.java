/*
 * Serializable course description with float prices and many text fields; course_rule serializes
 * only if the List implementation it holds at runtime is itself serializable.
 */
package com.priverel.xiandong.model;

import java.io.Serializable;
import java.util.List;

public class CourseModel implements Serializable {
    public int card_id, buyed_course;
    public float course_old_price, course_price;
    public String course_pic, course_name, course_times, course_send_str, course_detail, course_point, course_video, course_agree;
    public List<String> course_rule;
}
