/*
 * Checks the server's rules by calling it through the app's ApiRetrofit singleton and blocking on
 * each observable. refusal runs a call that must fail and returns the ApiException's code. Calls
 * without a session come back as 401, and requests the server turns down, such as a wrong login
 * code or a second sign-in, come back as 0.
 */
package com.lannotec;

import com.lannotec.api.ApiRetrofit;
import com.lannotec.beans.ApiException;
import com.lannotec.beans.LoginBean;

import org.junit.Test;

import java.time.Clock;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The stand-in server's rules, reached through the app's own ApiRetrofit. */
public class ServerTest extends AppTest {
    private static ApiRetrofit api() {
        return ApiRetrofit.getInstance();
    }

    /**
     * Blocks for the first item. An ApiException gives its code, and a call that succeeds fails
     * the test, so the final return is never reached.
     */
    private static int refusal(rx.Observable<?> call) {
        try {
            call.toBlocking().first();
        } catch (ApiException e) {
            return e.getmErrorCode();
        }
        fail("not refused");
        return 0;
    }

    @Test
    public void smsCodeLogsInAndTheSessionCarries() {
        assertEquals(401, refusal(api().userinfo()));
        api().getvcode("13900139000", "mobilelogin").toBlocking().first();
        String code = server.smsCode("13900139000", "mobilelogin");
        // Chooses a code that always differs from the one sent.
        assertEquals(0, refusal(api().login("13900139000", code.equals("1234") ? "4321" : "1234")));
        LoginBean bean = api().login("13900139000", code).toBlocking().first();
        assertTrue(!bean.getData().getToken().isEmpty());
        assertEquals("13900139000", api().userinfo().toBlocking().first().getData().getMobile());
        api().loginout().toBlocking().first();
        assertEquals(401, refusal(api().userinfo()));
    }

    @Test
    public void favouriteTogglesAndListsPageBy15() {
        login("13800138000");
        // collectline toggles, so a second call on the same line removes it again.
        api().collectline("1").toBlocking().first();
        assertEquals(1, api().collectlines(1).toBlocking().first().getData().getData().size());
        api().collectline("1").toBlocking().first();
        assertEquals(0, api().collectlines(1).toBlocking().first().getData().getData().size());
        // Pages hold 15 rows, and a shorter page 2 shows the list ends there.
        assertEquals(15, api().homemorelst(1).toBlocking().first().getData().getData().size());
        assertTrue(api().homemorelst(2).toBlocking().first().getData().getData().size() < 15);
    }

    @Test
    public void rechargeOrderStaysUnpaid() {
        login("13800138000");
        String tradeno = api().recharge("10", "", "alipay", "").toBlocking().first().getData().getTradeno();
        // Without a payment the status query answers fail, and the stored order stays unpaid.
        assertEquals("fail", api().searchorderstate(tradeno).toBlocking().first().getData().getStatus());
        assertEquals("unpaid", server.orders().get(0).status);
    }

    @Test
    public void signInOncePerDay() {
        login("13800138000");
        api().signup().toBlocking().first();
        assertEquals(0, refusal(api().signup()));
        // Moving the server clock one day ahead allows the next sign-in, and the two consecutive
        // days give a maxsign of 2.
        server.clock = Clock.offset(server.clock, Duration.ofDays(1));
        api().signup().toBlocking().first();
        assertEquals(2, api().signupdata().toBlocking().first().getData().getMaxsign());
    }
}
