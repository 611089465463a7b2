/*
 * Tests the message list: paging, marking read on tap, the action picked by message type, and
 * marking all read, with the bell on the Mine tab following. The stub server keeps each user's
 * messages oldest first while the screen shows newest first, so list row 0 matches the server
 * list's last element. dot reads a row's unread marker, and bell reads the resource the bell icon
 * came from. messages waits until a page has loaded.
 */
package com.lannotec;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lannotec.activity.MainActivity;
import com.lannotec.activity.MsgActivity;
import com.lannotec.activity.TanHistroyActivity;
import com.lannotec.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import server.StubServer;

import static com.lannotec.PointsTest.mine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MessageTest extends AppTest {
    static int dot(LRecyclerView list, int index) {
        return row(list, index).findViewById(R.id.item_unreadpoint).getVisibility();
    }

    /** The message screen once its first page (newest first) is in. */
    static LRecyclerView messages(MsgActivity msg, int rows) throws Exception {
        LRecyclerView list = msg.findViewById(R.id.list);
        // The adapter counts two items beyond the message rows, so a page of rows is complete at
        // rows + 2.
        until(() -> list.getAdapter().getItemCount() == rows + 2);
        return list;
    }

    @Test
    public void messagesPageAndMarkReadOnTap() throws Exception {
        login("13800138000");
        List<StubServer.Message> all = server.user("13800138000").messages;
        // Inserting at index 0 puts twelve older messages before the four already stored, 16 in
        // all: a first page of 15 and one left for the next page.
        for (int i = 0; i < 12; i++) {
            StubServer.Message m = new StubServer.Message();
            m.id = 500 + i;
            m.type = "3";
            m.content = "旧消息" + i;
            all.add(0, m);
        }
        click(mine(), R.id.mine_ran);
        MsgActivity msg = open(MsgActivity.class, nextStarted());
        LRecyclerView list = messages(msg, 15);
        // a dropped connection on the next page: the list stops loading, and asks for that page again
        nextPageAfterADrop(list, "getmsglst", 16);
        list.scrollToPosition(0);
        idle();
        assertEquals(View.VISIBLE, dot(list, 0));
        // Tapping the newest row marks only that message read on the server and opens its link in
        // WebViewActivity.
        click(row(list, 0));
        until(() -> dot(list, 0) == View.GONE);
        StubServer.Message newest = all.get(all.size() - 1);
        assertEquals(1, newest.isread);
        // The second newest stays unread, proving the tap marked one message and not the whole
        // page.
        assertEquals(0, all.get(all.size() - 2).isread);
        Intent web = nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(newest.linkurl, web.getStringExtra("url"));
    }

    @Test
    public void messageTypePicksItsAction() throws Exception {
        login("13800138000");
        // Of the four stored messages, row 2 opens the points history, and row 3 shows a popup
        // with a name and a QR image in place of a screen.
        LRecyclerView list = messages(open(MsgActivity.class), 4);
        click(row(list, 2));
        assertEquals(TanHistroyActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(row(list, 3));
        until(() -> shown(R.id.pop_name) != null && "张三".equals(((TextView) shown(R.id.pop_name)).getText().toString()));
        until(() -> ((ImageView) shown(R.id.image_erweima)).getDrawable() != null);
        assertNull(nextStarted());
        click(shown(R.id.pop_close));
        // Both tapped rows lose their dot once the server has marked them read.
        until(() -> dot(list, 2) == View.GONE && dot(list, 3) == View.GONE);
    }

    static int bell(MainActivity main) {
        // The resource id the bell's drawable was created from is what tells the unread and
        // inactive icons apart.
        return shadowOf(((ImageView) main.findViewById(R.id.mine_ran)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void markAllRead() throws Exception {
        login("13800138000");
        // A controller is kept so the same MainActivity can be paused and resumed after the
        // messages are read.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        click(main, R.id.mine_re);
        until(() -> bell(main) == R.mipmap.ic_nav_notification);
        click(main, R.id.mine_ran);
        MsgActivity msg = open(MsgActivity.class, nextStarted());
        LRecyclerView list = messages(msg, 4);
        // The bar's right action marks every message read on the server and clears all four dots.
        click(msg, R.id.bar_right_tv);
        until(() -> server.user("13800138000").messages.stream().allMatch(m -> m.isread == 1));
        until(() -> dot(list, 0) == View.GONE && dot(list, 1) == View.GONE && dot(list, 2) == View.GONE && dot(list, 3) == View.GONE);
        // Passing MainActivity through pause and resume lets it refresh the bell, which then shows
        // the inactive icon.
        controller.pause().resume();
        until(() -> bell(main) == R.mipmap.ic_nav_notification_inactive);
    }
}
