/*
 * A cookie collection that callers fill in bulk, walk through Iterable, and empty; it offers no
 * per-cookie lookup or removal.
 */
package com.lannotec.api.base.persistentcookiejar.cache;

import java.util.Collection;

import okhttp3.Cookie;

public interface CookieCache extends Iterable<Cookie> {

    /**
     * 将Cookie加入缓存
     */
    public void addAll(Collection<Cookie> cookies);


    /***
     * 删除缓存中所有cookie
     */
    public void clear();

}
