package com.lannotec;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.lannotec.activity.WelComeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: starts the stand-in server, points the app at it and runs the app in its host,
 * Robolectric. It launches the launcher screen as the system would, answers the runtime
 * permission request as a user tapping "allow", follows each screen the app opens, prints its name
 * and writes its picture to target/screens/. It does the host's part only.
 * Run it with: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private int shots;

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty("lannotec.api", server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, WelComeActivity.class);
        Activity screen = Robolectric.buildActivity(WelComeActivity.class, launch).setup().get();
        show(screen);
        for (int second = 0; second < 20; second++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            while (next != null) {
                if (next.getComponent() == null) {
                    // The system's own permission dialog, answered in allow().
                    next = shadowOf(app).getNextStartedActivity();
                    continue;
                }
                Activity opened = Robolectric.buildActivity(activityClass(next), next).setup().get();
                allow(opened);
                settle();
                if (!opened.isFinishing()) {
                    screen = opened;
                    show(screen);
                }
                next = shadowOf(app).getNextStartedActivity();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100);
        }
        settle();
        show(screen);
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /** A user tapping "allow" on the system's permission dialog, when the screen asked for one. */
    private static void allow(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return;
        }
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        System.out.println("[start] allow " + Arrays.toString(request.requestedPermissions));
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Lets the main thread and the network threads finish what the screen started. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        String name = String.format("%02d_%s", ++shots, activity.getClass().getSimpleName());
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screen " + name + " -> target/screens/" + name + ".png");
    }
}
