/*
 * Serializable pair of titel and url strings with an int type, which the constructor sets in that
 * order.
 */
package com.priverel.xiandong.model;

import java.io.Serializable;

public class WebModel implements Serializable {
    public String titel, url;
    public int type;

    public WebModel(String titel, String url, int type) {
        this.titel = titel;
        this.url = url;
        this.type = type;
    }
}
