/*
 * Serializable device record holding an id, a full value stored as an int, and an sn string.
 */
package com.priverel.xiandong.model;

import java.io.Serializable;

public class DeviceModel implements Serializable {
    public int device_id, full;
    public String sn;
}
