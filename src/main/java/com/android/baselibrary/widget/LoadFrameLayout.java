package com.android.baselibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.baselibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A frame that shows one of four states: its content (the children from the layout), a loading
 * view, an error view with a reload button (id btn_reloading) or an empty view. It starts in the
 * loading state.
 */
public class LoadFrameLayout extends FrameLayout {

    private final List<View> contentViews = new ArrayList<>();
    private View loadingView;
    private View errorView;
    private View emptyView;

    public LoadFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            contentViews.add(getChildAt(i));
        }
        Context context = getContext();

        LinearLayout loading = createStateView();
        loading.addView(new ProgressBar(context));
        loading.addView(createText("加载中…"));
        loadingView = loading;

        LinearLayout error = createStateView();
        error.addView(createText("加载失败，请检查网络"));
        Button reload = new Button(context);
        reload.setId(R.id.btn_reloading);
        reload.setText("重新加载");
        error.addView(reload);
        errorView = error;

        LinearLayout empty = createStateView();
        empty.addView(createText("暂无数据"));
        emptyView = empty;

        addView(loadingView);
        addView(errorView);
        addView(emptyView);
        showLoadingView();
    }

    public void showLoadingView() {
        show(loadingView);
    }

    public void showContent() {
        show(null);
    }

    public void showErrorView() {
        show(errorView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    /**
     * Shows the given state view, or the content when it is null, and hides everything else.
     */
    private void show(View stateView) {
        for (View content : contentViews) {
            content.setVisibility(stateView == null ? VISIBLE : GONE);
        }
        loadingView.setVisibility(stateView == loadingView ? VISIBLE : GONE);
        errorView.setVisibility(stateView == errorView ? VISIBLE : GONE);
        emptyView.setVisibility(stateView == emptyView ? VISIBLE : GONE);
    }

    private LinearLayout createStateView() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        layout.setClickable(true);
        return layout;
    }

    private TextView createText(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(Color.GRAY);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 20, 0, 20);
        return textView;
    }
}
