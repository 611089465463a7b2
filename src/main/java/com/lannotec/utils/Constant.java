package com.lannotec.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lannotec.app.MyApp;
import com.lannotec.pop.SlideFromBottomPopup;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * The app's stored values (SharedPreferences, always Strings) and small screen helpers.
 */
public class Constant {
    private static final String PREFS = "lannotec";
    /**
     * Tab titles of the coupon screen: page 0 discounts, page 1 vouchers.
     */
    public static String[] mCouponMenuTitles = {"优惠券", "代金券"};
    private static Typeface typeface;

    private static SharedPreferences prefs() {
        return MyApp.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Returns "" when the key was never set.
     */
    public static String getData(String key) {
        return prefs().getString(key, "");
    }

    public static void setData(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void clear() {
        prefs().edit().clear().apply();
    }

    /**
     * The system brightness, 0 to 255.
     */
    public static int getSystemBrightness(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    /**
     * -1 raises this window to full brightness; any other value (0 to 255) sets it to that level.
     */
    public static void changeAppBrightness(Activity activity, int brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (brightness == -1) {
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        } else {
            lp.screenBrightness = Math.max(brightness, 1) / 255f;
        }
        window.setAttributes(lp);
    }

    /**
     * Opens the system screen with this app's notification settings.
     */
    public static void gotoNotificationSetting(Activity activity) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }

    /**
     * Shows the "open your cloud card" sheet.
     */
    public static void showOpen(Context context) {
        new SlideFromBottomPopup(context, null).showPopupWindow();
    }

    public static Bitmap getbitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = Math.max(drawable.getIntrinsicWidth(), 1);
        int h = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * JPEG bytes as Base64 with no line breaks and no data-URI prefix.
     */
    public static String Bitmap2StrByBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Scales the picked image to at most 1280 px on its longer side and writes it as JPEG into
     * FileUtils.createfile(); returns that file.
     */
    public static File getimage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int size = 1;
        while (Math.max(options.outWidth, options.outHeight) / size > 1280) {
            size *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = size;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        File file = new File(FileUtils.createfile(), System.currentTimeMillis() + ".jpg");
        if (bitmap != null) {
            FileUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG, 80);
        }
        return file;
    }

    /**
     * Applies the bold condensed system typeface used for figures.
     */
    public static void setzt(Context context, TextView textView) {
        if (typeface == null) {
            typeface = Typeface.create("sans-serif-condensed", Typeface.BOLD);
        }
        textView.setTypeface(typeface);
    }

    public static void setdialogwidth(Dialog dialog, int width) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;
        window.setAttributes(lp);
    }
}
