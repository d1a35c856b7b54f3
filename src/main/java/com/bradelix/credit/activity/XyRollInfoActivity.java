/*
 * Collects a student's school-roll details on one form. The school is chosen in
 * SelectSchoolActivity, started with request code 13, and its returned title is written into
 * tvSchool. Entrance and graduation dates come from two separate year-month-day pickers and are
 * shown as yyyy-MM-dd text. The pickers are created in initView, and the click handler null-checks
 * them, so a tap before then opens nothing. Submit opens XyUploadDataSelfActivity with a bare
 * Intent, so none of the entered fields travel with it.
 */
package com.bradelix.credit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.baselibrary.utils.DateUtils;
import com.android.baselibrary.widget.pickerview.TimePickerView;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.activity.main.SelectSchoolActivity;

import java.util.Calendar;
import java.util.Date;

public class XyRollInfoActivity extends BaseActivity {

	private  TimePickerView pvEntranceDate;
	private TimePickerView pvGraduateDate;

	@Bind(R.id.et_class) EditText etClass;
	@Bind(R.id.tv_school) TextView tvSchool;
	@Bind(R.id.et_department) EditText etDepartment;

	@Bind(R.id.et_education) EditText etEducation;
	@Bind(R.id.tv_graduate_date) TextView tvGraduateDate;
	@Bind(R.id.rl_graduate_date) RelativeLayout rlGraduateDate;
	@Bind(R.id.rl_entrance_date) RelativeLayout rlEntranceDate;
	@Bind(R.id.et_student_id) EditText etStudentId;

	@Bind(R.id.et_profession) EditText etProfession;
	@Bind(R.id.rl_school) RelativeLayout rlSchool;
	@Bind(R.id.tv_entrance_date) TextView tvEntranceDate;
	@Bind(R.id.et_dorm_address) EditText etDormAddress;

	@Bind(R.id.btn_submit) Button btnSubmit;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_xy_roll_info);

	}

	@Override
	public void initView() {
		findViewById(R.id.iv_back).setOnClickListener(this);
		((TextView)findViewById(R.id.tv_title)).setText(R.string.titlebar_xinyong_text_roll_info);

		// Both pickers share the same setup: years from 1880 up to the current year (read once, at
		// creation), initial value today, and no wrap-around scrolling.
		pvEntranceDate = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
		pvEntranceDate.setRange(1880, Calendar.getInstance().get(Calendar.YEAR));
		pvEntranceDate.setTime(new Date());
		pvEntranceDate.setCyclic(false);
		pvEntranceDate.setCancelable(true);

		pvGraduateDate = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
		pvGraduateDate.setRange(1880, Calendar.getInstance().get(Calendar.YEAR));
		pvGraduateDate.setTime(new Date());
		pvGraduateDate.setCyclic(false);
		pvGraduateDate.setCancelable(true);

	}

	@OnClick(value = {R.id.btn_submit,R.id.rl_graduate_date,R.id.rl_entrance_date,R.id.rl_school})
	public void onClickEvent(View view){
		switch(view.getId()){
			case R.id.btn_submit:
				// Only the target class is set, so the typed class, department and other fields
				// stay in this activity.
				Intent intent = new Intent(this,XyUploadDataSelfActivity.class);
				startActivity(intent);
				break;
			case R.id.rl_graduate_date:
				if (pvGraduateDate != null) {
					pvGraduateDate.show();
					// The listener is attached after show and replaced on every tap, so only the
					// latest one is active. A picked date is formatted, for example, as 2015-09-01
					// and written into the graduation date text.
					pvGraduateDate.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
						@Override
						public void onTimeSelect(Date date) {
							String strDate = DateUtils.formatDate2Str(date, "yyyy-MM-dd");
							tvGraduateDate.setText(strDate);
						}
					});
				}
				break;
			case R.id.rl_entrance_date:
				if (pvEntranceDate != null) {
					pvEntranceDate.show();
					// Same flow as the graduation picker, but the formatted date goes to the
					// entrance date text.
					pvEntranceDate.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
						@Override
						public void onTimeSelect(Date date) {
							String strDate = DateUtils.formatDate2Str(date, "yyyy-MM-dd");
							tvEntranceDate.setText(strDate);
						}
					});
				}
				break;
			case R.id.rl_school:
				Intent schoolIntent = new Intent(this,SelectSchoolActivity.class);
				// The flag value 1 is read by SelectSchoolActivity. Request code 13 must match the
				// case in onActivityResult, or the chosen school is never shown.
				schoolIntent.putExtra("selectSchoolFlag",1);
				startActivityForResult(schoolIntent,13);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored. A null Intent is also skipped, so the school
		// text keeps its previous value.
		if (resultCode == RESULT_OK) {
			switch (requestCode){
				case 13:
					if (data !=null){
						tvSchool.setText(data.getStringExtra("putTitle"));
					}
					break;
			}
		}
	}
}
