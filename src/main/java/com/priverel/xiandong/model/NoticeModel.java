package com.priverel.xiandong.model;

/**
 * No constructor; fields are filled by direct assignment.
 */
public class NoticeModel {
    // id: 通知ID
    // msg: 通知内容
    // time: 时间
    public int id;
    public String msg, time;
}
