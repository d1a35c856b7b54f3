/*
 * A placeholder view that shows either a progress area or a no-network area with a retry button.
 * It picks between them from the connection state at construction. Callers switch to the
 * no-network area with showNoNetwrokView after a failed load. A retry tap shows a toast if the
 * device is still offline; otherwise it returns to the progress area and asks the listener to load
 * again.
 */
package com.bradelix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.android.baselibrary.utils.NetWorkUtils;
import com.android.baselibrary.utils.ToastUtils;
import com.bradelix.R;

public class LoadingView extends LinearLayout {
	private OnInternetLoadingListener mClickListener;
	private LinearLayout llayProgress, llayNoNetwrok;
	private Button btnLoading;
	private Context context;
	
	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.layout_loading_view, this, true);
		llayProgress = (LinearLayout) findViewById(R.id.llay_progress);
		llayNoNetwrok = (LinearLayout) findViewById(R.id.llay_no_netwrok);
		btnLoading = (Button) findViewById(R.id.btn_exception_button);
		
		// The choice is made once here; later connectivity changes do not switch the areas by
		// themselves.
		if (NetWorkUtils.isNetWorkConnected(context)) {
			llayProgress.setVisibility(View.VISIBLE);
			llayNoNetwrok.setVisibility(View.GONE);
		} else {
			llayProgress.setVisibility(View.GONE);
			llayNoNetwrok.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 显示无网络布局
	 */
	public void showNoNetwrokView(){
		llayProgress.setVisibility(View.GONE);
		llayNoNetwrok.setVisibility(View.VISIBLE);
	}
	
	/**
	 * The button's click handler is installed only here, so retry does nothing until this has been
	 * called.
	 */
	public void setLoadingClickListener(OnInternetLoadingListener clickListener) {
		mClickListener = clickListener;
		if (btnLoading != null) {
			btnLoading.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// When still offline, the views stay on the no-network area and only a toast
					// is shown.
					if (!NetWorkUtils.isNetWorkConnected(context)) {
						ToastUtils.getInstance().makeText(context, R.string.toast_network_connection_tips);
					} else {
						llayProgress.setVisibility(View.VISIBLE);
						llayNoNetwrok.setVisibility(View.GONE);
						// Progress is made visible before the callback runs, and a null listener
						// just leaves the progress area showing.
						if (mClickListener != null) mClickListener.OnAgainLoading();
					}
				}
			});
		}
	}
	
	public interface OnInternetLoadingListener {
		void OnAgainLoading();
	}
}
