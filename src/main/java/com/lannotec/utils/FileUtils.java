package com.lannotec.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.lannotec.app.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
    /**
     * An existing, writable folder for compressed images: the app's external pictures folder, or
     * its cache folder when there is no external storage.
     */
    public static String createfile() {
        Context context = MyApp.getContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null || !(dir.isDirectory() || dir.mkdirs())) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Writes the bitmap into the file in the given format.
     */
    public static void save(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality) {
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(format, quality, fos);
        } catch (IOException e) {
            LogUtils.e(e.getMessage());
        }
    }
}
