package com.bradelix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可以监听滚动的ScrollView，滚动变化时回调 OnScrollViewListener
 */
public class ObservableScrollView extends ScrollView {

	public interface OnScrollViewListener {
		void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
	}

	private OnScrollViewListener scrollViewListener = null;

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);
		if (scrollViewListener != null) {
			scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
		}
	}

	public void setScrollViewListener(OnScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}
}
