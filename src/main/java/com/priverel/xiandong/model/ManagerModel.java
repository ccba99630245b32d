/*
 * Holds a manager id and name together with an institution id and name, all private behind getter
 * and setter pairs that store and return values unchanged. The ids read 0 and the names read null
 * until their setters run.
 */
package com.priverel.xiandong.model;

public class ManagerModel {

    private int manager, institution;

    private String manager_name, institution_name;

    public int getManager() {
        return manager;
    }

    public void setManager(int manager) {
        this.manager = manager;
    }

    public String getManager_name() {
        return manager_name;
    }

    public void setManager_name(String manager_name) {
        this.manager_name = manager_name;
    }

    public int getInstitution() {
        return institution;
    }

    public void setInstitution(int institution) {
        this.institution = institution;
    }

    public String getInstitution_name() {
        return institution_name;
    }

    public void setInstitution_name(String institution_name) {
        this.institution_name = institution_name;
    }
}
