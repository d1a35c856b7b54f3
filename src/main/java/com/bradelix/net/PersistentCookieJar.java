package com.bradelix.net;

import a.Cookie;
import a.CookieJar;
import a.HttpUrl;

import java.util.List;

public class PersistentCookieJar implements CookieJar {
    private PersistentCookieStore cookieStore;

    public PersistentCookieJar(PersistentCookieStore cookieStore) {
        this.cookieStore = cookieStore;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // Null or empty cookie lists are ignored; each cookie otherwise goes to the store under
        // the responding URL.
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
