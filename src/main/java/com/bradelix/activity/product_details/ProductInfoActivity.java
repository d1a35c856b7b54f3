package com.bradelix.activity.product_details;

import okhttp3.Request;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.ToastUtils;
import com.android.baselibrary.widget.TagCloudView;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.activity.login.LoginActivity;
import com.bradelix.activity.pay.EnterOrderActivity;
import com.bradelix.http.HttpAddress;
import com.bradelix.http.OKHttpUtils;
import com.bradelix.http.RequestParams;
import com.bradelix.http.ResultCallBack;
import com.bradelix.model.event.ShoppingCartEvent;
import com.bradelix.utils.BigDecimalUtils;
import com.bradelix.utils.CommonUtils;
import com.bradelix.view.LoadingView;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import butterknife.Bind;

/**
 * 商品详情（旧版）：显示 productId 对应的商品，可加入购物车或立即购买
 */
public class ProductInfoActivity extends BaseActivity implements ResultCallBack {

    @Bind(R.id.tv_sales_volume)
    TextView tvSalesVolume;
    @Bind(R.id.rl_line_view)
    View lineView;
    @Bind(R.id.tv_promotions_desc_title)
    TextView tvPromotionsDescTitle;
    @Bind(R.id.btn_now_pay)
    Button btnNowPay;
    @Bind(R.id.tv_product_name)
    TextView tvProductName;
    @Bind(R.id.flipLayout)
    ScrollView dragLayout;
    @Bind(R.id.v_xian_one)
    View vXianOne;
    @Bind(R.id.tv_pic_evaluate)
    TextView tvPicEvaluate;
    @Bind(R.id.tv_buy_price)
    TextView tvBuyPrice;
    @Bind(R.id.tv_actual_price)
    TextView tvMarktPrice;
    @Bind(R.id.tag_cloud_view)
    TagCloudView tagCloudView;
    @Bind(R.id.v_xian_two)
    View vXianTwo;
    @Bind(R.id.llay_content_view)
    LinearLayout contentView;
    @Bind(R.id.tv_student_appraise)
    TextView tvStudentAppraise;
    @Bind(R.id.tv_pro_evaluate)
    TextView tvProEvaluate;
    @Bind(R.id.tv_appraise_percent)
    TextView tvAppraisePercent;
    @Bind(R.id.wv_img_desc)
    WebView wvImgDesc;
    @Bind(R.id.btn_add_car)
    Button btnAddCar;
    @Bind(R.id.rl_cuxiao)
    RelativeLayout rlCx;
    @Bind(R.id.tv_product_select)
    TextView tvProductSelect;
    @Bind(R.id.rl_title_bg)
    RelativeLayout rlTitleBgView;
    @Bind(R.id.tv_product_desc)
    TextView tvProductDesc;
    @Bind(R.id.tv_appraise_desc)
    TextView tvAppraiseDesc;
    @Bind(R.id.slider_1)
    ImageView slider;
    @Bind(R.id.loading_view)
    LoadingView loadingView;
    @Bind(R.id.wv_parameter)
    WebView wvParameter;
    @Bind(R.id.tv_promotions_desc)
    TextView tvPromotionsDesc;

