/*
 * Holds a member's profile fields: personal details, body measures and work details. The fields
 * are read only through getters, and nothing inside the class sets them.
 */
package com.priverel.xiandong.model;

public class MyInfoModel {

    private String birth;
    private float bmi;
    private String city;
    private int heart_rate;
    private int height;
    /**
     * Sex is stored as an int, and this class defines no meaning for its values.
     */
    private int sex;
    /**
     * Weight is a string while height is an int, so any calculation that uses both must parse
     * weight first.
     */
    private String weight;
    private String industry;
    private String job;
    private String private_coach;

    public String getBirth() {
        return birth;
    }

    public float getBmi() {
        return bmi;
    }

    public String getCity() {
        return city;
    }

    public int getHeart_rate() {
        return heart_rate;
    }

    public int getHeight() {
        return height;
    }

    public int getSex() {
        return sex;
    }

    public String getWeight() {
        return weight;
    }

    public String getIndustry() {
        return industry;
    }

    public String getJob() {
        return job;
    }

    public String getPrivate_coach() {
        return private_coach;
    }
}
