package com.bradelix.adapter;

import android.content.Context;

import com.bradelix.R;
import com.bradelix.view.MoreProductShowView;

import java.util.List;

/**
 * 订单列表中多个商品时的图片网格，最多显示三张（与 MoreProductShowView 的图片网格相同）
 */
public class MoreProductAdapter extends MoreProductShowView.ImgProductAdapter {

	public MoreProductAdapter(Context context, List<String> listDatas) {
		super(context, listDatas, R.layout.item_more_product);
	}
}
