package com.priverel.xiandong.model;

import java.util.List;

/**
 * Holds one comment with its likes, author, liked flag and a _child list of replies. Each reply
 * carries from_member and to_member names but has no like count and no child list, so nesting
 * stops at one level.
 */
public class MomentDetailModel {

    /**
     * likes : 3
     * time : 2017-07-06
     * id : 1
     * _liked : true
     * content : <4
     * avatar : static/images/avatar/1.jpg
     */

    public int likes,from_member_id;
    public String from_member;
    public String time;
    public int id;
    public boolean _liked;
    public String content;
    public String avatar;
    public List<ChildBean> _child;

    public static class ChildBean {
        /**
         * _liked : false
         * time : 2017-07-06
         * id : 2
         * content : 哈哈哈哈哈哈哈
         */

        public boolean _liked;
        public String from_member;
        public String time;
        public int id;
        public String content;
        public String to_member;
    }
}
