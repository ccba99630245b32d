/*
 * Holds an order's status, id, amount, creation time, type and a countdown value. It is
 * Serializable so it can be passed between screens in a Bundle.
 */
package com.priverel.xiandong.model;

import java.io.Serializable;

public class OrderModel implements Serializable {

    /**
     * Callers compare status against numeric codes, for example 1004 in PaidActivity.
     */
    private int status;
    private int order_id;
    private String sn;
    private int countdown;
    private String money;
    private String ctime;
    private int order_type;

    public int getStatus() {
        return status;
    }

    public int getOrder_id() {
        return order_id;
    }

    public String getSn() {
        return sn;
    }

    public int getCountdown() {
        return countdown;
    }

    public String getMoney() {
        return money;
    }

    public String getCtime() {
        return ctime;
    }

    public int getOrder_type() {
        return order_type;
    }
}
