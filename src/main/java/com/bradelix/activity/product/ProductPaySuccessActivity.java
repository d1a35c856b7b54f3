/*
 * Shows the order confirmation after a purchase and routes the user onward. initView reads the
 * order id and order number from the launching intent. If the number is missing, it fetches order
 * info by id, and onResponse fills the same explanation text once the order code arrives. The
 * three bound controls go through onClickEvent to the order list, the main screen or the credit
 * page. Back press and the title-bar back icon both return to the main screen.
 */
package com.bradelix.activity.product;

import okhttp3.Request;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.ActivityUtils;
import com.android.baselibrary.utils.JsonUtils;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.activity.credit.CreditPromoteAmountActivity;
import com.bradelix.activity.main.MainActivity;
import com.bradelix.activity.order.MyOrderActivity;
import com.bradelix.model.MyOrderDetailModel;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;

import java.io.IOException;

/**
 * 支付成功页面
 */
public class ProductPaySuccessActivity extends BaseActivity implements HttpCallback {

    @Bind(R.id.tv_order_explain)
    TextView tvOrderExplain;
    @Bind(R.id.btn_i_know)
    Button btnIKnow;
    @Bind(R.id.tv_look_look)
    TextView tvLookLook;
    @Bind(R.id.tv_promote_amount)
    TextView tvPromoteAmount;
    private int resultType;
    /**
     * Order number shown in the explanation text; it starts empty and is replaced by the intent
     * extra and, when that is empty, by orderCode from the order-info response.
     */
    private String orderNum = "";
    private String orderId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_pay_success;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.title_bar_text_buy_success);
        setBackEnabled(false);
        Intent it = getIntent();
        resultType = it.getIntExtra("resultType", 0);
        orderId = it.getStringExtra("orderId");
        orderNum = it.getStringExtra("orderNum");
        it.getIntExtra("sendStyle", 0);
        it.getIntExtra("typeFlag", 0);
        setTitleText(R.string.title_bar_text_buy_success);
        // TextUtils.isEmpty treats a missing extra (null) and an empty string alike, so either one
        // leads to the lookup by orderId instead of showing the text right away.
        if (TextUtils.isEmpty(orderNum)) {
            loadOrderInfo();
        } else {
            // The formatted resource is passed through Html.fromHtml, so it can carry markup
            // around the inserted order number.
            tvOrderExplain.setText(Html.fromHtml(getString(R.string.text_pay_success_order_desc, orderNum)));
        }
    }

    private void loadOrderInfo() {
        // Flag 1 selects the matching case in onResponse.
        HttpUtils.requestNoDialog(this, "https://backend.example/a/api/4.0/order/info",
                new ApiParams(this).buildOrderNumber(orderId), this, 1);
    }

    @OnClick({R.id.btn_i_know, R.id.tv_look_look, R.id.tv_promote_amount})
    public void onClickEvent(View view) {
        switch (view.getId()) {
            // Opens the order list with fixed extras and finishes this screen, so going back from
            // the order list does not return here.
            case R.id.btn_i_know:
                Intent intent = new Intent(ProductPaySuccessActivity.this, MyOrderActivity.class);
                intent.putExtra("typeFlag", 0);
                intent.putExtra("counterFlag", 2);
                intent.putExtra("swipeFlag", 1);
                startActivity(intent);
                finish();
                break;
            // This case does not call finish, unlike the other two, so this screen stays in the
            // back stack.
            case R.id.tv_look_look:
                ActivityUtils.startActivity(ProductPaySuccessActivity.this, MainActivity.class, "currentPager", 2);
                break;
            case R.id.tv_promote_amount:
                Intent intentCredit = new Intent(ProductPaySuccessActivity.this, CreditPromoteAmountActivity.class);
                intentCredit.putExtra("typeFlag", 1);
                startActivity(intentCredit);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                backToMain();
                break;
        }
    }

    /**
     * Back opens the main screen at page 0 and finishes this screen, the same path the title-bar
     * back icon takes in onClick.
     */
    @Override
    public void onBackPressed() {
        backToMain();
    }

    private void backToMain() {
        ActivityUtils.startActivity(this, MainActivity.class, "currentPager", 0);
        finish();
    }

    @Override
    public void onResponse(String result, int flag) {
        switch (flag) {
            case 1:
                // The result is read as raw JSON with an empty default, so a missing key skips
                // parsing; each following check stops at the first empty or null value and leaves
                // the text as it was.
                String jsonOrderDetail = JsonUtils.getString(result, "result", "");
                if (!TextUtils.isEmpty(jsonOrderDetail)) {
                    MyOrderDetailModel orderDetailModel = JSON.parseObject(jsonOrderDetail, MyOrderDetailModel.class);
                    if (orderDetailModel != null) {
                        orderNum = orderDetailModel.orderCode;
                        if (!TextUtils.isEmpty(orderNum)) {
                            tvOrderExplain.setText(Html.fromHtml(getString(R.string.text_pay_success_order_desc, orderNum)));
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onFailure(Request call, IOException e, int flag) {

    }
}
