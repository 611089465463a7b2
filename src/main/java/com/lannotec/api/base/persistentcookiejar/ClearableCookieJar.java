/*
 * Adds wiping to an OkHttp CookieJar, so the client's cookies can be dropped entirely or only the
 * session ones.
 */
package com.lannotec.api.base.persistentcookiejar;

import okhttp3.CookieJar;

public interface ClearableCookieJar extends CookieJar {
    /**
     * 删除所有Cookie
     */
    public void clear();


    /**
     * 清除持久存储和缓存中的会话Cookie
     */
    public void clearSession();
}
