/*
 * Holds an activation time string and an int times count.
 */
package com.priverel.xiandong.model;

public class FreeCardOnceModel {
    public String active_time;
    public int times;
}
