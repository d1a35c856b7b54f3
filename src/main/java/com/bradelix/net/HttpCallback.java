package com.bradelix.net;

import java.io.IOException;

import okhttp3.Request;

/**
 * Results of HttpUtils' requests, delivered on the main thread.
 */
public interface HttpCallback {
    /**
     * result is the raw response body; requestCode is the caller's requestId.
     */
    void onResponse(String result, int requestCode);

    /**
     * request and e are null when no call was made or the body carried an err object; requestCode
     * is then -3 (no network), -2 (no request, non-200 status, layout path) or the caller's requestId.
     */
    void onFailure(Request request, IOException e, int requestCode);
}
