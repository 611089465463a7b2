/*
 * Drives the recharge screen under Robolectric against the test server. Each test logs in and
 * reaches ReChargeActivity, either through the card popup or through a voucher row, then picks an
 * amount and a payment way, taps pay and reads the order the server recorded. rechargeScreen,
 * pickAmount and pay are the shared steps and run in that order. rechargeScreen waits until both
 * adapters are set, and pay waits for the dialog to close, so the server's order list is filled by
 * the time it is read. A payment is completed by changing an order's status directly on the server
 * object.
 */
package com.lannotec;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lannotec.activity.CouponActivity;
import com.lannotec.activity.ReChargeActivity;
import com.lannotec.api.ApiRetrofit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.StubServer;

import static com.lannotec.CardTest.SEED;
import static com.lannotec.CardTest.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RechargeTest extends AppTest {

    /** The recharge screen the app started, with its amounts and payment ways loaded. */
    static ActivityController<ReChargeActivity> rechargeScreen(Intent started) throws Exception {
        // Checks that the started intent really is for the recharge screen before building it, so
        // a wrong navigation fails here rather than later in an unrelated assertion.
        assertEquals(ReChargeActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<ReChargeActivity> c = Robolectric.buildActivity(ReChargeActivity.class, started).setup();
        final ReChargeActivity a = c.get();
        // Both adapters are null until the amounts and payment ways load, and the item clicks in
        // pickAmount and rechargeForAnotherPhone need them set.
        until(() -> ((GridView) a.findViewById(R.id.recharge_gv)).getAdapter() != null
                && ((ListView) a.findViewById(R.id.recharge_lst)).getAdapter() != null);
        return c;
    }

    /**
     * Clicks the amount cell at index i with no view, passing i as both position and id; in the
     * first test index 1 gives an order for 20.00.
     */
    static void pickAmount(ReChargeActivity a, int i) {
        ((GridView) a.findViewById(R.id.recharge_gv)).performItemClick(null, i, i);
    }

    /** Taps 充值 and waits for the order's answer. */
    static void pay(ReChargeActivity a) throws Exception {
        click(a, R.id.recharge_btn);
        // The pay tap shows a dialog, so once the latest dialog is hidden the order request has
        // returned and the server holds the order.
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rechargeOwnCardEndsUnpaidUnlessPaid() throws Exception {
        // SEED's card starts at 43.00 and the recharge entry sits in the popup under the main
        // screen's middle image.
        login(SEED);
        click(CardTest.mainWithCard(), R.id.middle_img);
        click(popup().findViewById(R.id.pop_recharge));
        ActivityController<ReChargeActivity> c = rechargeScreen(nextStarted());
        ReChargeActivity a = c.get();
        assertEquals("张三", text(a, R.id.recharge_name));
        assertEquals("可用余额:43.00", text(a, R.id.recharge_balance));
        // With no amount chosen the tap is refused on the device: a toast appears and no order
        // reaches the server.
        click(a, R.id.recharge_btn);
        assertEquals("请选择充值金额", toast());
        assertTrue(server.orders().isEmpty());
        pickAmount(a, 1);
        pay(a);
        // alipay is the payment way when none is clicked, and the order stays unpaid until the
        // test changes it on the server.
        StubServer.Order order = server.orders().get(0);
        assertEquals("20.00", order.money);
        assertEquals("alipay", order.paymentCode);
        assertEquals("unpaid", order.status);
        assertEquals(SEED, order.target.mobile);
        // offline, the order check and a new order each say so and leave the screen usable
        network(false);
        // Pausing and resuming makes the screen re-check its last order, which offline ends in the
        // network toast with no dialog left showing.
        c.pause().resume();
        assertEquals("当前网络不可用，请检查网络情况", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(a, R.id.recharge_btn);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        network(true);
        c.pause().resume();
        // Back online the resume check finds the first order unpaid, toasts failure and keeps the
        // screen open for another try.
        until(() -> "充值失败".equals(toast()));
        assertFalse(a.isFinishing());
        pay(a);
        // The second order is marked paid, and the next resume toasts success, finishes the screen
        // and credits the card: 43.00 + 20.00 = 63.00.
        server.orders().get(1).status = "paid";
        c.pause().resume();
        until(() -> "充值成功".equals(toast()));
        assertTrue(a.isFinishing());
        assertEquals("63.00", server.user(SEED).card.balance.toString());
    }

    @Test
    public void rechargeForAnotherPhone() throws Exception {
        String other = "13900000002";
        login(other);
        // Logging in as the other phone and opening a card gives the server a target user whose
        // mobile the order can name.
        ApiRetrofit.getInstance().openyuncard("李四", "11010519491231002X", "/static/idcard.png").toBlocking().first();
        login(SEED);
        click(CardTest.mainWithCard(), R.id.middle_img);
        click(popup().findViewById(R.id.pop_recharge));
        ReChargeActivity a = rechargeScreen(nextStarted()).get();
        ((TabLayout) a.findViewById(R.id.recharge_tab)).getTabAt(1).select();
        // Tab 1 recharges another number, and the pay button stays unclickable until the phone
        // field holds one.
        idle();
        assertFalse(a.findViewById(R.id.recharge_btn).isClickable());
        ((EditText) a.findViewById(R.id.recharge_phone)).setText(other);
        assertTrue(a.findViewById(R.id.recharge_btn).isClickable());
        pickAmount(a, 0);
        ((ListView) a.findViewById(R.id.recharge_lst)).performItemClick(null, 1, 1);
        // Payment row 1 is wechat; the order targets the typed phone while still naming SEED as
        // payer.
        pay(a);
        StubServer.Order order = server.orders().get(0);
        assertEquals(other, order.target.mobile);
        assertEquals(SEED, order.payer.mobile);
        assertEquals("wechat", order.paymentCode);
        // Advancing the main looper 100 ms lets the screen's follow-up status check run, and the
        // order is still unpaid, so it toasts failure.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("充值失败", toast());
        assertEquals("unpaid", order.status);
    }

    @Test
    public void voucherUsedFromListGoesOnTheOrder() throws Exception {
        login(SEED);
        CardTest.mainWithCard();
        // Child 1 of the coupon tab strip lists vouchers, and SEED starts with two of them.
        CouponActivity coupons = open(CouponActivity.class);
        click(((ViewGroup) coupons.findViewById(R.id.cpupon_st)).getChildAt(1));
        final LRecyclerView list = coupons.findViewById(R.id.voucher_list);
        until(() -> count(list) == 2);
        // The voucher is read before 14 more of type "2" are added. The list then holds 2 + 14 =
        // 16, of which the first page shows 15 and the 16th needs the next page.
        StubServer.Coupon voucher = server.user(SEED).coupons.get(2);
        addCoupons(SEED, "2", 14);
        pull(list);
        until(() -> count(list) == 15);
        // a dropped connection on the next page: the list stops loading, and asks for that page again
        nextPageAfterADrop(list, "getbycardiscountlst", 16);
        list.scrollToPosition(0);
        idle();
        assertEquals("充值代金券", text(row(list, 0), R.id.item_dicount_title));
        // The first row's use button opens recharge with that voucher preselected, shown as its
        // title followed by 5.
        click(row(list, 0).findViewById(R.id.item_use));
        ReChargeActivity a = rechargeScreen(nextStarted()).get();
        assertEquals("充值代金券5", text(a, R.id.recharge_nodiscount));
        // the voucher popup pages on after a dropped connection too
        click(a, R.id.select_curpon_re);
        LRecyclerView choices = CardTest.popup().findViewById(R.id.list);
        until(() -> count(choices) == 15);
        nextPageAfterADrop(choices, "getbycardiscountlst", 16);
        // Cancelling the popup keeps the preselected voucher, so the order records that voucher
        // together with a pay of 5.00.
        click(CardTest.popup().findViewById(R.id.pop_cancel));
        pickAmount(a, 0);
        pay(a);
        assertEquals(voucher, server.orders().get(0).coupon);
        assertEquals("5.00", server.orders().get(0).pay);
    }
}
