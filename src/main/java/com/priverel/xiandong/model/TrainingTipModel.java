/*
 * Serializable holder of eight tip strings: training tips, the payed and waiting-pay labels with
 * their tips, and three training step texts; each one is null until assigned.
 */
package com.priverel.xiandong.model;

import java.io.Serializable;

public class TrainingTipModel implements Serializable{
//    "training_tips":"怎么看",
//            "payed":"已使用",
//            "payed_tip":"aasdfasdf",
//            "waiting_pay":"等待付款",
//            "waiting_pay_tip":"asfasdfasdf",
//            "train_step1":"第一步",
//            "train_step2":"第2步",
//            "train_step3":"第三步"


    public String training_tips,payed,payed_tip,waiting_pay,waiting_pay_tip,train_step1,train_step2
            ,train_step3;
}
