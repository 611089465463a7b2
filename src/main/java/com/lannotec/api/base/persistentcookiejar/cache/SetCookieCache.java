/*
 * Holds the jar's in-memory cookies as wrapped identities in a HashSet and hands them out
 * unwrapped through an iterator.
 */
package com.lannotec.api.base.persistentcookiejar.cache;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import okhttp3.Cookie;

/**
 * The cookies in memory, one per identity: adding a cookie replaces the one it matches.
 */
public class SetCookieCache implements CookieCache {
    private Set<IdentifiableCookie> cookies = new HashSet<>();

    @Override
    public void addAll(Collection<Cookie> newCookies) {
        for (IdentifiableCookie cookie : IdentifiableCookie.decorateAll(newCookies)) {
            // HashSet.add keeps an existing equal element, so the old cookie is removed first;
            // without this a new value or expiry would be dropped.
            cookies.remove(cookie);
            cookies.add(cookie);
        }
    }

    @Override
    public void clear() {
        cookies.clear();
    }

    @Override
    public Iterator<Cookie> iterator() {
        final Iterator<IdentifiableCookie> iterator = cookies.iterator();
        return new Iterator<Cookie>() {
            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public Cookie next() {
                return iterator.next().getCookie();
            }

            @Override
            public void remove() {
                // Removes from the backing set, which lets a caller drop expired cookies while it
                // iterates.
                iterator.remove();
            }
        };
    }
}
