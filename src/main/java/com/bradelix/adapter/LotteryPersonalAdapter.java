/*
 * Binds participant entries to rows of a caller-supplied layout, showing the avatar, the nickname
 * and a line built from the participant's product count and creation date.
 */
package com.bradelix.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradelix.R;
import com.bradelix.model.LotteryPersonalModel;
import com.bradelix.utils.CommonUtils;

import java.util.List;

public class LotteryPersonalAdapter extends ListLayoutAdapter<LotteryPersonalModel> {
    private Context context;

    public LotteryPersonalAdapter(Context pContext,
            List<LotteryPersonalModel> pDataList,
            int pGenerateResultsetLayoutId) {
        super(pContext, pDataList, pGenerateResultsetLayoutId);
        this.context = pContext;
    }

    @Override
    protected void convert(GenericViewHolder pViewHolder, int pPosition) {
        // Reads the row's model through the base adapter's getItem instead of a kept list, which
        // is why the cast is needed.
        LotteryPersonalModel model = (LotteryPersonalModel) getItem(pPosition);

        ImageView ivAvatar = (ImageView) pViewHolder.findView(R.id.iv_avatar_img);
        TextView tvName = (TextView) pViewHolder.findView(R.id.tv_name);
        TextView tvJoinCount = (TextView) pViewHolder.findView(R.id.tv_join_count);

        // The same default head icon is passed for both trailing image ids.
        CommonUtils.loadImage(context, ivAvatar, model.avatarUrl, R.mipmap.icon_my_head_normal,
                R.mipmap.icon_my_head_normal);

        tvName.setText(model.nickname);
        // productCount and createDate fill the resource's format arguments in that order, and
        // Html.fromHtml renders any markup in the result.
        tvJoinCount.setText(Html.fromHtml(
                context.getString(R.string.text_lottery_personal_sold_count, model.productCount,
                        model.createDate)));
    }
}
