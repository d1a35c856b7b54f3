/*
 * Presents a part-time job application form: name, phone, QQ and remark fields, a weekly grid of
 * morning, afternoon and evening check boxes, and an every-day box that toggles the whole grid.
 * initView labels the grid, attaches one listener per box, and starts a prefill request (code 1)
 * shown through loadingContentLayout, with a reload handler. Each slot listener keeps one
 * dayN...Time string in step with its box. The submit click validates the fields, joins those
 * strings per day through formatWeekSlot, builds a ten-character flag string with getSlotFlags,
 * and posts everything with code 2. onResponse dispatches on the code: 1 fills name, QQ and phone,
 * and 2 opens JobAddSuccessActivity.
 */
package com.bradelix.activity.job;

import okhttp3.Request;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.PreferenceHelper;
import com.android.baselibrary.utils.ToastUtils;
import com.android.baselibrary.widget.LoadFrameLayout;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.model.event.BaseEvent;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;

import java.io.IOException;

/**
 * Implements HttpCallback so it can pass itself as the callback for both requests. onResponse and
 * onFailure tell the requests apart only by the request code: 1 for prefill, 2 for the
 * application.
 */
public class JobAddActivity extends BaseActivity implements HttpCallback{

    @Bind(R.id.et_add_name)
    EditText etAddName;
    @Bind(R.id.et_add_phone)
    EditText etAddPhone;
    @Bind(R.id.et_add_qq)
    EditText etAddQQ;
    @Bind(R.id.et_add_remark)
    EditText etAddRemark;
    /**
     * tvMonday through tvSunday receive the week-day names from job_add_week_days in array order,
     * index 0 to 6.
     */
    @Bind(R.id.tv_monday)
    TextView tvMonday;
    /**
     * The slot box for day index N-1 and one time of day. Its listener in setCheckListeners
     * mirrors its checked state into the matching dayN...Time string.
     */
    @Bind(R.id.rb_1_morning)
    CheckBox rb1Morning;
    @Bind(R.id.rb_1_afternoon)
    CheckBox rb1Afternoon;
    @Bind(R.id.rb_1_evening)
    CheckBox rb1Evening;
    @Bind(R.id.tv_tuesday)
    TextView tvTuesday;
    @Bind(R.id.rb_2_morning)
    CheckBox rb2Morning;
    @Bind(R.id.rb_2_afternoon)
    CheckBox rb2Afternoon;
    @Bind(R.id.rb_2_evening)
    CheckBox rb2Evening;
    @Bind(R.id.tv_wednesday)
    TextView tvWednesday;
    @Bind(R.id.rb_3_morning)
    CheckBox rb3Morning;
    @Bind(R.id.rb_3_afternoon)
    CheckBox rb3Afternoon;
    @Bind(R.id.rb_3_evening)
    CheckBox rb3Evening;
    @Bind(R.id.tv_thursday)
    TextView tvThursday;
    @Bind(R.id.rb_4_morning)
    CheckBox rb4Morning;
    @Bind(R.id.rb_4_afternoon)
    CheckBox rb4Afternoon;
    @Bind(R.id.rb_4_evening)
    CheckBox rb4Evening;
    @Bind(R.id.tv_friday)
    TextView tvFriday;
    @Bind(R.id.rb_5_morning)
    CheckBox rb5Morning;
    @Bind(R.id.rb_5_afternoon)
    CheckBox rb5Afternoon;
    @Bind(R.id.rb_5_evening)
    CheckBox rb5Evening;
    @Bind(R.id.tv_saturday)
    TextView tvSaturday;
    @Bind(R.id.rb_6_morning)
    CheckBox rb6Morning;
    @Bind(R.id.rb_6_afternoon)
    CheckBox rb6Afternoon;
    @Bind(R.id.rb_6_evening)
    CheckBox rb6Evening;
    @Bind(R.id.tv_sunday)
    TextView tvSunday;
    @Bind(R.id.rb_7_morning)
    CheckBox rb7Morning;
    @Bind(R.id.rb_7_afternoon)
    CheckBox rb7Afternoon;
    @Bind(R.id.rb_7_evening)
    CheckBox rb7Evening;
    /**
     * Checking or unchecking this box puts all 21 slot boxes into the same state through
     * setAllTimesChecked.
     */
    @Bind(R.id.cb_every_day)
    CheckBox cbEveryDay;
    @Bind(R.id.rg_monday)
    LinearLayout rgMonday;
    @Bind(R.id.rg_tuesday)
    LinearLayout rgTuesday;
    @Bind(R.id.rg_wednesday)
    LinearLayout rgWednesday;
    @Bind(R.id.rg_thursday)
    LinearLayout rgThursday;
    @Bind(R.id.rg_friday)
    LinearLayout rgFriday;
    @Bind(R.id.rg_saturday)
    LinearLayout rgSaturday;
    /**
     * Passed to HttpUtils.requestWithLayout for the prefill call and to setReloadListener, whose
     * click reruns that call.
     */
    @Bind(R.id.loading_content_layout)
    LoadFrameLayout loadingContentLayout;

