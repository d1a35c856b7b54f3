/*
 * Connects OkHttp's cookie hooks to a PersistentCookieStore: each cookie from a response is added
 * under that response's URL, and each request gets the store's cookies for its URL.
 */
package com.bradelix.net;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import java.util.List;

public class PersistentCookieJar implements CookieJar {
    private PersistentCookieStore cookieStore;

    public PersistentCookieJar(PersistentCookieStore cookieStore) {
        this.cookieStore = cookieStore;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        if (cookies != null && cookies.size() > 0) {
            for (Cookie cookie : cookies) {
                cookieStore.add(url, cookie);
            }
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return cookieStore.get(url);
    }

}
