/*
 * Order review screen: it loads the order by the orderId extra and adds one OrderEvaluateView per
 * product to the layout, keeping them in orderEvaluateList. All ratings are then submitted in one
 * request. The order query and its retry share loadingView and contentView, while the submit call
 * uses flag 2. A successful submit posts a PersonalCenterEvent, sets result code 22 and finishes.
 * Before submitting, every product needs a grade and both rating bars need at least one star; both
 * bars start at five stars.
 */
package com.bradelix.activity.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.LogUtils;
import com.android.baselibrary.utils.ToastUtils;
import com.android.baselibrary.widget.RatingBar;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.http.OKHttpUtils;
import com.bradelix.http.RequestParams;
import com.bradelix.http.ResultCallBack;
import com.bradelix.model.MyOrderDetailModel;
import com.bradelix.model.OrderCommentModel;
import com.bradelix.model.ProductInfoModel;
import com.bradelix.model.event.PersonalCenterEvent;
import com.bradelix.view.LoadingView;
import com.bradelix.view.OrderEvaluateView;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * Description:评价订单活动 <br>
 */
public class MyOrderEvaluateActivity extends BaseActivity implements ResultCallBack {
    @Bind(R.id.loading_view)
    LoadingView loadingView;
    @Bind(R.id.llay_product_evaluate)
    LinearLayout productEvaluateView;
    @Bind(R.id.cb_anonymous)
    CheckBox cbAnonymous;
    @Bind(R.id.llay_content_view)
    LinearLayout contentView;
    @Bind(R.id.rb_satisfied_degree)
    RatingBar rbSatisfiedDegree;
    @Bind(R.id.rb_delivery_speed)
    RatingBar rbDeliverySpeed;
    /**
     * Filled from the order response and read on submit; each view supplies the item id, text and
     * grade for one comment.
     */
    private List<OrderEvaluateView> orderEvaluateList = new ArrayList<>();

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_evaluate);
    }

    @Override public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.title_bar_text_evaluate_order);
        rbDeliverySpeed.setStar(5.0F);
        rbSatisfiedDegree.setStar(5.0F);

        loadingView.setLoadingClickListener(new LoadingView.OnInternetLoadingListener() {
            @Override public void OnAgainLoading() {
                sendRequest(getIntent().getStringExtra("orderId"));
            }
        });

        sendRequest(getIntent().getStringExtra("orderId"));
    }

    private void sendRequest(String mOrderNo) {
        Map<String, String> paramsMap = new RequestParams(this).getOrderDetailParams(mOrderNo);
        OKHttpUtils.postAsync(this, "https://backend.shop.example/a/app/getOrderInfo", paramsMap, this, loadingView,
                contentView, true);
    }

    @Override public void onSuccess(String response, int flag) {
        if (flag == 1) {
            String resultJson = JsonUtils.getString(response, "result", "");
            // Parsing stops quietly when result is empty or parses to null, leaving no product
            // rows.
            if (!TextUtils.isEmpty(resultJson)) {
                MyOrderDetailModel orderDetailModel = JSON.parseObject(resultJson, MyOrderDetailModel.class);
                if (orderDetailModel != null) {
                    // productList is read from the raw result JSON with an empty array as default,
                    // so a missing list adds no rows.
                    List<ProductInfoModel> infoModelList = JSON.parseArray(JsonUtils.getString(resultJson, "productList", "[]"), ProductInfoModel.class);
                    for (ProductInfoModel bean : infoModelList) {
                        // The displayed name is the product name directly followed by its
                        // attribute value, with no separator.
                        String productName = bean.productName + bean.attrVal;
                        // 保存商品id到控件
                        OrderEvaluateView orderView =
                                new OrderEvaluateView(MyOrderEvaluateActivity.this, bean.id,
                                        "http://backend.shop.example" + bean.produtPic, productName);
                        orderEvaluateList.add(orderView);
                        productEvaluateView.addView(orderView);
                    }
                }
            }
        } else if (flag == 2) {
            ToastUtils.getInstance()
                    .showSuccessText(MyOrderEvaluateActivity.this, R.string.toast_evaluate_success);
            // Subscribers can refresh on the posted event, and result 22 is what MyOrderActivity
            // reacts to for request codes 18 and 21.
            EventBus.getDefault().post(new PersonalCenterEvent());
            setResult(22, getIntent());//评价订单成功
            finish();
        }
    }

    @Override public void onFailure(Request request, IOException e, int flag) {
        if (e != null || (flag == -2)) {
            loadingView.showNoNetwrokView();
        }
    }

    @OnClick(R.id.btn_submit_evaluate)
    public void onClickEvent() {
        List<OrderCommentModel> commentModelList = new ArrayList<>();
        for (OrderEvaluateView orderEvaluateView : orderEvaluateList) {
            // Each comment is added before its grade is checked, but an empty grade returns early,
            // so a partial list is never sent.
            commentModelList.add(new OrderCommentModel(orderEvaluateView.getItemId(), orderEvaluateView.getDesc(),
                    orderEvaluateView.getCommentGrade()));
            if (TextUtils.isEmpty(orderEvaluateView.getCommentGrade())) {
                ToastUtils.getInstance().makeText(MyOrderEvaluateActivity.this, R.string.text_product_evaluate_star);
                return;
            }
        }
        // Delivery stars are checked before satisfaction stars, so only the first missing rating
        // is reported per tap.
        if (rbDeliverySpeed.getStarSelectCount() == 0) {
            ToastUtils.getInstance()
                    .makeText(MyOrderEvaluateActivity.this, R.string.text_product_evaluate_delivery_star);
        } else if (rbSatisfiedDegree.getStarSelectCount() == 0) {
            ToastUtils.getInstance()
                    .makeText(MyOrderEvaluateActivity.this, R.string.text_product_evaluate_satisfaction_star);
        } else {
            // fastjson's second argument true turns on pretty formatting; the whole list travels
            // as one string parameter.
            String data = JSON.toJSONString(commentModelList, true);

            // The anonymous option is sent as "1" when checked and "0" otherwise.
            String anonymous = cbAnonymous.isChecked() ? "1" : "0";
            Map<String, String> paramsMap =
                    new RequestParams(this).getOrderCommentSubmitParams(getIntent().getStringExtra("orderId"),
                            getStart(rbSatisfiedDegree), getStart(rbDeliverySpeed), anonymous, data);
            LogUtils.i("AppUtils", paramsMap.toString());
            OKHttpUtils.postAsync(this, "https://backend.shop.example/a/app/orderCommentSubmit", paramsMap, this, true,
                    2);
        }
    }

    /**
     * 根据星数获取评价等级
     */
    private String getStart(RatingBar ratingBar) {
        // Maps the star count to a grade: 1 gives "0", 2 or 3 give "1", and 4, 5 or any other
        // count give "2". Example: three stars yield "1". A count of zero never arrives here from
        // onClickEvent, because that method rejects it before building the request.
        String comment;
        if (ratingBar.getStarSelectCount() == 1) {
            comment = "0";
        } else if (ratingBar.getStarSelectCount() == 2 || ratingBar.getStarSelectCount() == 3) {
            comment = "1";
        } else if (ratingBar.getStarSelectCount() == 4 || ratingBar.getStarSelectCount() == 5) {
            comment = "2";
        } else {
            comment = "2";
        }
        return comment;
    }
}
