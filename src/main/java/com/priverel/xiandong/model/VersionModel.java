/*
 * Holds version details and, in build, passes them to c_2.
 */
package com.priverel.xiandong.model;

import com.vector.update_app.c_2;

public class VersionModel {
    public int version_code, force;
    public String intro, version_name, url;

    public c_2 build() {
        c_2 info = c_2.a(version_code, version_name, url, intro);
        // A force value of exactly 1 passes true; any other value, including the default 0, passes
        // false.
        info.a(force == 1);
        return info;
    }
}
