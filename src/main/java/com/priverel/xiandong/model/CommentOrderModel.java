/*
 * Serializable record of a log id, minutes, name and logo for one order.
 */
package com.priverel.xiandong.model;

import java.io.Serializable;

public class CommentOrderModel implements Serializable {
    public int log_id, mins;
    public String name, logo;
}
