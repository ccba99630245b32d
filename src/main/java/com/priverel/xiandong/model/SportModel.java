/*
 * Holds one post: the author's id, name and avatar, a time, the text, comment and like counts, and
 * picture strings.
 */
package com.priverel.xiandong.model;

import java.util.List;

public class SportModel {

    private int id;
    private int member_id;
    private String username;
    private String avatar;
    private String time;
    private String content;
    private int comments;
    private int likes;
    /**
     * Nothing in the class gives pics a default, so a missing list stays null rather than becoming
     * empty.
     */
    private List<String> pics;

    public int getId() {
        return id;
    }

    public int getMember_id() {
        return member_id;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public int getComments() {
        return comments;
    }

    public int getLikes() {
        return likes;
    }

    public List<String> getPics() {
        return pics;
    }
}
