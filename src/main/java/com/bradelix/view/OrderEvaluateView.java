/*
 * Review row for one order item. The constructor fills in the product image, the name hint and a
 * rating bar preset to five stars. The getters later read the typed text, a grade string derived
 * from the stars, and the item id, so a caller can submit each row.
 */
package com.bradelix.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.baselibrary.widget.RatingBar;
import com.bradelix.R;
import com.bradelix.utils.AppUtils;

/**
 * 自定义订单中的评论view
 */
public class OrderEvaluateView extends LinearLayout {
	private ImageView imageView;
	private EditText etDesc;
	private RatingBar rBar;
	private String itemId;

	/**
	 * Built from code only. imgUrl is loaded with the same loading drawable as both placeholder
	 * and error image.
	 */
	public OrderEvaluateView(Context context, String itemId, String imgUrl, String proName) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.layout_order_evaluate_view, this, true);
		imageView = (ImageView) findViewById(R.id.iv_product_img);
		etDesc = (EditText)findViewById(R.id.et_product_desc);
		etDesc.setHint(proName);
		rBar = (RatingBar) findViewById(R.id.ratingbar);
		this.itemId = itemId;
		rBar.setStar(5.0f);
		AppUtils.loadingNetImg(context, imageView, imgUrl, R.drawable.icon_imageview_loading_305, R.drawable.icon_imageview_loading_305);
	}

	public String getDesc() {
		// The input is trimmed, so text made only of spaces comes back as an empty string.
		String desc = etDesc.getText().toString().trim();
		
		if (TextUtils.isEmpty(desc)) {
			desc = "";
		}

		return desc;
	}

	/**
	 * Maps selected stars to the comment grade (0 bad, 1 fair, 2 good): 0 gives "", 1 gives "0",
	 * 2 or 3 give "1", 4 or 5 give "2".
	 */
	public String getCommentGrade() {
		// A count outside 0 to 5 also falls through to the final "2".
		return rBar.getStarSelectCount() == 0 ? "" : rBar.getStarSelectCount() == 1 ? "0" : rBar.getStarSelectCount() == 2
				|| rBar.getStarSelectCount() == 3 ? "1" : rBar.getStarSelectCount() == 4 || rBar.getStarSelectCount() == 5 ? "2" : "2";
	}

	public String getItemId() {
		return itemId;
	}
}
