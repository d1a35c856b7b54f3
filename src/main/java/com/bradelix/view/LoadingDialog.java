/*
 * Wraps a centered loading dialog that the back key and outside touches cannot close, and runs a
 * five-second countdown whose text updates once per second. startCountdown shows the dialog and
 * restarts the timer. When the timer ends, hide cancels it and dismisses the dialog, and then the
 * listener set at that moment is told that loading finished.
 */
package com.bradelix.view;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bradelix.R;

/**
 * @Descripion: loading框
 */

public class LoadingDialog {

	private Context context;
	private Dialog dialog;
	private TextView messageView;
	private LoadingCountDownTimer timer;

	/**
	 * Null until startCountdown first runs; each restart replaces it with a new timer.
	 */
	public LoadingCountDownTimer getTimer() {
		return timer;
	}

	public LoadingDialog(Context context, OnLoadingFinishedListener listener) {
		this.context = context;
		this.listener = listener;
		initDialog(context);
	}

	private void initDialog(Context context) {
		dialog = new Dialog(context, R.style.widget_dialog_style);
		View view = LayoutInflater.from(context).inflate(R.layout.layout_loading_dialog_view, null, true);
		messageView = (TextView) view.findViewById(R.id.tv_prompt);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		window.setAttributes(lp);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.setContentView(view);
	}

	public OnLoadingFinishedListener listener;

	public void setListener(OnLoadingFinishedListener listener) {
		this.listener = listener;
	}

	public interface OnLoadingFinishedListener {

		public void onLoadingFinished();

	}

	public class LoadingCountDownTimer extends CountDownTimer {

		/**
		 * @param millisInFuture
		 *            总时长
		 * @param countDownInterval
		 *            间隔时间
		 */
		public LoadingCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {

			// Whole seconds left come from integer division, so 4987 ms shows 4.
			messageView.setText("合同生成中，请稍后" + millisUntilFinished / 1000 + "S");
		}

		@Override
		public void onFinish() {

			hide();
			if (listener != null) {

				listener.onLoadingFinished();
			}
		}
	}

	/**
	 * Stopping the countdown before dismissing means a manual hide keeps onFinish and the listener
	 * from being reached.
	 */
	public void hide() {
		if (timer != null) {
			timer.cancel();
		}
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public void startCountdown() {
		if (dialog != null) {
			dialog.show();
		}
		// Cancelling any running timer first keeps two countdowns from ticking and finishing at
		// once when this is called again.
		if (timer != null) {
			timer.cancel();
		}
		timer = new LoadingCountDownTimer(5 * 1000, 1000);
		timer.start();
	}
}
