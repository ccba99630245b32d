/*
 * Holds a member's user type, institution id and name, and position text.
 */
package com.priverel.xiandong.model;

public class CheckMemberPositionModel {
    public int user_type, institution;
    public String position, institution_name;
}
