/*
 * Holds a member's id, name, avatar and lose_weight text; the constructor takes username before
 * avatar and lose_weight, unlike the order of the fields.
 */
package com.priverel.xiandong.model;

public class WeightBoardModel {
    public int member_id;
    public String avatar, lose_weight, username;

    public WeightBoardModel(int member_id, String username, String avatar, String lose_weight) {
        this.member_id = member_id;
        this.username = username;
        this.avatar = avatar;
        this.lose_weight = lose_weight;
    }
}
