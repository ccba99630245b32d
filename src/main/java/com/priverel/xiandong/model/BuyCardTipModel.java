/*
 * Holds two buy-tip strings, one prefixed red and one prefixed black.
 */
package com.priverel.xiandong.model;

public class BuyCardTipModel {
    public String red_buy_tip, black_buy_tip;
}