    private String productId;
    private String productAttId;
    private double productPrice;

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.title_bar_product_details);
        productId = getIntent().getStringExtra("productId");
        productAttId = getIntent().getStringExtra("productAttId");
        // 列表传来的价格先显示，详情返回后以详情为准
        String price = getIntent().getStringExtra("productPrice");
        if (!TextUtils.isEmpty(price)) {
            productPrice = CommonUtils.parseDoubleOrDefault(price, 0);
            tvBuyPrice.setText(getString(R.string.unit_amount_symbol, price));
        }
        btnAddCar.setOnClickListener(this);
        btnNowPay.setOnClickListener(this);
        tvProEvaluate.setOnClickListener(this);
        loadingView.setLoadingClickListener(new LoadingView.OnInternetLoadingListener() {
            @Override
            public void OnAgainLoading() {
                loadProduct();
            }
        });
        loadProduct();
    }

    private void loadProduct() {
        OKHttpUtils.postAsync(this, HttpAddress.SERVICE_PRODUCT_DETAIL_URL,
                new RequestParams(this).getProductDetailParams(productId), this, loadingView, contentView, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_car:
                if (checkLogin()) {
                    OKHttpUtils.postAsync(this, HttpAddress.SERVICE_ADD_SHOPPING_URL,
                            new RequestParams(this).getAddShoppingParams(productId, productAttId, "1"), this, true, 2);
                }
                break;
            case R.id.btn_now_pay:
                if (checkLogin()) {
                    // enterOrderFlag 2（默认）结算本商品，购物车进来的（1）结算购物车
                    Intent intent = new Intent(this, EnterOrderActivity.class);
                    intent.putExtra("enterOrderFlag", getIntent().getIntExtra("enterOrderFlag", 2));
                    intent.putExtra("productId", productId);
                    intent.putExtra("productAttId", productAttId);
                    intent.putExtra("productAllCount", 1);
                    intent.putExtra("productAllPrice", productPrice);
                    startActivity(intent);
                }
                break;
            case R.id.tv_pro_evaluate:
                Intent evaluateIntent = new Intent(this, ProductEvaluateActivity.class);
                evaluateIntent.putExtra("productId", productId);
                evaluateIntent.putExtra("productAttId", productAttId);
                evaluateIntent.putExtra("evaluatePercent", tvAppraisePercent.getText().toString());
                startActivity(evaluateIntent);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    private boolean checkLogin() {
        if (CommonUtils.isLoggedIn(this)) {
            return true;
        }
        ToastUtils.getInstance().makeText(this, R.string.toast_login_prompt);
        startActivity(new Intent(this, LoginActivity.class));
        return false;
    }

    @Override
    public void onSuccess(String response, int tag) {
        if (tag == 2) {
            ToastUtils.getInstance().showSuccessText(this, R.string.toast_add_shopping_success);
            EventBus.getDefault().post(new ShoppingCartEvent(2));
            return;
        }
        String result = JsonUtils.getString(response, "result", "");
        if (TextUtils.isEmpty(result)) {
            loadingView.showNoNetwrokView();
            return;
        }
        if (TextUtils.isEmpty(productAttId)) {
            productAttId = JsonUtils.getString(result, "attrId", "");
        }
        productPrice = JsonUtils.getDouble(result, "unitPrice", productPrice);
        tvProductName.setText(JsonUtils.getString(result, "productName", ""));
        tvProductSelect.setText(JsonUtils.getString(result, "attrVal", ""));
        tvBuyPrice.setText(getString(R.string.unit_amount_symbol, BigDecimalUtils.formatMoney(productPrice)));
        tvMarktPrice.setText(getString(R.string.unit_amount_symbol, JsonUtils.getString(result, "marketPrice", "")));
        String picUrl = JsonUtils.getString(result, "picUrl", "");
        if (!TextUtils.isEmpty(picUrl)) {
            Picasso.with(this).load(HttpAddress.IMG_SERVICE_URL + picUrl).into(slider);
        }
        // 促销
        String cuxiao = JsonUtils.getString(result, "lyHdcxspqdCommon", "");
        if (TextUtils.isEmpty(cuxiao)) {
            rlCx.setVisibility(View.GONE);
        } else {
            tvPromotionsDescTitle.setText(JsonUtils.getString(cuxiao, "salepromoName", ""));
            tvPromotionsDesc.setText(JsonUtils.getString(cuxiao, "salepromoContent", ""));
        }

        // 销量和评价
        String evaluation = JsonUtils.getString(result, "lySppjdfxxCommon", "");
        tvSalesVolume.setText(String.valueOf(JsonUtils.getInt(evaluation, "sales", 0)));
        tvAppraisePercent.setText(JsonUtils.getString(evaluation, "avgScore", ""));

        // 图文详情和规格参数
        wvImgDesc.loadDataWithBaseURL(HttpAddress.IMG_SERVICE_URL, JsonUtils.getString(result, "productDesc", ""),
                "text/html", "UTF-8", null);
        wvParameter.loadDataWithBaseURL(HttpAddress.IMG_SERVICE_URL, JsonUtils.getString(result, "parameter", ""),
                "text/html", "UTF-8", null);
    }

    @Override
    public void onFailure(Request request, IOException e, int tag) {
        if (tag == 1) {
            loadingView.showNoNetwrokView();
        }
    }
}
