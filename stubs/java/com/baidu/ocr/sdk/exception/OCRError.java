// Stand-in for the Baidu OCR SDK 1.x (com.baidu.ocr), which no registry serves.
package com.baidu.ocr.sdk.exception;

/**
 * Why an OCR call gave no result.
 */
public class OCRError extends Exception {

    /**
     * No access token: the OCR service that hands them out cannot be reached from this build.
     */
    public static final int NO_ACCESS_TOKEN = 110;
    /**
     * The recognition file beside the picture could not be read.
     */
    public static final int NOT_RECOGNIZED = 1;

    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
