/*
 * Holds one price option: its name, float price and discount, int counters and limits, and tip
 * strings.
 */
package com.priverel.xiandong.model;

public class CardPriceModel {
    public String name;
    public float origin_price, discount;
    public int type, id, course, buyed_course, use_limit, validity;
    public String send_tip, use_limit_send;
}
