/*
 * Finds which of the two map apps in mapPackageNames are installed, launches a driving route in
 * one of them through a custom URI scheme, and shifts a coordinate pair into the system named
 * below. getInstalledMapApps is the check a caller can run before choosing an open...Route method,
 * because each launch goes straight to startActivity.
 */
package com.brarofen.JQSportsAD.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import java.util.LinkedList;
import java.util.List;

public class AMapUtil {
    /**
     * The candidate packages, checked in this order. openAmapRoute's setPackage uses the first
     * entry's name.
     */
    public static String[] mapPackageNames = {
            "com.autonavi.minimap",
            "com.baidu.BaiduMap"
    };

    /**
     * Returns str itself on an exact package-name match and null otherwise. Each call fetches the
     * full installed list again.
     */
    private static String getInstalledPackage(Context context, String str) {
        for (PackageInfo packageInfo : context.getPackageManager()
                .getInstalledPackages(0)) {
            if (str.equals(packageInfo.packageName)) {
                return str;
            }
        }
        return null;
    }

    /**
     * Holds the installed candidates in array order. It is empty when none match and is never
     * null.
     */
    public static List<String> getInstalledMapApps(Context context) {
        LinkedList<String> res = new LinkedList<String>();
        for (String pkg : mapPackageNames) {
            String installed = getInstalledPackage(context, pkg);
            if (installed != null) {
                res.add(installed);
            }
        }
        return res;
    }

    /**
     * 启动百度地图导航(Native)
     */
    public static void openBaiduMapRoute(Context context, String BnavSlat, String BnavSlon, String BnavDlat, String BnavDlon) {
        Intent intent = new Intent();


        // The values are concatenated without encoding, latitude before longitude for both origin
        // and destination.
        intent.setData(Uri.parse("baidumap://map/direction?region=0" +
                "&origin=" + BnavSlat + "," + BnavSlon +
                "&destination=" + BnavDlat + "," + BnavDlon +
                "&mode=driving"));


        // If no app handles the URI, startActivity throws ActivityNotFoundException.
        context.startActivity(intent); //启动调用
    }

    /**
     * 启动高德地图导航(Native)
     */
    public static void openAmapRoute(Context context, String sid, String slat, String slon, String dlat, String dlon) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);

        // Because the package is pinned, the launch throws ActivityNotFoundException when that app
        // is absent.
        intent.setPackage("com.autonavi.minimap");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("amapuri://route/plan/?sid=" + sid + "&slat=" + slat + "&slon=" + slon +
                "&sname=&did=BGVIS2&dlat=" + dlat + "&dlon=" + dlon +
                "&dname=&dev=0&t=1"));

        context.startActivity(intent);
    }

    // offsets a coordinate into the bd09 system
    public static double[] toBaiduCoordinate(double lng0, double lat0) {
        double X_PI = Math.PI * 3000.0 / 180.0;
        double bz, tc;
        // result[0] pairs with the first argument, lng0, and result[1] pairs with lat0.
        double[] result = new double[2];
        // The point is treated as a vector: bz is its length and tc its angle, each nudged by a
        // small sine or cosine term, and the result is the rotated vector plus fixed offsets. For
        // (0, 0), bz = 0 and tc = 0.000003, giving about (0.0065, 0.006).
        bz = Math.sqrt(lng0 * lng0 + lat0 * lat0) + 0.00002 * Math.sin(lat0 * X_PI);
        tc = Math.atan2(lat0, lng0) + 0.000003 * Math.cos(lng0 * X_PI);
        result[0] = bz * Math.cos(tc) + 0.0065;
        result[1] = bz * Math.sin(tc) + 0.006;
        return result;
    }


}
