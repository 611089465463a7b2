/*
 * Static helpers that are stateless apart from statusbarheight, which GetInfo fills and other code
 * reads. The others validate input, convert a distance, decode an image file, show a toast or
 * launch the in-app web view. Each works from its arguments or the application context from MyApp.
 */
package com.lannotec.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.lannotec.R;
import com.lannotec.activity.WebViewActivity;
import com.lannotec.app.MyApp;

import java.io.File;
import java.math.BigDecimal;
import java.util.regex.Pattern;

public class UIUtils {
    /**
     * Status bar height in px, filled by GetInfo; 0 until then.
     */
    public static int statusbarheight;
    /**
     * A leading 1, then a digit from 3 to 9, then nine digits. 13812345678 matches; 12812345678
     * and 1381234567 do not.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static void GetInfo(Context context) {
        // getIdentifier returns 0 when the resource is absent, and statusbarheight then keeps its
        // previous value.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            statusbarheight = context.getResources().getDimensionPixelSize(id);
        }
    }

    public static void showToast(String msg) {
        // With a null message, or no application context yet, nothing is shown and nothing is
        // thrown.
        if (msg == null || MyApp.getContext() == null) {
            return;
        }
        Toast.makeText(MyApp.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * An 11-digit mainland mobile number.
     */
    public static boolean isMobile(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /**
     * Metres to kilometres, rounded to 2 decimals.
     */
    public static double getDistance(String meters) {
        // Division by 1000 always terminates, so the exact divide cannot throw. For example,
        // "1234.5" gives 1.2345, rounded half up to 1.23, and " 1235 " gives 1.235, rounded to
        // 1.24. A null or non-numeric string throws.
        return new BigDecimal(meters.trim()).divide(new BigDecimal(1000)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static Bitmap getBitmap(File file) {
        if (file == null) {
            return null;
        }
        // decodeFile returns null for a missing or undecodable file.
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    public static void jumptowebview(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", context.getString(R.string.app_name));
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
