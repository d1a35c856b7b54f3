/*
 * Presents a bottom sheet where the user picks one attribute value per group to choose a product
 * SKU, then fetches that SKU and shows its price, image and stock. Each group is a row of tags
 * whose selection lives on the attribute models' isSelected flags. Once every group has a
 * selection, the joined attribute ids are requested, with the group index as the request code. A
 * successful response becomes the current SKU and is pushed to the listener and the external
 * summary view. A failure rolls the groups back toward the last loaded SKU and clears the group
 * that triggered the request.
 */
package com.bradelix.view;

import okhttp3.Request;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.widget.FlowTagLayout;
import com.bradelix.R;
import com.bradelix.adapter.GenericViewHolder;
import com.bradelix.adapter.ListLayoutAdapter;
import com.bradelix.model.ProductListItemModel;
import com.bradelix.model.ProductLySpStorageModel;
import com.bradelix.model.ProductLySpflsxMapModel;
import com.bradelix.model.ProductLySpsxSkuModel;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.utils.BigDecimalUtils;
import com.bradelix.utils.CommonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 通过ActionSheet样式展示商品属性，支持分组点击
 *
 */
public class ProductAttrDialog implements View.OnClickListener, HttpCallback {
    private Context context;
    private Dialog dialog;
    private String productId;
    private LinearLayout attrContainer;
    private ImageView productImage;
    private TextView productNameView;
    private TextView stateView;
    private TextView stockView;
    private Button confirmButton;
    private Map<String, List<ProductLySpflsxMapModel>> attrMap;
    // 指的是进来时默认难道skuIds
    private String initialSkuIds;
    private OnSkuChangedListener listener;
    private List<AttrGroupView> attrGroups;
    /**
     * Attribute ids of the SKU last shown by updateProductInfo; they are the rollback target when
     * a tag is deselected or a request fails.
     */
    private String selectedSkuIds;
    private TextView summaryView;
    private ProductListItemModel product;
    private ProductLySpStorageModel storage;
    /**
     * Set only by a successful response, so before one arrives a reset passes null and
     * updateProductInfo leaves the display unchanged.
     */
    private ProductListItemModel selectedSku;
    private ProductLySpStorageModel selectedStorage;

    public interface OnSkuChangedListener {

        public void onSkuChanged(ProductListItemModel sku, ProductLySpStorageModel storage);
    }

    /**
     * sku must be non-null because its ids are read at once. initialSkuIds and summaryView are
     * assigned before buildAttrGroups, because the group views pick their default tag from those
     * ids and the summary is written there.
     */
    public ProductAttrDialog(Context context, TextView summaryView, String productId,
                             Map<String, List<ProductLySpflsxMapModel>> attrMap, ProductListItemModel sku,
                             ProductLySpStorageModel storage, OnSkuChangedListener listener) {
        this.context = context;
        this.summaryView = summaryView;
        this.productId = productId;
        this.attrMap = attrMap;
        this.initialSkuIds = sku.skuSxzd4Ids;
        this.product = sku;
        this.storage = storage;

        this.listener = listener;
        dialog = new Dialog(context, R.style.ActionSheet);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.layout_actionsheet_xsp_view, null);

        attrContainer = (LinearLayout) layout.findViewById(R.id.ll_product_attr_bg);
        buildAttrGroups();

        productImage = (ImageView) layout.findViewById(R.id.iv_lottery_product_img);
        productNameView = (TextView) layout.findViewById(R.id.tv_lottery_product_name);
        stateView = (TextView) layout.findViewById(R.id.tv_product_state);
        stockView = (TextView) layout.findViewById(R.id.tv_product_stock);
        confirmButton = (Button) layout.findViewById(R.id.btn_sure);
        layout.findViewById(R.id.btn_sure).setOnClickListener(this);
        layout.findViewById(R.id.iv_close_img).setOnClickListener(this);
        // Shows the starting SKU and records its ids as selectedSkuIds, but only when storage and
        // listener are both non-null.
        updateProductInfo(sku, storage);

