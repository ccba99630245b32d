/*
 * Static helpers with no state of their own: status bar height, whether location is on,
 * phone-number format checks, dp to px, app version lookup, avatar loading through Glide and
 * today's date. The nickname, avatar URL and institution id getters read the PreferenceStore bound
 * to the application context by fixed keys. They return whatever other code last saved under those
 * keys.
 */
package com.priverel.xiandong.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.location.LocationManager;
import android.widget.ImageView;

import com.priverel.xiandong.R;
import com.priverel.xiandong.base.App;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {

    public static int getStatusBarHeight(Activity act){
        /**获取状态栏高度**/
        Rect frame = new Rect();
        //获取窗口可见区域
        act.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top of the window's visible area equals the status bar height when the bar is shown
        // above the content.
        int statusHeight = frame.top;
        // A zero top, as when the window is not laid out yet or the bar is hidden, falls back to
        // the platform dimen resource read by reflection; if that also fails, the error is logged
        // and 0 is returned.
        if (statusHeight ==  0){
            Class<?> clz;
            try {
                clz = Class.forName("com.android.internal.R$dimen");
                Object object = clz.newInstance();
                // The static field holds a resource id, not a size, so it is turned into pixels by
                // getDimensionPixelSize on the next line.
                int height = Integer.parseInt(clz.getField("status_bar_height")
                        .get(object).toString());
                statusHeight = act.getResources().getDimensionPixelSize(height);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusHeight;
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // True when either the GPS or the network provider is enabled; false only when both are
        // off.
        return (gps||network);
    }

    public static boolean isPhoneNumber(String cellphone) {
        // Matches exactly 11 digits: a 1, then one of the listed two-digit pairs, then any 8
        // digits. For example "13812345678" passes through the pair 38, while "12812345678" fails
        // because 28 is not listed. A null argument throws from matcher.
        String mobileRegex = "^1([358][0-9]|4[579]|66|7[0135678]|9[89])[0-9]{8}$";
        Pattern pattern = Pattern.compile(mobileRegex,Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(cellphone);
        return matcher.matches();
    }

    /**
     * dp转px
     */
    public static int dipToPx(Context context, int dpVal){
        // Truncates rather than rounds: density 2.75 and 10 dp give 27.5, returned as 27.
        return (int) (context.getResources().getDisplayMetrics().density * dpVal);
    }

    public static int getVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo;
        // Stays 0 when the package lookup fails; getVersionName likewise returns null in that
        // case.
        int versionCode = 0;
        try {
            packageInfo = pm.getPackageInfo(context.getPackageName(),0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getVersionName(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo;
        String versionName = null;
        try {
            packageInfo = pm.getPackageInfo(context.getPackageName(),0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static void loadAvatar(ImageView iv, String avatarUrl){
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions();
        // This placeholder is shown when the URL fails to load. Glide is bound to the application
        // context, so the request is not tied to the calling screen's lifecycle.
        requestOptions.error(R.mipmap.img_mine_headportrait_normal);
        Glide.with(App.getAppContext()).load(avatarUrl).apply(requestOptions).into(iv);
    }

    public static String getNickname(){
        return PreferenceStore.factory.getStore(App.getAppContext()).getString("nick_key");
    }

    public static String getAvatarUrl(){
        return PreferenceStore.factory.getStore(App.getAppContext()).getString("avatar_key");
    }

    public static int getInstitutionId() {
        return PreferenceStore.factory.getStore(App.getAppContext()).getInt("institutionkey");
    }

    /* 获取当前日期 */
    public static String getCurrentDate() {
        Date d = new Date();
        // Formats with the default locale and time zone as a four-digit year, then a two-digit
        // month and day, joined by hyphens.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(d);

    }
}
