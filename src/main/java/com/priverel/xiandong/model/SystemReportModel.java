/*
 * Serializable entry holding an id and time, msg, title and avatar strings.
 */
package com.priverel.xiandong.model;

import java.io.Serializable;

public class SystemReportModel implements Serializable {
    public int id;
    public String time, msg, title, avatar;
}
