/*
 * Holds an order's details as strings, with heart rate and minutes as ints.
 */
package com.priverel.xiandong.model;

public class EvaluatedDetailModel {
    public String order_no, institution_name, money, payed, payer_name, device, lose_weight, ctime, pay_type;
    public int heart_rate, mins;
}
