/*
 * Holds one usage entry: time and weight as text, and heart rate, minutes and comfort as ints.
 */
package com.priverel.xiandong.model;

public class DeviceUsedDetailModel {

    public String time, weight;
    public int heart_rate, mins, comfort;
}
