/*
 * Holds notice counters, two has-flags, and time and title strings for the report and system
 * entries.
 */
package com.priverel.xiandong.model;

public class NoticeAllCountModel {
    public int focusCount, noticeCount, likeCount, commentCount,train_report;
    public boolean has_sys_arc, has_report;
    public String report_time, report_title, system_time, system_title;
}
