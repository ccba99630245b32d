/*
 * Holds a popup ad's id, pop_type and six text fields.
 */
package com.priverel.xiandong.model;

public class PopAdsModel {
    public int id, pop_type;
    public String title, ex_title, url, thumb, content, button_name;
}
