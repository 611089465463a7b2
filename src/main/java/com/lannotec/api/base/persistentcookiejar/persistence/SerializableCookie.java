/*
 * encode stores the cookie in the transient field and serializes this object, which runs the
 * private writeObject. decode reads one back, which runs readObject to rebuild the cookie with
 * Cookie.Builder.
 */
package com.lannotec.api.base.persistentcookiejar.persistence;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

/**
 * Turns a cookie into a Base64 string of its serialized fields and back.
 */
public class SerializableCookie implements Serializable {
    /**
     * Fixed, so strings written earlier still read as long as this class's stream format is
     * unchanged.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Marks a session cookie in the stream, since it has no expiry to store.
     */
    private static final long NON_PERSISTENT = -1L;

    /**
     * Transient because the fields are written by hand in writeObject and read back in readObject.
     */
    private transient Cookie cookie;

    public String encode(Cookie cookie) {
        this.cookie = cookie;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(this);
            out.close();
        } catch (IOException e) {
            // A failed write gives null instead of a string.
            return null;
        }
        // NO_WRAP keeps the result on one line, and decode uses the same flag.
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * @return the cookie, or null if the string is not one that encode wrote
     */
    public Cookie decode(String encodedCookie) {
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(encodedCookie, Base64.NO_WRAP)));
            // A stream holding some other class fails the cast and, like bad Base64 or a cut-off
            // stream, is caught below and gives null.
            return ((SerializableCookie) in.readObject()).cookie;
        } catch (IOException | ClassNotFoundException | IllegalArgumentException | ClassCastException e) {
            return null;
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookie.name());
        out.writeObject(cookie.value());
        // Eight values go out in this order, and readObject reads them in the same order: name,
        // value, expiry or -1, domain, path, then the three flags.
        out.writeLong(cookie.persistent() ? cookie.expiresAt() : NON_PERSISTENT);
        out.writeObject(cookie.domain());
        out.writeObject(cookie.path());
        out.writeBoolean(cookie.secure());
        out.writeBoolean(cookie.httpOnly());
        out.writeBoolean(cookie.hostOnly());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        Cookie.Builder builder = new Cookie.Builder();
        builder.name((String) in.readObject());
        builder.value((String) in.readObject());
        long expiresAt = in.readLong();
        if (expiresAt != NON_PERSISTENT) {
            builder.expiresAt(expiresAt);
        }
        // The domain is held until the host-only flag is read, because that flag decides which
        // builder method takes it.
        String domain = (String) in.readObject();
        builder.path((String) in.readObject());
        if (in.readBoolean()) {
            builder.secure();
        }
        if (in.readBoolean()) {
            builder.httpOnly();
        }
        if (in.readBoolean()) {
            // hostOnlyDomain restores a host-only cookie, where domain() would make it match
            // subdomains too.
            builder.hostOnlyDomain(domain);
        } else {
            builder.domain(domain);
        }
        cookie = builder.build();
    }
}
