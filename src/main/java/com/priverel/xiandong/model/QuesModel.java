/*
 * Holds a question's url, title and content text, which the constructor sets in declared order.
 */
package com.priverel.xiandong.model;

public class QuesModel {
    public String ques_url, ques_title, que_contentl;

    public QuesModel(String ques_url, String ques_title, String que_contentl) {
        this.ques_url = ques_url;
        this.ques_title = ques_title;
        this.que_contentl = que_contentl;
    }
}
