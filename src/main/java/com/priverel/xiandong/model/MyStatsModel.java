package com.priverel.xiandong.model;

public class MyStatsModel {
    //    follow = int, #关注数
//    followers = int, # 被关注数
//    moments = int, # 动态数
//    weight = float, # 现在的体重
//    training_mins = int, # 总训练分钟数
//    training_count = int # 总训练次数
    public float weight;
    public int follow, followers, moments, training_mins, training_count;

    /**
     * weight is fourth, between moments and training_mins. An int passed there widens to float and
     * compiles without complaint.
     */
    public MyStatsModel(int follow, int followers, int moments, float weight, int training_mins, int training_count) {
        this.follow = follow;
        this.followers = followers;
        this.moments = moments;
        this.weight = weight;
        this.training_mins = training_mins;
        this.training_count = training_count;
    }
}
