package com.bradelix.activity.product_details;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bradelix.R;
import com.bradelix.Screens;
import com.bradelix.activity.login.LoginActivity;
import com.bradelix.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The older product page (a screen no built screen opens), opened with the extras its list rows put:
 * its rule that adding to the cart asks a logged-out person to log in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductInfoActivityTest {

    @Test
    public void addingToTheCartWhenLoggedOutOpensLogin() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            ProductInfoActivity product = Screens.open(ProductInfoActivity.class, new Intent()
                    .putExtra("productId", "p1").putExtra("productAttId", "k1").putExtra("productPrice", "1299.00"));
            Screens.settle(product);
            Screens.clickText(product.getWindow().getDecorView(), product.getString(R.string.btn_add_shopping_car));

            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            server.shutdown();
        }
    }
}
