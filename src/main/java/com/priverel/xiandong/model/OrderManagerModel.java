/*
 * Holds one order record with the buyer's username and avatar, the amount, the order time and the
 * type. It is Serializable so it can travel in a Bundle or Intent extra, which needs every field
 * to stay serializable.
 */
package com.priverel.xiandong.model;

import java.io.Serializable;

public class OrderManagerModel implements Serializable {

    private String date;
    private String username;
    /**
     * payed is an int flag, and this class does not define its values.
     */
    private int payed;
    private String avatar;
    private int order_id;
    private String money;
    private String sn;
    private String order_time;
    private int order_type;

    public String getDate() {
        return date;
    }

    public String getUsername() {
        return username;
    }

    public int getPayed() {
        return payed;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getOrder_id() {
        return order_id;
    }

    public String getMoney() {
        return money;
    }

    public String getSn() {
        return sn;
    }

    public String getOrder_time() {
        return order_time;
    }

    public int getOrder_type() {
        return order_type;
    }
}
