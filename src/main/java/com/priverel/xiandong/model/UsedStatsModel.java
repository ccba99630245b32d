/*
 * Holds a member's use count and lose_weight text; the constructor takes lose_weight second and
 * the member id last, unlike the order of the fields.
 */
package com.priverel.xiandong.model;

public class UsedStatsModel {
    public int count, member;
    public String username, lose_weight, avatar;

    public UsedStatsModel(int count, String lose_weight, String username, String avatar, int member) {
        this.count = count;
        this.lose_weight = lose_weight;
        this.username = username;
        this.avatar = avatar;
        this.member = member;
    }
}
