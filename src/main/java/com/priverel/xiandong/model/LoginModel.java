/*
 * Holds a member's login data: id, app key, name, avatar, institution, role, and several int flags
 * and counters. Every field is private and is reached only through getter and setter pairs that
 * store and return values unchanged, with no checks. Until a setter runs, the int fields read 0
 * and the strings read null, so a flag that is 0 cannot be told apart from one that was never set.
 */
package com.priverel.xiandong.model;

public class LoginModel {
    private int member_id;
    private String app_key, username, avatar, institution_name;
    /**
     * These six ints are the role, the institution id and the four flag and counter fields
     * described below; each has its own getter and setter.
     */
    private int role, institution, profile, free_got, reg_card, card_pay_count;


//    profile: 是否资料填写完整，1是，0否
//    free_got: 是否领取免费体验卡
//    reg_card: 是否领取指定的免费体验卡
//    card_pay_count: 购买卡片次数

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public String getApp_key() {
        return app_key;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getInstitution() {
        return institution;
    }

    public void setInstitution(int institution) {
        this.institution = institution;
    }

    public String getInstitution_name() {
        return institution_name;
    }

    public void setInstitution_name(String institution_name) {
        this.institution_name = institution_name;
    }

    public int getProfile() {
        return profile;
    }

    public void setProfile(int profile) {
        this.profile = profile;
    }

    public int getFree_got() {
        return free_got;
    }

    public void setFree_got(int free_got) {
        this.free_got = free_got;
    }

    public int getReg_card() {
        return reg_card;
    }

    public void setReg_card(int reg_card) {
        this.reg_card = reg_card;
    }

    public int getCard_pay_count() {
        return card_pay_count;
    }

    public void setCard_pay_count(int card_pay_count) {
        this.card_pay_count = card_pay_count;
    }
}
