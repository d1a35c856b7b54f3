/*
 * Shows one order's details and lets the buyer continue to payment or back out. initView reads
 * typeFlag and orderId from the launching Intent and starts loadOrderInfo. onResponse then handles
 * two chained requests by request code. Code 1 fills the order, address, first-product and payment
 * fields and then calls loadCreditInfo. Code 2 shows the content and uses isCredit, advPayment and
 * typeFlag to set up the payment bar and payMode. onClickEvent and showExitDialog read the state
 * these responses leave behind, so before the second reply they act on the field defaults.
 */
package com.bradelix.activity.setting;

import okhttp3.Request;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.ActivityUtils;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.widget.LoadFrameLayout;
import com.android.baselibrary.widget.MaterialDialogBuilder;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.activity.order.MyOrderActivity;
import com.bradelix.activity.product.ProductPayActivity;
import com.bradelix.activity.product.ProductPaySuccessActivity;
import com.bradelix.db.DbUtils;
import com.bradelix.db.area.SchoolModel2;
import com.bradelix.model.AddressModel;
import com.bradelix.model.CreditInfoModel;
import com.bradelix.model.MyOrderDetailModel;
import com.bradelix.model.MyOrderProductListModel;
import com.bradelix.model.ProductPaymentModel;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.utils.BigDecimalUtils;
import com.bradelix.utils.CommonUtils;
import com.bradelix.utils.StageRateUtils;

import java.io.IOException;
import java.util.List;

public class VerifyOrderInfoActivity extends BaseActivity implements HttpCallback {

	@Bind(R.id.iv_lottery_product_img)
	ImageView ivProductImg;
	@Bind(R.id.tv_product_name)
	TextView tvProductName;
	@Bind(R.id.tv_product_attr)
	TextView tvProductAttr;
	@Bind(R.id.tv_selected_product_price)
	TextView tvSelectedProductPrice;
	@Bind(R.id.tv_selected_product_count)
	TextView tvSelectedProductCount;
	@Bind(R.id.tv_sf_money)
	TextView tvSfMoney;
	@Bind(R.id.tv_yg_money)
	TextView tvYgMoney;
	@Bind(R.id.loading_content_layout)
	LoadFrameLayout loadingContentLayout;
	@Bind(R.id.tv_order_status)
	TextView tvOrderStatus;
	@Bind(R.id.tv_order_code)
	TextView tvOrderCode;
	@Bind(R.id.tv_credit_remain_amount)
	TextView tvCreditRemainAmount;
	@Bind(R.id.btn_go_payment)
	Button btnGoPayment;
	@Bind(R.id.ll_btn_bg)
	LinearLayout llBtnBg;
	@Bind(R.id.tv_receipt_name)
	TextView tvReceiptName;
	@Bind(R.id.tv_receipt_phone)
	TextView tvReceiptPhone;
	@Bind(R.id.tv_receipt_address)
	TextView tvReceiptAddress;
	@Bind(R.id.rl_address_bg)
	RelativeLayout rlAddressBg;
	@Bind(R.id.tv_pay_explain)
	TextView tvPayExplain;
	@Bind(R.id.rl_buyer_remark_bg)
	RelativeLayout rlBuyerRemarkBg;
	@Bind(R.id.tv_buyer_remark)
	TextView tvBuyerRemark;

	/**
	 * Order number sent with the detail request and passed as the "orderId" extra to
	 * ProductPayActivity. initView replaces it from the Intent, and getStringExtra gives null when
	 * that extra is absent.
	 */
	private String orderId = "";

	/**
	 * 1:显示支付按钮，返回时弹出确认对话框
	 */
	private int typeFlag;
	//订单编号
	private String orderCode = "";
	//订单状态
	private int orderState;
	//是否信贷订单标识  0:不是 1:是
	private String isCredit = "0";
	//用户剩余可用信用额度
	private double canUseMoney;
	//-------支付的时候需要的参数信息-------
	private double installment;  // 支付的分期费用
	private double advPayment;   //	首付款
	/**
	 * Filled by parseIntOrDefault with 1 as its fallback argument; it is shown in the pay
	 * explanation and passed to the monthly-payment text.
	 */
	private int installmentCount; //分期笔数
	private double installmentRate;	 //分期费率
	private double installmentTips;   //分期手续费

	/**
	 * 0 表示无需支付首付，直接确认订单
	 * 1 表示需要支付首付款
	 */
	private int payMode = 0;
	private String creditFlag = "";

