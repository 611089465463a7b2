/*
 * Checks invite sharing. The mine tab opens ShareActivity, whose WebView loads the invite page
 * with a ref code, and its share panel posts to the ShareSDK platforms. Each platform's lastShared
 * map records what was sent. link builds a main-frame, user-gestured GET request so a page link
 * can be handed to the WebViewClient. Fetching the shared url marks the inviter as shared on the
 * server.
 */
package com.lannotec;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.lannotec.activity.ShareActivity;
import com.lannotec.utils.Constant;

import org.junit.Test;

import java.net.URL;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.alipay.friends.Alipay;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import static com.lannotec.PointsTest.mine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShareTest extends AppTest {
    /** The tap on a link of a page. */
    static WebResourceRequest link(String url) {
        // Implements only the members shouldOverrideUrlLoading reads here, with an empty header
        // map.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }

    @Test
    public void inviteAndShare() throws Exception {
        String token = login("13800138000").getData().getToken();
        click(mine(), R.id.mine_share_re);
        // the links name the inviter by user id, never by the session token
        String ref = Uri.encode(Base64.getEncoder().encodeToString(Constant.getData("user_id").getBytes()));
        ShareActivity share = open(ShareActivity.class, nextStarted());
        WebView page = share.findViewById(R.id.share_web);
        assertEquals(Constant.getData("invite") + "?code=" + ref, shadowOf(page).getLastLoadedUrl());
        click(share, R.id.bar_right_img);
        // After sharing, the panel closes, so shown no longer finds the friend button.
        click(shown(R.id.share_friend));
        assertEquals("分享成功", toast());
        assertNull(shown(R.id.share_friend));
        HashMap<String, Object> sent = ShareSDK.getPlatform(Wechat.NAME).lastShared();
        assertEquals("邀请好友乘公交", sent.get("title"));
        assertEquals(Constant.getData("sharedesc"), sent.get("text"));
        assertEquals(Constant.getData("shareurl") + "?ref=" + ref, sent.get("url"));
        // The url must not contain the token in the same Base64 form.
        assertFalse(sent.get("url").toString().contains(Base64.getEncoder().encodeToString(token.getBytes())));

        // The page's gotoshare link opens the share panel just as the bar button does.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link(Constant.getData("invite") + "?gotoshare=1"));
        click(shown(R.id.share_circle));
        assertEquals(sent.get("url"), ShareSDK.getPlatform(WechatMoments.NAME).lastShared().get("url"));
        click(share, R.id.bar_right_img);
        click(shown(R.id.share_alifriend));
        // Alipay receives the stored shareicon as its image url.
        assertEquals(Constant.getData("shareicon"), ShareSDK.getPlatform(Alipay.NAME).lastShared().get("imageUrl"));

        // a friend opens the shared link: the share task is done
        assertFalse(server.user("13800138000").shared);
        // A single fetch of the url is enough for the server to record the visit against the
        // inviter.
        new URL((String) sent.get("url")).openStream().close();
        assertTrue(server.user("13800138000").shared);
    }
}
