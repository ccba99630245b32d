/*
 * Serializable card record made of ids, type, counts and status ints plus two strings. The
 * constructor places active_time and info between times and active, so callers must follow that
 * order rather than the order of the fields.
 */
package com.priverel.xiandong.model;

import java.io.Serializable;

public class MyCardModel implements Serializable {
    public int id, member_id, type, times, active, pay_type, left_days;
    public String active_time, info;

    public MyCardModel(int id, int member_id, int type, int times, String active_time, String info, int active, int pay_type, int left_days) {
        this.id = id;
        this.member_id = member_id;
        this.type = type;
        this.times = times;
        this.active_time = active_time;
        this.info = info;
        this.active = active;
        this.pay_type = pay_type;
        this.left_days = left_days;
    }
}
