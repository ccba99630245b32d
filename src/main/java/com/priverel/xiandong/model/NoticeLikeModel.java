/*
 * Holds one notice entry's id, member and moment text, comment and time. The constructor takes
 * type last, after seven strings that the compiler cannot tell apart if they are swapped.
 */
package com.priverel.xiandong.model;

public class NoticeLikeModel {
    public int id, type;
    public String from_member, username, avatar, moment_content, pics, comment, time;

    public NoticeLikeModel(int id, String from_member, String username, String avatar, String moment_content, String pics, String comment, String time, int type) {
        this.id = id;
        this.from_member = from_member;
        this.username = username;
        this.avatar = avatar;
        this.moment_content = moment_content;
        this.pics = pics;
        this.comment = comment;
        this.time = time;
        this.type = type;
    }
}
