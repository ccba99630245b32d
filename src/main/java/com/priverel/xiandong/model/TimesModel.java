/*
 * Holds one time entry's tag and time text, plus the int fobbiden value.
 */
package com.priverel.xiandong.model;

public class TimesModel {
    public String tag, time;
    public int fobbiden;
}
