package com.bradelix.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bradelix.R;
import com.bradelix.utils.AppUtils;

import java.util.List;

/**
 * 订单列表中多个商品时的图片网格，最多显示三张
 */
public class MoreProductAdapter extends CommonAdapter<String> {
	private Context context;
	private List<String> listDatas;

	public MoreProductAdapter(Context context, List<String> listDatas) {
		super(context, listDatas, R.layout.item_more_product);
		this.context = context;
		this.listDatas = listDatas;
	}

	@Override
	public int getCount() {
		return listDatas.size() <= 3 ? listDatas.size() : 3;
	}

	@Override
	protected void fillData(CommonViewHolder holder, int position) {
		ImageView img = (ImageView) holder.getView(R.id.item_iv);
		AppUtils.loadingNetImg(context, img, listDatas.get(position),
				R.drawable.icon_placeholder_02, R.drawable.icon_placeholder_02);
	}
}
