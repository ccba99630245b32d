/*
 * Serializable record of a collected moment's ids, content and time, with pics kept as a single
 * string.
 */
package com.priverel.xiandong.model;

import java.io.Serializable;

public class CollectModel implements Serializable {
    public int id, moment_id;
    public String content, time, pics;
}
