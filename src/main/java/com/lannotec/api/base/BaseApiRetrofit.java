package com.lannotec.api.base;

import android.content.Context;

import com.lannotec.api.base.persistentcookiejar.ClearableCookieJar;
import com.lannotec.api.base.persistentcookiejar.PersistentCookieJar;
import com.lannotec.api.base.persistentcookiejar.cache.SetCookieCache;
import com.lannotec.api.base.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.lannotec.app.MyApp;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class BaseApiRetrofit {
    private static OkHttpClient client;
    private static Context clientContext;

    public BaseApiRetrofit() {
    }

    /**
     * The backend's base URL: the system property "lannotec.api", else the given host.
     */
    public static String baseUrl() {
        return System.getProperty("lannotec.api", "http://api.transit.example:81");
    }

    /**
     * One client, and so one cookie jar, for the application: a session cookie without expiry
     * lives only in the jar's cache, and every Retrofit instance must send it. A new application
     * object (as each Robolectric test makes) gets a new jar, seeded from its own preferences.
     */
    public OkHttpClient getClient() {
        Context context = MyApp.getContext();
        synchronized (BaseApiRetrofit.class) {
            if (client == null || clientContext != context) {
                ClearableCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context));
                client = new OkHttpClient.Builder()
                        .cookieJar(cookieJar)
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .readTimeout(20, TimeUnit.SECONDS)
                        .writeTimeout(20, TimeUnit.SECONDS)
                        .build();
                clientContext = context;
            }
            return client;
        }
    }
}
