// Stand-in for the Baidu OCR SDK 1.x (com.baidu.ocr), which no registry serves.
package com.baidu.ocr.sdk.model;

/**
 * The number and bank read from a bank card.
 */
public class BankCardResult {

    private final String bankCardNumber;
    private final String bankName;

    public BankCardResult(String bankCardNumber, String bankName) {
        this.bankCardNumber = bankCardNumber;
        this.bankName = bankName;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public String getBankName() {
        return bankName;
    }
}
