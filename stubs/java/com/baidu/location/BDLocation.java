// Stand-in for the Baidu Location SDK's BDLocation: one fix taken from the platform's LocationManager.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeCacheLocation = 65;
    public static final int TypeOffLineLocation = 66;

    private final double latitude;
    private final double longitude;
    private final float radius;
    private final int locType;
    /**
     * Province and city stay empty even when addresses are requested; the real SDK fills them from
     * its address lookup.
     */
    private final String province = "";
    private final String city = "";

    BDLocation(double latitude, double longitude, float radius, int locType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public int getLocType() {
        return locType;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
