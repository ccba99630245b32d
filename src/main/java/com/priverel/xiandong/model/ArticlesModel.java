/*
 * Carries an article's id, titles, picture and time text, all set by one constructor; it
 * implements Serializable, so instances can go through Java object serialization.
 */
package com.priverel.xiandong.model;

import java.io.Serializable;

public class ArticlesModel implements Serializable {
    public int id;
    public String title, ex_title, pic, time;

    public ArticlesModel(int id, String title, String ex_title, String pic, String time) {
        this.id = id;
        this.title = title;
        this.ex_title = ex_title;
        this.pic = pic;
        this.time = time;
    }
}