    /**
     * Each dayN...Time string holds the trimmed text of its box while that box is checked, and ""
     * otherwise. Only the listeners in setCheckListeners write these strings, and formatWeekSlot
     * reads them on submit.
     */
    private String day1MorningTime  = "";
    private String day1AfternoonTime  = "";
    private String day1EveningTime  = "";

    private String day2MorningTime  = "";
    private String day2AfternoonTime  = "";
    private String day2EveningTime  = "";

    private String day3MorningTime  = "";
    private String day3AfternoonTime  = "";
    private String day3EveningTime  = "";

    private String day4MorningTime  = "";
    private String day4AfternoonTime  = "";
    private String day4EveningTime  = "";

    private String day5MorningTime  = "";
    private String day5AfternoonTime  = "";
    private String day5EveningTime  = "";

    private String day6MorningTime  = "";
    private String day6AfternoonTime  = "";
    private String day6EveningTime  = "";

    private String day7MorningTime  = "";
    private String day7AfternoonTime  = "";
    private String day7EveningTime  = "";

    /**
     * This is non-empty only while the "every day" box is checked. On submit it then replaces the
     * per-day string if every slot box is still checked.
     */
    private String everyDayText  = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_job_add;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.title_bar_job_add);

        // initLabels runs before setCheckListeners, so every slot string a listener later copies
        // is a label set from the string arrays. The prefill request then starts with its dialog
        // flag true, and the reload listener repeats it with the same flag.
        initLabels();
        setCheckListeners();
        requestPreCommit(true);
        setReloadListener(loadingContentLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPreCommit(true);
            }
        });
    }
    private void requestPreCommit(boolean showDialog)
    {
        // Request code 1 makes onResponse prefill name, phone and QQ. loadingContentLayout shows
        // progress and hosts the retry view set in initView.
        HttpUtils.requestWithLayout(this, "https://api.jobs.example/a/api/4.0/part_time/preCommit", new ApiParams(this).buildHyxxOnly(),this,loadingContentLayout,showDialog, 1);
    }

    /**
     * Assumes job_add_week_days has at least 7 entries and job_add_day_times at least 4. Shorter
     * arrays throw ArrayIndexOutOfBoundsException here.
     */
    private void initLabels()
    {
        //设置周一到周天
        TextView[] textViews = new TextView[]{tvMonday, tvTuesday, tvWednesday, tvThursday, tvFriday, tvSaturday, tvSunday};
        String[] daysNames = getResources().getStringArray(R.array.job_add_week_days);
        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setText(daysNames[i]);
        }

        // 设置每天各时间段多选框的文字
        CheckBox[] checkBoxes1 = new CheckBox[]{rb1Morning,rb2Morning,rb3Morning,rb4Morning,rb5Morning,rb6Morning,rb7Morning};
        CheckBox[] checkBoxes2 = new CheckBox[]{rb1Afternoon,rb2Afternoon,rb3Afternoon,rb4Afternoon,rb5Afternoon,rb6Afternoon,rb7Afternoon};
        CheckBox[] checkBoxes3 = new CheckBox[]{rb1Evening,rb2Evening,rb3Evening,rb4Evening,rb5Evening,rb6Evening,rb7Evening};
        // job_add_day_times is read by position: 0 labels the morning boxes, 1 the afternoon
        // boxes, 2 the evening boxes, and 3 the every-day box. Entry 3 later becomes everyDayText
        // and can be sent whole as the week times.
        String[] datimesNames = getResources().getStringArray(R.array.job_add_day_times);

        for(CheckBox checkBox : checkBoxes1){
            checkBox.setText(datimesNames[0]);
        }
        for(CheckBox checkBox : checkBoxes2){
            checkBox.setText(datimesNames[1]);
        }
        for(CheckBox checkBox : checkBoxes3){
            checkBox.setText(datimesNames[2]);
        }
        // 晚上的多选框不显示
        for(CheckBox checkBox : checkBoxes3){
            // Hidden evening boxes still take part. setAllTimesChecked checks them, their
            // listeners then fill the evening strings that formatWeekSlot reads, and
            // allTimesChecked requires them to be checked.
            checkBox.setVisibility(View.GONE);
        }

        // 设置每天
        cbEveryDay.setText(datimesNames[3]);

        // Seeds the phone field from the saved loginPhone, or "" when none is stored. A prefill
        // response with a non-empty result later overwrites it, with "" if that result has no
        // phone key.
        etAddPhone.setText(PreferenceHelper.getInstance(this).getString("loginPhone", ""));
    }

    /**
     * Handles only btn_submit_info. Checks run in this order: name, phone present, phone format,
     * QQ, then selected times. The first failure shows its toast and returns without sending
     * anything. Remark is not checked and may be empty.
     */
    @OnClick(R.id.btn_submit_info)
    public void onEventClick(View v)
    {
        switch (v.getId()) {
            case R.id.btn_submit_info:
                // getStringExtra gives null when the starting Intent carries no resultId, and that
                // value is passed to buildPartTime as is.
                String resultId = getIntent().getStringExtra("resultId");
                String name = etAddName.getText().toString().trim();
                String phone = etAddPhone.getText().toString().trim();
                String qq = etAddQQ.getText().toString().trim();
                String remark = etAddRemark.getText().toString().trim();
                // Computed from the current box states before any check runs, and always ten
                // characters long; see getSlotFlags.
                String arrTimes = getSlotFlags();

                if(TextUtils.isEmpty(name)){
                    ToastUtils.getInstance().showToast(this,R.string.text_job_add_input_name);
                    return;
                }
                if(TextUtils.isEmpty(phone)){
                    ToastUtils.getInstance().showToast(this,R.string.text_job_add_input_phone);
                    return;
                }
                // This accepts exactly one prefix of 13 to 19 plus one digit, followed
                // by exactly eight digits, e.g. "13812345678". Inner spaces or a leading country
                // code make it fail.
                if (!phone.matches("^(((13[0-9]{1})|(14[0-9]{1})|(15[0-9]{1})|(16[0-9]{1})|(17[0-9]{1})|(18[0-9]{1})|(19[0-9]{1}))\\d{8})$")) {
                    ToastUtils.getInstance().showToast(this, R.string.hint_text_input_phone_matches);
                    return;
                }
                if(TextUtils.isEmpty(qq)){
                    ToastUtils.getInstance().showToast(this,R.string.text_job_add_input_qq);
                    return;
                }
                // Per-day parts are joined Monday to Sunday. Example: day name Mon with only its
                // morning box (text M) and afternoon box (text A) checked gives "MonM,A;". Every
                // unchecked day adds "", so weekTimes ends as "MonM,A;".
                String weekTimes = "";
                //按天拼接选中的时间段
                //第一天时间拼接
                weekTimes += formatWeekSlot(day1MorningTime,day1AfternoonTime,day1EveningTime,0);
                //第二天时间拼接
                weekTimes += formatWeekSlot(day2MorningTime,day2AfternoonTime,day2EveningTime,1);
                //第三天时间拼接
                weekTimes += formatWeekSlot(day3MorningTime,day3AfternoonTime,day3EveningTime,2);
                //第四天时间拼接
                weekTimes += formatWeekSlot(day4MorningTime,day4AfternoonTime,day4EveningTime,3);
                //第五天时间拼接
                weekTimes += formatWeekSlot(day5MorningTime,day5AfternoonTime,day5EveningTime,4);
                //第六天时间拼接
                weekTimes += formatWeekSlot(day6MorningTime,day6AfternoonTime,day6EveningTime,5);
                //第七天时间拼接
                weekTimes += formatWeekSlot(day7MorningTime,day7AfternoonTime,day7EveningTime,6);

                // 当选择每天的时候,weekTimes 就给其赋值为 everyDayText
                if(!TextUtils.isEmpty(everyDayText) && allTimesChecked()){
                    // A non-empty everyDayText replaces everything built above only while every
                    // slot box is still checked. After unchecking single boxes the per-day
                    // string is sent instead.
                    weekTimes = everyDayText;
                }

                // Empty only when no slot string is set and the every-day replacement did not
                // apply, for example when all boxes are unchecked.
                if (TextUtils.isEmpty(weekTimes)) {
                    ToastUtils.getInstance().showToast(this, R.string.text_job_add_select_work_time);
                    return;
                }

                // weekTimes and arrTimes carry the same selection in two forms, as text and as
                // flags. This sends request code 2 without a dialog. onResponse with code 2 opens
                // JobAddSuccessActivity, while an IOException reaches onFailure, whose body is
                // empty, so the form stays as it is.
                HttpUtils.requestNoDialog(this, "https://api.jobs.example/a/api/5.0/parttime/application", new ApiParams(this).buildPartTime(resultId,name,phone,weekTimes,arrTimes,qq,remark),this,2);
                break;
        }
    }

    /**
     * 设置每一个多选框的选中状态事件
     */
    private void setCheckListeners()
    {
        //设置周一上午点击事件
        rb1Morning.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every slot listener below has this shape. Checked copies the box's current
                // trimmed text through getCheckBoxText, and unchecked resets the string to "", so
                // the field always matches the box. These listeners fire for user taps and for
                // setChecked calls from setAllTimesChecked alike.
                if (isChecked) {
                    day1MorningTime = getCheckBoxText(rb1Morning, 0);
                } else {
                    day1MorningTime = "";
                }
            }
        });
        //设置周一下午点击事件
        rb1Afternoon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    day1AfternoonTime= getCheckBoxText(rb1Afternoon, 0);
                } else {
                    day1AfternoonTime = "";
                }
            }
        });
        //设置周一晚上点击事件
        rb1Evening.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Evening boxes are hidden by initLabels, so within this class their state
                    // changes only through setAllTimesChecked.
                    day1EveningTime = getCheckBoxText(rb1Evening, 0);
                } else {
                    day1EveningTime = "";
                }
            }
        });

        //设置周二上午点击事件
        rb2Morning.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    day2MorningTime = getCheckBoxText(rb2Morning, 0);
                } else {
                    day2MorningTime = "";
                }
            }
        });
        //设置周二下午点击事件
        rb2Afternoon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    day2AfternoonTime= getCheckBoxText(rb2Afternoon, 0);
                } else {
                    day2AfternoonTime = "";
                }
            }
        });
        //设置周二晚上点击事件
        rb2Evening.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    day2EveningTime = getCheckBoxText(rb2Evening, 0);
                } else {
                    day2EveningTime = "";
                }
            }
        });

        //设置周三上午点击事件
        rb3Morning.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    day3MorningTime= getCheckBoxText(rb3Morning, 0);
                } else {
                    day3MorningTime = "";
                }
            }
        });
        //设置周三下午点击事件
        rb3Afternoon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    day3AfternoonTime= getCheckBoxText(rb3Afternoon, 0);
                } else {
                    day3AfternoonTime = "";
                }
            }
        });
        //设置周三晚上点击事件
        rb3Evening.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    day3EveningTime = getCheckBoxText(rb3Evening, 0);
                } else {
                    day3EveningTime = "";
                }
            }
        });

        //设置周四上午点击事件
        rb4Morning.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    day4MorningTime= getCheckBoxText(rb4Morning, 0);
                } else {
                    day4MorningTime = "";
                }
            }
        });
        //设置周四下午点击事件
        rb4Afternoon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    day4AfternoonTime = getCheckBoxText(rb4Afternoon, 0);
                } else {
                    day4AfternoonTime = "";
                }
            }
        });
        //设置周四晚上点击事件
        rb4Evening.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    day4EveningTime = getCheckBoxText(rb4Evening, 0);
                } else {
                    day4EveningTime = "";
                }
            }
        });

        //设置周五上午点击事件
        rb5Morning.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    day5MorningTime = getCheckBoxText(rb5Morning, 0);
                } else {
                    day5MorningTime = "";
                }
            }
        });
        //设置周五下午点击事件
        rb5Afternoon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    day5AfternoonTime= getCheckBoxText(rb5Afternoon, 0);
                } else {
                    day5AfternoonTime = "";
                }
            }
        });
        //设置周五晚上点击事件
        rb5Evening.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    day5EveningTime = getCheckBoxText(rb5Evening, 0);
                } else {
                    day5EveningTime = "";
                }
            }
        });

        //设置周六上午点击事件
        rb6Morning.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    day6MorningTime = getCheckBoxText(rb6Morning, 0);
                } else {
                    day6MorningTime = "";
                }
            }
        });
        //设置周六下午点击事件
        rb6Afternoon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    day6AfternoonTime = getCheckBoxText(rb6Afternoon, 0);
                } else {
                    day6AfternoonTime = "";
                }
            }
        });
        //设置周六晚上点击事件
        rb6Evening.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    day6EveningTime = getCheckBoxText(rb6Evening, 0);
                } else {
                    day6EveningTime = "";
                }
            }
        });

        //设置周日上午点击事件
        rb7Morning.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    day7MorningTime = getCheckBoxText(rb7Morning, 0);
                } else {
                    day7MorningTime = "";
                }
            }
        });
        //设置周日下午点击事件
        rb7Afternoon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    day7AfternoonTime = getCheckBoxText(rb7Afternoon, 0);
                } else {
                    day7AfternoonTime = "";
                }
            }
        });
        //设置周日晚上点击事件
        rb7Evening.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    day7EveningTime = getCheckBoxText(rb7Evening, 0);
                } else {
                    day7EveningTime = "";
                }
            }
        });

        //每天
        cbEveryDay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // No slot listener touches cbEveryDay. Unchecking a single slot later
                    // therefore leaves this box checked and everyDayText set, which is why submit
                    // also asks allTimesChecked.
                    everyDayText = cbEveryDay.getText().toString().trim();
                    setAllTimesChecked(true);
                } else {
                    everyDayText = "";
                    // Unchecking clears all 21 boxes, including ones the user had checked one by
                    // one before this box, and their listeners reset every slot string to "".
                    setAllTimesChecked(false);
                }
            }
        });
    }

    //设置选中每天
    private void setAllTimesChecked(boolean checked){
        // CompoundButton.setChecked notifies the listener only when the state actually changes, so
        // boxes already in the requested state keep their slot string as it is.
        CheckBox[] checkBoxes1 = new CheckBox[]{rb1Morning,rb2Morning,rb3Morning,rb4Morning,rb5Morning,rb6Morning,rb7Morning};
        CheckBox[] checkBoxes2 = new CheckBox[]{rb1Afternoon,rb2Afternoon,rb3Afternoon,rb4Afternoon,rb5Afternoon,rb6Afternoon,rb7Afternoon};
        CheckBox[] checkBoxes3 = new CheckBox[]{rb1Evening,rb2Evening,rb3Evening,rb4Evening,rb5Evening,rb6Evening,rb7Evening};

        for(CheckBox checkBox : checkBoxes1){
            checkBox.setChecked(checked);
        }
        for(CheckBox checkBox : checkBoxes2){
            checkBox.setChecked(checked);
        }
        for(CheckBox checkBox : checkBoxes3){
            checkBox.setChecked(checked);
        }
    }

    private boolean allTimesChecked(){
        // Lists all 21 boxes, hidden evening ones included, and returns false at the first
        // unchecked one.
        CheckBox[] boxes = new CheckBox[]{rb1Morning,rb2Morning,rb3Morning,rb4Morning,rb5Morning,rb6Morning,rb7Morning,
                rb1Afternoon,rb2Afternoon,rb3Afternoon,rb4Afternoon,rb5Afternoon,rb6Afternoon,rb7Afternoon,
                rb1Evening,rb2Evening,rb3Evening,rb4Evening,rb5Evening,rb6Evening,rb7Evening};
        for(CheckBox checkBox : boxes){
            if(!checkBox.isChecked()){
                return false;
            }
        }
        return true;
    }


    /**
     * 获取选中多选框的文字, 文字为空时返回空字符串
     */
    private String getCheckBoxText(CheckBox checkBox, int type) {
        String str = "";

        // The label is trimmed, so a label made only of spaces gives "".
        str += checkBox.getText().toString().trim();

        return TextUtils.isEmpty(str) ? "" : str;
    }

    /**
     * 当选中之后，拼出某一天选中的字符串: 星期名称加上选中的时间段, 时间段之间以逗号分隔, 末尾加分号
     */
    private String formatWeekSlot(String morningtime,String afternoonTime,String eveningTime,int index){
        String[] daysNames = getResources().getStringArray(R.array.job_add_week_days);

        // An index below 0 or past the last entry of the week-day array yields "" for that day.
        if(index < 0 || index > (daysNames.length - 1)){
            return "";
        }

        StringBuffer stringBuffer = new StringBuffer();
        // The day name is written only when at least one slot string is non-empty, so a day with
        // nothing checked contributes "".
        if(!TextUtils.isEmpty(morningtime) || !TextUtils.isEmpty(afternoonTime) || !TextUtils.isEmpty(eveningTime)){
            stringBuffer.append(daysNames[index]);
        }
        if(!TextUtils.isEmpty(morningtime)){
            stringBuffer.append(morningtime);
            stringBuffer.append(",");
        }
        if(!TextUtils.isEmpty(afternoonTime)){
            stringBuffer.append(afternoonTime);
            stringBuffer.append(",");
        }
        // The evening text goes in without a trailing comma. With all three slots set the result
        // is for example "MonM,A,E;". With only morning and afternoon set, the buffer ends in a
        // comma that the next step removes.
        stringBuffer.append(eveningTime);

        // 当最后是,结尾的时候,  去掉,
        String weekTZ = stringBuffer.toString();
        if(weekTZ.endsWith(",") && weekTZ.length() > 0){
            weekTZ = weekTZ.substring(0,weekTZ.length() - 1);
        }
        // The semicolon ends each non-empty day, so onEventClick can join the days directly.
        if(!TextUtils.isEmpty(weekTZ)){
            weekTZ += ";";
        }
        return weekTZ;
    }



    /**
     * 拼出前五天上午和下午多选框的选中状态, 选中为1, 未选中为0
     * @return 十位的状态字符串
     */
    private String getSlotFlags()
    {
        // The order is Monday morning, Monday afternoon, then the same pair for days 2 to 5. Days
        // 6 and 7 and all evening boxes are left out. Example: with only Monday morning and
        // Wednesday afternoon checked, the result is "1000010000".
        CheckBox[] bxs = new CheckBox[]{rb1Morning,rb1Afternoon,rb2Morning,rb2Afternoon,rb3Morning,rb3Afternoon,rb4Morning,rb4Afternoon,rb5Morning,rb5Afternoon};
        StringBuffer flags = new StringBuffer();
        for (CheckBox b : bxs){
            flags.append(b.isChecked() ? "1":"0");
        }
        return  flags.toString();
    }

    /**
     * Adds nothing to the base event handling.
     */
    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
    }

    @Override
    public void onResponse(String response, int requestCode) {

        // Any exception raised while parsing or filling the form is caught and dropped. A
        // malformed response therefore leaves the form as it was when the exception occurred.
        try {
            if (requestCode == 1) {
                // result is read as a string and then parsed again for its own keys. An empty or
                // missing result skips the prefill.
                String result = JsonUtils.getString(response, "result", "");
                if (!TextUtils.isEmpty(result)) {
                    String name = JsonUtils.getString(result, "name", "");;
                    String phone = JsonUtils.getString(result, "phone", "");;
                    String qq = JsonUtils.getString(result, "qq", "");;
                    String lyXqxxId = JsonUtils.getString(result, "lyXqxxId", "");
                    String campusName = JsonUtils.getString(result, "campusName", "");

                    // These overwrite whatever is in the fields, including text typed before the
                    // response arrived and the phone taken from preferences.
                    etAddName.setText(name);
                    etAddQQ.setText(qq);
                    etAddPhone.setText(phone);
                }
            }else if(requestCode == 2){
                startActivity(new Intent(this,JobAddSuccessActivity.class));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Called for either request code on an IOException; nothing happens in this method.
     */
    @Override
    public void onFailure(Request call, IOException e, int requestCode) {

    }

}
