/*
 * Holds one album entry: date and time strings, text content and a list of picture strings, read
 * only through getters.
 */
package com.priverel.xiandong.model;

import java.util.List;

public class AlbumModel {

    private String date;
    private String time;
    private String content;
    private List<String> pics;

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public List<String> getPics() {
        return pics;
    }
}
