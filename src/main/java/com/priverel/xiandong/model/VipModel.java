/*
 * Holds a member's count and minutes text; the constructor takes mins second and the member id
 * last, unlike the order of the fields.
 */
package com.priverel.xiandong.model;

public class VipModel {
    public int count, member;
    public String mins, username, avatar;

    public VipModel(int count, String mins, String username, String avatar, int member) {
        this.count = count;
        this.mins = mins;
        this.username = username;
        this.avatar = avatar;
        this.member = member;
    }
}
