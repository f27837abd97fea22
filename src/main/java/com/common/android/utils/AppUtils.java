/*
 * Static helpers for the app's manifest meta-data, its build-time debug flag and the banner size
 * suited to the device's screen.
 */
package com.common.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.zenbevio.game.BuildConfig;

public class AppUtils {
    /** The application's manifest meta-data value as a String (aapt makes a number an Integer), or null. */
    public static String getMetaData(Context context, String key) {
        try {
            // A missing package, a manifest with no meta-data and an absent key all give null
            // instead of throwing.
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isDebug() {
        // Set when the app is built, true only in a debug build.
        return BuildConfig.DEBUG;
    }

    /** The express banner's {width, height} in dp: the phone banner, or the larger one on a tablet. */
    public static int[] getAdjustBannerSize4Tablet(Activity activity) {
        // A smallest width of 600dp is Android's usual tablet threshold: a device at 600dp gets
        // {728, 90}, one at 411dp gets {320, 50}.
        if (activity.getResources().getConfiguration().smallestScreenWidthDp >= 600) {
            return new int[]{728, 90};
        }
        return new int[]{320, 50};
    }
}
