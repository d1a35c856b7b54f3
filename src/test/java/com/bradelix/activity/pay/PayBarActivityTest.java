package com.bradelix.activity.pay;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.bradelix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * PayBarActivity opened with the extras MyOrderAdapter puts for an unpaid order.
 */
@RunWith(RobolectricTestRunner.class)
public class PayBarActivityTest {

    @Test
    public void showsTheOrderNumberAndAmountToPay() {
        Intent intent = new Intent()
                .putExtra("orderNum", "20170901" + "0012")
                .putExtra("orderPrice", 25.5)
                .putExtra("counterFlag", 1)
                .putExtra("orderId", "o1");
        PayBarActivity activity = Robolectric.buildActivity(PayBarActivity.class, intent).setup().get();

        assertEquals(activity.getString(R.string.text_pay_bradelix_order_code) + "201709010012",
                ((TextView) activity.findViewById(R.id.tv_order_num)).getText().toString());
        assertEquals("¥25.50", ((TextView) activity.findViewById(R.id.tv_order_price)).getText().toString());
    }
}
