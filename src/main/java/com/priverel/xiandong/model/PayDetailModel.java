/*
 * Holds a payment's order number, money, pay type, ctime and etime, all as strings set in declared
 * order.
 */
package com.priverel.xiandong.model;

public class PayDetailModel {
    public String order_no, money, pay_type, ctime, etime;

    public PayDetailModel(String order_no, String money, String pay_type, String ctime, String etime) {
        this.order_no = order_no;
        this.money = money;
        this.pay_type = pay_type;
        this.ctime = ctime;
        this.etime = etime;
    }
}
