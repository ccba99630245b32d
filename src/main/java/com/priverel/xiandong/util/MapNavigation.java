/*
 * Finds which of three map packages are installed and hands a destination to one of them through a
 * URI. A caller first gets the installed list from getInstalledMapApps, then passes one of those
 * strings to navigateTo, which dispatches on an exact match to a private opener. Every opener runs
 * the model's y and x through convertCoordinate, writes the converted latitude, longitude and
 * URI-encoded place name into a scheme-specific URI, and starts an activity for it. The constant
 * package array is the only shared state.
 */
package com.priverel.xiandong.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.priverel.xiandong.model.MineBookModel;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class MapNavigation {
    /**
     * Order here sets the order of the list getInstalledMapApps returns, and navigateTo compares
     * against these same strings.
     */
    private static final String[] mapPackages = {"com.baidu.BaiduMap", "com.autonavi.minimap", "com.tencent.map"};


    /**
     * 获取设备上安装的第三方地图程序（百度地图，高德地图，腾讯地图）
     */
    public static List<String> getInstalledMapApps(Context context) {
        PackageManager packageManager = context.getPackageManager();
        //获取所有安装好的包信息
        List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
        List<String> installed = new ArrayList<>();
        // Once every entry has been found there is nothing left to look for, so the scan returns
        // early.
        int min = mapPackages.length;
        if (installedPackages != null && installedPackages.size() > 0) {
            for (String s : mapPackages) {
                for (int i = 0; i < installedPackages.size(); i++) {
                    PackageInfo info = installedPackages.get(i);
                    String packageName = info.packageName;
                    //判断包名是否包含该地图应用的包名
                    if (packageName.contains(s)) {
                        // This is a substring test, so a package whose name merely contains the
                        // entry also counts, and the break below adds each entry at most once.
                        installed.add(s);
                        if (installed.size() == min) {
                            return installed;
                        }
                        break;
                    }
                }
            }
        }
        // This is an empty list when no listed package is installed or the installed-package list
        // is null or empty.
        return installed;
    }

    /**
     * 第三方地图导航到某地
     */
    public static void navigateTo(Context context, String packageName, MineBookModel.InstitutionBean bookModel) {
        // packageName must be non-null, and a string matching none of the three entries does
        // nothing.
        if (packageName.equals("com.baidu.BaiduMap")) {
            openBaiduMap(context, bookModel);
        } else if (packageName.equals("com.autonavi.minimap")) {
            openAmap(context, bookModel);
        } else if (packageName.equals("com.tencent.map")) {
            openTencentMap(context, bookModel);
        }
    }

    /**
     * 按照百度地图API对经纬度进行校正
     */
    private static LatLng convertCoordinate(LatLng point) {
        // Shifts the point, turns it into a radius and an angle, nudges both by small sine and
        // cosine terms, and converts back. For example, longitude 0.0065 and latitude 0.006 give x
        // = y = 0, then z = 0 and theta = -0.000003, so the result is latitude 0 and longitude 0.
        double x = point.longitude - 0.0065, y = point.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI);
        double lon = z * Math.cos(theta);
        double lat = z * Math.sin(theta);
        return new LatLng(lat, lon);
    }

    /**
     * 打开百度地图进行导航
     */
    private static void openBaiduMap(Context context, MineBookModel.InstitutionBean bookModel) {
        // The model's y is passed as the latitude and x as the longitude.
        LatLng convertedPoint = convertCoordinate(new LatLng(bookModel.y, bookModel.x));
        Intent intent = new Intent();
        // Encoding the name keeps characters such as & or | inside it from splitting the query.
        StringBuffer stringBuffer = new StringBuffer().append("baidumap://map/direction?")
                .append("destination=latlng:")
                .append(convertedPoint.latitude).append(",")
                .append(convertedPoint.longitude)
                .append("|name:")
                .append(Uri.encode(bookModel.name))
                .append("&mode=driving");
        stringBuffer.append("&src=")
                .append(context.getPackageName());
        intent.setData(Uri.parse(stringBuffer.toString()));
        context.startActivity(intent);
    }

    /**
     * 打开腾讯地图进行导航
     */
    private static void openTencentMap(Context context, MineBookModel.InstitutionBean bookModel) {
        LatLng point = convertCoordinate(new LatLng(bookModel.y, bookModel.x));
        StringBuffer stringBuffer = new StringBuffer().append("qqmap://map/routeplan?type=drive");
        stringBuffer.append("&tocoord=")
                .append(point.latitude).append(",")
                .append(point.longitude)
                .append("&to=" + Uri.encode(bookModel.name));
        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString())));
    }

    /**
     * 打开高德地图进行导航
     */
    private static void openAmap(Context context, MineBookModel.InstitutionBean bookModel) {
        LatLng convertedPoint = convertCoordinate(new LatLng(bookModel.y, bookModel.x));
        StringBuffer stringBuffer = new StringBuffer().append("androidamap://navi?sourceApplication=")
                .append("amap");
        stringBuffer
                .append("&lat=")
                .append(convertedPoint.latitude)
                .append("&lon=")
                .append(convertedPoint.longitude)
                .append("&keywords=" + Uri.encode(bookModel.name))
                .append("&dev=")
                .append(0)
                .append("&style=")
                .append(2);
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
        // setPackage limits the VIEW intent to that one package, so no other handler can receive
        // it.
        intent.setPackage("com.autonavi.minimap");
        context.startActivity(intent);
    }

}
