package com.bradelix.activity.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.bradelix.R;
import com.bradelix.Screens;
import com.bradelix.view.CustomPayDialogView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * PayBar (a screen no built screen opens), opened with the extras the older order list puts for an unpaid order:
 * its rule that paying from the balance needs the pay password.
 */
@RunWith(RobolectricTestRunner.class)
public class PayBarActivityTest {

    @Test
    public void balancePaymentNeedsThePayPassword() {
        PayBarActivity pay = Screens.open(PayBarActivity.class, new Intent().putExtra("orderNum", "201709010012")
                .putExtra("orderPrice", 25.5).putExtra("counterFlag", 1).putExtra("orderId", "o1"));
        String shown = Screens.texts(pay);
        assertTrue(shown.contains(pay.getString(R.string.text_pay_bradelix_order_code) + "201709010012") && shown.contains("¥25.50"));

        Screens.clickText(pay.getWindow().getDecorView(), "余额支付");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog pwd = Screens.shownDialog(CustomPayDialogView.class);
        Screens.clickText(pwd.getWindow().getDecorView(), pay.getString(R.string.btn_sure));

        assertEquals(pay.getString(R.string.text_pay_pwd), ShadowToast.getTextOfLatestToast());
        assertTrue(pwd.isShowing());
    }
}
