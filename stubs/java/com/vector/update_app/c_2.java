// Stand-in for update_app's update info (com.vector.update_app), under the callers' names: the offered version, its APK and notes.
package com.vector.update_app;

public class c_2 {

    public final int versionCode;
    public final String versionName;
    public final String apkUrl;
    public final String updateLog;
    public boolean constraint;

    private c_2(int versionCode, String versionName, String apkUrl, String updateLog) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.apkUrl = apkUrl;
        this.updateLog = updateLog;
    }

    public static c_2 a(int versionCode, String versionName, String apkUrl, String updateLog) {
        return new c_2(versionCode, versionName, apkUrl, updateLog);
    }

    public c_2 a(boolean constraint) {
        this.constraint = constraint;
        return this;
    }
}
