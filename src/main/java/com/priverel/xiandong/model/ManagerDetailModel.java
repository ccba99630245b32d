/*
 * Holds a manager's id, name, mobile and user type; user_type is text here, unlike the int
 * user_type in CheckMemberPositionModel.
 */
package com.priverel.xiandong.model;

public class ManagerDetailModel {
    public int id;
    public String username, mobile, user_type;

    public ManagerDetailModel(int id, String username, String mobile, String user_type) {
        this.id = id;
        this.username = username;
        this.mobile = mobile;
        this.user_type = user_type;
    }
}
