/*
 * Walks through the app's start under Robolectric: the launcher screen with its splash and
 * runtime-permission request, and the prompt shown when notifications are off. It also covers the
 * Home and Mine tabs of MainActivity against the stub server, and push broadcasts. Most steps
 * start a screen or show a dialog. The tests read the started intents with nextScreen or
 * nextStarted, and wait with until for asynchronous answers before asserting. Permission handling
 * is split in two: launch waits out the splash, and answer plays the system's reply to
 * PermissionActivity.
 */
package com.lannotec;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lannotec.activity.CollectLineActivity;
import com.lannotec.activity.HistroyActivity;
import com.lannotec.activity.MainActivity;
import com.lannotec.activity.MsgActivity;
import com.lannotec.activity.ProjectLineActivity;
import com.lannotec.activity.SearchActivity;
import com.lannotec.activity.WebViewActivity;
import com.lannotec.activity.WelComeActivity;
import com.lannotec.utils.Constant;
import com.yanzhenjie.permission.PermissionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import cn.jpush.android.api.JPushInterface;
import razerdp.basepopup.BasePopupWindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start's path: launch, the Home and Mine tabs, push actions. */
public class MainTest extends AppTest {

    /** The launcher screen after its 3 s splash, with the permission request answered. */
    private WelComeActivity launch(boolean allow) throws Exception {
        // Built with the launcher intent and taken through setup, so the screen is created,
        // started and resumed before the clock is moved.
        WelComeActivity welcome = Robolectric.buildActivity(WelComeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // The 3 s wait lets the splash delay fire, after which the permission screen has been
        // started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        answer(allow);
        return welcome;
    }

    /**
     * All five requested permissions are either granted together or denied together; no mixed
     * answer is tested.
     */
    private void answer(boolean allow) throws Exception {
        Intent request = nextScreen();
        assertEquals(PermissionActivity.class.getName(), request.getComponent().getClassName());
        PermissionActivity asking = open(PermissionActivity.class, request);
        ShadowActivity.PermissionsRequest permissions = shadowOf(asking).getLastRequestedPermission();
        assertEquals(5, permissions.requestedPermissions.length);
        int[] results = new int[5];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            // Granting in the shadow application as well makes later permission checks agree with
            // the reported results; on denial nothing is granted, so those checks keep failing.
            shadowOf(asking.getApplication()).grantPermissions(permissions.requestedPermissions);
        }
        // The system dialog never answers under Robolectric, so the result is delivered by hand
        // with the request's own code; the one-second idle lets the callback's posted work run.
        asking.onRequestPermissionsResult(permissions.requestCode, permissions.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Class name of the screen an intent targets; an intent without an explicit component throws
     * here.
     */
    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void launchAllowedOpensMain() throws Exception {
        WelComeActivity welcome = launch(true);
        // With every permission granted the launcher moves on to MainActivity and finishes itself.
        assertEquals(MainActivity.class.getName(), screen(nextScreen()));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void launchDeniedOffersRetryOrExit() throws Exception {
        WelComeActivity welcome = launch(false);
        // The refusal dialog appears asynchronously, so the test waits for it before reading its
        // message.
        until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.alert_msg)).getText().toString().startsWith("您拒绝了"));
        // The positive button asks again, which starts PermissionActivity once more; the negative
        // button of the dialog shown next finishes the launcher.
        click(dialog.findViewById(R.id.alert_pos));
        assertEquals(PermissionActivity.class.getName(), screen(nextScreen()));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.alert_neg));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void notificationsOffPromptLeadsToTheirSettings() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // With notifications off, opening MainActivity shows the prompt checked below.
        shadowOf(manager).setNotificationsEnabled(false);
        open(MainActivity.class);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("开通消息提示功能,以便及时接受系统通知推送", ((TextView) prompt.findViewById(R.id.alert_msg)).getText().toString());
        click(prompt.findViewById(R.id.alert_pos));
        // The positive button starts the app's notification settings and dismisses the prompt.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, nextStarted().getAction());
        assertFalse(prompt.isShowing());

        // A second MainActivity shows the prompt again, and its negative button starts no screen.
        open(MainActivity.class);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.alert_neg));
        assertNull(nextStarted());
    }

    @Test
    public void homeTabLoadsSettingsArticlesAndOpensItsTools() throws Exception {
        MainActivity main = open(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.home_list);
        // The home list is awaited at 17 adapter items, together with the weather text, before
        // anything else is checked.
        until(() -> list.getAdapter().getItemCount() == 17);
        until(() -> ((TextView) main.findViewById(R.id.home_weather_tv)).getText().toString().contains("晴"));
        // Each of these keys must be stored non-empty by the home load, because other screens read
        // them from Constant, as PointsTest does with scorerules.
        for (String key : new String[]{"help", "aboutus", "xieyi", "invite", "sharetitle", "sharedesc", "shareicon", "shareurl", "scorerules"}) {
            assertFalse(key, Constant.getData(key).isEmpty());
        }
        // 23 articles: a full first page, then 8 more (asked again after a dropped connection), then no further request.
        nextPageAfterADrop((LRecyclerView) list, "homemorelst", 23);
        // Scrolling past the last article must not ask for more: the count stays at 25, the 23
        // articles plus two.
        list.scrollToPosition(24);
        idle();
        assertEquals(25, list.getAdapter().getItemCount());

        // Each tool button starts its own screen, and nextStarted takes them in the order clicked.
        click(main, R.id.home_search);
        assertEquals(SearchActivity.class.getName(), screen(nextStarted()));
        click(main, R.id.home_projectline);
        assertEquals(ProjectLineActivity.class.getName(), screen(nextStarted()));
        click(main, R.id.home_collect);
        assertEquals(CollectLineActivity.class.getName(), screen(nextStarted()));
    }

    @Test
    public void mineTabShowsTheAccountFromTheServer() throws Exception {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.mine_re);
        TextView nickname = main.findViewById(R.id.mine_nickname);
        // Logged out, the nickname shows the not-logged-in text, the bell and settings rows start
        // no screen, and the balance row still opens HistroyActivity.
        assertEquals("未登录", nickname.getText().toString());
        click(main, R.id.mine_ran);
        click(main, R.id.mine_setting_re);
        assertNull(nextStarted());
        click(main, R.id.mine_balance_re);
        assertEquals(HistroyActivity.class.getName(), screen(nextStarted()));

        login("13800138000");
        // A fresh MainActivity after login loads the user info; the balance is awaited because it
        // arrives only with the server's answer.
        main = open(MainActivity.class);
        click(main, R.id.mine_re);
        MainActivity shown = main;
        until(() -> ((TextView) shown.findViewById(R.id.mine_balance)).getText().toString().equals("43.00"));
        assertEquals("公交达人", ((TextView) main.findViewById(R.id.mine_nickname)).getText().toString());
        assertEquals("13800138000", ((TextView) main.findViewById(R.id.mine_phone)).getText().toString());
        assertEquals("20", ((TextView) main.findViewById(R.id.mine_tan_gold)).getText().toString());
        click(main, R.id.mine_ran);
        assertEquals(MsgActivity.class.getName(), screen(nextStarted()));

        // a pull whose answer fails stops refreshing
        dropCalls("userinfo");
        // The refresh header is the layout's first child; after the failed pull and a 2 s idle,
        // the failure toast is shown and the header is hidden again.
        ViewGroup refresh = main.findViewById(R.id.refresh);
        pull(refresh);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("连接失败", toast());
        assertEquals(View.INVISIBLE, refresh.getChildAt(0).getVisibility());

        // opened offline, the rows that need the user info do nothing
        network(false);
        // Offline the user info never arrives, so the points row and the head image have nothing
        // to act on and start no screen.
        main = open(MainActivity.class);
        click(main, R.id.mine_re);
        click(main, R.id.mine_tan_re);
        click(main, R.id.mine_headimg);
        assertNull(nextStarted());
    }

    /**
     * Sends a JPush custom-message broadcast to the app's package only, whose extra is JSON with a
     * numeric type and a url; the url is spliced into the JSON as is, so it must hold no double
     * quote.
     */
    private static void push(int type, String url) {
        Intent message = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":" + type + ",\"url\":\"" + url + "\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(message.setPackage("com.lannotec"));
        idle();
    }

    @Test
    public void pushMessagesReachTheirActions() throws Exception {
        login("13800138000");
        MainActivity main = open(MainActivity.class);
        // Zeroing the stored balance first means the wait below passes only once the type-1 push
        // has written the server's 43.00 back.
        Constant.setData("balance", "0");
        push(1, "");
        until(() -> Constant.getData("balance").equals("43.00"));

        // Type 3 opens WebViewActivity with the pushed url handed on as its url extra.
        push(3, server.baseUrl() + "/page/help");
        Intent page = nextScreen();
        assertEquals(WebViewActivity.class.getName(), screen(page));
        assertEquals(server.baseUrl() + "/page/help", page.getStringExtra("url"));

        // Type 2 shows a popup that MainActivity holds in its openedPopup field, read here by
        // reflection.
        push(2, "");
        assertTrue(((BasePopupWindow) field(main, "openedPopup")).isShowing());
    }
}
