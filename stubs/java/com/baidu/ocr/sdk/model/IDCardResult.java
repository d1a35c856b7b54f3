// Stand-in for the Baidu OCR SDK 1.x (com.baidu.ocr), which no registry serves.
package com.baidu.ocr.sdk.model;

/**
 * The fields read from an ID card; a field not read is null.
 */
public class IDCardResult {

    private final Word idNumber;
    private final Word name;
    private final Word address;
    private final Word ethnic;

    public IDCardResult(Word idNumber, Word name, Word address, Word ethnic) {
        this.idNumber = idNumber;
        this.name = name;
        this.address = address;
        this.ethnic = ethnic;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    public Word getName() {
        return name;
    }

    public Word getAddress() {
        return address;
    }

    public Word getEthnic() {
        return ethnic;
    }
}
