/*
 * Shows a grid of identification options and lets the user mark one before moving on. The grid
 * items are built once in initView by pairing two string-array resources with a fixed pair of
 * icons. Tapping an item only tells the adapter which position is checked. The next button always
 * opens XyIdentifyInfoActivity, whatever item is checked, and passes no data to it.
 */
package com.bradelix.credit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.credit.adapter.IdentifyAdapter;
import com.bradelix.model.AdapterModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc:学籍认证界面
 */
public class XyRollIdentifyActivity extends BaseActivity implements
AdapterView.OnItemClickListener{

	@Bind(R.id.gv_identify_style)
	GridView gvIdentifyStyle;

	@Bind(R.id.ll_content_view)
	LinearLayout llContentView;

	private IdentifyAdapter adapter;

	@Bind(R.id.btn_next) Button btnNext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_xy_roll_identify);
	}

	@Override
	public void initView() {
		findViewById(R.id.iv_back).setOnClickListener(this);
		((TextView)findViewById(R.id.tv_title)).setText(R.string.titlebar_xinyong_text_identify);

		adapter = new IdentifyAdapter(this,getList(),R.layout.item_roll_identify);
		gvIdentifyStyle.setAdapter(adapter);
		gvIdentifyStyle.setOnItemClickListener(this);

	}

	/**
	 * Builds one model per entry in the titles array, taking the description and icon at the same
	 * index. The describes array and imgs must therefore have at least as many entries as titles.
	 * With only two icons, a third title would throw ArrayIndexOutOfBoundsException.
	 */
	private List<AdapterModel> getList(){
		List<AdapterModel> list = new ArrayList<AdapterModel>();
		int[] imgs = {R.drawable.icon_credit_self, R.drawable.icon_credit_offline};
		String[] titles = this.getResources().getStringArray(R.array.roll_identify);
		String[] describes = this.getResources().getStringArray(R.array.identify_desc);

		for(int i=0; i< titles.length;i++){
			list.add(new AdapterModel(titles[i],describes[i],imgs[i]));
		}
		return list;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Hands the tapped position to the adapter, which holds the checked state; nothing in this
		// activity reads it back.
		adapter.setCheckItem(position);
	}

	@OnClick(value = R.id.btn_next)
	public void onClickEvent(){
		startActivity(new Intent(this, XyIdentifyInfoActivity.class));
	}
}
