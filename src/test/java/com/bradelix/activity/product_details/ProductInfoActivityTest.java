package com.bradelix.activity.product_details;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.android.baselibrary.utils.PreferenceHelper;
import com.bradelix.R;
import com.bradelix.activity.login.LoginActivity;
import com.bradelix.activity.pay.EnterOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * ProductInfoActivity opened with the extras HomeTodayPriceListAdapter puts.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductInfoActivityTest {

    private ProductInfoActivity open() {
        Intent intent = new Intent()
                .putExtra("productId", "p1")
                .putExtra("productAttId", "a1")
                .putExtra("productPrice", "9.90");
        return Robolectric.buildActivity(ProductInfoActivity.class, intent).setup().get();
    }

    @Test
    public void showsThePassedPriceAndBuysTheNamedProduct() {
        PreferenceHelper.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).putBoolean("isLogin", true);
        ProductInfoActivity activity = open();

        assertEquals("¥9.90", ((TextView) activity.findViewById(R.id.tv_buy_price)).getText().toString());

        activity.findViewById(R.id.btn_now_pay).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EnterOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p1", next.getStringExtra("productId"));
        assertEquals("a1", next.getStringExtra("productAttId"));
        assertEquals(2, next.getIntExtra("enterOrderFlag", 0));
        assertEquals(1, next.getIntExtra("productAllCount", 0));
    }

    @Test
    public void addingToTheCartWhenLoggedOutOpensLogin() {
        ProductInfoActivity activity = open();

        activity.findViewById(R.id.btn_add_car).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
