/*
 * Two process-wide values; isAd is what MyUtils.isAdEnabled returns.
 */
package com.google.android.utils;

public class MyConstants {

    public static String baseUrl;

    public static boolean isAd;
}
