/*
 * Runs the order-confirmation screen: it loads checkout data for the items passed in the intent,
 * shows the address, delivery, coupon, points and price rows, and submits the order. Loading is a
 * chain of two requests. The settle-up request (flag 1) fills in the address, pick-up point,
 * points, freight and coupons, then starts the full-off request (flag 3), whose answer sets the
 * discounted price and reveals the content. The delivery/payment, address and coupon screens
 * report back through onActivityResult, and the points toggle reports through onCheckedChanged.
 * Each of these recomputes the payable total from the shared price fields through getPayAmount,
 * and submission (flag 2) then opens the payment or success screen.
 */
package com.bradelix.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.DateUtils;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.LogUtils;
import com.android.baselibrary.utils.NetWorkUtils;
import com.android.baselibrary.utils.SharedUtils;
import com.android.baselibrary.utils.ToastUtils;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.activity.product.ProductListActivity;
import com.bradelix.activity.product.ProductPaySuccessActivity;
import com.bradelix.activity.setting.ShippingAddressActivity;
import com.bradelix.db.DbUtils;
import com.bradelix.http.OKHttpUtils;
import com.bradelix.http.RequestParams;
import com.bradelix.http.ResultCallBack;
import com.bradelix.model.AddressModel;
import com.bradelix.model.CardModel;
import com.bradelix.model.FreightModel;
import com.bradelix.model.PickUpLocation;
import com.bradelix.model.ProductCuxModel;
import com.bradelix.model.ProductPaymentModel;
import com.bradelix.model.ScoreModel;
import com.bradelix.model.SetupCarlist;
import com.bradelix.model.ShopModel;
import com.bradelix.model.SubmitCart;
import com.bradelix.model.event.BaseEvent;
import com.bradelix.model.event.ShippingAddressEvent;
import com.bradelix.model.event.ShoppingCartEvent;
import com.bradelix.utils.AppUtils;
import com.bradelix.utils.BigDecimalUtils;
import com.bradelix.view.EnterOderMoneyItemView;
import com.bradelix.view.LoadingView;
import com.bradelix.view.MoreProductShowView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.IOException;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 确定订单界面
 */
public class EnterOrderActivity extends BaseActivity implements ResultCallBack,CompoundButton.OnCheckedChangeListener{

    /**功能描述
    1、 根据订单来源显示请求接口 确定订单 默认地址
     2、 显示商品列表
      3、 提交后 提示 提交订单加载......成功后跳转支付界面
      4、 检测优惠券列表中的数据是否可用
     */
    @Bind(R.id.tv_order_phone)
    TextView tvPhone;
    @Bind(R.id.btn_submit_order)
    Button btnSubmitOrder;
    @Bind(R.id.more_product_view)
    MoreProductShowView moreProductShowView;
    @Bind(R.id.tv_product_count)
    TextView tvProductCount;
	@Bind(R.id.tv_card_ticket)
	TextView tvCardTicketTitle;
    @Bind(R.id.tv_text_pay_style)
    TextView tvPayStyle;
    @Bind(R.id.tv_card_ticket_amount)
    TextView tvCardTicketAmount;
    @Bind(R.id.loading_view)
    LoadingView loadingView;
    @Bind(R.id.tv_score) // 可用积分显示
    TextView tvScore;
    @Bind(R.id.rl_card_ticket)
    RelativeLayout rlCardTicketBg;
    @Bind(R.id.rlay_address_empty)
    RelativeLayout rlayAddressEmpty;
    @Bind(R.id.et_remark)
    EditText etRemark;          //订单留言
    @Bind(R.id.ll_dikou)
    EnterOderMoneyItemView llDikou;         //可抵扣金额
    @Bind(R.id.llay_content_view)
    LinearLayout contentView; // 内容视图
    /**
     * Undiscounted total taken from the intent extra; it is the base the full-off discount is
     * subtracted from.
     */
    private double productAllPrice ; // 总价
    @Bind(R.id.ll_youhui)
    EnterOderMoneyItemView llYouhui;        //优惠金额

    /**
     * Replaced by the first entry of the settle-up pick-up list; its id is submitted in place of
     * an address when sendStyle is 0.
     */
    private PickUpLocation pickUpLocation = new PickUpLocation();   //默认提货地址

