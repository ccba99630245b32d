/*
 * Holds a date split into string parts plus an isSelected flag that starts false.
 */
package com.priverel.xiandong.model;

public class BookDateModel {
    public String date, week_str, month, day, year;
    public boolean isSelected = false;
}
