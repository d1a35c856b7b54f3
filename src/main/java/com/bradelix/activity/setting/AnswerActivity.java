/*
 * Shows one help category as a list of question and answer pairs, all read from string-array
 * resources. The extra "questionId" chooses the category, which sets both the title and the two
 * arrays. The extra "orderPosition" chooses the row to scroll to. An inner adapter pairs the
 * questions and answers by index and renders each one as HTML.
 */
package com.bradelix.activity.setting;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.bradelix.R;
import com.bradelix.activity.BaseActivity;

public class AnswerActivity extends BaseActivity {
    @Bind(R.id.lv_answer)
    ListView listView;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
    }


    @Override
    public void initView() {
        // Both extras default to 0 when absent. That means the first category, with the list
        // starting at its top row.
        final int currentPosition = getIntent().getIntExtra("orderPosition", 0);
        final int position = getIntent().getIntExtra("questionId", 0);
        findViewById(R.id.iv_back).setOnClickListener(this);
        tvTitle.setText(getQuTitle(position));
        listView.setAdapter(new AnswerAdapter(getDescs(position, 1), getDescs(position, 2)));
        // The selection is posted so it runs after the list has laid out rows from the new
        // adapter.
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.setSelection(currentPosition);
            }
        });
    }

    /**
     * The row count comes from the question array, so the answer array needs at least as many
     * entries as the question array.
     */
    private class AnswerAdapter extends BaseAdapter {
        private String[] ques;
        private String[] anws;

        public AnswerAdapter(String[] ques, String[] anws) {
            this.ques = ques;
            this.anws = anws;
        }

        @Override
        public int getCount() {
            return ques.length;
        }

        @Override
        public Object getItem(int position) {
            return ques[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call. Both strings pass through Html.fromHtml, so the
            // resource text may contain markup.
            View v = LayoutInflater.from(AnswerActivity.this).inflate(R.layout.item_answer, null);
            TextView question = (TextView) v.findViewById(R.id.tv_que);
            TextView answer = (TextView) v.findViewById(R.id.tv_asw);
            question.setText(Html.fromHtml(ques[position]));
            answer.setText(Html.fromHtml(anws[position]));
            return v;
        }
    }

    private String getQuTitle(int position) {
        String[] titles = getResources().getStringArray(R.array.help_question_type_title);
        // position must fall within the help_question_type_title array, or the array access
        // throws.
        return titles[position];
    }

    /**
     * type 1 returns the question array and any other type returns the answers. For example,
     * getDescs(2, 1) yields help_pay_question. A position outside 0–3 returns null.
     */
    private String[] getDescs(int position, int type) {
        if (position == 0) {
            return type == 1 ? getResources().getStringArray(R.array.help_account_question) :
                    getResources().getStringArray(R.array.help_account_answer);
        } else if (position == 1) {
            return type == 1 ? getResources().getStringArray(R.array.help_order_question) :
                    getResources().getStringArray(R.array.help_order_answer);
        } else if (position == 2) {
            return type == 1 ? getResources().getStringArray(R.array.help_pay_question) :
                    getResources().getStringArray(R.array.help_pay_answer);
        } else if (position == 3) {
            return type == 1 ? getResources().getStringArray(R.array.help_jifen_question) :
                    getResources().getStringArray(R.array.help_jifen_answer);
        }
        return null;
    }

}
