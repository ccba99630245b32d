/*
 * Holds an institution's id, text details and a float juli value.
 */
package com.priverel.xiandong.model;

public class InstitutionModel {
    public String book_desc, name, logo, address;
    public float juli;
    public int id;
}
