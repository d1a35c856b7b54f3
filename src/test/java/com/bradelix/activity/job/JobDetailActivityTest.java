package com.bradelix.activity.job;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.bradelix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * JobDetailActivity opened with the extras JobListAdapter puts.
 */
@RunWith(RobolectricTestRunner.class)
public class JobDetailActivityTest {

    @Test
    public void showsThePassedLabelsAndAppliesForTheNamedJob() {
        Intent intent = new Intent()
                .putExtra("resultId", "job7")
                .putExtra("jobType", "家教")
                .putExtra("costType", "日结");
        JobDetailActivity activity = Robolectric.buildActivity(JobDetailActivity.class, intent).setup().get();

        assertEquals("家教", ((TextView) activity.findViewById(R.id.tv_job_type)).getText().toString());
        assertEquals("日结", ((TextView) activity.findViewById(R.id.tv_job_cost_type)).getText().toString());

        activity.findViewById(R.id.btn_job_apply).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(JobAddActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("job7", next.getStringExtra("resultId"));
    }
}
