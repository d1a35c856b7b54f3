// Stand-in for the Baidu OCR SDK 1.x (com.baidu.ocr), which no registry serves. The OCR service
// and its access tokens can't be had, so nothing is sent anywhere and no token is made.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.baselibrary.utils.FileUtils;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.Word;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * A card is recognised from a JSON file beside its picture, named as the picture plus ".json":
 * {"bank_card_number": "...", "bank_name": "..."} for a bank card, {"id_number": "...",
 * "name": "...", "address": "...", "ethnic": "..."} for an ID card. Without that file the answer
 * is OCRError.NO_ACCESS_TOKEN, as recognising it would need the service. Listeners are called on
 * the main thread.
 */
public class OCR {

    private static OCR instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OCR() {
    }

    public static synchronized OCR getInstance() {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        postError(listener, new OCRError(OCRError.NO_ACCESS_TOKEN, "no OCR service to hand out an access token"));
    }

    public void recognizeBankCard(BankCardParams params, OnResultListener<BankCardResult> listener) {
        try {
            JSONObject json = readRecognition(params.getImageFile());
            postResult(listener, new BankCardResult(json.optString("bank_card_number", null), json.optString("bank_name", null)));
        } catch (OCRError error) {
            postError(listener, error);
        }
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        try {
            JSONObject json = readRecognition(params.getImageFile());
            postResult(listener, new IDCardResult(word(json, "id_number"), word(json, "name"),
                    word(json, "address"), word(json, "ethnic")));
        } catch (OCRError error) {
            postError(listener, error);
        }
    }

    /**
     * Nothing is held between calls, so there is nothing to free.
     */
    public void release() {
    }

    private static Word word(JSONObject json, String key) {
        return json.has(key) ? new Word(json.optString(key)) : null;
    }

    private static JSONObject readRecognition(File picture) throws OCRError {
        File file = new File(picture.getPath() + ".json");
        if (!file.isFile()) {
            throw new OCRError(OCRError.NO_ACCESS_TOKEN, "no OCR service to recognise " + picture);
        }
        try {
            return new JSONObject(FileUtils.readText(new FileInputStream(file)));
        } catch (IOException | JSONException e) {
            throw new OCRError(OCRError.NOT_RECOGNIZED, "unreadable recognition file " + file + ": " + e);
        }
    }

    private <T> void postResult(final OnResultListener<T> listener, final T result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(result);
            }
        });
    }

    private void postError(final OnResultListener<?> listener, final OCRError error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(error);
            }
        });
    }
}
