/*
 * Pairs a BookBean of booking details with a list of TimesModel entries; BookBean is static, so it
 * can be built without an outer instance.
 */
package com.priverel.xiandong.model;

import java.util.List;

public class BookInfoModel {
    public BookBean book;
    public List<TimesModel> timeList;

    public static class BookBean {
        public String book_desc, time_block, month, day, year;
        public int device_id, book_id;
        public String sn, time_str;
    }
}
