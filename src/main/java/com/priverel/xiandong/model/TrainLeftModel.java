/*
 * Holds a duration split into day, hour, min and sec ints.
 */
package com.priverel.xiandong.model;

public class TrainLeftModel {
    public int day, hour, min, sec;
}
