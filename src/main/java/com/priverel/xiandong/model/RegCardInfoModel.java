/*
 * Holds a pic string and a tips string.
 */
package com.priverel.xiandong.model;

public class RegCardInfoModel {
    public String pic, tips;
}
