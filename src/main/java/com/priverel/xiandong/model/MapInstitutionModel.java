/*
 * Holds an institution's map entry: text fields, a book_able int, an id, and double x and y
 * coordinates.
 */
package com.priverel.xiandong.model;

public class MapInstitutionModel {

    public String name, logo, book_desc;
    public int book_able,id;
    public double x, y;

}
