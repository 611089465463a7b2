/*
 * Tests the points screen and its tasks, the daily check-in and the monthly points history against
 * the stub server, including its once-a-day rule through the server clock. Shared helpers open the
 * Mine tab and wait for its data, then start the points screen for a result. They hand that result
 * back to MainActivity, so a task that finishes the points screen can show its popup there. Two
 * accounts are used, and the server gives them different task states and check-in histories.
 */
package com.lannotec;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lannotec.activity.CompletePersonInfoActivity;
import com.lannotec.activity.MainActivity;
import com.lannotec.activity.ShareActivity;
import com.lannotec.activity.SignUpActivity;
import com.lannotec.activity.TanGoldActiviy;
import com.lannotec.activity.TanHistroyActivity;
import com.lannotec.utils.Constant;

import org.junit.Test;

import java.time.Clock;
import java.time.Duration;
import java.time.YearMonth;
import java.time.ZonedDateTime;
import java.util.List;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PointsTest extends AppTest {
    /** MainActivity on the Mine tab, once the user info (if logged in) and the home settings are in. */
    static MainActivity mine() throws Exception {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.mine_re);
        String mobile = Constant.getData("mobile");
        // The phone row shows the stored mobile when logged in and the login prompt otherwise; a
        // stored help key marks the home settings as loaded.
        until(() -> text(main, R.id.mine_phone).equals(mobile.isEmpty() ? "请先登录" : mobile) && !Constant.getData("help").isEmpty());
        return main;
    }

    static View taskButton(Activity tan, int row) throws Exception {
        ListView list = tan.findViewById(R.id.tan_lst);
        // The task list is complete at four rows, so row must be 0 to 3.
        until(() -> list.getChildCount() == 4);
        return list.getChildAt(row).findViewById(R.id.item_btn);
    }

    /** Opens the points screen from the Mine tab; answers the intent it was started with. */
    static Intent points(MainActivity main) {
        click(main, R.id.mine_tan_re);
        // The screen is started for a result, so its intent is read from the for-result queue and
        // later matched to the reply in finishingTask.
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    /** Taps a task whose button ends the points screen, and hands its result back to the Mine tab. */
    static void finishingTask(MainActivity main, int row) throws Exception {
        Intent started = points(main);
        TanGoldActiviy tan = open(TanGoldActiviy.class, started);
        click(taskButton(tan, row));
        assertTrue(tan.isFinishing());
        // The result code and intent the points screen set are delivered to MainActivity as the
        // reply to the original request, and idle lets its handling run.
        shadowOf(main).receiveResult(started, shadowOf(tan).getResultCode(), shadowOf(tan).getResultIntent());
        idle();
    }

    @Test
    public void pointsAndTasks() throws Exception {
        login("13800138000");
        MainActivity main = mine();
        TanGoldActiviy tan = open(TanGoldActiviy.class, points(main));
        // For this account the balance is 20, task 0 is still open and task 2 is done and
        // disabled.
        assertEquals("20", text(tan, R.id.tan_balance));
        assertEquals("去完成", ((TextView) taskButton(tan, 0)).getText().toString());
        assertFalse(taskButton(tan, 2).isEnabled());
        assertEquals("已完成", ((TextView) taskButton(tan, 2)).getText().toString());
        click(taskButton(tan, 0));
        Intent sign = nextStarted();
        assertEquals(SignUpActivity.class.getName(), sign.getComponent().getClassName());
        // The check-in screen receives the current balance as its tangold extra.
        assertEquals("20", sign.getStringExtra("tangold"));
        click(taskButton(tan, 1));
        assertEquals(ShareActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(tan, R.id.bar_right_tv);
        // The rules action opens the scorerules page stored by the home load.
        assertEquals(Constant.getData("scorerules"), nextStarted().getStringExtra("url"));
        click(tan, R.id.tan_hsitroy);
        assertEquals(TanHistroyActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Task 3 finishes the points screen, and the Mine tab then shows a popup with a QR image,
        // closed again before the test ends.
        finishingTask(main, 3);
        until(() -> shown(R.id.image_erweima) != null && ((ImageView) shown(R.id.image_erweima)).getDrawable() != null);
        click(shown(R.id.pop_close));
    }

    @Test
    public void openCardTaskShowsTheOpenSheet() throws Exception {
        login("13900139000");
        MainActivity main = mine();
        // For this account task 2 finishes the points screen and the Mine tab shows a sheet whose
        // open button starts CompletePersonInfoActivity.
        finishingTask(main, 2);
        click(shown(R.id.pop_open));
        assertEquals(CompletePersonInfoActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    static int selectedDays(Activity sign) {
        ViewGroup strip = sign.findViewById(R.id.signup_imgs);
        int n = 0;
        // Every child of the strip is cast to ImageView, links included; a day counts as checked
        // in when its drawable came from ic_sign_selected.
        for (int i = 0; i < strip.getChildCount(); i++) {
            ImageView day = (ImageView) strip.getChildAt(i);
            n += shadowOf(day.getDrawable()).getCreatedFromResId() == R.mipmap.ic_sign_selected ? 1 : 0;
        }
        return n;
    }

    /** The check-in screen once its 7-day strip (7 days, 6 links) is drawn. */
    static SignUpActivity checkIn() throws Exception {
        // Opened with an empty tangold extra; the wait covers all 13 strip children, 7 days and 6
        // links, since they are drawn after the server answers.
        SignUpActivity sign = open(SignUpActivity.class, new Intent().putExtra("tangold", ""));
        until(() -> ((ViewGroup) sign.findViewById(R.id.signup_imgs)).getChildCount() == 13);
        return sign;
    }

    @Test
    public void dailyCheckIn() throws Exception {
        login("13900139000");
        SignUpActivity sign = checkIn();
        Button button = sign.findViewById(R.id.signup_sign);
        assertTrue(button.isEnabled());
        assertEquals("0", text(sign, R.id.signup_tangold));
        assertEquals(0, selectedDays(sign));
        // One check-in adds 5 points on the server, marks one day and disables the button, while
        // the strip keeps its 13 children.
        click(button);
        until(() -> !button.isEnabled());
        assertEquals("签到成功，获得5积分", toast());
        assertEquals("1", text(sign, R.id.signup_signed));
        assertEquals(1, selectedDays(sign));
        assertEquals(13, ((ViewGroup) sign.findViewById(R.id.signup_imgs)).getChildCount());
        assertEquals(5, server.user("13900139000").score);
    }

    @Test
    public void signInOnceADay() throws Exception {
        login("13900139000");
        SignUpActivity first = checkIn();
        click(first, R.id.signup_sign);
        until(() -> "1".equals(text(first, R.id.signup_signed)));
        SignUpActivity again = checkIn();
        Button button = again.findViewById(R.id.signup_sign);
        assertFalse(button.isEnabled());
        assertEquals("1", text(again, R.id.signup_signed));
        // Clicking the disabled button still brings the already-checked-in toast, and the score
        // stays at 5.
        click(button);
        until(() -> "今天已签到".equals(toast()));
        assertEquals(5, server.user("13900139000").score);
        // Moving the server clock a day ahead starts a new day: the button is enabled, yesterday
        // stays marked, and a second check-in gives 2 days and 5 + 5 = 10 points.
        server.clock = Clock.offset(server.clock, Duration.ofDays(1));
        SignUpActivity next = checkIn();
        assertTrue(next.findViewById(R.id.signup_sign).isEnabled());
        assertEquals(1, selectedDays(next));
        click(next, R.id.signup_sign);
        until(() -> "2".equals(text(next, R.id.signup_signed)));
        assertEquals(2, selectedDays(next));
        assertEquals(10, server.user("13900139000").score);
    }

    static StubServer.Row row(int score, String memo, ZonedDateTime time) {
        StubServer.Row row = new StubServer.Row();
        row.score = score;
        row.memo = memo;
        // Log rows store the time as epoch seconds.
        row.time = time.toEpochSecond();
        return row;
    }

    @Test
    public void pointsHistoryByMonth() throws Exception {
        login("13800138000");
        List<StubServer.Row> log = server.user("13800138000").scoreLog;
        log.clear();
        // This month's rows start at noon on the 1st, one minute apart; one row sits a month
        // earlier.
        ZonedDateTime month = ZonedDateTime.now().withDayOfMonth(1).withHour(12), last = month.minusMonths(1);
        log.add(row(7, "上月签到", last));
        for (int i = 0; i < 17; i++) {
            // Row 0 loses 3 and the other 16 gain 2 each, so the month's gain reads 16 × 2 = 32,
            // with the negative row left out.
            log.add(row(i == 0 ? -3 : 2, "任务" + i, month.plusMinutes(i)));
        }
        TanHistroyActivity history = open(TanHistroyActivity.class);
        LRecyclerView list = history.findViewById(R.id.list);
        // The first page holds 15 rows; the newest, task 16 at +16 minutes, is on top showing +2.
        until(() -> list.getAdapter().getItemCount() == 15 + 2);
        assertEquals("获取:32", text(history, R.id.histroy_getgold));
        TextView top = row(list, 0).findViewById(R.id.item_count);
        assertEquals("+2", top.getText().toString());
        // a dropped connection on the next page: the list stops loading, and asks for that page again
        nextPageAfterADrop(list, "gettanlst", 17);

        // Picking last month reloads the list with its single row and a gain of 7, and the month
        // label reads as year-month with a two-digit month.
        pickMonth(history, R.id.histroy_select_month, YearMonth.from(last));
        until(() -> list.getAdapter().getItemCount() == 1 + 2);
        assertEquals(String.format("%d-%02d", last.getYear(), last.getMonthValue()), text(history, R.id.histroy_select_month));
        assertEquals("获取:7", text(history, R.id.histroy_getgold));
    }
}
