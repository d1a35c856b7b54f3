package com.bradelix.utils.pay;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * AlipayPayManager branches on the status PayResult reads from Alipay's result string.
 */
public class PayResultTest {

    @Test
    public void successStringGivesStatus9000() {
        PayResult result = new PayResult("resultStatus={9000};memo={};result={\"alipay_trade_app_pay_response\":"
                + "{\"code\":\"10000\",\"msg\":\"Success\",\"out_trade_no\":\"A1\"},\"sign\":\"x;y\"}");
        assertEquals("9000", result.getResultStatus());
    }

    @Test
    public void cancelledStringGivesStatus6001AndAnEmptyStringGivesNone() {
        assertEquals("6001", new PayResult("resultStatus={6001};memo={用户中途取消};result={}").getResultStatus());
        assertEquals("", new PayResult("").getResultStatus());
    }
}
