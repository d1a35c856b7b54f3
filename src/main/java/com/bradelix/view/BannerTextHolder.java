/*
 * Banner page holder whose data item is an image URL string. UpdateUI loads it with Picasso into
 * the single ImageView made by createView, and the style given at construction picks the
 * placeholder drawable.
 */
package com.bradelix.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.bradelix.R;

public class BannerTextHolder implements Holder<String> {
	private ImageView imageView;
	private int style;

	public BannerTextHolder(int style) {
		// Style 1 selects icon_placeholder_04 and any other value selects icon_placeholder_03,
		// both while loading and on error.
		this.style = style;
	}

	@Override
	public View createView(Context context) {
		imageView = new ImageView(context);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		imageView.setLayoutParams(lp);
		return imageView;
	}

	@Override
	public void UpdateUI(Context context, int position, String data) {
		try {
			// RGB_565 uses two bytes per pixel instead of the four of ARGB_8888, and the two
			// memory policies skip both reading and writing Picasso's memory cache.
			Picasso.with(context).load(data).config(Bitmap.Config.RGB_565)
					.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
					.placeholder(style == 1 ? R.mipmap.icon_placeholder_04 : R.mipmap.icon_placeholder_03)
					.error(style == 1 ? R.mipmap.icon_placeholder_04 : R.mipmap.icon_placeholder_03)
					.into(imageView);
		} catch (OutOfMemoryError | Exception e) {
			// Reached when building or starting the request throws; download failures go to
			// error() above instead.
			Picasso.with(context)
					.load(style == 1 ? R.mipmap.icon_placeholder_04 : R.mipmap.icon_placeholder_03)
					.config(Bitmap.Config.RGB_565)
					.into(imageView);
		}
	}
}
