/*
 * Shows one order's detail screen: the order id and status come from the launching intent, a
 * detail request is posted, and the JSON answer fills the price, courier, tracking and product
 * views. The activity is its own ResultCallBack, and onSuccess switches on the request code: 1
 * parses the detail, while 2, 3 and 4 are passed with the delete, cancel and confirm-receipt
 * requests. The status from the intent drives both showBtn and onClickEvent, so a button's label
 * and its action must be changed together. Delete, cancel and confirm end by posting a
 * PersonalCenterEvent and finishing with result 19; a finished evaluation finishes with result 22.
 */
package com.bradelix.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.AndroidUtils;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.ToastUtils;
import com.android.baselibrary.widget.dialog.MaterialDialog;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.activity.pay.PayBarActivity;
import com.bradelix.adapter.MyOrderDetailProductAdapter;
import com.bradelix.http.OKHttpUtils;
import com.bradelix.http.RequestParams;
import com.bradelix.http.ResultCallBack;
import com.bradelix.model.MyOrderDetailModel;
import com.bradelix.model.OrderTrackBean;
import com.bradelix.model.ProductInfoModel;
import com.bradelix.model.event.PersonalCenterEvent;
import com.bradelix.utils.AppUtils;
import com.bradelix.utils.BigDecimalUtils;
import com.bradelix.view.LoadingView;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

public class MyOrderDetailActivity extends BaseActivity implements ResultCallBack {
	@Bind(R.id.lv_product)
	ListView lvProduct;
	@Bind(R.id.tv_youhui_money)
	TextView tvYouhuiMoney;
	@Bind(R.id.tv_order_process)
	TextView tvOrderProcess;
	@Bind(R.id.tv_order_numbers)
	TextView tvOrderNumber;
	@Bind(R.id.tv_pay_way)
	TextView tvPayWay;
	@Bind(R.id.tv_pay_time)
	TextView tvPayTime;
	@Bind(R.id.tv_order_fare)
	TextView tvOrderFare;
	@Bind(R.id.tv_coupon_amount_dikou)
	TextView tvCouponAmountDikou;
	@Bind(R.id.loading_view)
	LoadingView loadingView;
	@Bind(R.id.tv_order_count)
	TextView tvOrderCount;
	@Bind(R.id.tv_order_create_time)
	TextView tvOrderCreateTime;
	@Bind(R.id.tv_status_prompt)
	TextView tvStatusPrompt;
	@Bind(R.id.tv_remark)
	TextView tvRemark;
	@Bind(R.id.tv_order_status)
	TextView tvOrderStatus;
	@Bind(R.id.tv_product_total_amount)
	TextView tvProductTotalMoney;

