/*
 * Collects a student's credit-application material: tapping one of eight photo rows opens
 * XyUpdatePhotoActivity for that slot, another row opens contact entry, and the submit button asks
 * for a trade password. ButterKnife binds the layout views and routes every row click and the
 * submit click into onClickEvent. initView builds both password dialogs once and keeps them in
 * fields, and the submit click only shows the set-password dialog. That dialog checks the two
 * entries, then closes and opens XySubmitSuccessActivity.
 */
package com.bradelix.credit.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.baselibrary.utils.ToastUtils;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.activity.credit.CreditAddContacterActivity;
import com.bradelix.credit.view.XySetTradePwdDialog;
import com.bradelix.credit.view.XyVerifyTradePwdDialog;
import com.bradelix.utils.Md5Utils;

/**
 * 功能 信用数据自主上传
 */
public class XyUploadDataSelfActivity extends BaseActivity {

	/**
	 * ButterKnife fills these image and row fields from activity_xy_uploaddata_self. Only the rows
	 * act as click targets, through onClickEvent, and this class never reads or changes the image
	 * views.
	 */
	@Bind(R.id.iv_xxw_crop)
	ImageView ivXxwCrop;
	@Bind(R.id.iv_idcard_reverse)
	ImageView ivIdcardReverse;
	@Bind(R.id.iv_student_reg_info)
	ImageView ivStudentRegInfo;
	@Bind(R.id.iv_idcard_front)
	ImageView ivIdcardFront;
	@Bind(R.id.rl_idcard_reverse)
	RelativeLayout rlIdcardReverse;
	@Bind(R.id.rl_contacter_info)
	RelativeLayout rlContacterInfo;
	@Bind(R.id.iv_contact_other)
	ImageView ivContactOther;
	@Bind(R.id.iv_contacter_info)
	ImageView ivContacterInfo;
	@Bind(R.id.rl_student_base_info)
	RelativeLayout rlStudentBaseInfo;
	@Bind(R.id.iv_student_base_info)
	ImageView ivStudentBaseInfo;
	@Bind(R.id.iv_idcard_self)
	ImageView ivIdcardSelf;
	@Bind(R.id.rl_idcard_self)
	RelativeLayout rlIdcardSelf;
	@Bind(R.id.rl_student_card_cover)
	RelativeLayout rlStudentCardCover;
	@Bind(R.id.rl_jww_crop)
	RelativeLayout rlJwwCrop;
	@Bind(R.id.iv_jww_crop)
	ImageView ivJwwCrop;
	@Bind(R.id.rl_xxw_crop)
	RelativeLayout rlXxwCrop;
	@Bind(R.id.rl_student_reg_info)
	RelativeLayout rlStudentRegInfo;
	@Bind(R.id.iv_student_card_cover)
	ImageView ivStudentCardCover;
	@Bind(R.id.rl_idcard_front)
	RelativeLayout rlIdcardFront;
	@Bind(R.id.rl_contact_other)
	RelativeLayout rlContactOther;
	/**
	 * Both dialogs are created once in initView with the CustomDialog style and are reused on
	 * every submit.
	 */
	private XyVerifyTradePwdDialog verifyDialog;
	private XySetTradePwdDialog setDialog;

