package com.lannotec.utils;

import android.content.Context;
import android.os.Environment;

import com.lannotec.app.MyApp;

import java.io.File;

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
}
