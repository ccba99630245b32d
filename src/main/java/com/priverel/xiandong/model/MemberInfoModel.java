package com.priverel.xiandong.model;

public class MemberInfoModel {
    //    member_id = int,
//    username = string,
//    avatar = string,
//    sex = int,
//    follow = int, #关注数
//    followers = int, # 被关注数
//    moments = int, # 动态数
//    training_mins = int, # 总训练分钟数
//    lose_weight = float, # 总减重
//    city = string # 城市
    public double lose_weight;
    public String username, avatar, city;
    public int member_id, sex, follow, followers, moments, training_mins;

    /**
     * Ten positional parameters; lose_weight is the only double and sits ninth, between
     * training_mins and city. The int arguments can be reordered by mistake and still compile.
     */
    public MemberInfoModel(int member_id, String username, String avatar, int sex, int follow, int followers, int moments, int training_mins, double lose_weight, String city) {
        this.member_id = member_id;
        this.username = username;
        this.avatar = avatar;
        this.sex = sex;
        this.follow = follow;
        this.followers = followers;
        this.moments = moments;
        this.training_mins = training_mins;
        this.lose_weight = lose_weight;
        this.city = city;
    }
}