	/**
	 * Each photo row sends XyUpdatePhotoActivity an updateImgFlag from 1 to 8 and uses a request
	 * code equal to that flag plus 23. For example, the reverse side of the ID card sends flag 2
	 * with request code 25, so each slot's result comes back under a code of its own.
	 */
	@OnClick({ R.id.rl_idcard_front, R.id.rl_idcard_reverse,
			R.id.rl_idcard_self, R.id.rl_xxw_crop, R.id.rl_jww_crop,
			R.id.rl_student_card_cover, R.id.rl_student_base_info,
			R.id.rl_student_reg_info, R.id.rl_contacter_info,
			R.id.rl_contact_other, R.id.btn_submit })
	public void onClickEvent(View v) {
		// One intent is built before the switch, and only the eight photo cases use it. The
		// contact row builds a separate intent for a different screen.
		Intent intent = new Intent(this, XyUpdatePhotoActivity.class);
		switch (v.getId()) {
		/**
		 * 提交
		 */
		case R.id.btn_submit:
			// setDialog is assigned only in initView, so a submit click that reaches this line
			// before initView has run would find it null.
			setDialog.show();
			break;
		/**
		 * 身份证正面
		 */
		case R.id.rl_idcard_front:
			intent.putExtra("updateImgFlag", 1);
			startActivityForResult(intent, 24);
			break;

		/**
		 * 身份证反面
		 */
		case R.id.rl_idcard_reverse:
			intent.putExtra("updateImgFlag", 2);
			startActivityForResult(intent, 25);
			break;

		/**
		 * 手持身份证
		 */
		case R.id.rl_idcard_self:
			intent.putExtra("updateImgFlag", 3);
			startActivityForResult(intent, 26);
			break;

		/**
		 * 学信网
		 */
		case R.id.rl_xxw_crop:
			intent.putExtra("updateImgFlag", 4);
			startActivityForResult(intent, 27);
			break;

		/**
		 * 教务网
		 */
		case R.id.rl_jww_crop:
			intent.putExtra("updateImgFlag", 5);
			startActivityForResult(intent, 28);
			break;

		/**
		 * 学生证封面
		 */
		case R.id.rl_student_card_cover:
			intent.putExtra("updateImgFlag", 6);
			startActivityForResult(intent, 29);
			break;

		/**
		 * 学生证第一页
		 */
		case R.id.rl_student_base_info:
			intent.putExtra("updateImgFlag", 7);
			startActivityForResult(intent, 30);
			break;

		/**
		 * 学籍注册信息页
		 */
		case R.id.rl_student_reg_info:
			intent.putExtra("updateImgFlag", 8);
			startActivityForResult(intent, 31);
			break;

		/**
		 * 紧急联系人信息
		 */
		case R.id.rl_contacter_info:
			break;

		/**
		 * 联系人等信息
		 */
		case R.id.rl_contact_other:
			// The contact-details screen uses request code 33, which lies outside the 24 to 31
			// range used by the photo slots, so its result cannot be confused with a photo result.
			Intent contactOtherIntent = new Intent(this,
					CreditAddContacterActivity.class);
			startActivityForResult(contactOtherIntent, 33);
			break;
		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xy_uploaddata_self);
	}

	@Override
	public void initView() {
		// The back icon gets the activity itself as its listener, not onClickEvent.
		findViewById(R.id.iv_back).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_title))
				.setText(R.string.titlebar_credit_update_data_self);
		// The verify dialog takes a title, cancel and confirm labels, and a listener. The confirm
		// callback reads the dialog's text when the button is pressed.
		verifyDialog = new XyVerifyTradePwdDialog(this, R.style.CustomDialog,
				getResources().getString(R.string.text_credit_gz_trade_pwd),
				getString(R.string.btn_text_cancel),
				 getString(R.string.btn_sure),
				new XyVerifyTradePwdDialog.DialogClickListener() {

					@Override
					public void onRightBtnClick(Dialog dialog) {

						String payPwd = verifyDialog.getText().toString();
						Md5Utils.md5(payPwd);
						// An empty entry gets the same prompt string that serves as the dialog
						// title, as a toast. The dialog is not dismissed in either case.
						if (TextUtils.isEmpty(payPwd)) {
							ToastUtils.getInstance().makeText(
									XyUploadDataSelfActivity.this,
									R.string.text_credit_gz_trade_pwd);
						}

					}

				}, true);
		// The set dialog shows two prompts, one for the new trade password and one to repeat it.
		// Its callback reads both fields.
		setDialog = new XySetTradePwdDialog(XyUploadDataSelfActivity.this,
				R.style.CustomDialog, getResources().getString(
						R.string.text_credit_gz_trade_pwd), getResources()
						.getString(R.string.text_credit_gz_verify_trade_pwd),
				new XySetTradePwdDialog.DialogBtnClickListener() {

					@Override
					public void onBtnClick(Dialog dialog) {
						// An empty or unmatched password gets its toast and keeps the dialog open.
						// Otherwise the dialog closes and the success screen opens. No result is
						// awaited, and this activity is not finished, so it stays on the back stack.
						String tradePwd = setDialog.getEtTradePwdText();
						if (TextUtils.isEmpty(tradePwd)) {
							ToastUtils.getInstance().makeText(XyUploadDataSelfActivity.this,
									R.string.text_credit_gz_trade_pwd);
							return;
						}
						// String.equals is an exact, case-sensitive comparison, so "abc" against
						// "ABC" counts as a mismatch and shows the mismatch toast.
						if (!tradePwd.equals(setDialog.getEtVerifyTradePwdText())) {
							ToastUtils.getInstance().makeText(XyUploadDataSelfActivity.this,
									R.string.toast_xinyong_pwd_match);
							return;
						}
						dialog.dismiss();
						startActivity(new Intent(XyUploadDataSelfActivity.this,
								XySubmitSuccessActivity.class));
					}

				}, true);
	}

}
