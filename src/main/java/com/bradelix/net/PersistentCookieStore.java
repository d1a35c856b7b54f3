package com.bradelix.net;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies per host, kept in memory and in the app's SharedPreferences so the session survives a
 * restart. Each preference key is a host; its value is the set of that host's cookies written in
 * Set-Cookie form.
 */
public class PersistentCookieStore {
    private static final String COOKIE_PREFS = "CookiePrefsFile";
    private final SharedPreferences cookiePrefs;
    private final Map<String, Map<String, Cookie>> cookies = new HashMap<>();

    public PersistentCookieStore(Context context) {
        cookiePrefs = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
        for (String host : cookiePrefs.getAll().keySet()) {
            HttpUrl url = new HttpUrl.Builder().scheme("http").host(host).build();
            Map<String, Cookie> hostCookies = new HashMap<>();
            for (String value : cookiePrefs.getStringSet(host, new HashSet<String>())) {
                Cookie cookie = Cookie.parse(url, value);
                if (cookie != null) {
                    hostCookies.put(cookie.name(), cookie);
                }
            }
            cookies.put(host, hostCookies);
        }
    }

    /**
     * A cookie that has already expired is the server deleting it.
     */
    public synchronized void add(HttpUrl url, Cookie cookie) {
        String host = url.host();
        Map<String, Cookie> hostCookies = cookies.get(host);
        if (hostCookies == null) {
            hostCookies = new HashMap<>();
            cookies.put(host, hostCookies);
        }
        if (cookie.expiresAt() < System.currentTimeMillis()) {
            hostCookies.remove(cookie.name());
        } else {
            hostCookies.put(cookie.name(), cookie);
        }
        Set<String> values = new HashSet<>();
        for (Cookie hostCookie : hostCookies.values()) {
            values.add(hostCookie.toString());
        }
        cookiePrefs.edit().putStringSet(host, values).apply();
    }

    /**
     * The unexpired cookies of the url's host that match its path and scheme.
     */
    public synchronized List<Cookie> get(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        Map<String, Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies != null) {
            long now = System.currentTimeMillis();
            for (Cookie cookie : hostCookies.values()) {
                if (cookie.expiresAt() >= now && cookie.matches(url)) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }
}
