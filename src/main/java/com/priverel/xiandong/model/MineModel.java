/*
 * Pairs a label with an int icon, and the constructor sets both.
 */
package com.priverel.xiandong.model;

public class MineModel {
    public String name;
    public int icon;

    public MineModel(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }
}
