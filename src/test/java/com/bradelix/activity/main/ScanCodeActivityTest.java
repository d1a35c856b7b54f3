package com.bradelix.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The scanner that NewHomeFragment and AddTicketDialogView start for request 20 hands the scanned
 * text back under scanCode.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanCodeActivityTest {

    @Test
    public void scannedTextIsReturnedAsScanCode() {
        ScanCodeActivity activity = Robolectric.buildActivity(ScanCodeActivity.class).setup().get();

        activity.onScanQRCodeSuccess("ticket-2017");

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("ticket-2017", shadowOf(activity).getResultIntent().getStringExtra("scanCode"));
        assertTrue(activity.isFinishing());
    }
}
