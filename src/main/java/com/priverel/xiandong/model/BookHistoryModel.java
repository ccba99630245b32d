/*
 * Holds one history entry: an int status code plus institution and info text.
 */
package com.priverel.xiandong.model;

public class BookHistoryModel {
    public int status;
    public String institution, info;
}
