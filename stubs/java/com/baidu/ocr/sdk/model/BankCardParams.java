// Stand-in for the Baidu OCR SDK 1.x (com.baidu.ocr), which no registry serves.
package com.baidu.ocr.sdk.model;

import java.io.File;

/**
 * The picture of a bank card to recognise.
 */
public class BankCardParams {

    private File imageFile;

    public File getImageFile() {
        return imageFile;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }
}
