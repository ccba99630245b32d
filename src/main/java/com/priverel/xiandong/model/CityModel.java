/*
 * Pairs a city id with its name, and the constructor sets both.
 */
package com.priverel.xiandong.model;

public class CityModel {
    public int id;
    public String name;

    public CityModel(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
