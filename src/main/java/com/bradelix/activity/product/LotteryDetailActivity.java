/*
 * Shows one lottery (夺宝) product: it loads the detail record, fills a picture banner, three tabbed
 * web pages, sale counters and a purchase list, and drives ordering. Network replies all arrive in
 * onResponse and are told apart by request code: 1 for the detail load, submitOrderRequestCode
 * after the purchase dialog confirms a count, and remainingRequestCode for a fresh remaining-share
 * count. A submitted order opens LotteryPayActivity for a result; one result code re-queries the
 * remaining count, another cancels the order, and both replies go through the remaining-count
 * branch. The fields lotteryId, orderId, totalChances, the share texts and lotteryDialog are
 * filled by the detail reply, so those later steps assume that reply has already arrived.
 */
package com.bradelix.activity.product;

import okhttp3.Request;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.AssetUtils;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.ToastUtils;
import com.android.baselibrary.widget.CustomListView;
import com.android.baselibrary.widget.LoadFrameLayout;
import com.android.baselibrary.widget.SlideDetailsLayout;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.activity.main.MainActivity;
import com.bradelix.activity.main.SearchActivity;
import com.bradelix.adapter.LotteryPersonalAdapter;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.model.LotteryItemModel;
import com.bradelix.model.LotteryOrderModel;
import com.bradelix.model.ProductDetailModel;
import com.bradelix.utils.BigDecimalUtils;
import com.bradelix.utils.CommonUtils;
import com.bradelix.utils.socialsdk.SocialImageUtils;
import com.bradelix.utils.socialsdk.SocialSdk;
import com.bradelix.utils.socialsdk.share.ShareContent;
import com.bradelix.view.ActionSheetDialog;
import com.bradelix.view.BannerTextHolder;
import com.bradelix.view.ConvenientBanner;
import com.bradelix.view.LotteryPurchaseDialog;
import com.bradelix.view.ShareDialogFactory;
import com.bradelix.view.SlideWebView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 夺宝商品详情
 */
public class LotteryDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener, HttpCallback, SlideWebView.ScrollListener, LotteryPurchaseDialog.OnPurchaseConfirmListener {

    /**
     * Share button; initView sets its icon and a click opens the share dialog.
     */
    @Bind(R.id.iv_operate)
    ImageView ivOperate;

    @Bind(R.id.flipLayout)
    SlideDetailsLayout dragLayout;

    @Bind(R.id.rl_title_bg)
    RelativeLayout rlTitleBgView;

    @Bind(R.id.loading_content_layout)
    LoadFrameLayout loadingContentLayout;

    @Bind(R.id.convenientbanner)
    ConvenientBanner convenientbanner;

    @Bind(R.id.tv_product_name)
    TextView tvProductName;
    // 商品说明
    @Bind(R.id.tv_product_desc)
    TextView tvProductDesc;
    // 商品简介
    @Bind(R.id.v_line_introduction)
    View vLineIntroduction;
    @Bind(R.id.tv_product_introduction)
    TextView tvProductIntroduction;

    // 商品参数
    @Bind(R.id.v_line_parameter)
    View vLineParameter;
    @Bind(R.id.tv_product_parameter)
    TextView tvProductParameter;

    // 售后说明
    @Bind(R.id.v_line_aftermarket)
    View vLineAftermarket;
    @Bind(R.id.tv_product_aftermarket)
    TextView tvProductAftermarket;

    @Bind(R.id.tv_lottery_product_name)
    TextView tvBuyPrice;

    @Bind(R.id.wv_introduction)
    SlideWebView wvIntroduction;

    @Bind(R.id.wv_parameter)
    SlideWebView wvParameter;

    @Bind(R.id.wv_aftermarket)
    SlideWebView wvAftermarket;

    @Bind(R.id.btn_now_pay)
    Button btnNowPay;

    @Bind(R.id.pb_lottery_count)
    ProgressBar pbCount;

    @Bind(R.id.tv_lottery_chance)
    TextView tvLotteryChance;

    @Bind(R.id.tv_lottery_total_chance)
    TextView tvLotteryTotalChance;

    @Bind(R.id.tv_lucky_number)
    TextView tvLuckyNumber;

    @Bind(R.id.lv_personal)
    CustomListView lvPersonal;

    @Bind(R.id.tv_lottery_record_title)
    TextView tvRecordTitle;

