package com.bradelix.view;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.bradelix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NoInternetViewTest {
    @Test
    public void inflatesItsLayoutWithTheNetworkText() {
        NoInternetView view = new NoInternetView(RuntimeEnvironment.getApplication(), null);
        TextView text = (TextView) view.getChildAt(0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_network_connection_tips),
                text.getText().toString());
    }
}
