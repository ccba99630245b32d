package com.priverel.xiandong.model;

public class MemberModel {
//    member_id = int,
//    username = string,
//    avatar = string,
//    city = string# 城市
    public int member_id;
    public String username, avatar, city;

    /**
     * username, avatar and city are consecutive Strings; swapped ones still compile.
     */
    public MemberModel(int member_id, String username, String avatar, String city) {
        this.member_id = member_id;
        this.username = username;
        this.avatar = avatar;
        this.city = city;
    }
}
