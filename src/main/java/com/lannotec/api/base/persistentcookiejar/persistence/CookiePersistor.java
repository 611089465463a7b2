/*
 * Contract for a cookie store: load every cookie, save or remove a batch, or wipe it all.
 */
package com.lannotec.api.base.persistentcookiejar.persistence;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

public interface CookiePersistor {

    public List<Cookie> loadAll();

    public void saveAll(Collection<Cookie> cookies);

    public void removeAll(Collection<Cookie> cookies);

    public void clear();

}
