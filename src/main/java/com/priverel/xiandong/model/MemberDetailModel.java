/*
 * Holds one member entry: id, minutes, heart rate and comfort as ints, and date and weight as
 * text.
 */
package com.priverel.xiandong.model;

public class MemberDetailModel {
    public int id, mins, heart_rate, comfort;
    public String date, weight;
}
