/*
 * Receives a request's response string or IOException, plus the caller's tag.
 */
package com.bradelix.http;

import java.io.IOException;

import okhttp3.Request;

public interface ResultCallBack
{
    void onSuccess(String jsonObject, int tag);
    void onFailure(Request request, IOException e, int tag);
}
