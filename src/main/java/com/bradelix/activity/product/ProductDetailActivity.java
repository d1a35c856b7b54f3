/*
 * Displays one product sku and lets the user choose another sku, view promotions, share it or
 * start an order. initView requests details using the productId and productSkId intent extras.
 * onResponse parses "result" into ProductDetailModel, fills the banner, texts, three HTML tabs,
 * promotion tags and buy button, and builds the sku dialog. The dialog reports choices through
 * onSkuChanged, which replaces productItem and storageModel and refreshes price, stock, tags and
 * button. The buy and share actions read those fields later, and within this class only
 * refreshStageState switches the loading layout to its content.
 */
package com.bradelix.activity.product;

import okhttp3.Request;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.FileUtils;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.ToastUtils;
import com.android.baselibrary.widget.LoadFrameLayout;
import com.android.baselibrary.widget.SlideDetailsLayout;
import com.android.baselibrary.widget.TagCloudView;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.activity.main.MainActivity;
import com.bradelix.activity.main.SearchActivity;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.model.AdapterModel;
import com.bradelix.model.ProductDetailModel;
import com.bradelix.model.ProductListItemModel;
import com.bradelix.model.ProductLySpStorageModel;
import com.bradelix.model.StageRateModel;
import com.bradelix.utils.BigDecimalUtils;
import com.bradelix.utils.CommonUtils;
import com.bradelix.utils.socialsdk.SocialImageUtils;
import com.bradelix.utils.socialsdk.SocialSdk;
import com.bradelix.utils.socialsdk.share.ShareContent;
import com.bradelix.view.ActionSheetDialog;
import com.bradelix.view.ConvenientBanner;
import com.bradelix.view.ProductAttrDialog;
import com.bradelix.view.PromotionActionSheet;
import com.bradelix.view.ShareDialogFactory;
import com.bradelix.view.SlideWebView;
import com.bradelix.view.BannerTextHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * This one object serves as the HTTP callback, as the scroll listener of all three web views and
 * as the sku listener handed to ProductAttrDialog, so all their events land in the methods below.
 */
