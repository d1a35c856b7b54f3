/*
 * Binds SearchHistory records to rows through CommonAdapter, with fillData writing each entry's
 * keyword into the row's tv_text view. The adapter keeps a reference to the same list the base
 * class receives, so edits to that list are read on the next bind.
 */
package com.bradelix.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bradelix.R;
import com.bradelix.db.area.SearchHistory;

import java.util.List;

/**
 * Each row shows only the keyword text of its stored SearchHistory.
 */
public class SearchHistoryAdapter extends CommonAdapter<SearchHistory> {

	private List<SearchHistory> listDatas;

	public SearchHistoryAdapter(Context context, List<SearchHistory> listDatas,
			int layoutId) {
		super(context, listDatas, layoutId);
		this.listDatas = listDatas;
	}

	@Override
	protected void fillData(CommonViewHolder holder, int position) {

		TextView tvTager = (TextView) holder.getView(R.id.tv_text);
		tvTager.setText(listDatas.get(position).getKeyWord());
	}
}
