// Stand-in for the Baidu OCR SDK 1.x (com.baidu.ocr), which no registry serves.
package com.baidu.ocr.sdk.model;

import java.io.File;

/**
 * The picture of an ID card to recognise. The stand-in reads the card's fields from the file
 * beside the picture (see OCR), so the side shown and turned pictures make no difference to it.
 */
public class IDCardParams {

    private File imageFile;

    public File getImageFile() {
        return imageFile;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public void setIdCardSide(String idCardSide) {
    }

    public void setDetectDirection(boolean detectDirection) {
    }
}
