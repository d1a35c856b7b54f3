package com.android.baselibrary.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bradelix.utils.LuhnUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The checks the login and credit forms run before sending.
 */
@RunWith(RobolectricTestRunner.class)
public class FormValidationTest {

    @Test
    public void idCardNeedsEighteenCharactersAndAMatchingCheckDigit() {
        assertTrue(ValidateUtils.isIdCard("11010519491231002X"));
        assertTrue(ValidationUtils.isIdCard("440524188001010014"));
        // same digits, wrong check character
        assertFalse(ValidateUtils.isIdCard("110105194912310021"));
        // the form asks for an upper-case X
        assertFalse(ValidateUtils.isIdCard("11010519491231002x"));
        // a 15-digit number has no 8-digit birth date at index 6
        assertFalse(ValidateUtils.isIdCard("110105491231002"));
        // an impossible month
        assertFalse(ValidateUtils.isIdCard("110105194913310021"));
    }

    @Test
    public void mobileNumbersAreElevenDigitsWithAKnownPrefix() {
        assertTrue(RegexUtils.isMobileNumber("13800138000"));
        assertTrue(RegexUtils.isMobileNumber("17712345678"));
        assertFalse(RegexUtils.isMobileNumber("12345678901"));
        assertFalse(RegexUtils.isMobileNumber("1380013800"));
        assertFalse(RegexUtils.isMobileNumber("138 0013 8000"));
    }

    @Test
    public void bankCardNumbersMustPassTheLuhnCheck() {
        assertTrue(LuhnUtils.isValidBankCard("6222 0212 3456 7890 128"));
        assertFalse(LuhnUtils.isValidBankCard("6222021234567890123"));
    }

    @Test
    public void numberChecksRejectWhatTheParsersWouldThrowOn() {
        assertTrue(ValidateUtils.isInteger("-42"));
        assertFalse(ValidateUtils.isInteger("2147483648"));
        assertFalse(ValidateUtils.isInteger("4.2"));
        assertTrue(ValidateUtils.isDecimal("5"));
        assertTrue(ValidateUtils.isDecimal("12.50"));
        assertFalse(ValidateUtils.isDecimal("1.2.3"));
        assertFalse(ValidateUtils.isDecimal(""));
    }

    @Test
    public void passwordIsSixToTwentyLettersAndDigits() {
        assertTrue(StringUtils.validLenth("abc123", 6, 20) && StringUtils.isPWD("abc123"));
        assertFalse(ValidateUtils.isLengthBetween("abc12", 6, 20));
        assertFalse(ValidateUtils.isPassword("abc 123!"));
    }
}
