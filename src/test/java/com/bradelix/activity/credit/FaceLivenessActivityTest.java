package com.bradelix.activity.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bradelix.model.event.FaceFailEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The face SDK stand-in refuses its licence, so the liveness screen reports failure.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceLivenessActivityTest {

    private final List<FaceFailEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(FaceFailEvent event) {
        events.add(event);
    }

    @Test
    public void reportsFailureToTheWaitingScreenAndCloses() {
        EventBus.getDefault().register(this);
        try {
            FaceLivenessActivity activity = Robolectric.buildActivity(FaceLivenessActivity.class).setup().get();

            assertEquals(1, events.size());
            assertTrue(activity.isFinishing());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