	@Bind(R.id.tv_delivery_name)
	TextView tvDeliveryName;
	@Bind(R.id.tv_create_time)
	TextView tvCreateTime;
	@Bind(R.id.btn_cancel_order)
	Button btnCancelOrder;
	@Bind(R.id.llay_btn_bg)
	LinearLayout btnBgView;
	@Bind(R.id.btn_go_payment)
	Button btnGoPayment;
	@Bind(R.id.llay_content_view)
	LinearLayout contentView;
	@Bind(R.id.rl_delivery_bg)
	RelativeLayout rlDeliveryBg;
	@Bind(R.id.tv_ship_time)
	TextView tvShipTime;
	@Bind(R.id.tv_delivery_phone)
	TextView tvDeliveryPhone;
	@Bind(R.id.tv_dikou_money)
	TextView tvDikouMoney;// 丁酷币
	@Bind(R.id.tv_order_total_amount)
	TextView tvTotalPayMoney;// 总额
	/**
	 * orderCode stays null until a detail response is parsed, and onFailure uses that null to tell
	 * whether any detail has loaded.
	 */
	private String orderId,orderCode;
	/**
	 * Amount payable from paymentInfo, or 0 when it is absent; this value is passed to the payment
	 * screen and shown as the total.
	 */
	private double orderPrice = 0;
	/**
	 * Set only from the intent, never from the response, so buttons and tracking text follow the
	 * status the caller passed.
	 */
	private int status;
	/**
	 * Stays empty unless the response carries courier data; while empty, tapping the phone icon
	 * does nothing.
	 */
	private String deliveryPhone = "";
	/**
	 * 0 means the order has not been evaluated, which keeps the evaluate button visible for status
	 * 4 or 5.
	 */
	private int isComment = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);
	}

	@Override
	public void initView() {
		orderId = getIntent().getStringExtra("orderId");
		// A missing extra defaults to 1, the status that offers pay and cancel.
		status = getIntent().getIntExtra("orderStatus", 1);
		findViewById(R.id.iv_back).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_title)).setText(R.string.title_bar_text_my_order_detial);
		tvOrderStatus.setText(AppUtils.getAllOrderStatus(this, String.valueOf(status)));
		tvStatusPrompt.setText(AppUtils.getOrderStatusPrompt(this, String.valueOf(status)));
		// Status 1 hides the tracking row, so the track screen cannot be opened for it.
		if (status == 1) {
			findViewById(R.id.ll_order_process).setVisibility(View.GONE);
		}

		// Retry repeats the same request with the same order id.
		loadingView.setLoadingClickListener(new LoadingView.OnInternetLoadingListener() {

			@Override
			public void OnAgainLoading() {
				sendRequest(orderId);
			}
		});
		sendRequest(orderId);

	}

	private void sendRequest(String orderId) {
		OKHttpUtils.postAsync(this, "https://api.shop.example/a/app/getOrderInfo", new RequestParams(this).getOrderDetailParams(orderId), this, loadingView, contentView, true);
	}

	@OnClick({ R.id.ll_order_process, R.id.iv_delivery_phone, R.id.btn_cancel_order, R.id.btn_go_payment })
	public void onClickEvent(final View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.ll_order_process:
			intent = new Intent(this, MyOrderTrackActivity.class);
			intent.putExtra("orderId", orderId);
			intent.putExtra("orderStatus", status);
			startActivity(intent);
			break;
		case R.id.iv_delivery_phone:
			// Only offers a call when a courier phone was received; otherwise the tap is ignored.
			if (!TextUtils.isEmpty(deliveryPhone)) {
				final MaterialDialog mMaterialDialog = new MaterialDialog(this);
				mMaterialDialog.setMessage(deliveryPhone).setPositiveButton(getResources().getString(R.string.text_call_phone), new View.OnClickListener() {
					public void onClick(View v) {
						mMaterialDialog.dismiss();
						AndroidUtils.callPhone(MyOrderDetailActivity.this, deliveryPhone);
					}
				}).setNegativeButton(getResources().getString(R.string.btn_cancel), new View.OnClickListener() {
					public void onClick(View v) {
						mMaterialDialog.dismiss();
					}
				});
				mMaterialDialog.show();
			}
			break;
		case R.id.btn_cancel_order:
			// Status 1 cancels, passing flag 3, and status 0 deletes, passing flag 2. Any other
			// status does nothing here, matching showBtn, which hides or repurposes this button.
			if (status == 1) {
				showDeleteDialog(3);
			} else if (status == 0) {
				showDeleteDialog(2);
			}
			break;
		case R.id.btn_go_payment:
			// The two ifs are separate, but status 1 matches none of the later cases, so at most
			// one action runs.
			if (status == 1) {
				//去支付
				intent = new Intent(this, PayBarActivity.class);
				// orderCode and orderPrice come from the detail response; before it loads they are
				// null and 0.
				intent.putExtra("orderNum", orderCode);
				intent.putExtra("orderPrice", orderPrice);
				intent.putExtra("counterFlag", 1);
				intent.putExtra("orderId", orderId);
				startActivity(intent);
			}
			if (status == 4 || status == 5) {
				//去评价
				intent = new Intent(this, MyOrderEvaluateActivity.class);
				intent.putExtra("orderId", orderId);
				// Request code 21 is matched in onActivityResult against result 22 from the
				// evaluation screen.
				startActivityForResult(intent, 21);
			} else if (status == 3) {
				//确认收货
				final MaterialDialog mMaterialDialog = new MaterialDialog(this);
				mMaterialDialog.setMessage(getResources().getString(R.string.prompt_sure_receipt_order)).setPositiveButton(getResources().getString(R.string.btn_sure), new View.OnClickListener() {
					public void onClick(View v) {
						mMaterialDialog.dismiss();
						// Passes request code 4, which in onSuccess refreshes and closes without a
						// toast.
						OKHttpUtils.postAsync(MyOrderDetailActivity.this, "https://api.shop.example/a/app/confirmOrder", new RequestParams(MyOrderDetailActivity.this).getReceiptOrderParams(orderId), MyOrderDetailActivity.this, true, 4);
					}
				}).setNegativeButton(getResources().getString(R.string.btn_cancel), new View.OnClickListener() {
					public void onClick(View v) {
						mMaterialDialog.dismiss();
					}
				});
				mMaterialDialog.show();
			}
			break;
		}
	}

	@Override
	public void onSuccess(String result, int resultCode) {

		switch (resultCode) {
		case 1:
			// The detail object sits under "result"; the product list is read again from that same
			// inner JSON.
			String jsonobj = JsonUtils.getString(result, "result", "");
			MyOrderDetailModel orderDetailData = JSON.parseObject(jsonobj, MyOrderDetailModel.class);
			// The "[]" default makes the list empty rather than null, so the count and price loops
			// below are safe when the list is absent.
			List<ProductInfoModel> productList = JSON.parseArray(JsonUtils.getString(jsonobj, "productList", "[]"), ProductInfoModel.class);
			if (orderDetailData != null) {
				// Order code and serial are joined, for example "A100" and "7" give "A1007"; the
				// same joined text is shown below and sent to payment.
				orderCode = orderDetailData.orderCode + orderDetailData.serial;
				isComment = orderDetailData.isComment;
				orderPrice = orderDetailData.paymentInfo != null ? orderDetailData.paymentInfo.amountPayable : 0;
				tvOrderCreateTime.setText(getOrderTrackTime(orderDetailData));// 最新动态
				tvOrderNumber.setText(getResources().getString(R.string.order_numbers) + orderDetailData.orderCode + orderDetailData.serial);// 订单编号
				tvCreateTime.setText(getResources().getString(R.string.create_time) + orderDetailData.createDate);// 创建时间
				tvPayTime.setText(orderDetailData.paymentInfo == null || TextUtils.isEmpty(orderDetailData.paymentInfo.payTime) ? "" : getResources().getString(R.string.pay_time) + orderDetailData.paymentInfo.payTime);// 支付时间
				String time = "";
				// Courier data decides three things together: whether the courier block shows, the
				// ship time, and the phone used by the call dialog.
				if (orderDetailData.lyKdyDd != null) {
					time = orderDetailData.lyKdyDd.ssmDate;
					rlDeliveryBg.setVisibility(View.VISIBLE);
					deliveryPhone = orderDetailData.lyKdyDd.phone;
					tvDeliveryName.setText(Html.fromHtml("<font color='#FA1A30'>" + getResources().getString(R.string.text_delivery_name) + "</font>" + orderDetailData.lyKdyDd.kdyName));
					tvDeliveryPhone.setText(Html.fromHtml("<font color='#FA1A30'>" + getResources().getString(R.string.text_delivery_name_phone) + "</font>" + orderDetailData.lyKdyDd.phone));
				} else {
					rlDeliveryBg.setVisibility(View.GONE);
				}
				tvOrderProcess.setText(Html.fromHtml(getOrderTrackDetail(orderDetailData)));// 订单跟踪
				tvShipTime.setText(TextUtils.isEmpty(time) ? "" : getResources().getString(R.string.ship_time) + time);// 発送日時
				// Sums each product's quantity; two lines with quantities 2 and 3 show "共5件".
				tvOrderCount.setText("共" + getPorductCount(productList) + "件");// 总共几件
				// Recomputed locally as price times quantity per line; for example 10.5 × 2 + 3 ×
				// 1 gives 24.
				tvProductTotalMoney.setText(BigDecimalUtils.formatMoneyText(String.valueOf(getPorductAllPrice(productList))) + getRMBText());// 商品合计
				if (orderDetailData.paymentInfo != null) {
					tvPayWay.setText(AppUtils.getProductPayType(this, String.valueOf(orderDetailData.paymentInfo.payMode)));// 支付方式
					tvOrderFare.setText(BigDecimalUtils.formatMoneyText(String.valueOf(orderDetailData.paymentInfo.freightPayment)) + getRMBText());// 快递费用
					tvDikouMoney.setText("- " + BigDecimalUtils.formatMoneyText(String.valueOf(orderDetailData.paymentInfo.discountAmount)) + getRMBText());// 丁酷币
					tvYouhuiMoney.setText("- " + BigDecimalUtils.formatMoneyText(String.valueOf(orderDetailData.paymentInfo.offAmount)) + getRMBText());// 优惠券
					tvCouponAmountDikou.setText("- " + BigDecimalUtils.formatMoneyText(String.valueOf(orderDetailData.paymentInfo.couponAmount)) + getRMBText());// 抵扣券
				}
				// The total shown is the server's amount payable, not a sum of the goods, freight
				// and deduction lines above.
				tvTotalPayMoney.setText(BigDecimalUtils.formatMoneyText(String.valueOf(orderPrice)) + getRMBText());// 合計
				lvProduct.setAdapter(new MyOrderDetailProductAdapter(this, productList, R.layout.item_my_order_product_detail));
				tvRemark.setText(getResources().getString(R.string.text_remark_message) + orderDetailData.remarks);
				// Runs after isComment is set, because the evaluate button depends on it.
				showBtn();
			}
			break;
		case 2:
			// Toast choice relies on the flag from showDeleteDialog doubling as the request code.
			ToastUtils.getInstance().showSuccessText(this, R.string.toast_delete_order_success);
			onRefreshPersonal();
			break;
		case 3:
			ToastUtils.getInstance().showSuccessText(this, R.string.toast_cancel_order_success);
			onRefreshPersonal();
			break;
		case 4:
			onRefreshPersonal();
			break;
		}
	}

	/**
	 * Posts an event so other screens can refresh, then returns the caller's own intent with
	 * result 19. It re-puts orderPosition and currentPager so they are present even if the caller
	 * omitted them, using -1 in that case, letting the caller locate the affected list row.
	 */
	private void onRefreshPersonal() {
		EventBus.getDefault().post(new PersonalCenterEvent());
		Intent intent = getIntent();
		intent.putExtra("orderPosition", getIntent().getIntExtra("orderPosition", -1));
		intent.putExtra("currentPager", getIntent().getIntExtra("currentPager", -1));
		setResult(19, intent);
		finish();
	}

	@Override
	public void onFailure(Request request, IOException e, int resultCode) {
		// Until the detail has loaded, clears the values and leaves only the captions. The
		// no-network view appears only for an IO error or result code -2.
		if (orderCode == null) {
			tvOrderCreateTime.setText(getResources().getString(R.string.create_time));
			tvOrderNumber.setText(getResources().getString(R.string.order_numbers));// 订单编号
			tvCreateTime.setText(getResources().getString(R.string.create_time));// 创建时间
			tvPayTime.setText(getResources().getString(R.string.pay_time));// 支付时间
			tvShipTime.setText(getResources().getString(R.string.ship_time));// 発送日時
		}
		if (e != null || resultCode == -2) {
			loadingView.showNoNetwrokView();
		}
	}

	/**
	 * Status 0 turns the cancel button into delete and hides pay; 2, 8 and 9 hide the whole bar; 3
	 * leaves only confirm receipt; 4 and 5 show evaluate only while isComment is 0. Status 1 keeps
	 * the layout's default buttons.
	 */
	private void showBtn() {
		if (status == 0) {
			btnCancelOrder.setText(R.string.btn_text_delete_order);
			btnGoPayment.setVisibility(View.GONE);
		} else if (status == 2 || status == 8 || status == 9) {
			btnBgView.setVisibility(View.GONE);
		} else if (status == 3) {
			btnCancelOrder.setVisibility(View.GONE);
			btnGoPayment.setText(R.string.btn_text_sure_receiving);
		} else if (status == 4 || status == 5) {
			if (isComment == 0) {
				btnGoPayment.setVisibility(View.VISIBLE);
				btnGoPayment.setText(R.string.btn_text_go_evaluate);
			} else {
				btnGoPayment.setVisibility(View.GONE);
			}
			btnCancelOrder.setVisibility(View.GONE);
		}
	}

	/**
	 * flag 2 selects the delete message, URL and params, and any other flag selects cancel. The
	 * flag is also the request code, so onSuccess can tell the two apart.
	 */
	private void showDeleteDialog(final int flag) {
		final MaterialDialog mMaterialDialog = new MaterialDialog(this);
		mMaterialDialog.setMessage(flag == 2 ? getResources().getString(R.string.prompt_sure_delete_order) : getResources().getString(R.string.prompt_sure_cancel_order)).setPositiveButton(getResources().getString(R.string.btn_sure), new View.OnClickListener() {
			public void onClick(View v) {
				mMaterialDialog.dismiss();
				OKHttpUtils.postAsync(MyOrderDetailActivity.this, flag == 2 ? "https://api.shop.example/a/app/delOrder" : "https://api.shop.example/a/app/cancelOrder", flag == 2 ? new RequestParams(MyOrderDetailActivity.this).getDelOrderParams(orderId) : new RequestParams(MyOrderDetailActivity.this).getCancelOrderParams(orderId), MyOrderDetailActivity.this, true, flag);
			}
		}).setNegativeButton(getResources().getString(R.string.btn_cancel), new View.OnClickListener() {
			public void onClick(View v) {
				mMaterialDialog.dismiss();
			}
		});
		mMaterialDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a finished evaluation, result 22 for request 21, is passed back to the caller
		// before this screen closes.
		if (requestCode == 21 && resultCode == 22) {
			setResult(22, getIntent());
			finish();
		}
	}

	/**
	 * Builds the track list with the intent status and takes the first entry's status text, or an
	 * empty string when the list is null; getOrderTrackTime repeats the same build for the time.
	 */
	private String getOrderTrackDetail(MyOrderDetailModel orderDetailData) {
		List<OrderTrackBean> mList = AppUtils.getOrderTrackDesc(this, status, orderDetailData);
		return mList != null ? mList.get(0).getStatue() : "";
	}

	private String getOrderTrackTime(MyOrderDetailModel orderDetailData) {
		List<OrderTrackBean> mList = AppUtils.getOrderTrackDesc(this, status, orderDetailData);
		return mList != null ? mList.get(0).getDateTime() : "";
	}

	/**
	 * 获得商品数量
	 */
	private int getPorductCount(List<ProductInfoModel> list) {
		// Plain int sum of each product's amout field; an empty list gives 0.
		int count = 0;
		for (ProductInfoModel model : list) {
			count += model.amout;
		}
		return count;
	}

	/**
	 * 获得商品总价格
	 */
	private double getPorductAllPrice(List<ProductInfoModel> list) {
		// Accumulates each line's product from BigDecimalUtils.multiply2 into a double, which is
		// then formatted as money text.
		double price = 0;
		for (ProductInfoModel model : list) {
			price += BigDecimalUtils.multiply2(model.priceTag, model.amout);
		}
		return price;
	}

	/**
	 * Leading space separates the formatted amount from the currency unit text.
	 */
	private String getRMBText() {
		return " " + getResources().getString(R.string.rmb_amount_unit);
	}
}
