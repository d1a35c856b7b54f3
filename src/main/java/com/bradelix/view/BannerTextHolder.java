package com.bradelix.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.a.b_2;
import com.c.a.p;
import com.c.a.u;
import com.bradelix.R;

public class BannerTextHolder implements b_2<String> {
	private ImageView imageView;
	private int style;

	public BannerTextHolder(int style) {
		this.style = style;
	}

	@Override
	public View a(Context context) {
		imageView = new ImageView(context);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		imageView.setLayoutParams(lp);
		return imageView;
	}

	@Override
	public void a(Context context, int position, String data) {
		try {
			u.a(context).a(data).a(Bitmap.Config.RGB_565)
					.a(p.NO_CACHE, p.NO_STORE)
					.a(style == 1 ? R.mipmap.icon_placeholder_04 : R.mipmap.icon_placeholder_03)
					.b(style == 1 ? R.mipmap.icon_placeholder_04 : R.mipmap.icon_placeholder_03)
					.a(imageView);
		} catch (OutOfMemoryError | Exception e) {
			u.a(context)
					.a(style == 1 ? R.mipmap.icon_placeholder_04 : R.mipmap.icon_placeholder_03)
					.a(Bitmap.Config.RGB_565)
					.a(imageView);
		}
	}
}
