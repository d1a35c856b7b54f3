package com.bradelix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.bradelix.R;
import com.bradelix.activity.credit.CreditSocialAnalysisResultActivity;
import com.bradelix.activity.setting.AnswerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    @Test
    public void layoutHookScreenIsBoundInitialisedAndClosedByTheTitleBarBack() {
        CreditSocialAnalysisResultActivity activity =
                Robolectric.buildActivity(CreditSocialAnalysisResultActivity.class).setup().get();

        // initView(Bundle) set the title in the base title bar and wrote into the @Bind field tvExplain
        TextView title = activity.findViewById(R.id.tv_title);
        assertEquals(activity.getString(R.string.title_bar_credit_social_analysis), title.getText().toString());
        TextView explain = activity.findViewById(R.id.tv_explain);
        assertEquals(activity.getString(R.string.text_credit_result_authorize_fail), explain.getText().toString());

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void olderScreenWithItsOwnSetContentViewIsBoundAndInitialised() {
        Intent intent = new Intent().putExtra("questionId", 1);
        AnswerActivity activity = Robolectric.buildActivity(AnswerActivity.class, intent).setup().get();

        // initView() filled the @Bind fields tvTitle and listView of its own layout
        TextView title = activity.findViewById(R.id.tv_title);
        assertEquals(activity.getResources().getStringArray(R.array.help_question_type_title)[1],
                title.getText().toString());
        ListView list = activity.findViewById(R.id.lv_answer);
        assertEquals(activity.getResources().getStringArray(R.array.help_order_question).length,
                list.getAdapter().getCount());
    }
}
