/*
 * Shows a list of fund types as cards in a RecyclerView. Each CyFundModel supplies the icon,
 * titles, descriptions and button label. The content line is built from a string resource chosen
 * by position and rendered as HTML. What the apply button does also depends on position: position
 * 0 opens CreditImprestCashActivity and position 1 shows a toast.
 */
package com.bradelix.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.baselibrary.utils.ToastUtils;
import com.bradelix.R;
import com.bradelix.activity.credit.CreditImprestCashActivity;
import com.bradelix.model.CyFundModel;

import java.util.List;

/**
 * 资金类型列表适配器
 */
public class FundTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is kept by reference, and getItemCount reads its live size.
     */
    private List<CyFundModel> fundList;
    private Context context;

    public FundTypeAdapter(Context context, List<CyFundModel> fundList) {
        this.context = context;
        this.fundList = fundList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false takes layout params from the parent but leaves adding
        // the view to the RecyclerView.
        return new FundViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_fund_type, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only FundViewHolder is ever created, so this check passes for every item.
        if (holder instanceof FundViewHolder) {
            final CyFundModel model = fundList.get(position);
            ((FundViewHolder) holder).icon.setImageResource(model.fundIcon);
            ((FundViewHolder) holder).iconTitle.setText(model.fundTitle);
            ((FundViewHolder) holder).iconDesc.setText(model.fundTitleDesc);
            ((FundViewHolder) holder).content.setText(Html.fromHtml(getFundDesc(position, model.fundContent)));
            ((FundViewHolder) holder).contentDesc.setText(model.fundContentDesc);
            ((FundViewHolder) holder).applyButton.setText(model.fundBtnTitle);
            ((FundViewHolder) holder).applyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The action depends on the bound position, not on the model, so reordering
                    // the list changes which card opens which screen. Positions 2 and above do
                    // nothing.
                    switch (position) {
                        case 0:
                            context.startActivity(new Intent(context, CreditImprestCashActivity.class));
                            break;
                        case 1: //零花钱
                            ToastUtils.getInstance().showToast(context, "零花钱");
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return fundList.size();
    }

    /** 组装文字描述 */
    private String getFundDesc(int position, String num) {
        String ret = "";
        if(position == 0) {
            ret = context.getString(R.string.text_cy_fund_jzb_desc, num);
        } else if(position == 1) {
            ret = context.getString(R.string.text_cy_fund_lhq_desc, num);
        }
        return ret;
    }

    /**
     * The holder looks up each child view once when the item is inflated, and the views are then
     * reused each time the item is bound.
     */
    private class FundViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView iconTitle, iconDesc, content, contentDesc;
        Button applyButton;

        public FundViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            iconTitle = (TextView) itemView.findViewById(R.id.tv_icon_title);
            iconDesc = (TextView) itemView.findViewById(R.id.tv_icon_desc);
            content = (TextView) itemView.findViewById(R.id.tv_content);
            contentDesc = (TextView) itemView.findViewById(R.id.tv_content_desc);
            applyButton = (Button) itemView.findViewById(R.id.btn_apply);
        }
    }
}