    /**
     * Items passed in the intent under "settleup"; they are forwarded to the product-list and
     * delivery chooser screens and grouped by getJsonText for the full-off request.
     */
    private List<ShopModel> shopModels; //产品list
    @Bind(R.id.tv_order_address)
    TextView tvAddress;
    @Bind(R.id.tv_sendstyle)
    TextView tvSend;
    @Bind(R.id.tv_service_price)
    TextView tvServicePrice;            //满多少免运费
    @Bind(R.id.tv_card_ticket_count)
    TextView tvCardTicketCount;
    @Bind(R.id.ll_all_money)
    EnterOderMoneyItemView llAllMoney;      //合计
    @Bind(R.id.rlay_address)
    RelativeLayout rlayAddress;

    private double productRealPrice = 0;    //实际享受的总价钱，打折后的
    private double redPacketPrice = 0;  //红包的金额
    private double pointsSumPrice = 0;   // 积分抵扣的总金额
    /**
     * Available points as a raw count: 100 points are worth 1 unit of money (see getScorePrice).
     * The count is overwritten when the points toggle is checked.
     */
    private double pointsSum = 0;
    private boolean isPointsSum = false; // 积分抵扣  是否开启
    /**
     * Together with sendStyle, this is restored from the delivery/payment chooser result. A value
     * of 2 disables the points toggle.
     */
    private int payStyle = 1; // 1 在线支付 2 货到付款
    /**
     * A value of 0 or 2 removes freight in getPayAmount and getFreightText, and 0 also hides the
     * address row.
     */
    private int sendStyle = 1;// 配送方式，0 亲自领取
    /**
     * Set from the default address, from the address chooser result or from a
     * ShippingAddressEvent. Submission is refused while the chosen id is empty.
     */
    private String addressid; // 地址id
    @Bind(R.id.tb_score)
    ToggleButton tbScore;
    @Bind(R.id.tv_paystyle)
    TextView tvPay;
    @Bind(R.id.ll_address)
    LinearLayout llAddress;
    @Bind(R.id.tv_order_name)
    TextView tvName;
    @Bind(R.id.ll_yunfei)
    EnterOderMoneyItemView llYunfei;
    @Bind(R.id.tv_pay_amount)
    TextView tvPayAmount;

    /**
     * Stays null until the delivery chooser returns; after that it holds the chosen time or "".
     */
    private String sendTime;
	/**
	 * Starts from the product view's attribute ids. In onSuccess it may be replaced by the
	 * intent's shoppingCartId and then, for flag 2 orders, by the first cart id the server
	 * returns.
	 */
	private String cartids = ""; // 提交订单时需要的参数  需要选中的 购物车id

    private String cardTicketId = "";         // 使用优惠券 的id
    private String cardTicketEntityId = ""; //优惠券实体id
    /**
     * Stays null until the settle-up response is parsed; getCardTicketCount treats null as zero
     * coupons.
     */
    private List<CardModel> cardList;

