/*
 * Holds a name and a picture for each of two variants, red and black; the constructor takes all
 * four in declared order, red first.
 */
package com.priverel.xiandong.model;

public class CardInfoModel {
    public String red_name, red_pic, black_name, black_pic;

    public CardInfoModel(String red_name, String red_pic, String black_name, String black_pic) {
        this.red_name = red_name;
        this.red_pic = red_pic;
        this.black_name = black_name;
        this.black_pic = black_pic;
    }
}