public class ProductDetailActivity extends BaseActivity
        implements AdapterView.OnItemClickListener, HttpCallback, SlideWebView.ScrollListener, ProductAttrDialog.OnSkuChangedListener {

    @Bind(R.id.iv_operate)
    ImageView ivOperate;
    @Bind(R.id.rl_title_bg)
    RelativeLayout rlTitleBgView;
    @Bind(R.id.flipLayout)
    SlideDetailsLayout dragLayout;
    @Bind(R.id.loading_content_layout)
    LoadFrameLayout loadingContentLayout;
    @Bind(R.id.convenientbanner)
    ConvenientBanner convenientbanner;
    @Bind(R.id.tv_product_name)
    TextView tvProductName;
    @Bind(R.id.tv_product_desc)
    TextView tvProductDesc;
    @Bind(R.id.tv_product_price)
    TextView tvProductPrice;
    @Bind(R.id.tv_job_title)
    TextView tvJobTitle;
    @Bind(R.id.ll_job_lable)
    LinearLayout llJobLable;
    @Bind(R.id.tag_cloud_view)
    TagCloudView tagCloudView;
    @Bind(R.id.rl_line_view)
    View rl_line_view;
    @Bind(R.id.tv_selected)
    TextView tvSelected;
    @Bind(R.id.tv_huoy)
    TextView tvHuoy;
    @Bind(R.id.tv_stock)
    TextView tvStock;
    @Bind(R.id.v_line_introduction)
    View vLineIntroduction;
    @Bind(R.id.tv_product_introduction)
    TextView tvProductIntroduction;
    @Bind(R.id.v_line_parameter)
    View vLineParameter;
    @Bind(R.id.tv_product_parameter)
    TextView tvProductParameter;
    @Bind(R.id.v_line_aftermarket)
    View vLineAftermarket;
    @Bind(R.id.tv_product_aftermarket)
    TextView tvProductAftermarket;
    /**
     * Bound to tv_lottery_product_name; refreshStageState writes the formatted total price here.
     */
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

    /**
     * The sku currently shown: null until the first detail response, replaced by onSkuChanged, and
     * sent to ConfirmOrderActivity as "serializableItem".
     */
    private ProductListItemModel productItem;

    /**
     * Stock and promotion flags for the current sku; while it is null, buildPromotionTags returns
     * null and the promotion sheet does not open.
     */
    private ProductLySpStorageModel storageModel;

    /**
     * Set only in onResponse; onSkuChanged leaves it as it was.
     */
    private String creditStageCode = ""; //分期方案编码

    /**
     * Copy of storageModel.fqState after each load or sku change; refreshStageState uses it to
     * pick the price label.
     */
    private String creditStageFlag = "0";

    private List<StageRateModel> stageRates = new ArrayList<>();

    /**
     * Formatted unit price of the current sku; empty until the first response, then shown in
     * tvBuyPrice and passed to the order screen as "productPrice".
     */
    private String unitPriceText = "";

    private String costPriceText = "";

    /**
     * Created only after a complete detail response, so tapping rl_select_product does nothing
     * before then.
     */
    private ProductAttrDialog skuDialog;

    // 分享
    private String productTitle;
    /**
     * Read by showShareDialog; onSkuChanged updates the title and picture but keeps this
     * description from the detail response.
     */
    private String productAdditional;
    private String productPicUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_detail;
    }

    /**
     * switchTab(0) runs before the request, so the introduction tab is the visible one while
     * content loads; the reload listener repeats the same request from the empty or error view.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.title_bar_product_details);
        ivOperate.setImageResource(R.drawable.icon_share_selector);

        switchTab(0);

        loadProductDetail(true);

        setReloadListener(loadingContentLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadProductDetail(true);
            }
        });

        // All three web views report scrolling here; onScrollNormal then resets each of them to
        // the top.
        wvIntroduction.setOnScrollChangeListener(this);
        wvParameter.setOnScrollChangeListener(this);
        wvAftermarket.setOnScrollChangeListener(this);
    }

    /**
     * Puts the layout into its loading state and sends the detail request; the answer arrives in
     * onResponse or onFailure with request code 1.
     */
    private void loadProductDetail(boolean showLoading) {
        if (loadingContentLayout != null) loadingContentLayout.showLoadingView();
        HttpUtils.requestWithDialogFlag(this, "https://mall-api.example/a/api/4.0/product/info", new ApiParams(this).buildSkuDetail(getIntent().getStringExtra("productId"), getIntent().getStringExtra("productSkId")), this, false, 1);
    }


    /**
     * Only request code 1 is handled. Any exception thrown while parsing or filling views is
     * caught at the end and turns into the empty state.
     */
    @Override
    public void onResponse(String data, int requestCode) {
        try {
            if (requestCode == 1) {
                // An empty or missing "result" field means there is nothing to show, so the empty
                // view is used.
                String item = JsonUtils.getStringField(data, "result", "");
                if (TextUtils.isEmpty(item)) {
                    //如果没有默认数据。
                    showEmptyState();

                } else {
                    ProductDetailModel detailModel = JSON.parseObject(item, ProductDetailModel.class);
                    if (detailModel == null) {
                        showEmptyState();
                    } else {
                        // These two fields are assigned before the completeness check, so they
                        // hold the new sku and stock even when the page ends up empty.
                        productItem = detailModel.spsxSku;
                        storageModel = detailModel.storage;

                        // 规格、sku 与库存齐全时才刷新界面
                        if (detailModel.spflsxMap != null && detailModel.spsxSku != null
                                && detailModel.storage != null) {

                            // spxx 可能为空，进行判空保护处理
                            String productAdditional = detailModel.spxx == null ? "" : detailModel.spxx.additional;

                            // 保存用于分享的数据
                            productTitle = productItem.productTitle;
                            // The local variable of the same name shadows the field, so this. is
                            // needed to store it.
                            this.productAdditional = productAdditional;
                            productPicUrl = productItem.picUrl;

                            //加载头部图片
                            convenientbanner.setPages(new CBViewHolderCreator<BannerTextHolder>() {
                                @Override
                                public BannerTextHolder createHolder() {
                                    return new BannerTextHolder(2);
                                }
                            }, splitCharacters(detailModel.spxx.picturesUrl))
                                    //自定义指示器
                                    .setPageIndicator(new int[]{R.mipmap.ic_page_indicator_coffee,
                                            R.mipmap.ic_page_indicator_focused});

                            tvProductName.setText(productItem.productTitle);
                            tvProductDesc.setText(productAdditional);
                            // Both prices go through formatMoney; unitPriceText is reused later by
                            // refreshStageState and by the buy intent.
                            unitPriceText = BigDecimalUtils.formatMoney(detailModel.spsxSku.unitPrice);
                            costPriceText = BigDecimalUtils.formatMoney(detailModel.spsxSku.costPrice);

                            creditStageCode = detailModel.spxx.ly4Spfl.qgSchemeCode;
                            tvProductPrice.setText(getString(R.string.amount_unit, BigDecimalUtils.formatMoney(detailModel.spsxSku.unitPrice)));
                            //设置货源地
                            tvHuoy.setText(detailModel.spxx.originPlace);
                            // The stock string resource contains markup, so the count is
                            // substituted into it first and the result is parsed with
                            // Html.fromHtml before display.
                            Spanned build = Html.fromHtml(
                                    getString(R.string.text_product_stock,
                                            detailModel.storage == null ? 0 : detailModel.storage.storage)
                            );
                            tvStock.setText(build);

                            // One spjs item feeds all three tabs; the index chooses basInfo,
                            // techSpc or saleservice inside getSpjsContent.
                            loadHtmlContent(wvIntroduction, detailModel.spjs, 0);
                            loadHtmlContent(wvParameter, detailModel.spjs, 1);
                            loadHtmlContent(wvAftermarket, detailModel.spjs, 2);
                            tagCloudView.setTags(buildPromotionTags(1, storageModel));

                            //根据库存设置购买按钮是否可用
                            btnNowPay.setEnabled(CommonUtils.hasStock(storageModel));

                            // 初始化规格选择弹窗
                            skuDialog = new ProductAttrDialog(this, tvSelected, detailModel.spxx.id, detailModel.spflsxMap, detailModel.spsxSku, detailModel.storage, this);

                            // 计算分期
                            creditStageFlag = storageModel.fqState;
                            // This call shows the content view, so the loading view stays until
                            // every step above has succeeded.
                            refreshStageState(creditStageFlag);
                        } else {
                            showEmptyState();
                        }

                    }

                }
            }
        } catch (Exception e) {
            // Any exception from the parsing or view filling above ends here and shows the empty
            // state instead of crashing the activity.
            e.printStackTrace();
            showEmptyState();
        }
    }

    /**
     * Request code 1 is in the empty branch, so a failed detail request shows the empty view; only
     * other codes reach the error view.
     */
    @Override
    public void onFailure(Request call, IOException e, int requestCode) {
        if (requestCode == -3 || requestCode == -2 || requestCode == 1) {
            showEmptyState();
        } else {
            showErrorState();
        }
    }

    /**
     * Dispatches on the clicked view's id; the ids listed are the ones the view binder wires to
     * this method.
     */
    @OnClick({R.id.tv_product_introduction, R.id.tv_product_parameter, R.id.tv_product_aftermarket, R.id.btn_now_pay,
            R.id.rl_cuxiao, R.id.rl_select_product, R.id.iv_operate})
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.tv_product_introduction://切换商品介绍
                switchTab(0);
                // When the newly shown tab is at its top, the other two are reset to the top as
                // well; if it is scrolled, they keep their offsets. For example, switching to
                // parameters with wvParameter at scrollY 0 puts the introduction and after-sales
                // views back at 0.
                if (wvIntroduction.getScrollY() == 0) {
                    wvParameter.setScrollY(0);
                    wvAftermarket.setScrollY(0);
                }
                break;
            case R.id.tv_product_parameter://切换产品参数
                switchTab(1);
                if (wvParameter.getScrollY() == 0) {
                    wvIntroduction.setScrollY(0);
                    wvAftermarket.setScrollY(0);
                }
                break;
            case R.id.tv_product_aftermarket://切换售后服务
                switchTab(2);
                if (wvAftermarket.getScrollY() == 0) {
                    wvParameter.setScrollY(0);
                    wvIntroduction.setScrollY(0);
                }
                break;
            case R.id.btn_now_pay: //立即购买
                // Proceeds only when requireLogin returns true; the order screen gets the
                // formatted price, stage code, stage flag and the current sku.
                if (CommonUtils.requireLogin(this)) {
                    Intent orderIntent = new Intent(this, ConfirmOrderActivity.class);
                    orderIntent.putExtra("productPrice", unitPriceText);
                    orderIntent.putExtra("creditStageCode", creditStageCode);
                    orderIntent.putExtra("creditStageFlag", storageModel.fqState);
                    orderIntent.putExtra("serializableItem", productItem);
                    startActivity(orderIntent);
                }
                break;

            //促销事项
            case R.id.rl_cuxiao:

                // Both lists come from the same flags checked in the same order, so index i of
                // each describes the same promotion; they are null only when storageModel is null.
                List<String> promotionTag = buildPromotionTags(1, storageModel);
                List<String> promotionDesc = buildPromotionTags(2, storageModel);
                if (promotionTag == null || promotionDesc == null) break;


                List<AdapterModel> models = new ArrayList<>();
                // For example, with fqState and yfState equal to "1", the tags are tags[0] and
                // tags[2] and the descriptions desc[0] and desc[2], giving two rows.
                for (int i = 0; i < promotionTag.size(); i++) {
                    AdapterModel model = new AdapterModel();
                    model.setTitle(promotionTag.get(i));
                    model.setDesc(promotionDesc.get(i));
                    models.add(model);
                }

                PromotionActionSheet.show(this, models);
                break;

            //选择商品sku
            case R.id.rl_select_product:
                // Stays null until a complete detail response has been handled.
                if (skuDialog != null) {
                    skuDialog.show();
                }
                break;

            //分享信息
            case R.id.iv_operate:
                showShareDialog();
                break;
        }
    }

    //显示空数据
    private void showEmptyState() {
        if (loadingContentLayout != null) loadingContentLayout.showEmpty();
    }

    //显示错误状态
    private void showErrorState() {
        if (loadingContentLayout != null) loadingContentLayout.showErrorView();
    }

    /**
     * Drops everything before the first '/', turns commas into '|' and splits on '|', so both
     * separators are accepted. For example, "x/a.png,/b.png|/c.png" yields "/a.png", "/b.png" and
     * "/c.png". A null input, or one without '/', throws inside the try and gives an empty list.
     */
    private List<String> splitCharacters(String picturesUrl) {
        List<String> models = new ArrayList<>();
        try {
            picturesUrl = picturesUrl.substring(picturesUrl.indexOf("/"));
            // In replaceAll the replacement "\\|" is an escaped pipe, so each comma becomes a
            // single '|'.
            String outStr = picturesUrl.replaceAll(",", "\\|");
            // split takes a regex, hence the escaped pipe; split also drops trailing empty
            // strings.
            String[] strings = outStr.split("\\|");
            for (String string : strings) {
                models.add(string + "");
            }
        } catch (Exception e) {
            // 解析失败时返回空列表
        }
        return models;
    }

    /**
     * type=1 返回促销标签， type=2 返回促销描述
     */
    private List<String> buildPromotionTags(int type, ProductLySpStorageModel model) {
        List<String> models = new ArrayList<>();

        final String[] tags = getResources().getStringArray(R.array.cuxiao_text_flag_2);
        final String[] desc = getResources().getStringArray(R.array.cuxiao_text_desc_2);

        if (model == null) {
            models = null;
        } else {
            // Only the exact string "1" turns a flag on; null, empty or any other value leaves its
            // entry out.
            if (!TextUtils.isEmpty(model.fqState) && TextUtils.equals("1", model.fqState)) {
                models.add(type == 1 ? tags[0] : desc[0]);
            }
            if (!TextUtils.isEmpty(model.jfState) && TextUtils.equals("1", model.jfState)) {
                models.add(type == 1 ? tags[1] : desc[1]);
            }

            if (!TextUtils.isEmpty(model.yfState) && TextUtils.equals("1", model.yfState)) {
                models.add(type == 1 ? tags[2] : desc[2]);
            }

            if (!TextUtils.isEmpty(model.yhjState) && TextUtils.equals("1", model.yhjState)) {
                models.add(type == 1 ? tags[3] : desc[3]);
            }

            if (!TextUtils.isEmpty(model.hgState) && TextUtils.equals("1", model.hgState)) {
                models.add(type == 1 ? tags[4] : desc[4]);
            }

            if (!TextUtils.isEmpty(model.mxState) && TextUtils.equals("1", model.mxState)) {
                models.add(type == 1 ? tags[5] : desc[5]);
            }
        }

        return models;
    }

    /**
     * Each tab owns an underline, a selected header and a web view, and only tab i is shown. For
     * example, switchTab(1) shows vLineParameter and wvParameter, selects their header and hides
     * the other two tabs; a value outside 0 to 2 hides all three.
     */
    private void switchTab(int i) {
        vLineIntroduction.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
        tvProductIntroduction.setSelected(i == 0);
        wvIntroduction.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
        vLineParameter.setVisibility(i == 1 ? View.VISIBLE : View.GONE);
        tvProductParameter.setSelected(i == 1);
        wvParameter.setVisibility(i == 1 ? View.VISIBLE : View.GONE);
        vLineAftermarket.setVisibility(i == 2 ? View.VISIBLE : View.GONE);
        tvProductAftermarket.setSelected(i == 2);
        wvAftermarket.setVisibility(i == 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * 0--介绍 1--参数 2--售后
     */
    private void loadHtmlContent(SlideWebView webView, ProductDetailModel.ProductSpjsItem spjsItem, int i) {
        String htmlContent = getSpjsContent(spjsItem, i);

        if (TextUtils.isEmpty(htmlContent)) {
            if (i == 0) {
                htmlContent = getResources().getString(R.string.text_product_no_introduction);
            } else if (i == 1) {
                htmlContent = getResources().getString(R.string.text_product_no_parameter);
            } else if (i == 2) {
                htmlContent = getResources().getString(R.string.text_product_no_aftermarket);
            } else {
                htmlContent = getResources().getString(R.string.text_product_no_introduction);
            }
        }

        // Paths starting with /picturePath get the server host prepended so images resolve, since
        // the page is loaded with a null base URL.
        if (!TextUtils.isEmpty(htmlContent) && htmlContent.contains("src=\"/picturePath")) {
            htmlContent = htmlContent.replaceAll("src=\"/picturePath", "src=\"http://mall-api.example/picturePath");
        }


        // The template is read from assets on every call; if it is empty or unreadable, the web
        // view is left untouched.
        String contentFormat = FileUtils.readAssetFile(this, "htmlFormatter.txt");
        if (!TextUtils.isEmpty(contentFormat)) {
            // String.replace substitutes literally, so markup or '$' in the product HTML is
            // inserted unchanged in place of the template's placeholder token.
            String content = contentFormat.replace("xxxxxxxxxxxxxxxxxx", htmlContent);

            if (!webView.isPageFinished()) {
                webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
            }
        }
    }

    /**
     * A null item, or an index outside 0 to 2, gives "", and a field that is itself null is passed
     * back as null; loadHtmlContent treats both as empty through TextUtils.isEmpty.
     */
    private String getSpjsContent(ProductDetailModel.ProductSpjsItem spjsItem, int i) {
        String spjsContent = "";
        if (spjsItem == null) {
            spjsContent = "";
        } else {
            if (i == 0) {
                spjsContent = spjsItem.basInfo;
            } else if (i == 1) {
                spjsContent = spjsItem.techSpc;
            } else if (i == 2) {
                spjsContent = spjsItem.saleservice;
            }
        }

        return spjsContent;
    }

    /**
     * Positions 0 to 2 share, open search, or open MainActivity with currentPager 0; other
     * positions do nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0: //分享
                showShareDialog();
                break;
            case 1: //搜索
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
     * The share fields are copied when the dialog is built, so a sku change while it is open does
     * not alter what gets shared.
     */
    private void showShareDialog() {

        final String title = productTitle;
        final String additional = productAdditional;
        final String picUrl = productPicUrl;

        ShareDialogFactory.createShareDialog(this, new ActionSheetDialog.OnActionSheetListener() {
            @Override
            public void onItemSelected(int index) {
                // Indexes 0 to 3 each check the target app with SocialImageUtils, showing a toast
                // and returning if it is missing. Otherwise they pass showPlatform 3, the title as
                // shopName and sharePlatform 2, 3, 4 or 5 respectively, each through a different
                // SocialSdk entry point. Other indexes do nothing.
                switch (index) {
                    case 0: //分享给好友
                        if (!SocialImageUtils.isWeChatInstalled(ProductDetailActivity.this)) {
                            ToastUtils.getInstance().show(ProductDetailActivity.this, R.string.toast_please_install_weixin); // 如果没有安装微信，则返回
                            return;
                        }
                        SocialSdk.setDebugMode(true);
                        SocialSdk.login(ProductDetailActivity.this, "", buildShareContent(3, title, 2, title, additional, picUrl));
                        break;

                    case 1: //分享到朋友圈
                        if (!SocialImageUtils.isWeChatInstalled(ProductDetailActivity.this)) {
                            ToastUtils.getInstance().show(ProductDetailActivity.this, R.string.toast_please_install_weixin); // 如果没有安装微信，则返回
                            return;
                        }
                        SocialSdk.setDebugMode(true);
                        SocialSdk.authorize(ProductDetailActivity.this, "", buildShareContent(3, title, 3, title, additional, picUrl));
                        break;

                    case 2: //分享到qq
                        if (!SocialImageUtils.isQqInstalled(ProductDetailActivity.this)) {
                            ToastUtils.getInstance().show(ProductDetailActivity.this, R.string.toast_please_install_qq); // 如果没有安装QQ，则返回
                            return;
                        }
                        SocialSdk.setDebugMode(true);
                        SocialSdk.share(ProductDetailActivity.this, "", buildShareContent(3, title, 4, title, additional, picUrl));
                        break;

                    case 3://分享到qq空间
                        if (!SocialImageUtils.isQqInstalled(ProductDetailActivity.this)) {
                            ToastUtils.getInstance().show(ProductDetailActivity.this, R.string.toast_please_install_qq); // 如果没有安装QQ，则返回
                            return;
                        }
                        SocialSdk.setDebugMode(true);
                        SocialSdk.getUserInfo(ProductDetailActivity.this, "", buildShareContent(3, title, 5, title, additional, picUrl));
                        break;
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * An empty title or an empty content both fall back to text_share_product_title, and an empty
     * picUrl falls back to a fixed default image on the server; the last ShareContent argument is
     * always "".
     */
    private ShareContent buildShareContent(int showPlatform, String shopName, int sharePlatform, String title, String content, String picUrl) {
        String finalTitle = TextUtils.isEmpty(title) ? getResources().getString(R.string.text_share_product_title) : title;
        String finalDesc = TextUtils.isEmpty(content) ? getResources().getString(R.string.text_share_product_title) : content;

        String finalPicUrl = TextUtils.isEmpty(picUrl) ?
                "http://mall-api.example/picturePath/icon/icon_home_topic_share_img.png"
                : "" + picUrl;
        return new ShareContent(showPlatform, shopName, sharePlatform, finalTitle, finalDesc, finalPicUrl, "");
    }

    /**
     * super runs first; only request codes 10104 and 10103 are forwarded to SocialSdk.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10104 || requestCode == 10103) {
            SocialSdk.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Ignores the callback unless both arguments are present. It does not change creditStageCode,
     * productAdditional, the banner or the HTML tabs, which keep the values from the detail
     * response.
     */
    @Override
    public void onSkuChanged(ProductListItemModel model, ProductLySpStorageModel stock) {
        if (model == null || stock == null) return;

        productItem = model;
        storageModel = stock;

        // 保存用于分享的数据
        productTitle = productItem.productTitle;
        productPicUrl = productItem.picUrl;

        unitPriceText = BigDecimalUtils.formatMoney(productItem.unitPrice);
        costPriceText = BigDecimalUtils.formatMoney(productItem.costPrice);

        tagCloudView.setTags(buildPromotionTags(1, storageModel));


        tvProductName.setText(model.productTitle);
        tvProductPrice.setText(getString(R.string.amount_unit, BigDecimalUtils.formatMoney(model.unitPrice)));
        Spanned build = Html.fromHtml(
                getString(R.string.text_product_stock,
                        stock == null ? 0 : stock.storage)
        );


        tvStock.setText(build);
        // The buy button follows the new sku's stock through CommonUtils.hasStock.
        btnNowPay.setEnabled(CommonUtils.hasStock(stock));

        creditStageFlag = storageModel.fqState;
        // Redraws the total price label with the new unitPriceText.
        refreshStageState(creditStageFlag);
    }

    /**
     * 根据分期标志显示总价
     *
     * @param flag 分期标志
     */
    private void refreshStageState(String flag) {
        if (CommonUtils.isFlagYes(flag)) {
            llJobLable.setVisibility(View.INVISIBLE);
            loadingContentLayout.showContent();
            tvBuyPrice.setVisibility(View.VISIBLE);
            tvBuyPrice.setText(Html.fromHtml(getString(R.string.text_product_total_price_and_can_stage, unitPriceText)));
        } else {
            llJobLable.setVisibility(View.INVISIBLE);
            loadingContentLayout.showContent();
            tvBuyPrice.setVisibility(View.VISIBLE);
            tvBuyPrice.setText(Html.fromHtml(getString(R.string.text_product_total_price, unitPriceText)));
        }
    }

    /**
     * No action when a web view reaches its bottom.
     */
    @Override
    public void onReachBottom(int l, int t, int oldl, int oldt) {

    }

    /**
     * Whenever any of the three web views reports a normal scroll, all three are moved back to the
     * top.
     */
    @Override
    public void onScrollNormal(int l, int t, int oldl, int oldt) {
        wvIntroduction.scrollTo(0, 0);
        wvParameter.scrollTo(0, 0);
        wvAftermarket.scrollTo(0, 0);
    }

    /**
     * No action on over-scroll.
     */
    @Override
    public void onOverScroll(int l, int t, int oldl, int oldt) {

    }
}
