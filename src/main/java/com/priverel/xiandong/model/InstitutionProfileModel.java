/*
 * Holds the five strings of an institution profile; the constructor takes them in declared order,
 * and managers is a single string rather than a list.
 */
package com.priverel.xiandong.model;

public class InstitutionProfileModel {
    public String name, contact_name, contact_phone, address, managers;

    public InstitutionProfileModel(String name, String contact_name, String contact_phone, String address, String managers) {
        this.name = name;
        this.contact_name = contact_name;
        this.contact_phone = contact_phone;
        this.address = address;
        this.managers = managers;
    }
}
