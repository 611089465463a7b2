/*
 * Lazily creates one process-wide instance that holds the application context. On request it
 * returns the path of a PNG copy of the launcher icon, writing the file only when it is missing.
 */
package com.lannotec.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

/**
 * Local files for sharing: a thumbnail written from the launcher icon on first use.
 */
public class ResourcesManager {
    private static ResourcesManager instance;
    private final Context context;

    private ResourcesManager(Context context) {
        // The application context is kept, not the caller's, so a passed Activity is not held by
        // the static instance.
        this.context = context.getApplicationContext();
    }

    /**
     * synchronized so two threads on the first call cannot create two instances. Later calls
     * return the first instance whatever context they pass.
     */
    public static synchronized ResourcesManager getInstace(Context context) {
        if (instance == null) {
            instance = new ResourcesManager(context);
        }
        return instance;
    }

    public String getFilePath() {
        return getImagePath();
    }

    public String getImagePath() {
        File file = new File(FileUtils.createfile(), "share_icon.png");
        // Once written, the file is reused, so a changed icon is not picked up until the file is
        // deleted.
        if (!file.exists()) {
            Bitmap bitmap = Constant.getbitmap(context.getApplicationInfo().loadIcon(context.getPackageManager()));
            FileUtils.save(bitmap, file, Bitmap.CompressFormat.PNG, 100);
        }
        return file.getAbsolutePath();
    }
}