        layout.setMinimumWidth(this.context.getResources().getDisplayMetrics().widthPixels);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.x = 0;// 新位置X坐标
        lp.gravity = Gravity.BOTTOM;
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout);
    }

    private void buildAttrGroups() {
        int index = 0;
        attrGroups = new ArrayList<>();
        // Groups appear in the map's iteration order, which also fixes the index each group later
        // sends.
        for (Map.Entry<String, List<ProductLySpflsxMapModel>> entry : attrMap.entrySet()) {

            // index equals the group's position in attrGroups. It travels as the request code so
            // that onFailure can clear the same group.
            attrGroups.add(new AttrGroupView(context, index, entry.getKey(), entry.getValue()));
            index++;
        }
        for (AttrGroupView view : attrGroups) {
            attrContainer.addView(view);
        }
        summaryView.setText(buildSummary());
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void hide() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Confirm only closes the sheet and rewrites the summary from the current selections;
            // the SKU itself was already reported to the listener as each response arrived.
            case R.id.btn_sure:
                if (attrGroups != null) {

                    hide();
                    summaryView.setText(buildSummary());
                }
                break;
            case R.id.iv_close_img:
                hide();
                break;
        }
    }

    public String buildSummary() {
        String result = "";
        if (attrGroups != null) {
            for (AttrGroupView view : attrGroups) {

                // For selections Red and XL this builds Red+XL+, and the trim below drops the
                // final plus to give Red+XL.
                result += (view.getSelectedAttr().dicValue + "+");
            }
            if (result.length() > 0) {

                result = result.substring(0, result.length() - 1);
            }
        }
        return result;

    }

    /**
     * Returns the chosen attribute ids joined by commas, such as 7,9. It returns an empty string
     * as soon as any group lacks a selected tag, which keeps requestSku from sending a partial
     * choice.
     */
    public String getSelectedIds() {
        if (attrGroups != null) {
            String result = "";
            for (AttrGroupView view : attrGroups) {

                if (view.getSelectedAttr() == null) {
                    result = "";
                    break;
                }
                if (!view.getSelectedAttr().isSelected) {

                    result = "";
                    break;
                }

                result += (view.getSelectedAttr().id + ",");
            }

            if (result.length() > 0) {

                result = result.substring(0, result.length() - 1);
            }
            return result;
        }

        return "";
    }

    private class AttrGroupView extends LinearLayout implements FlowTagLayout.OnTagClickListener {

        private Context context;
        private TextView sortNameView;
        private FlowTagLayout tagLayout;
        private AttrTagAdapter tagAdapter;
        private List<ProductLySpflsxMapModel> attrs;
        private int groupIndex = 0;
        // 默认选择
        private ProductLySpflsxMapModel selectedAttr;

        /**
         * The adapter and the default selection are set up in bind, which needs the inflated views
         * to be found first.
         */
        public AttrGroupView(Context context, int groupIndex, String sortName, List<ProductLySpflsxMapModel> attrs) {
            super(context);
            this.context = context;
            this.groupIndex = groupIndex;
            this.attrs = attrs;
            LayoutInflater.from(this.context).inflate(R.layout.layout_actionsheet_sp_attr_item_view, this, true);

            sortNameView = (TextView) findViewById(R.id.tv_product_sort);
            tagLayout = (FlowTagLayout) findViewById(R.id.flow_tag_layout);

            bind(sortName, attrs);
        }

        public void bind(String sortName, List<ProductLySpflsxMapModel> attrs) {
            sortNameView.setText(sortName);
            tagAdapter = new AttrTagAdapter(context, attrs, R.layout.item_tag_product_sort_view);
            tagLayout.setAdapter(tagAdapter);
            // Starts on the tag matching the initial SKU ids, or on the first tag when none match;
            // getItem takes that list position.
            selectedAttr = (ProductLySpflsxMapModel) tagAdapter.getItem(findSelectedIndex(attrs, initialSkuIds));
            tagAdapter.selectPosition(findSelectedIndex(attrs, initialSkuIds));
            tagLayout.setOnTagClickListener(this);

        }

        /**
         * Only moves selectedAttr; the highlighted tags and the isSelected flags are left as they
         * are.
         */
        public void selectBySkuIds(String skuIds) {
            selectedAttr = (ProductLySpflsxMapModel) tagAdapter.getItem(findSelectedIndex(attrs, skuIds));
        }

        public void clearSelection() {
            tagAdapter.clearSelection();
        }

        @Override
        public void onItemClick(FlowTagLayout parent, View view, int position) {
            selectedAttr = (ProductLySpflsxMapModel) tagAdapter.getItem(position);
            // Tapping the highlighted tag deselects the whole group, points selectedAttr back at
            // the tag of the last loaded SKU without highlighting it, and redisplays that SKU.
            // Tapping any other tag highlights it and requests the SKU for the new combination.
            if (selectedAttr.isSelected) {

                tagAdapter.clearSelection();
                selectedAttr = (ProductLySpflsxMapModel) tagAdapter.getItem(findSelectedIndex(attrs, selectedSkuIds));
                // 重置
                updateProductInfo(selectedSku, selectedStorage);
            } else {
                tagAdapter.selectPosition(position);
                requestSku(groupIndex);
            }

        }

        public ProductLySpflsxMapModel getSelectedAttr() {
            return selectedAttr;
        }

        /**
         * 根据SkuIds 找到对应标签位置
         */
        private int findSelectedIndex(List<ProductLySpflsxMapModel> items, String skuIds) {
            // Splits the ids on slashes and returns the position of the tag that matches the
            // earliest listed id found in this group. It returns 0 when the ids are empty or
            // nothing matches; for ids 12/34 and tag ids 56, 34, it returns 1.
            int result = 0;
            if (TextUtils.isEmpty(skuIds)) {

                return result;
            }
            try {

                if (!skuIds.isEmpty()) {
                    String[] ids = skuIds.split("/");
                    for (int i = 0; i < ids.length; i++) {

                        for (int j = 0; j < items.size(); j++) {

                            if (TextUtils.equals(ids[i], items.get(j).id)) {

                                return j;
                            }

                        }

                    }
                }
            } catch (Exception ex) {

            }
            return result;

        }

        /**
         * 二级标签
         *
         */
        private class AttrTagAdapter extends ListLayoutAdapter<ProductLySpflsxMapModel> {

            private List<ProductLySpflsxMapModel> attrs;
            private int selectedIndex = 0;
            private Context context;

            public AttrTagAdapter(Context context, List<ProductLySpflsxMapModel> items, int layoutId) {

                super(context, items, layoutId);
                this.context = context;
                this.attrs = items;
            }

            /**
             * Marks exactly the given position as selected on the shared attribute models, so the
             * flags also reach getSelectedIds and the lists held in attrMap.
             */
            public void selectPosition(int layerPosition) {
                selectedIndex = layerPosition;
                for (int i = 0; i < attrs.size(); i++) {

                    if (i == layerPosition) {

                        attrs.get(i).isSelected = true;
                    } else {

                        attrs.get(i).isSelected = false;
                    }
                }
                notifyDataSetChanged();
            }

            /**
             * selectedIndex is kept, but with every flag cleared applySelectedState marks no tag.
             */
            public void clearSelection() {
                for (int i = 0; i < attrs.size(); i++) {
                    attrs.get(i).isSelected = false;
                }
                notifyDataSetChanged();
            }

            @Override
            public void convert(GenericViewHolder holder, int position) {

                TextView textFlag = (TextView) holder.findView(R.id.tv_text);
                textFlag.setText(attrs.get(position).dicValue);
                applySelectedState(position, textFlag, attrs.get(position).isSelected);
            }

            private void applySelectedState(int position, TextView textView, boolean isSelect) {
                if (selectedIndex != -1) {
                    // A tag shows as selected only when it is the last selected position and its
                    // model flag is still set.
                    if (selectedIndex == position && isSelect) {

                        textView.setSelected(true);
                    } else {
                        textView.setSelected(false);
                    }
                }

            }
        }
    }

    private void requestSku(int groupIndex) {
        String skuIds = getSelectedIds();
        // An empty id string means some group has no selection, so no request is sent.
        if (!TextUtils.isEmpty(skuIds)) {

            Map<String, String> params = new ApiParams(this.context).buildAttributeProducts(productId,
                    skuIds);
            // Sends the product id and the joined attribute ids, with this dialog as the callback.
            HttpUtils.requestWithDialogFlag(context,
                    "https://shop.example/a/api/4.0/product/sku",
                    params, this, true, groupIndex);
        }

    }

    @Override
    public void onResponse(String tag, int reqCode) {

        try {
            // The SKU is read from the result field of the response JSON; an empty field or any
            // parse error leaves the current SKU and display unchanged.
            String data = JsonUtils.getString(tag, "result", "");
            if (!TextUtils.isEmpty(data)) {

                ProductLySpsxSkuModel sku = JSON.parseObject(data,
                        ProductLySpsxSkuModel.class);
                selectedSku = sku.spsxSku;
                selectedStorage = sku.storage;
                updateProductInfo(selectedSku, selectedStorage);
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void onFailure(Request call, IOException ioex, int reqCode) {
        // Every group's selectedAttr returns to the tag of the last loaded SKU before the failing
        // group is cleared.
        for (AttrGroupView view : attrGroups) {
            view.selectBySkuIds(selectedSkuIds);
        }

        if (reqCode >= 0 && attrGroups != null && attrGroups.get(reqCode) != null) {
            attrGroups.get(reqCode).clearSelection();
        }
        updateProductInfo(selectedSku, selectedStorage);
    }

    private void updateProductInfo(ProductListItemModel sku, ProductLySpStorageModel storage) {

        // Does nothing unless the SKU, its storage and the listener are all present, so
        // selectedSkuIds and the summary change only for a complete result.
        if (sku != null && storage != null) {

            if (listener != null) {
                this.selectedSkuIds = sku.skuSxzd4Ids;
                summaryView.setText(buildSummary());
                listener.onSkuChanged(sku, storage);
                CommonUtils.loadImage(this.context, productImage, sku.picUrl, R.mipmap.icon_placeholder_06, R.mipmap.icon_placeholder_06);
                // The stock count comes from storage and is 0 when absent. It drives the stock
                // text and the two-way availability label, while the confirm button follows
                // CommonUtils.hasStock.
                int vendibility = 0;
                if (storage != null) {

                    vendibility = storage.storage;
                }

                // Fills the name view with the SKU's formatted unit price.
                productNameView.setText(context.getString(R.string.amount_unit,
                        BigDecimalUtils.formatMoney(sku.unitPrice)));

                stockView.setText(Html.fromHtml(context.getString(R.string.text_product_stock, vendibility)));
                stateView.setText(vendibility == 0 ? "无货" : "有货");
                confirmButton.setEnabled(CommonUtils.hasStock(storage));
            }
        }

    }

}