    @Bind(R.id.rl_line_lottery)
    View rlLineLottery;

    /**
     * Request codes passed to HttpUtils and returned to onResponse/onFailure to choose the branch;
     * the detail load uses the literal 1.
     */
    private final int submitOrderRequestCode = 2;
    private final int remainingRequestCode = 3;
    /**
     * Total shares of the current draw, kept so the progress bar can be filled when the remaining
     * count drops to zero.
     */
    private int totalChances = 0;

    /**
     * Product title, additional text and picture, captured from the detail reply for the share
     * dialog; they stay null until that reply arrives.
     */
    private String productTitle;
    private String productAdditional;
    private String productPicUrl;
    /**
     * Created on each successful detail reply; null before that, so the buy click is ignored until
     * data has loaded.
     */
    private LotteryPurchaseDialog lotteryDialog;

    /**
     * Set from the submit-order reply and sent with the cancel request when the pay screen returns
     * result code 24.
     */
    private String orderId;
    /**
     * Id of the current draw, taken from the detail reply and sent with the booking, submit and
     * cancel requests.
     */
    private String lotteryId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lottery_detail;
    }

    /**
     * Selects the first tab before loading so only the introduction page is visible while data is
     * pending; the reload listener repeats the same request from the error view.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.title_bar_product_details);
        ivOperate.setImageResource(R.drawable.icon_share_selector);

        switchTab(0);
        loadData(true);

        setReloadListener(loadingContentLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(true);
            }
        });

        // All three pages report to this activity, and onScrollNormal resets all of them together.
        wvIntroduction.setOnScrollChangeListener(this);
        wvParameter.setOnScrollChangeListener(this);
        wvAftermarket.setOnScrollChangeListener(this);
    }

    /**
     * Uses request code 1, so the reply goes to the first branch of onResponse; the record id is
     * the "productId" extra the caller put in the intent.
     */
    private void loadData(boolean showLoad) {
        HttpUtils.requestWithLayout(this, "https://shop.example/a/api/4.0/lottery/info",
                new ApiParams(this).buildRecordId(getIntent().getStringExtra("productId")), this, loadingContentLayout, showLoad, 1);
    }

    /**
     * Every step runs inside one try, so a parse error or missing field in any branch ends in the
     * error view rather than a crash.
     */
    @Override
    public void onResponse(String response, int requestCode) {
        try {
            if (requestCode == 1) {
                // An empty or missing "result" is treated as a failed load, as are a null model
                // and a model without spxx.
                String itemsJson = JsonUtils.getString(response, "result", "");
                if (TextUtils.isEmpty(itemsJson)) {
                    showLoadError();
                    return;
                }
                ProductDetailModel original = JSON.parseObject(itemsJson, ProductDetailModel.class);
                if (original == null) {
                    showLoadError();
                    return;
                }
                if (original.spxx == null) {
                    showLoadError();
                    return;
                }
                // The banner pages are built from the comma-separated picture paths in
                // spxx.picturesUrl, each shown through a BannerTextHolder.
                convenientbanner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new BannerTextHolder(2);
                    }
                }, parseImageUrls(original.spxx.picturesUrl))
                        .setPageIndicator(new int[]{R.mipmap.ic_page_indicator_coffee, R.mipmap.ic_page_indicator_focused});
                // One spjs object supplies all three pages; the type index picks the introduction,
                // parameter or after-sales text.
                loadWebContent(wvIntroduction, original.spjs, 0);
                loadWebContent(wvParameter, original.spjs, 1);
                loadWebContent(wvAftermarket, original.spjs, 2);

                LotteryItemModel item = original.lottery;

                if (item == null) {
                    showLoadError();
                    return;
                }

                // Fields kept here are read later by the booking, submit and cancel requests and
                // by the share dialog.
                lotteryId = item.id;
                totalChances = item.total;
                String additional = null;
                if (original.spxx == null) {
                    additional = "";
                } else {
                    additional = original.spxx.additional;
                }
                productTitle = item.title;
                productAdditional = additional;
                productPicUrl = item.picUrl;

                //  name
                tvProductName.setText(item.title);
                // desc
                tvProductDesc.setText(Html.fromHtml(getString(R.string.text_lottery_current_times, item.issue)));
                // A finished draw (sold out or already drawn) hides the progress bar and share
                // counts and shows the lucky number text instead.
                pbCount.setVisibility(isLotteryFinished(item) ? View.INVISIBLE : View.VISIBLE);
                // 剩余?次
                tvLotteryChance.setVisibility(isLotteryFinished(item) ? View.INVISIBLE : View.VISIBLE);
                tvLotteryTotalChance.setVisibility(isLotteryFinished(item) ? View.INVISIBLE : View.VISIBLE);
                tvLuckyNumber.setVisibility(isLotteryFinished(item) ? View.VISIBLE : View.INVISIBLE);

                // 售罄
                btnNowPay.setEnabled(!CommonUtils.isSoldOut(item));
                // Remaining shares come from CommonUtils.getVendibility; the booking reply later
                // overwrites this text with a fresh count.
                tvLotteryChance.setText(Html.fromHtml(getString(R.string.text_lottery_lave, String.valueOf(CommonUtils.getVendibility(item)))));

                // 总需??次
                tvLotteryTotalChance.setText(Html.fromHtml(getString(R.string.text_lottery_total, String
                        .valueOf(item.total))));
                tvLuckyNumber.setText(getLuckyNumberText(item));
                // Max is the total share count and progress the sold count; with total 100 and 40
                // sold the bar is 40% full.
                pbCount.setMax(item.total);
                pbCount.setProgress(CommonUtils.getSoldCount(item));
                // buy
                btnNowPay.setText(CommonUtils.getLotteryButtonText(item, 2));

                // 设置列表
                LotteryPersonalAdapter adapter = new LotteryPersonalAdapter(this, original.ddxx, R.layout
                        .item_list_lottery_personal_view);
                lvPersonal.setAdapter(adapter);
                // 销售价格
                tvBuyPrice.setText(Html.fromHtml(getString(R.string.text_lottery_sales_count,
                        BigDecimalUtils.formatMoney(item.unitPrice.doubleValue()))));
                // A new dialog is built for every successful load, so it always holds the latest
                // item; this activity listens for the chosen count in onConfirm.
                lotteryDialog = new LotteryPurchaseDialog(this, item);
                lotteryDialog.setListener(this);
            } else if (requestCode == submitOrderRequestCode) {
                String itemsJson = JsonUtils.getString(response, "result", "");
                if (TextUtils.isEmpty(itemsJson)) {
                    showLoadError();
                    return;
                }

                LotteryOrderModel.LotteryOrderItemModel item = JSON.parseObject(itemsJson,
                        LotteryOrderModel.LotteryOrderItemModel.class);

                // 进入订单
                orderId = item.id;
                Intent intent = new Intent(this, LotteryPayActivity.class);
                intent.putExtra("orderId", item.id);
                intent.putExtra("orderNum", item.orderCode);
                intent.putExtra("recordId", item.recordId);
                intent.putExtra("productCount", CommonUtils.parseIntOrDefault(item.productCount, 0));
                intent.putExtra("productAllPrice", item.totalFee);
                // Request code 22 is matched in onActivityResult together with result codes 23 and
                // 24.
                startActivityForResult(intent, 22);
            }

            // A separate if rather than else-if, but request codes differ, so at most one branch
            // runs per reply. This branch expects lotteryDialog from an earlier detail reply.
            if (requestCode == remainingRequestCode) {
                String itemsJson = JsonUtils.getString(response, "result", "");
                if (!TextUtils.isEmpty(itemsJson)) {
                    // A missing "vendibility" counts as 0, which disables buying and fills the
                    // progress bar.
                    int vendibility = JsonUtils.getInt(itemsJson, "vendibility", 0);
                    lotteryDialog.updateRemaining(vendibility);
                    // 售罄
                    btnNowPay.setEnabled(!(vendibility == 0));
                    tvLotteryChance.setText(Html.fromHtml(getString(R.string.text_lottery_lave, String.valueOf(vendibility))));
                    // When nothing remains the bar is set to totalChances, showing the draw as
                    // fully sold without needing the sold count.
                    if (vendibility == 0) {
                        // 满了 直接结束吧
                        pbCount.setProgress(totalChances);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            showLoadError();
        }
    }

    /**
     * Only a failed order submission triggers work: the remaining count is fetched again, since
     * the failure may mean the shares ran out.
     */
    @Override
    public void onFailure(Request request, IOException e, int errorCode) {
        if (errorCode == submitOrderRequestCode) {
            // 重新查询剩余份数
            HttpUtils.requestNoDialog(this, "https://shop.example/a/api/4.0/lottery/booking",
                    new ApiParams(this).buildRecordOnly(lotteryId), this, remainingRequestCode);
        }
    }

    /**
     * Called by the purchase dialog with the chosen share count, which is sent as text with
     * lotteryId; the reply comes back with submitOrderRequestCode.
     */
    @Override
    public void onConfirm(int count) {
        // 选好份数 提交订单
        HttpUtils.requestWithLoadingText(this, "https://shop.example/a/api/4.0/lottery/order/submit", new ApiParams(this).buildProductCount
                        (lotteryId, String.valueOf(count)), this,
                R.string
                        .toast_submit_order_loading, submitOrderRequestCode);
    }

    /**
     * The ids listed here match the views the binder routes to this method.
     */
    @OnClick({
            R.id.tv_product_introduction,
            R.id.tv_product_parameter,
            R.id.tv_product_aftermarket,
            R.id.btn_now_pay,
            R.id.iv_operate

    })
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.tv_product_introduction:
                switchTab(0);
                // Other pages are reset to the top only when the chosen page is itself at the top,
                // keeping all pages in step while the slide layout is at its start.
                if (wvIntroduction.getScrollY() == 0) {
                    wvParameter.setScrollY(0);
                    wvAftermarket.setScrollY(0);
                }
                break;
            case R.id.tv_product_parameter:
                switchTab(1);
                if (wvParameter.getScrollY() == 0) {
                    wvIntroduction.setScrollY(0);
                    wvAftermarket.setScrollY(0);
                }
                break;
            case R.id.tv_product_aftermarket:
                switchTab(2);
                if (wvAftermarket.getScrollY() == 0) {
                    wvParameter.setScrollY(0);
                    wvIntroduction.setScrollY(0);
                }
                break;
            case R.id.btn_now_pay:
                // 显示弹窗
                if (lotteryDialog != null) {
                    lotteryDialog.show();
                }
                break;
            case R.id.iv_operate:
                showShareDialog();
                break;
            default:
                break;
        }
    }

    /**
     * The two codes 10104 and 10103 are handed to SocialSdk; code 22 is the pay screen started
     * after an order was submitted.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10104 || requestCode == 10103) {
            SocialSdk.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 22 && resultCode == 23) {
            HttpUtils.requestNoDialog(this, "https://shop.example/a/api/4.0/lottery/booking",
                    new ApiParams(this).buildRecordOnly(lotteryId), this, remainingRequestCode);

        } else if (requestCode == 22 && resultCode == 24) {
            HttpUtils.requestNoDialog(this, "https://shop.example/a/api/4.0/lottery/order/cancel",
                    new ApiParams(this).buildOrderRecord(orderId, lotteryId), this, remainingRequestCode);
        }
    }

    // 显示错误页
    private void showLoadError() {
        if (loadingContentLayout != null) {
            loadingContentLayout.showErrorView();
        }
    }

    /**
     * Returns the prize code text only when CommonUtils.isPrized holds; a null item and every
     * other case give the waiting-for-draw text.
     */
    private String getLuckyNumberText(LotteryItemModel itemModel) {
        if (itemModel == null) {
            return getString(R.string.text_lottery_lucky_wait_kj);
        }
        // 开奖
        if (CommonUtils.isPrized(itemModel)) {
            return getString(R.string.text_lottery_lucky_number, itemModel.prizeCode);
        }
        // 全部售出 --> 等待开奖
        if (itemModel.total == itemModel.completed) {
            return getString(R.string.text_lottery_lucky_wait_kj);
        }
        return getString(R.string.text_lottery_lucky_wait_kj);
    }

    /**
     * Null counts as not finished, so the counters stay visible.
     */
    private boolean isLotteryFinished(LotteryItemModel itemModel) {
        if (itemModel == null) {
            return false;
        }
        // 售罄 or 已经开奖
        return CommonUtils.isCompleted(itemModel) || CommonUtils.isPrized(itemModel);
    }

    /**
     * 解析URL中截取的图片链接
     */
    private List<String> parseImageUrls(String url) {
        // Everything before the first "/" is dropped, and the rest is split on commas or "|"; for
        // example "x/a.jpg,/b.jpg" gives ["/a.jpg", "/b.jpg"]. A null url or one without "/"
        // throws, and the caught exception leaves the list empty.
        List<String> pics = new ArrayList<String>();
        String urls = "";
        try {
            urls = url.substring(url.indexOf("/"));
            String pic = "";
            // The replacement "\\|" writes a literal "|", so commas and bars both become
            // separators for the split below.
            urls = urls.replaceAll(",", "\\|");

            String[] picArry = urls.split("\\|");

            for (String str : picArry) {
                pic += str;
                pics.add(pic);
                pic = "";
            }
        } catch (Exception e) {

        }
        return pics;
    }

    /**
     * Shows the underline, selected state and page of the tab matching index 0, 1 or 2 and hides
     * the other two; any other index hides all three.
     */
    private void switchTab(int index) {
        if (index == 0) {
            vLineIntroduction.setVisibility(View.VISIBLE);
            tvProductIntroduction.setSelected(true);
            wvIntroduction.setVisibility(View.VISIBLE);
        } else {
            vLineIntroduction.setVisibility(View.GONE);
            tvProductIntroduction.setSelected(false);
            wvIntroduction.setVisibility(View.GONE);
        }

        if (index == 1) {
            vLineParameter.setVisibility(View.VISIBLE);
            tvProductParameter.setSelected(true);
            wvParameter.setVisibility(View.VISIBLE);
        } else {
            vLineParameter.setVisibility(View.GONE);
            tvProductParameter.setSelected(false);
            wvParameter.setVisibility(View.GONE);
        }

        if (index == 2) {
            vLineAftermarket.setVisibility(View.VISIBLE);
            tvProductAftermarket.setSelected(true);
            wvAftermarket.setVisibility(View.VISIBLE);
        } else {
            vLineAftermarket.setVisibility(View.GONE);
            tvProductAftermarket.setSelected(false);
            wvAftermarket.setVisibility(View.GONE);
        }
    }

    /**
     * Fills one page: its spjs text, or the matching "no content" message when that text is empty,
     * is inserted into an asset HTML template and loaded.
     */
    private void loadWebContent(SlideWebView slideWebView, ProductDetailModel.ProductSpjsItem productSpjsItem, int type) {
        String modifiedHtml = "";
        String spjsTxt = getSpjsContent(productSpjsItem, type);
        String emptyMsg = "";
        if (TextUtils.isEmpty(spjsTxt)) {
            if (type == 0) {
                emptyMsg = getResources().getString(R.string.text_product_no_introduction);
            } else if (type == 1) {
                emptyMsg = getResources().getString(R.string.text_product_no_parameter);
            } else if (type == 2) {
                emptyMsg = getResources().getString(R.string.text_product_no_aftermarket);
            } else {
                emptyMsg = getResources().getString(R.string.text_product_no_introduction);
            }
            spjsTxt = emptyMsg;
        } else {
            emptyMsg = spjsTxt;
        }

        // Image sources starting with "/picturePath" are made absolute, because the page is loaded
        // with a null base URL and relative paths would not resolve.
        if (!TextUtils.isEmpty(emptyMsg) && emptyMsg.contains("src=\"/picturePath")) {
            // 替换图片路径
            emptyMsg = emptyMsg.replaceAll(
                    "src=\"/picturePath",
                    "src=\"http://shop.example/picturePath");
        }

        // If the template asset is empty or unreadable, nothing is loaded into the page.
        String template = AssetUtils.readAssetText(this, "htmlFormatter" +
                ".txt");
        if (!TextUtils.isEmpty(template)) {
            // The template's marker string is replaced by the page content; replace is literal, so
            // characters in the content are not treated as regex.
            modifiedHtml = template.replace("xxxxxxxxxxxxxxxxxx", emptyMsg);
            // A page that has already finished loading is left as it is, so a later reload does
            // not replace its content.
            if (!slideWebView.isPageFinished()) {
                slideWebView.loadDataWithBaseURL(null, modifiedHtml, "text/html", "utf-8", null);
            }
        }
    }

    /**
     * 获取商品详情
     *
     * @param type 0:商品简介 1:商品参数 2:售后服务
     */
    private String getSpjsContent(ProductDetailModel.ProductSpjsItem info, int type) {
        String text = "";
        if (info == null) {
            return text;
        }
        if (type == 0) {
            text = info.basInfo;
        } else if (type == 1) {
            text = info.techSpc;
        } else if (type == 2) {
            text = info.saleservice;
        }
        return text;
    }

    /**
     * Position 0 shares, 1 opens search and 2 opens MainActivity on its first page; other
     * positions do nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                showShareDialog();
                break;
            case 1:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case 2:
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("currentPager", 0);
                startActivity(intent);
                break;
        }
    }

    /**
     * The share texts are copied when the dialog opens, so the options use the values loaded at
     * that moment.
     */
    private void showShareDialog() {
        final String tmpTitle = productTitle;
        final String tmpAdd = productAdditional;
        final String tmpIcon = productPicUrl;
        ShareDialogFactory.createShareDialog(this, new ActionSheetDialog.OnActionSheetListener() {
            @Override
            public void onItemSelected(int which) {
                // The four options each first check that WeChat (0, 1) or QQ (2, 3) is installed
                // and otherwise show a toast; they call different SocialSdk methods with a model
                // that differs only in its shareType, 2 to 5.
                switch (which) {
                    case 0:
                        if (!SocialImageUtils.isWeChatInstalled(LotteryDetailActivity.this)) {
                            ToastUtils.getInstance().showToast(LotteryDetailActivity.this, R.string.toast_please_install_weixin);
                            return;
                        }
                        SocialSdk.setDebugMode(true);
                        SocialSdk.login(LotteryDetailActivity.this, "",
                                buildShareModel(3, tmpTitle,
                                        2, tmpTitle, tmpAdd, tmpIcon));
                        break;
                    case 1:
                        if (!SocialImageUtils.isWeChatInstalled(LotteryDetailActivity.this)) {
                            ToastUtils.getInstance().showToast(LotteryDetailActivity.this, R.string.toast_please_install_weixin);
                            return;
                        }
                        SocialSdk.setDebugMode(true);
                        SocialSdk.authorize(LotteryDetailActivity.this, "",
                                buildShareModel(3, tmpTitle, 3, tmpTitle, tmpAdd, tmpIcon));
                        break;
                    case 2:
                        if (!SocialImageUtils.isQqInstalled(LotteryDetailActivity.this)) {
                            ToastUtils.getInstance().showToast(LotteryDetailActivity.this, R.string.toast_please_install_qq);
                            return;
                        }
                        SocialSdk.setDebugMode(true);
                        SocialSdk.share(LotteryDetailActivity.this, "",
                                buildShareModel(3, tmpTitle, 4, tmpTitle, tmpAdd, tmpIcon));
                        break;
                    case 3:
                        if (!SocialImageUtils.isQqInstalled(LotteryDetailActivity.this)) {
                            ToastUtils.getInstance().showToast(LotteryDetailActivity.this, R.string.toast_please_install_qq);
                            return;
                        }
                        SocialSdk.setDebugMode(true);
                        SocialSdk.getUserInfo(LotteryDetailActivity.this, "",
                                buildShareModel(3, tmpTitle, 5, tmpTitle, tmpAdd, tmpIcon));
                        break;
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Empty title and empty additional text both fall back to the same default title string, and
     * an empty picture falls back to a fixed default image.
     */
    private ShareContent buildShareModel(int type, String shareUrl, int shareType, String title, String additional, String picUrl) {
        String tmpTitle = TextUtils.isEmpty(title) ? getResources().getString(R.string.text_share_product_title) : title;
        String tmpAdd = TextUtils.isEmpty(additional) ? getResources().getString(R.string.text_share_product_title) : additional;
        String tmpPic = TextUtils.isEmpty(picUrl) ? "http://shop.example/picturePath/icon/icon_home_topic_share_img.png" : ("" + picUrl);
        return new ShareContent(type, shareUrl, shareType, tmpTitle, tmpAdd, tmpPic, "");
    }

    @Override
    public void onReachBottom(int slideX, int slideY, int centerX, int centerY) {

    }

    /**
     * Any normal scroll from one of the pages sends all three back to the top, so switching tabs
     * never opens a page midway.
     */
    @Override
    public void onScrollNormal(int left, int top, int oldLeft, int oldTop) {
        wvIntroduction.scrollTo(0, 0);
        wvParameter.scrollTo(0, 0);
        wvAftermarket.scrollTo(0, 0);
    }

    /**
     * Overscroll of a page triggers no action here, just as reaching the bottom does not.
     */
    @Override
    public void onOverScroll(int left, int top, int oldLeft, int oldTop) {

    }

}
