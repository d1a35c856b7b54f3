/*
 * Binds AdapterModel entries to tab-style menu rows. fillData loads the entry's drawable resource
 * by id, sizes it to its intrinsic width and height, and shows it to the left of the entry's title
 * in one TextView.
 */
package com.bradelix.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.bradelix.R;
import com.bradelix.model.AdapterModel;

import java.util.List;

/**
 * 
 * Description: 产品详情Tab按钮显示的Adapter
 *
 */
public class ProductDetailDropMenuAdapter extends CommonAdapter<AdapterModel> {

	private Context context;
	private List<AdapterModel> listDatas;

	public ProductDetailDropMenuAdapter(Context context,
			List<AdapterModel> listDatas, int layoutId) {
		super(context, listDatas, layoutId);
		this.context = context;
		this.listDatas = listDatas;
	}

	@Override
	protected void fillData(CommonViewHolder holder, int position) {

		TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
		Drawable drawable = context.getResources().getDrawable(
				listDatas.get(position).getImgResid());
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());

		tvTitle.setText(listDatas.get(position).getTitle());
		// The first argument slot is the left side; the top, right and bottom slots get no
		// drawable.
		tvTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null,
				null);
	}
}