	@Override
	public int getLayoutId() {
		return R.layout.activity_verify_order_info;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		setTitleText(R.string.title_bar_text_my_order_detial);

		Intent intent = getIntent();
		// A missing extra counts as 1, so a launch without typeFlag shows the payment bar and
		// routes back presses through showExitDialog.
		typeFlag = intent.getIntExtra("typeFlag", 1);
		orderId = intent.getStringExtra("orderId");

		// Passes false when typeFlag is 1; for that case, onClick and onKeyDown below show the
		// exit dialog instead of finishing.
		setBackEnabled(typeFlag != 1);

		loadOrderInfo();

		// Reload repeats the whole chain from the order request, so a failed credit request also
		// refetches the order.
		setReloadListener(loadingContentLayout, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadOrderInfo();
			}
		});
	}

	/**
	 * 查询订单详情
	 */
	private void loadOrderInfo() {
		showLoadingState();  //显示加载状态

		// The trailing 1 is the request code that onResponse branches on for the order-detail
		// reply.
		HttpUtils.requestNoDialog(this, "https://api.shop.example/a/api/4.0/order/info", new ApiParams(this)
				.buildOrderNumber(orderId), this, 1);
	}

	/**
	 * 查询用户的信用额度
	 */
	private void loadCreditInfo() {
		// Request code 2 marks the credit reply. It is sent only from the code-1 branch after the
		// order fields are stored, because the code-2 branch relies on isCredit, advPayment and
		// the installment values from that order.
		HttpUtils.requestNoDialog(this, "https://credit.service.example:8080/credit/f/app/xy20CreditInfo2", new ApiParams(this)
				.buildUserId(), this, 2);
	}

	@Override
	public void onResponse(String jsonData, int requestCode) {
		try {
			// Both branches run inside one try, so any exception from parsing or from setting
			// views switches the screen to its error view instead of leaving it loading.
			if (requestCode == 1) {
				String result = JsonUtils.getString(jsonData, "result", "");
				// An empty result shows the error view and ends the chain here, so the credit
				// request is never sent.
				if (TextUtils.isEmpty(result)) {
					showErrorState();
				} else {
					MyOrderDetailModel model = JSON.parseObject(result, MyOrderDetailModel.class);
					if (model == null) {
						showErrorState();
					} else {
						// orderCode is kept for the success screen that onClickEvent opens when no
						// down payment is due.
						orderCode = model.orderCode;
						orderState = model.orderStat;
						tvOrderStatus.setText(model.orderStateLabel);
						tvOrderCode.setText(getString(R.string.text_order_code, model.orderCode));

						AddressModel addressInfo = model.addressInfo;
						if (addressInfo != null) {
							tvReceiptName.setText(getString(R.string.text_order_detail_receipt_name, addressInfo.recvrName));
							tvReceiptPhone.setText(getString(R.string.text_order_detail_receipt_phone, addressInfo.phoneNo));
							// The school name comes from the local database by the address's id.
							// When no row matches, the address is shown without a prefix, so an
							// unknown id yields just addr.
							SchoolModel2 schoolModel2 = DbUtils.getInstance().findSchoolById(addressInfo.lyXqxxId);
							String school = "";
							if (schoolModel2 != null) {
								school = schoolModel2.schoolName;
							}
							tvReceiptAddress.setText(school + addressInfo.addr);
						}

						if (!TextUtils.isEmpty(model.remarks)) {
							rlBuyerRemarkBg.setVisibility(View.VISIBLE);
							tvBuyerRemark.setText(model.remarks);
						} else {
							rlBuyerRemarkBg.setVisibility(View.GONE);
						}

						List<MyOrderProductListModel> productList = model.productList;
						// Only the first product is displayed; a null or empty list leaves the
						// product views as laid out.
						if (productList != null && productList.size() > 0) {
							CommonUtils.loadImage(this, ivProductImg, productList.get(0).produtPic, R.mipmap.icon_placeholder_06, R.mipmap.icon_placeholder_06);
							tvProductName.setText(productList.get(0).productName);
							tvProductAttr.setText(getString(R.string.text_order_format, productList.get(0).skuAttr));
							tvSelectedProductPrice.setText(getString(R.string.amount_unit, BigDecimalUtils.formatMoney(productList.get(0).priceTag)));
							// The count is shown as "x" followed by the amount, so amount 2 gives
							// "x2".
							tvSelectedProductCount.setText("x" + String.valueOf(productList.get(0).amount));
						}

						ProductPaymentModel paymentInfo = model.paymentInfo;
						if (paymentInfo != null) {
							// Without paymentInfo these fields keep their previous values, which
							// on first load are the field defaults (isCredit "0", amounts 0).
							isCredit = paymentInfo.isCredit;  //是否信贷标识
							installment = paymentInfo.installment;  // 支付的分期费用
							advPayment = paymentInfo.advPayment;   //	首付款
							installmentCount = CommonUtils.parseIntOrDefault(paymentInfo.installmentCount, 1);       //分期笔数
							installmentRate = CommonUtils.parseDoubleOrDefault(paymentInfo.installmentRate, 0.0);   //分期费率
							installmentTips = CommonUtils.parseDoubleOrDefault(paymentInfo.installmentTips, 0.0);   //分期手续费
						}

						//加载用户的信用额度信息
						loadCreditInfo();
					}
				}
			} else if (requestCode == 2) {
				// Content is shown as soon as the credit reply arrives, even when its result is
				// empty. In that case the payment bar and the money texts are left unset.
				showContentState();
				String result = JsonUtils.getString(jsonData, "result", "");
				if (!TextUtils.isEmpty(result)) {
					CreditInfoModel creditInfoModel = JSON.parseObject(result, CreditInfoModel.class);
					if (creditInfoModel != null) {
						//剩余可用额度
						if (!TextUtils.isEmpty(creditInfoModel.canUseMoney)) {
							// The helper receives 0.0 as its default; an empty string skips the
							// helper and gives 0.0 directly.
							canUseMoney = CommonUtils.parseDoubleOrDefault(creditInfoModel.canUseMoney, 0.0);
						} else {
							canUseMoney = 0.0;
						}
						tvCreditRemainAmount.setText(Html.fromHtml(getString(R.string.text_credit_remain_amount, BigDecimalUtils.formatMoney(canUseMoney))));

						creditFlag = creditInfoModel.creditFlag;
						// A null or empty isCredit, or any value other than "0" or "1", leaves the
						// button bar and the explanation untouched.
						if (!TextUtils.isEmpty(isCredit)) {
							// For a non-credit order, the bar shows only when typeFlag is 1 and
							// the explanation is hidden. payMode is not changed in this branch.
							if ("0".equals(isCredit)) {
								if (typeFlag == 1) {
									llBtnBg.setVisibility(View.VISIBLE);
								} else {
									llBtnBg.setVisibility(View.GONE);
								}
								tvPayExplain.setVisibility(View.GONE);
								tvSfMoney.setText(Html.fromHtml(getString(R.string.text_order_detial_sf_not_stage)));
								tvYgMoney.setText(Html.fromHtml(getResources().getString(R.string.text_order_detial_yg_not_stage)));
								tvPayExplain.setVisibility(View.GONE);
							} else if ("1".equals(isCredit)) {//信贷订单
								tvSfMoney.setText(Html.fromHtml(getString(R.string.text_order_detial_sf_money, BigDecimalUtils.formatMoney(advPayment))));
								tvYgMoney.setText(Html.fromHtml(getResources().getString(R.string.text_order_month_pay_text1) + StageRateUtils.getMonthlyPayText(this, installment, installmentCount, installmentRate, installmentTips)));
								if (typeFlag == 1) {
									tvPayExplain.setVisibility(View.VISIBLE);
								} else {
									tvPayExplain.setVisibility(View.GONE);
								}
								if (typeFlag == 1) {
									llBtnBg.setVisibility(View.VISIBLE);
								} else {
									llBtnBg.setVisibility(View.GONE);
								}

								// payMode decides what the button does. For example, advPayment
								// 150.0 gives payMode 1 and a go-to-payment label, while 0.0 gives
								// payMode 0 and a confirm label. The explanation text is formatted
								// to match in each case.
								if (advPayment > 0) {
									payMode = 1;
									btnGoPayment.setText(getString(R.string.btn_text_go_payment));
									tvPayExplain.setText(getString(R.string.text_pay_explain_3, BigDecimalUtils.formatMoney(advPayment), String.valueOf(installmentCount)));
								} else {
									payMode = 0;
									btnGoPayment.setText(getString(R.string.btn_sure));
									tvPayExplain.setText(getString(R.string.text_pay_explain_2, String.valueOf(installmentCount)));
								}
							}
						}
					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			showErrorState();
		}
	}

	@Override
	public void onFailure(Request call, IOException e, int requestCode) {
		// Either request failing shows the error view. requestCode is not checked, so a credit
		// failure also hides an order that was already filled.
		showErrorState();
	}

	private void showErrorState() {
		// The null check covers callbacks that arrive after the binder's unbind has cleared this
		// field.
		if (loadingContentLayout != null) {
			loadingContentLayout.showErrorView();
		}
	}

	private void showContentState() {
		if (loadingContentLayout != null) {
			loadingContentLayout.showContent();
		}
	}

	private void showLoadingState() {
		if (loadingContentLayout != null) {
			loadingContentLayout.showLoadingView();
		}
	}

	@OnClick(R.id.btn_go_payment)
	public void onClickEvent() {
		// Non-credit orders always go to ProductPayActivity. Credit orders go there only when
		// payMode is 1; payMode 0 opens ProductPaySuccessActivity with typeFlag 1 and the order
		// code. Any other isCredit value does nothing.
		if ("0".equals(isCredit)) {
			//跳转到支付界面
			ActivityUtils.startActivityWithExtra(this, ProductPayActivity.class, "orderId", orderId);
		} else if ("1".equals(isCredit)) {

			if (payMode == 0) { //无需支付首付
				Intent intent = new Intent(this, ProductPaySuccessActivity.class);
				intent.putExtra("typeFlag", 1);
				intent.putExtra("orderNum", orderCode);
				startActivity(intent);
			} else if (payMode == 1) { //需要支付首付款
				//跳转到支付界面
				ActivityUtils.startActivityWithExtra(this, ProductPayActivity.class, "orderId", orderId);
			}

		}
	}

	@Override
	public void onClick(View v) {
		// Only the back icon is handled: typeFlag 1 asks before leaving, and other values finish
		// at once.
		if (v.getId() == R.id.iv_back) {
			if (typeFlag == 1) {
				showExitDialog();
			} else {
				finish();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (typeFlag == 1) {
				showExitDialog();
			} else {
				finish();
			}
		}
		// Returns false for every key, including back after it has shown the dialog or called
		// finish.
		return false;
	}

	/**
	 * 退出对话框
	 */
	private void showExitDialog() {
		final MaterialDialogBuilder dialog = new MaterialDialogBuilder(this);

		// The help-line prompt appears only for a credit order with no down payment whose
		// remaining credit stays positive after subtracting the installment amount. With
		// canUseMoney 500.0 and installment 300.0 the result is 200.0, so the call button shows.
		// With 300.0 and 300.0 the result is 0.0, which falls to the give-up prompt.
		if (payMode == 0 && "1".equals(isCredit)) {
			//------剩余可用额度减去分期费用后仍大于0时，引导至人工客服
			double tempRemainCreditAmount = BigDecimalUtils.subtract2(canUseMoney, installment);
			if (tempRemainCreditAmount > 0) {
				dialog.setMessage(getResources().getString(R.string.text_give_up_and_help));
				dialog.setPositiveButton(R.string.btn_call, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						//  唤起人工客服
						ActivityUtils.callPhone(VerifyOrderInfoActivity.this, getResources().getString(R.string.help_kefu_phone));
						dialog.dismiss();
						finish();
					}
				});
			} else {
				dialog.setMessage(R.string.prompt_giveup_pay);
				dialog.setPositiveButton(R.string.btn_sure, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						//返回到我的订单列表
						dialog.dismiss();

						// The order list is opened with fixed extras typeFlag 0, counterFlag 2 and
						// swipeFlag 1. This screen is finished so that back from the list does not
						// return here.
						Intent intent = new Intent(VerifyOrderInfoActivity.this, MyOrderActivity.class);
						Intent targetIntent = new Intent(intent);
						targetIntent.putExtra("typeFlag", 0);
						targetIntent.putExtra("counterFlag", 2);
						targetIntent.putExtra("swipeFlag", 1);
						startActivity(targetIntent);
						finish();
					}
				});
			}
		} else {
			// Every case other than a credit order with no down payment gets the same give-up
			// prompt and order-list navigation as the branch above.
			dialog.setMessage(R.string.prompt_giveup_pay);
			dialog.setPositiveButton(R.string.btn_sure, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//返回到我的订单列表
					dialog.dismiss();

					Intent intent = new Intent(VerifyOrderInfoActivity.this, MyOrderActivity.class);
					Intent targetIntent = new Intent(intent);
					targetIntent.putExtra("typeFlag", 0);
					targetIntent.putExtra("counterFlag", 2);
					targetIntent.putExtra("swipeFlag", 1);
					startActivity(targetIntent);
					finish();
				}
			});
		}

		// Cancel only closes the dialog and leaves the user on this screen.
		dialog.setNegativeButton(R.string.btn_cancel, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
