/*
 * Serializable record with end time, name and tips strings, used and id ints, and a float num.
 */
package com.priverel.xiandong.model;

import java.io.Serializable;

public class RedEnvelopeModel implements Serializable {
    public String endtime, name, tips;
    public int used, id;
    public float num;

}
