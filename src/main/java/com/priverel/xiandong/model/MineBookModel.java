/*
 * Holds one booking of the member: institution details with coordinates and address, the time and
 * start strings, an sn, and the member's booking counters.
 */
package com.priverel.xiandong.model;

import java.io.Serializable;

public class MineBookModel implements Serializable{

    /**
     * institution : {"logo":"/static/images/institution/normal.jpg","id":60002,"name":"机构2"}
     * time_str : 2018-07-24 14:00
     * sn : UOZPV8JRM4DG
     * start_time : 2018-07-24 14:00
     * memberInfo : {"has_book":0,"buyed_course":0}
     */

    public InstitutionBean institution;
    public String time_str;
    public String sn;
    public String start_time;
    public MemberInfoBean memberInfo;

    /**
     * The nested beans must implement Serializable too; otherwise Java serialization of a
     * MineBookModel that has them set throws NotSerializableException.
     */
    public static class InstitutionBean  implements Serializable{
        /**
         * logo : /static/images/institution/normal.jpg
         * id : 60002
         * name : 机构2
         */

        public String logo;
        public double x;
        public double y;
        public String address;
        public int id;
        public String name;
    }

    public static class MemberInfoBean  implements Serializable{
        /**
         * has_book : 0
         * buyed_course : 0
         */

        public int has_book;
        public int buyed_course;
    }
}
