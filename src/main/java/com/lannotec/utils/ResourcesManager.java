package com.lannotec.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Local files for sharing: a thumbnail written from the launcher icon on first use.
 */
public class ResourcesManager {
    private static ResourcesManager instance;
    private final Context context;

    private ResourcesManager(Context context) {
        this.context = context.getApplicationContext();
    }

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
        if (!file.exists()) {
            Bitmap bitmap = Constant.getbitmap(context.getApplicationInfo().loadIcon(context.getPackageManager()));
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } catch (IOException e) {
                LogUtils.e(e.getMessage());
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        return file.getAbsolutePath();
    }
}