    /**
     * Replaced by the parsed freight object; its fee and topLine drive the freight rule in
     * getPayAmount and getFreightText.
     */
    private FreightModel freightModel = new FreightModel();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_order);
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView)findViewById(R.id.tv_title)).setText(R.string.text_enter_order);
        // The money rows must get their titles before the total is written into them on the next
        // lines.
        initMoneyList();
        this.productAllPrice = getIntent().getDoubleExtra("productAllPrice",0);
        llAllMoney.setSubtitleText(BigDecimalUtils.formatMoney(productAllPrice) + getRMBText());
        this.shopModels = (List<ShopModel>) getIntent().getSerializableExtra("settleup");
        moreProductShowView.initData(this.shopModels, R.string.text_chooes_product);
		// Must run after initData on the product view, because the ids come from the list it was
		// just given.
		this.cartids = moreProductShowView.getProductAttId();
        tbScore.setOnCheckedChangeListener(this);
        tvPayStyle.setText(Html.fromHtml(getPayStyleStr()));
        // A tap on retry in the loading view reruns the whole load chain from the first request.
        loadingView.setLoadingClickListener(new LoadingView.OnInternetLoadingListener() {
            @Override
            public void OnAgainLoading() {
                initData();
            }
        });
        initData();
    }

    /**
     * 获取支付方式文字
     */
    private String getPayStyleStr() {
        // Builds two HTML lines, a grey title and a red value, for Html.fromHtml to render.
        String payStyleTitle = "<font color='#323232'>" + getResources().getString(R.string.text_pay_style) + "</font><br />";
        String payStyle = "<font color='#FA1A30'>" + getResources().getString(R.string.text_reserve_delivery_no_fare) + "</font>";
        return payStyleTitle + payStyle;
    }

    private void initData() {
        // Flag 2 (also the default when no extra is given) is a single-product checkout built from
        // the product id, attribute id and count extras; any other flag loads the detail of the
        // cart selected server-side.
        int flag = getIntent().getIntExtra("enterOrderFlag", 2);
        if (flag == 2) {
            sendRequest("https://api.shop.example/a/app/settleUpProduct", new RequestParams(this).getSettleupProductParams(getIntent().getStringExtra("productId"),
                    getIntent().getStringExtra("productAttId"),
                    String.valueOf(getIntent().getIntExtra("productAllCount", 0))));
        } else {
            sendRequest("https://api.shop.example/a/app/settleUp", new RequestParams(this).getSureOrderDetailParams());
        }
    }

    /**
     * @param httpAddress 请求地址
     * @param params 请求参数
     */
    private void sendRequest(String httpAddress, Map<String, String> params) {
        // The content stays hidden until the flag 3 response or a flag 3 failure shows it again.
        // Without a network, only the no-network view appears and no request is sent.
        loadingView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
        if (!NetWorkUtils.isNetWorkConnected(this)) {
            loadingView.showNoNetwrokView();
        } else {
            // The last argument is the flag echoed back to onSuccess/onFailure; 1 marks the
            // settle-up load.
            OKHttpUtils.postAsync(this, httpAddress, params, this, 1);
        }
    }

    /**
     * Gives titles to the four money rows and colors the total, deduction and discount subtitles
     * red.
     */
    private void initMoneyList() {
        llAllMoney.initData(R.string.text_all_money);
        llYunfei.initData(R.string.text_yunfei);
        llDikou.initData(R.string.text_dikou_money);
        llYouhui.initData(R.string.text_youhui_money);
        llAllMoney.setSubtitleTextColor(getResources().getColor(R.color.text_color_red));
        llDikou.setSubtitleTextColor(getResources().getColor(R.color.text_color_red));
        llYouhui.setSubtitleTextColor(getResources().getColor(R.color.text_color_red));
    }

    @OnClick({R.id.more_product_view, R.id.rlay_address_empty, R.id.rl_choose_pay, R.id.rl_card_ticket, R.id.btn_submit_order
            , R.id.iv_back, R.id.rlay_address})
    public void onClickEnevt(View view) {
        // One bundle is shared by the cases that need extras; each case builds its own intent.
        Bundle bundle = new Bundle();
        Intent intent;
        switch (view.getId()) {
            case R.id.more_product_view: // 上滑显示视图
                // 跳转到多个产品视图
                intent = new Intent(this, ProductListActivity.class);
                bundle.putSerializable("settleup", (Serializable) shopModels);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.rlay_address_empty: // 新增地址
            case R.id.rlay_address: // 选择地址
                intent = new Intent(this, ShippingAddressActivity.class);
                intent.putExtra("shippingAddressFlag", 2);
                // Request code 16 is matched in onActivityResult together with RESULT_OK to take
                // the chosen AddressModel.
                startActivityForResult(intent, 16);
                break;
            case R.id.rl_choose_pay: // 支付列表
                // The chooser receives the current delivery, payment and time values so it can
                // show them; it answers request 101 with result code 102.
                intent = new Intent(this, ChooesePayActivity.class);
                bundle.putSerializable("settleup", (Serializable) shopModels);
                bundle.putSerializable("pickLocation", pickUpLocation);
                bundle.putInt("sendStyle", sendStyle);
                bundle.putInt("payStyle", payStyle);
                bundle.putString("sendTime", sendTime);
                intent.putExtras(bundle);
                startActivityForResult(intent, 101);
                break;
            case R.id.rl_card_ticket: // 优惠券
                    intent = new Intent(this, EnterOrderTicketActivity.class);
                    double price;
                    // While productRealPrice is still 0, for example before the full-off response
                    // has arrived, the coupon screen is given the undiscounted total instead.
                    if (productRealPrice == 0) {
                        price = productAllPrice;
                    } else {
                        price = productRealPrice;
                    }
                    intent.putExtra("productAllPrice", price);
                    startActivityForResult(intent, 21);
                break;
            case R.id.btn_submit_order: // 提交订单
                // Self pick-up submits the pick-up point id in place of a shipping address, and
                // addressid itself is kept.
                String submitAddressId = sendStyle == 0 ? pickUpLocation.id : addressid;
                String remarks = etRemark.getText().toString(); //备注

                // Blocks submission with a toast when no address has been chosen, or when no
                // pick-up point id exists for self pick-up.
                if(TextUtils.isEmpty(submitAddressId)){
                    ToastUtils.getInstance(). makeText(this, R.string.text_select_shipping_address);
                }else{
                    // Flag 2 routes the answer to the submission branch of onSuccess, and the
                    // string resource is shown as the loading message. pointsSum is sent as it
                    // stands, so after the toggle is checked it holds the value derived from the
                    // whole-cent points price.
                    OKHttpUtils.postAsync(this, "https://api.shop.example/a/app/submitCartItems",
                            new RequestParams(this).getSubmitOrderParams(submitAddressId, cartids,
                                            String.valueOf(payStyle),     //支付方式
                                            String.valueOf(sendStyle),    // 配送方式
                                            sendTime,
                                            String.valueOf(pointsSum), remarks, cardTicketId, cardTicketEntityId, isPointsSum),
                            this, R.string.toast_submit_order_loading, 2);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 配送方式、支付方式 选取
        if (requestCode == 101 && resultCode == 102) {
            // The 1 defaults mirror the fields' initial values, so a missing extra falls back to
            // online payment with delivery.
            sendStyle = data.getIntExtra("sendStyle", 1);
            payStyle = data.getIntExtra("payStyle", 1);
            String time = data.getStringExtra("sendTime");
            sendTime = TextUtils.isEmpty(time) ? "" : time;
            LogUtils.i("AppUtils", "配送方式>>>>>>>"+sendStyle);
            LogUtils.i("AppUtils", "支付方式>>>>>>>"+payStyle);
            LogUtils.i("AppUtils", "配送时间>>>>>>>"+sendTime);
            tvPay.setText(AppUtils.getProductPayType(this, String.valueOf(payStyle))); // 支付方式标题
            tvSend.setText(AppUtils.getProductSendType(this, String.valueOf(sendStyle)));

            // Cash on delivery cannot be combined with points: the toggle is forced off, which
            // also zeroes pointsSumPrice through onCheckedChanged, and then disabled.
            if (payStyle == 2 ) { // 当货到付款时  积分抵扣不可选中
                if (tbScore.isChecked()) {
                    tbScore.setChecked(false);
                }
                isPointsSum = false;
                tbScore.setEnabled(false);
                llDikou.setSubtitleText("");
            } else {
                // Points can be used only when the discounted price is strictly greater than their
                // money value. For example, with a price of 10.00 and 1000 points (10.00), the
                // toggle is disabled.
                tbScore.setEnabled(productRealPrice > getScorePrice(pointsSum));
            }
            // 配送方式  0 亲自领取 ，亲自领取时隐藏地址
            if (sendStyle == 0) {
                llAddress.setVisibility(View.GONE);
            } else {
                llAddress.setVisibility(View.VISIBLE);
            }
            // 运费
            llYunfei.setSubtitleText(getFreightText());
            // 实际支付金额
            tvPayAmount.setText(Html.fromHtml(getPayAmountText()));
        }
        if(requestCode == 16 && resultCode == RESULT_OK){
            rlayAddress.setVisibility(View.VISIBLE);
            rlayAddressEmpty.setVisibility(View.GONE);
            // The chooser is expected to return the selection as a Serializable AddressModel under
            // "serializableItem".
            AddressModel item = (AddressModel) data.getSerializableExtra("serializableItem");
            tvName.setText(item.recvrName);
            tvPhone.setText(item.phoneNo);
            tvAddress.setText(item.campusName + item.spAddr);
            addressid = item.id;
        }
        // Result code 22 from the coupon screen carries the discount amount and the two coupon ids
        // used at submission.
        if(requestCode == 21 && resultCode == 22 ){ // 优惠券 选取
            redPacketPrice = data.getDoubleExtra("productPrice", 0);  //红包金额
            cardTicketId = data.getStringExtra("resultId"); // 优惠券id
            cardTicketEntityId = data.getStringExtra("ticketEntityId"); // 优惠券实体id
            String cardTicketDesc = data.getStringExtra("ticketDesc");
            tvCardTicketCount.setText(cardTicketDesc);
            // A zero amount clears the amount label; a positive amount shows it as a red negative
            // value.
            if (redPacketPrice == 0) {
                tvCardTicketAmount.setText("");
            }
            if (redPacketPrice > 0) {
                tvCardTicketAmount.setText(Html.fromHtml("<font color='#FA1A30'>"+"- "+BigDecimalUtils.formatMoneyText(String.valueOf(redPacketPrice)) + getRMBText()+"</font>"));
            }
            // A coupon lowers the amount compared against the free-freight threshold, so freight
            // may change too.
            llYunfei.setSubtitleText(getFreightText()); //变化后的运费
            tvPayAmount.setText(Html.fromHtml(getPayAmountText()));// 应付金额
        }
    }

    @Subscribe
    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        // Another screen can push a newly chosen address through the event bus; it is applied
        // exactly as a chooser result would be.
        if(event instanceof ShippingAddressEvent){
            rlayAddress.setVisibility(View.VISIBLE);
            rlayAddressEmpty.setVisibility(View.GONE);
            addressid = ((ShippingAddressEvent) event).getId();
            tvName.setText(((ShippingAddressEvent) event).getNickname());
            tvPhone.setText(((ShippingAddressEvent) event).getPhone());
            tvAddress.setText(((ShippingAddressEvent) event).getAddress());
        }
    }

    @Override
    public void onSuccess(String response, int flag) {
        // Flag 1 is the settle-up response. Any exception while parsing, such as an empty pick-up
        // list, lands in the catch and shows the no-network view.
        if (flag == 1) {
            try {
                String json = JsonUtils.getString(response, "result", "");
                if (TextUtils.isEmpty(json)) {
                    loadingView.showNoNetwrokView();
                } else {
                    // The default address is shown only when its school id equals the one stored
                    // in shared preferences; otherwise the empty-address row stays.
                    String stringDef = JsonUtils.getString(json, "defualtAddress", "");              //获取默认的地址
                    if (!TextUtils.isEmpty(stringDef)) {
                        AddressModel deAddress = JSON.parseObject(stringDef, AddressModel.class);
                        String schoolId = SharedUtils.getInstance(this).getString("schoolAddressId", "");
                        if (deAddress.lyXqxxId.equals(schoolId)) {
                            addressid = deAddress.id;
                            rlayAddressEmpty.setVisibility(View.GONE);                //隐藏无地址显示
                            rlayAddress.setVisibility(View.VISIBLE);                  //显示地址
                            tvName.setText(deAddress.recvrName);
                            tvPhone.setText(deAddress.phoneNo);
                            String campusName = "";
                            // The campus name comes from the local database by the address's
                            // school id, not from the response.
                            campusName = DbUtils.getInstance().findSchoolById(deAddress.lyXqxxId).schoolName;
                            tvAddress.setText(campusName + deAddress.spAddr);
                        }

                    }
                    // The order of the assignments matters: the intent's cart id overrides the
                    // initial ids, and the server's first cart id overrides both for flag 2
                    // orders.
                    String cartId = getIntent().getStringExtra("shoppingCartId");
                    if(!TextUtils.isEmpty(cartId)){
                        cartids = cartId;
                    }
                    // 产品列表
                    String cartItem = JsonUtils.getString(json, "cartList", "");
                    if (!TextUtils.isEmpty(cartItem)) {
                        // 解析获取到的 购物车id
                        List<SetupCarlist> products = JSON.parseArray(cartItem, SetupCarlist.class);
                        // Only the first element is read. An empty array would throw here and end
                        // in the catch.
                        SetupCarlist setupCarlist = products.get(0);
                        if(getIntent().getIntExtra("enterOrderFlag", 2) == 2){
                            cartids = setupCarlist.id;
                        }
                    }
                    String stringPic = JsonUtils.getString(json, "pickUpLocation", ""); // 提货点
                    String stringSco = JsonUtils.getString(json, "score", "");// 积分
                    String strFreight = JsonUtils.getString(json, "freight", ""); //获取费用
                    List<PickUpLocation> locations = JSON.parseArray(stringPic, PickUpLocation.class);
                    // The first pick-up point becomes the self pick-up target sent on submit.
                    pickUpLocation = locations.get(0);
                    ScoreModel score = JSON.parseObject(stringSco, ScoreModel.class);
                    // pointsSum must be set before the flag 3 branch compares the points value
                    // with the price.
                    pointsSum = score.pointsSum;

                    freightModel = JSON.parseObject(strFreight, FreightModel.class);
                    cardList = JSON.parseArray(JsonUtils.getString(json, "couponList", ""), CardModel.class);
                    // Shows the free-freight threshold formatted as money in the template text.
                    tvServicePrice.setText(getServicePriceText(BigDecimalUtils.formatMoney(freightModel.topLine)));
                    // The promotion groups built by getJsonText are sent for the full-off check;
                    // its answer arrives as flag 3, which finishes the screen.
                    OKHttpUtils.postAsync(this,
                            "https://api.shop.example/a/app/isFullOffAvailableByMap",
                            new RequestParams(this).getisFullOffParams(getJsonText(shopModels)),
                            this, 3);
                }
            } catch (Exception e) { loadingView.showNoNetwrokView(); }
        } else if (flag == 3) {
            // The content is revealed only here, so a settle-up success without a full-off answer
            // leaves the loading view up.
            loadingView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            double offAmount = JsonUtils.getDouble(response, "off_amount", 0);
            // The discounted price is the full price minus off_amount. For example, 120 with an
            // off_amount of 20 gives 100; an off_amount that is missing defaults to 0.
            productRealPrice = BigDecimalUtils.subtract2(productAllPrice, offAmount);

            // If the points' money value covers the whole price, the toggle is forced off and
            // disabled, and the deduction is cleared.
            if (productRealPrice <= getScorePrice(pointsSum)) {// 积分抵扣
                if (tbScore.isChecked()) {
                    tbScore.setChecked(false);
                }
                isPointsSum = false; // 设为 FALSE 否则 积分抵扣勾选后再 积分 大于总额不勾选 抵扣数据 不变
                tbScore.setEnabled(false);
                llDikou.setSubtitleText("");
            }

            // 优惠券
			if(getCardTicketCount(cardList) > 0){
				// Counted against getPayAmount, which already uses the productRealPrice set above.
				// With no usable coupon, the coupon row is disabled.
				tvCardTicketTitle.setText(R.string.text_card_ticket);
                rlCardTicketBg.setEnabled(true);
				tvCardTicketCount.setVisibility(View.VISIBLE);
				tvCardTicketCount.setText(Html.fromHtml(getCardTicketTitle(getCardTicketCount(cardList))));
			}else{
				tvCardTicketTitle.setText(R.string.text_details_no_discount_coupon);
				tvCardTicketCount.setVisibility(View.INVISIBLE);
                rlCardTicketBg.setEnabled(false);
			}

            //配送或 亲自领取  运费处理
            llYunfei.setSubtitleText(getFreightText());

            // A zero discount leaves the row empty instead of showing "- 0".
            llYouhui.setSubtitleText(offAmount == 0 ? "" : "- " + BigDecimalUtils.formatMoney(offAmount) + getRMBText()); //优惠折扣
            tvScore.setText(getScoreText());
            // 应付金额

            tvPayAmount.setText(Html.fromHtml(getPayAmountText()));

            // This runs after the earlier checks, so a zero price always leaves the toggle
            // disabled.
            if (productRealPrice == 0) { // 实价为0禁用积分功能
                tbScore.setEnabled(false);
            }
        } else if (flag == 2) {
            // Flag 2 is the submission response; an empty result does nothing, so the button stays
            // enabled.
            String json = JsonUtils.getString(response, "result", "");
            if(!TextUtils.isEmpty(json)){
                // Disabling the button after success stops a second submit of the same cart.
                btnSubmitOrder.setEnabled(false); //设置为不可点击
                SubmitCart model = JSON.parseObject(json, SubmitCart.class);
                String orderId = model.id; //获取到订单id
                // ShoppingCartEvent(2) is posted so that subscribers can react to the cart having
                // been submitted.
                EventBus.getDefault().post(new ShoppingCartEvent(2));
                String payJson = JsonUtils.getString(json, "paymentInfo", "");
                ProductPaymentModel payItem = JSON.parseObject(payJson, ProductPaymentModel.class);
                // The locally computed total is used only when the response has no paymentInfo.
                double payPrice = getPayAmount(); //初始值先等于支付价格
                if(payItem != null){
                    payPrice = payItem.amountPayable; //应付价格
                }

                // 在线支付  货到付款页面分开
                Intent intent;
                // Cash on delivery skips payment and opens the success screen; every other pay
                // style goes to the payment screen.
                if(payStyle == 2){ //货到付款,直接跳到 支付成功页面
                    intent = new Intent(this, ProductPaySuccessActivity.class);
                }else{
                    intent = new Intent(this, PayBarActivity.class);
                }

                intent.putExtra("orderId", orderId);    //订单id
                intent.putExtra("orderPrice", payPrice);//订单支付价格
                // The order number shown is orderCode and serial joined as strings.
                intent.putExtra("orderNum",String.valueOf(model.orderCode)+model.serial);
                intent.putExtra("sendStyle", sendStyle);//配送方式

                intent.putExtra("sendTime", sendTime); //配送时间
                startActivity(intent);
            }
        }
    }

    @Override
    public void onFailure(Request request, IOException e, int flag) {
        // A null exception with a flag other than -2 is handled per request; any other failure
        // shows the no-network view.
        if (e == null && flag != -2) {
            if (flag == 1) {
                // A failed settle-up load shows the empty-address row.
                rlayAddress.setVisibility(View.GONE);
                rlayAddressEmpty.setVisibility(View.VISIBLE);
            } else if (flag == 3) {
                // A failed full-off check still reveals the content, with productRealPrice left at
                // its earlier value.
                loadingView.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
            }else if(flag == 2){
                // A failed submission re-enables the button so that it can be retried.
                btnSubmitOrder.setEnabled(true);
            }
        } else {
            loadingView.showNoNetwrokView();
        }
    }

    /**
     * Groups promotion items by promotion id into a map of maps and returns it as pretty-printed
     * JSON, the body of the full-off request.
     */
    private String getJsonText(List<ShopModel> list) {
        Map<String, Object> salesMap = new HashMap<String, Object>();
        Map<String, Object> saleItem;
        for(ShopModel item : list){
            ProductCuxModel cxItem;
            // Items without a promotion object are left out of the map.
            if(item.lySpsx.lyHdcxspqdCommon != null){
                cxItem = item.lySpsx.lyHdcxspqdCommon;
                // Only items whose salepromoReward is "1" take part.
                if(!"1".equals(cxItem.salepromoReward)) // 是否参加活动，1 参加
                    continue;
                String createDate  = SharedUtils.getInstance(this).getString("loginCreateDate","2015-12-01 19:28:26");
                if(!TextUtils.isEmpty(cxItem.userCreateDate)){
                    if(!TextUtils.isEmpty(createDate)){
                        // When both dates are present, a user whose stored login create date is
                        // earlier than the promotion's userCreateDate is skipped.
                        if (DateUtils.formatStr2Date(createDate).getTime() < DateUtils.formatStr2Date(cxItem.userCreateDate).getTime()){ // 老用户不参加、创建时间小于活动创建时间的则不参加活动
                            continue;
                        }
                    }
                }
                // Items of the same promotion share one entry, and their unitPrice × count values
                // add into fee. For example, 10 × 2 and then 5 × 1 give a fee of 25.
                if(salesMap.containsKey(cxItem.lyHdcxxxId)){
                    saleItem = (Map<String, Object>) salesMap.get(cxItem.lyHdcxxxId);
                    double fee = (double) saleItem.get("fee");
                    saleItem.put("fee", BigDecimalUtils.add2(fee, BigDecimalUtils.multiply2(item.lySpsx.unitPrice, item.count)));
                }else{
                    // The first item of a promotion creates the entry with the member id,
                    // threshold, discount, user count and the item's own fee.
                    saleItem = new HashMap<String, Object>();
                    saleItem.put("memberid", SharedUtils.getInstance(this).getString("loginMemberid",""));
                    saleItem.put("sumMoney", cxItem.sumMoney);
                    saleItem.put("discountMoney", cxItem.discountMoney);
                    saleItem.put("fee", BigDecimalUtils.multiply2(item.lySpsx.unitPrice, item.count));
                    saleItem.put("count", cxItem.userInSum);
                    salesMap.put(cxItem.lyHdcxxxId, saleItem);
                }
            }
        }
        String toJson = JSON.toJSONString(salesMap, true);
        toJson = TextUtils.isEmpty(toJson) ? "" :toJson;

        return toJson;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isCheckd) {
        // Checking the toggle uses all available points: the deduction becomes their money value,
        // and the submitted count becomes that value × 100. For example, 1234 points give 12.34
        // and a count of 1234 again.
        if(isCheckd){ //积分抵扣选中
            isPointsSum = true;
            tvScore.setText(getScoreText());
            // The display text and pointsSumPrice are taken before pointsSum is reassigned on the
            // line after them.
            llDikou.setSubtitleText("- " + BigDecimalUtils.formatMoneyText(String.valueOf(getScorePrice(pointsSum))) + getRMBText()); // 金额
            pointsSumPrice = getScorePrice(pointsSum);
            pointsSum = BigDecimalUtils.multiply2(getScorePrice(pointsSum), 100);
        }else{ //没有选中
            isPointsSum = false;
            tvScore.setText(getScoreText());
            llDikou.setSubtitleText("");
            // Unchecking removes only the money deduction; pointsSum keeps its current value.
            pointsSumPrice = 0d;
        }
        // Every toggle change recomputes the payable total.
        tvPayAmount.setText(Html.fromHtml(getPayAmountText()));// 应付金额
    }

    /**
     * Converts points to money at 100 per unit with two decimals, so 1500 points give 15.00.
     */
    private double getScorePrice(double pointsSum) {
        return BigDecimalUtils.divide2(pointsSum, 100, 2);
    }

    /**
     * @return 获取支付的金额
     * 实价 - 红包 - 积分 + 运费（满足条件时没有）
     */
    private double getPayAmount(){// 计算出应付款  实价 - 红包 - 积分 + 运费（满足条件时没有）
        // Uses the discounted price minus the coupon and the points deduction. Freight is added
        // only below the threshold and only when sendStyle is neither 0 nor 2. For example, 50 − 5
        // = 45 with topLine 49 and fee 6 gives 51.
        double price = BigDecimalUtils.subtract2(productRealPrice, redPacketPrice);
        price = BigDecimalUtils.subtract2(price, pointsSumPrice);
        double yunfei = 1;
        if(freightModel != null){
            yunfei = freightModel.fee;

            // The threshold is compared after the coupon and points are subtracted, so a deduction
            // can bring freight back.
            if(price >= freightModel.topLine){
                yunfei = 0;
            }
            if (sendStyle == 0 || sendStyle == 2) {//不需要运费
                yunfei = 0;
            }
        }

        // This rule is duplicated in getFreightText, so both must change together to keep the
        // freight row and the total in agreement.
        return BigDecimalUtils.add2(price, yunfei);
    }

    /**
     * HTML text: a grey label, then the total enlarged in red, then the red currency unit.
     */
    private String getPayAmountText() {
        String strpay = getResources().getString(R.string.shi_pay);    //实付：
        String span = "<font color='#323232'>" + strpay + "</font>" +
                "<big><font color='#FA1A30'>" + BigDecimalUtils.formatMoney((getPayAmount())) + "</font></big>" +
                "<font color='#FA1A30'> " + getResources().getString(R.string.rmb_amount_unit, "") + "</font>";
        return span;
    }


    /**
     * Shows the freight that getPayAmount adds, using the same price base and exemptions.
     */
    private String getFreightText(){
        //运费  实价 - 红包 - 积分 未达到免运费金额时收取
        double price = BigDecimalUtils.subtract2(productRealPrice, redPacketPrice); // 红包
        price = BigDecimalUtils.subtract2(price, pointsSumPrice); // 积分
        double yunfei = 1;
        if(freightModel != null){
            yunfei = freightModel.fee;
            if(price >= freightModel.topLine){
                yunfei = 0;
            }
            if (sendStyle == 0 || sendStyle == 2) {//不需要运费
                yunfei = 0;
            }
        }
        String yf = BigDecimalUtils.formatMoney(yunfei) + getRMBText();
        return yf;
    }
	/**
	 * 获取RMB
	 */
	private String getRMBText(){
		// The currency unit resource is formatted with an empty argument, which leaves only the
		// unit text.
		String span = "" + getResources().getString(R.string.rmb_amount_unit, "");
		return span;
	}
	
	/**
	 * 获取当前订单可用优惠券数量的提示文字
	 */
	private String getCardTicketTitle(int availableCount) {
		// Zero gives the "unavailable" text and a positive count gives the formatted count; a
		// negative count returns "".
		String ticketTitle = "";
		if (availableCount == 0) // 没有可以用的优惠券
			ticketTitle = getResources().getString(R.string.text_unavailable);
		else if (availableCount > 0) {
			String strCount = getResources().getString(R.string.text_available_card_ticket_count);
			ticketTitle = String.format(strCount, availableCount);
		}
		return ticketTitle;
	}

    /**
     * 获取可用的优惠券数量
     */
    private int getCardTicketCount(List<CardModel> cardList){
        int count = 0;
        if(cardList != null && cardList.size() > 0){
            for(CardModel item : cardList){
                // A coupon counts when the current payable total reaches its coupoonFeeLimit. For
                // example, with a total of 80 and limits of 50 and 100, the count is 1.
                if(getPayAmount() >= item.coupoonFeeLimit){
                    count ++;
                }
            }
        }
        return count;
    }

	/**
	 * 满多少免运费
	 */
	private String getServicePriceText(String price) {
		// Puts the formatted threshold into the free-freight template.
		String template = getResources().getString(R.string.text_full_price_no_fare);
		String finalStr = String.format(template, price);
		return finalStr;
	}
	/**
	 * 获取可用积分
	 * 
	 */
	private String getScoreText() {
		String template = getResources().getString(R.string.text_available_score);
		// Shows the points as a whole number, followed by their money value from getScorePrice.
		DecimalFormat df = new DecimalFormat("0");// 格式化小数
		String sCount = df.format(pointsSum);
		String sPrice = BigDecimalUtils.formatMoneyText(String.valueOf(getScorePrice(pointsSum)));
		String sFinalCount = String.format(template, sCount, sPrice);
		return sFinalCount;
	}

}
