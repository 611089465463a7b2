/*
 * Robolectric tests of the card screens: the riding-code popup on the main screen, ride coupons
 * applied to its code, and the monthly balance history with its transaction detail, mostly run as
 * the SEED user against the inherited server. The popup's QR image is decoded back to text with
 * ZXing, so tests check the code's content, such as the card number, a time part and an optional
 * coupon id, rather than its pixels. Time passing is simulated by offsetting the server clock,
 * while the popup's countdown is forced to its end by writing its count field through reflection.
 * History tests take expected counts from the server's own balance log, bucketed by month in the
 * system zone.
 */
package com.lannotec;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lannotec.activity.CouponActivity;
import com.lannotec.activity.DetailActivity;
import com.lannotec.activity.HistroyActivity;
import com.lannotec.activity.LoginActivity;
import com.lannotec.activity.MainActivity;
import com.lannotec.activity.ReChargeActivity;
import com.lannotec.activity.WebViewActivity;
import com.lannotec.utils.Constant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Instant;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.time.Clock;
import java.time.Duration;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CardTest extends AppTest {
    /**
     * The login of the user whose card, coupons and balance log the tests read back through
     * server.user(SEED).
     */
    static final String SEED = "13800138000";

    /**
     * Returns the content of the latest popup Robolectric recorded, or null when none was shown or
     * it is no longer showing, so assertNull(popup()) checks a close.
     */
    static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p == null || !p.isShowing() ? null : p.getContentView();
    }

    /** What a scanner reads from the riding code image, or null when there is none. */
    static String qr(View root) throws Exception {
        Drawable d = ((ImageView) root.findViewById(R.id.image_erweima)).getDrawable();
        if (!(d instanceof BitmapDrawable) || ((BitmapDrawable) d).getBitmap() == null) {
            return null;
        }
        // A drawable that is not a bitmap, or has no bitmap yet, counts as no code; a bitmap with
        // no readable code makes decode throw instead of returning null.
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        // getPixels fills one ARGB int per pixel, row after row, which is the layout
        // RGBLuminanceSource reads.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // The image is the code alone: read as such, since the finder-pattern search misreads some codes.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    /** A minute passes: the server's clock moves on and the popup's 60 s countdown runs out at its next tick. */
    void minuteLater(Object openedPopup) throws Exception {
        server.clock = Clock.offset(server.clock, Duration.ofSeconds(60));
        // getDeclaredField looks only at the popup's own runtime class, so count must be declared
        // there; setAccessible lets the write go through even if the field is not public.
        Field count = openedPopup.getClass().getDeclaredField("count");
        count.setAccessible(true);
        count.setInt(openedPopup, 0);
    }

    /**
     * The stored "state" becomes "2" once the main screen has loaded the card; a user whose state
     * is "0" gets the pop_open view in the popup instead of the code.
     */
    static MainActivity mainWithCard() throws Exception {
        MainActivity main = open(MainActivity.class);
        until(() -> "2".equals(Constant.getData("state")));
        return main;
    }

    @Test
    public void ridingCodeShowsCardAndCode() throws Exception {
        login(SEED);
        // A system brightness of 102 out of 255 is 0.4. Showing the code raises the window to 1f,
        // and closing the popup brings it back to 0.4.
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 102);
        MainActivity main = mainWithCard();
        click(main, R.id.middle_img);
        final View pop = popup();
        String number = server.user(SEED).card.number;
        until(() -> text(pop, R.id.pop_name).equals("张三") && qr(pop) != null);
        assertEquals("可用余额:43.00", text(pop, R.id.pop_balance));
        assertEquals("NO:" + number, text(pop, R.id.pop_num));
        // The decoded text starts with "CARD:", the card number and a time part "T:".
        assertTrue(qr(pop), qr(pop).startsWith("CARD:" + number + ";T:"));
        assertEquals(1f, main.getWindow().getAttributes().screenBrightness, 0);
        final String first = qr(pop);
        // With the clock five seconds on, tapping the image fetches a code whose text differs from
        // the first.
        server.clock = Clock.offset(server.clock, Duration.ofSeconds(5));
        click(pop.findViewById(R.id.image_erweima));
        until(() -> !first.equals(qr(pop)));
        click(pop.findViewById(R.id.pop_eyes));
        assertEquals("可用余额:**", text(pop, R.id.pop_balance));
        click(pop.findViewById(R.id.pop_expense));
        assertEquals(HistroyActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(pop.findViewById(R.id.pop_recharge));
        Intent recharge = nextStarted();
        assertEquals(ReChargeActivity.class.getName(), recharge.getComponent().getClassName());
        // Recharge opened from the popup passes an empty id.
        assertEquals("", recharge.getStringExtra("id"));
        click(pop.findViewById(R.id.pop_close));
        assertNull(popup());
        assertEquals(0.4f, main.getWindow().getAttributes().screenBrightness, 0.001);
    }

    /**
     * While logged out, the middle button only toasts and opens login. A user whose state is "0"
     * then sees the popup with its pop_open view shown.
     */
    @Test
    public void ridingCodeNeedsLoginAndOpenedCard() throws Exception {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.middle_img);
        assertEquals("请先登录", toast());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        login("13900000001");
        main = open(MainActivity.class);
        until(() -> "0".equals(Constant.getData("state")));
        click(main, R.id.middle_img);
        assertTrue(popup().findViewById(R.id.pop_open).isShown());
    }

    @Test
    public void codeRefreshesEachMinute() throws Exception {
        login(SEED);
        MainActivity main = mainWithCard();
        click(main, R.id.middle_img);
        final View pop = popup();
        until(() -> qr(pop) != null);
        final String first = qr(pop);
        // The main screen keeps its popup in openedPopup, whose countdown minuteLater ends.
        minuteLater(field(main, "openedPopup"));
        until(() -> !first.equals(qr(pop)));
    }

    @Test
    public void rideCouponAppliesToCode() throws Exception {
        login(SEED);
        MainActivity main = mainWithCard();
        click(main, R.id.middle_img);
        final View pop = popup();
        until(() -> qr(pop) != null);
        click(pop.findViewById(R.id.select_curpon_re));
        View sel = popup();
        final LRecyclerView list = sel.findViewById(R.id.list);
        until(() -> count(list) == 2);
        // The coupon at index 1 of the server's list appears as row 0 on screen, so selecting row
        // 0 picks it.
        StubServer.Coupon soonest = server.user(SEED).coupons.get(1);
        assertEquals("新人乘车券", soonest.name);
        click(row(list, 0));
        click(sel.findViewById(R.id.pop_sure));
        assertEquals("新人乘车券", text(pop, R.id.pop_nodiscount));
        // The chosen coupon goes on the end of the code as ";C:" plus its id.
        until(() -> qr(pop).endsWith(";C:" + soonest.id));
        click(pop.findViewById(R.id.select_curpon_re));
        // pop_check followed by sure clears the selection, so the next code has no ";C:" part.
        click(sel.findViewById(R.id.pop_check));
        click(sel.findViewById(R.id.pop_sure));
        until(() -> !qr(pop).contains(";C:"));

        // with more coupons, the list opened again pages on, also after a dropped connection
        addCoupons(SEED, "1", 15);
        click(pop.findViewById(R.id.select_curpon_re));
        until(() -> count(list) == 15);
        nextPageAfterADrop(list, "getbycardiscountlst", 17);
    }

    @Test
    public void couponUsedFromListGoesOnTheRefreshingCode() throws Exception {
        login(SEED);
        mainWithCard();
        CouponActivity coupons = open(CouponActivity.class);
        final LRecyclerView list = coupons.findViewById(R.id.list);
        until(() -> count(list) == 2);
        // "Use" on row 0 opens the riding-code popup with that coupon already applied.
        click(row(list, 0).findViewById(R.id.item_use));
        final View pop = popup();
        StubServer.Coupon soonest = server.user(SEED).coupons.get(1);
        assertEquals("新人乘车券", text(pop, R.id.pop_nodiscount));
        until(() -> qr(pop) != null);
        assertTrue(qr(pop), qr(pop).endsWith(";C:" + soonest.id));
        final String first = qr(pop);
        // On this screen the popup belongs to the first fragment's presenter, so its countdown is
        // ended through that presenter's openedPopup; the refreshed code must still carry the
        // coupon id.
        Object presenter = field(coupons.getSupportFragmentManager().getFragments().get(0), "mPresenter");
        minuteLater(field(presenter, "openedPopup"));
        until(() -> !first.equals(qr(pop)) && qr(pop).endsWith(";C:" + soonest.id));
    }

    /** The seeded rows of a month, as the server keeps them. */
    List<StubServer.Row> log(YearMonth month) {
        return server.user(SEED).balanceLog.stream().filter(r -> monthOf(r).equals(month)).collect(Collectors.toList());
    }

    /**
     * Row times are epoch seconds; the month is taken in the system default zone, so a row near a
     * month's edge is bucketed by local time.
     */
    static YearMonth monthOf(StubServer.Row r) {
        return YearMonth.from(Instant.ofEpochSecond(r.time).atZone(ZoneId.systemDefault()));
    }

    @Test
    public void historyByMonth() throws Exception {
        login(SEED);
        MainActivity main = mainWithCard();
        click(main, R.id.mine_re);
        click(main, R.id.mine_balance_re);
        final HistroyActivity h = open(HistroyActivity.class, nextStarted());
        final LRecyclerView list = h.findViewById(R.id.list);
        assertEquals(YearMonth.now().toString(), text(h, R.id.histroy_month));
        // The expected count comes from the server's rows for the current month, so it follows
        // whatever the seed holds.
        final int now = log(YearMonth.now()).size();
        until(() -> count(list) == now && !text(h, R.id.histroy_cost).isEmpty());
        // Seeded row 4 is a 5路 ride alone in its month: one row, -2.00, expense ¥2.00 and recharge
        // ¥0.00.
        StubServer.Row old = server.user(SEED).balanceLog.get(4);
        pickMonth(h, R.id.histroy_month, monthOf(old));
        until(() -> count(list) == 1);
        assertEquals("5路 乘车", text(row(list, 0), R.id.item_title));
        assertEquals("-2.00", text(row(list, 0), R.id.item_cost));
        assertEquals("支出:¥2.00", text(h, R.id.histroy_cost));
        assertEquals("充值:¥0.00", text(h, R.id.histroy_recharge));
        // January 2001 has no rows, so the empty view shows and the list stays empty.
        pickMonth(h, R.id.histroy_month, YearMonth.of(2001, 1));
        until(() -> h.findViewById(R.id.emptyview).getVisibility() == View.VISIBLE);
        assertEquals(0, count(list));
    }

    @Test
    public void historyPagesUntilAShortPage() throws Exception {
        login(SEED);
        // Twenty extra rides stamped now push the current month past one 15-row page.
        for (int i = 0; i < 20; i++) {
            StubServer.Row r = new StubServer.Row();
            r.id = 9000 + i;
            r.money = "-1.00";
            r.memo = "1路 乘车";
            r.payment = "card";
            r.tradeno = "T" + i;
            r.time = Instant.now().getEpochSecond();
            server.user(SEED).balanceLog.add(r);
        }
        // all counts these twenty together with the seeded rows of the current month.
        final int all = log(YearMonth.now()).size();
        HistroyActivity h = open(HistroyActivity.class);
        final LRecyclerView list = h.findViewById(R.id.list);
        until(() -> count(list) == 15);
        // With 15 rows shown, position 15 is the footer, whose child 0 is its status text.
        final TextView footer = (TextView) ((ViewGroup) row(list, 15)).getChildAt(0);
        assertEquals(View.GONE, footer.getVisibility());
        // offline, then a dropped connection: the list stops loading each time, and asks for that page again
        network(false);
        scrollToEnd(list);
        assertEquals(View.GONE, footer.getVisibility());
        network(true);
        // After one dropped "getexpenselst" call the page is requested again until every row of
        // the month is shown.
        nextPageAfterADrop(list, "getexpenselst", all);
        // The last page comes back short, so the footer shows "暂无更多数据".
        assertEquals("暂无更多数据", footer.getText().toString());
        assertEquals(View.VISIBLE, footer.getVisibility());
    }

    @Test
    public void transactionDetail() throws Exception {
        login(SEED);
        open(MainActivity.class);
        HistroyActivity h = open(HistroyActivity.class);
        StubServer.Row ride = server.user(SEED).balanceLog.get(4);
        pickMonth(h, R.id.histroy_month, monthOf(ride));
        final LRecyclerView list = h.findViewById(R.id.list);
        until(() -> count(list) == 1);
        click(row(list, 0));
        Intent started = nextStarted();
        // The detail screen gets the row id as a decimal string under "id".
        assertEquals(String.valueOf(ride.id), started.getStringExtra("id"));
        final DetailActivity d = open(DetailActivity.class, started);
        until(() -> !text(d, R.id.detail_num).isEmpty());
        View v = d.getWindow().getDecorView();
        assertEquals("5路 乘车", text(v, R.id.detail_title));
        assertEquals("-2.00", text(v, R.id.detail_money));
        assertEquals("支付成功", text(v, R.id.pay_state));
        assertEquals(ride.tradeno, text(v, R.id.detail_num));
        click(d, R.id.detail_question);
        Intent help = nextStarted();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        // The help link is the URL stored under the "help" key.
        assertEquals(Constant.getData("help"), help.getStringExtra("url"));
        // Seeded row 0 is a recharge, shown as 充值成功 with a payment-method label, 支付宝 and the
        // amount 50.00 without a sign.
        StubServer.Row recharge = server.user(SEED).balanceLog.get(0);
        final DetailActivity d2 = open(DetailActivity.class, new Intent().putExtra("id", String.valueOf(recharge.id)));
        until(() -> !text(d2, R.id.detail_num).isEmpty());
        v = d2.getWindow().getDecorView();
        assertEquals("充值成功", text(v, R.id.pay_state));
        assertEquals("支付方式", text(v, R.id.date_state));
        assertEquals("支付宝", text(v, R.id.detail_date));
        assertEquals("50.00", text(v, R.id.detail_money));
    }
}
