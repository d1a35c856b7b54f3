package com.bradelix.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The money rules the order, cart and imprest screens build on BigDecimalUtils.
 */
@RunWith(RobolectricTestRunner.class)
public class BigDecimalUtilsTest {

    @Test
    public void payableAmountIsExactAndShownWithTwoDecimals() {
        // EnterOrderActivity.getPayAmount: real price − coupon − points + freight.
        double price = BigDecimalUtils.subtract2(BigDecimalUtils.subtract2(85.1, 5.05), 2.05);
        assertEquals(78.0, price, 0);
        assertEquals("0.30", BigDecimalUtils.formatMoney(BigDecimalUtils.add2(0.1, 0.2)));
        assertEquals("84.00", BigDecimalUtils.formatMoney(BigDecimalUtils.add2(price, 6)));
    }

    @Test
    public void cartSumAndPointsConversionStayExact() {
        // ShopFragment adds count × unit price; plain doubles give 59.699999...
        assertEquals(59.7, BigDecimalUtils.multiply2(3, 19.9), 0);
        // EnterOrderActivity: 100 points are worth 1, and the money value converts back to points.
        double money = BigDecimalUtils.divide2(250, 100, 2);
        assertEquals(2.5, money, 0);
        assertEquals(250.0, BigDecimalUtils.multiply2(money, 100), 0);
    }

    @Test
    public void moneyTextRoundsHalfUpAndShowsZeroForNonNumbers() {
        assertEquals("5000.00", BigDecimalUtils.formatMoneyText("5000"));
        assertEquals("12.35", BigDecimalUtils.formatMoneyText("12.345"));
        // ConfirmOrderActivity's unit price and the instalment amounts: 1.005 as a double lies just below 1.005
        assertEquals("1.01", BigDecimalUtils.formatMoneyRounded(1.005));
        assertEquals(1.01, BigDecimalUtils.roundToCents(1.005), 0);
        assertEquals("0.00", BigDecimalUtils.formatMoneyText(""));
        assertEquals("0.00", BigDecimalUtils.formatMoneyText("abc"));
    }

    @Test
    public void strippedAmountsParseAsWholeNumbersAndRatesKeepTheirDigits() {
        // CreditImprestCashActivity: the initial amount is read as an int after formatting.
        assertEquals(5000, Integer.parseInt(
                BigDecimalUtils.stripZeros(BigDecimalUtils.formatMoneyText("5000"))));
        assertEquals("0.005", BigDecimalUtils.stripZeros(0.0050));
        assertEquals("0", BigDecimalUtils.stripZeros("0.00"));
    }
}
