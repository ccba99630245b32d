package com.priverel.xiandong.model;

public class OrderDetailModel {
    //    sn = string,
//    money = string,
//    order_no = string,
//    ctime = string,
//    payer_name = string,
//    institution_name = string
    public String sn, money, order_no, ctime, payer_name, institution_name;
/**
 * The constructor never sets pay_type, so it stays null until assigned directly.
 */
public String pay_type;
    public OrderDetailModel(String sn, String money, String order_no, String ctime, String payer_name, String institution_name) {
        this.sn = sn;
        this.money = money;
        this.order_no = order_no;
        this.ctime = ctime;
        this.payer_name = payer_name;
        this.institution_name = institution_name;
    }
}
