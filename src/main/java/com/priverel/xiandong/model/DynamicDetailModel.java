/*
 * Gathers one moment's detail: its author, its like, collection and comment counts, the liked,
 * collected and followed flags, the moment's time and pictures, and its comment list. Comments
 * reuse MomentDetailModel, so each comment carries its own list of replies. The nested classes are
 * static, so each can be built on its own.
 */
package com.priverel.xiandong.model;

import java.util.List;

public class DynamicDetailModel {


    /**
     * count : {"likes":3,"collections":1,"comments":1}
     * status : {"liked":true,"collected":true,"followed":false}
     * moment_info : {"pics":["static/images/moments/7_1.jpg","static/images/moments/7_2.jpg","static/images/moments/7_3.jpg"],"time":"2017-07-06 20:46:22","id":7}
     */

    public MemberBean member;
    /**
     * This field is null until it is assigned, and so are status, moment_info and comments_list,
     * so readers must check each one before dereferencing it.
     */
    public CountBean count;
    public StatusBean status;
    public Moment_infoBean moment_info;
    public List<MomentDetailModel> comments_list;

    public static class MemberBean {
        /**
         * avatar : static/images/avatar/5.jpg
         * id : 5
         */

        public String avatar;
        public String username;
        public int id;
    }

    public static class CountBean {
        /**
         * likes : 3
         * collections : 1
         * comments : 1
         */

        public int likes;
        public int collections;
        public int comments;
    }

    public static class StatusBean {
        /**
         * liked : true
         * collected : true
         * followed : false
         */

        public boolean liked;
        public boolean collected;
        public boolean followed;
    }

    public static class Moment_infoBean {
        /**
         * pics : ["static/images/moments/7_1.jpg","static/images/moments/7_2.jpg","static/images/moments/7_3.jpg"]
         * time : 2017-07-06 20:46:22
         * id : 7
         */

        public String time;
        public List<String> pics;
    }
}
