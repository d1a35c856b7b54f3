// Stand-in for the Baidu OCR SDK 1.x (com.baidu.ocr), which no registry serves.
package com.baidu.ocr.sdk.model;

/**
 * A piece of text read from a picture; toString() is the text.
 */
public class Word {

    private final String words;

    public Word(String words) {
        this.words = words;
    }

    @Override
    public String toString() {
        return words;
    }
}
