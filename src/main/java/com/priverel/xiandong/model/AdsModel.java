/*
 * Holds one advertisement entry's id, two titles, link, picture and type as public fields, which
 * the constructor sets with id first.
 */
package com.priverel.xiandong.model;

public class AdsModel {
    public String title, ex_title, url, pic, type;
    public int id;

    public AdsModel(int id, String title, String ex_title, String url, String pic, String type) {
        this.id = id;
        this.title = title;
        this.ex_title = ex_title;
        this.url = url;
        this.pic = pic;
        this.type = type;
    }
}
