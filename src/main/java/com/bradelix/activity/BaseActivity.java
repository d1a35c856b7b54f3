package com.bradelix.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.baselibrary.widget.LoadFrameLayout;
import com.bradelix.R;
import com.bradelix.model.event.BaseEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * Activity 基类：标题栏、ButterKnife 绑定、EventBus 注册和右滑返回。
 * 子类返回 getLayoutId() 时，布局放在标题栏下方，绑定后调用 initView(Bundle)；
 * 自己在 onCreate 里 setContentView 的子类，在 setContentView 之后绑定并调用 initView()。
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    protected static final String TAG = BaseActivity.class.getSimpleName();

    private boolean swipeBackEnable = true;
    private GestureDetector swipeBackDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        swipeBackDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // 从屏幕左边缘向右滑动关闭页面
                int width = getResources().getDisplayMetrics().widthPixels;
                if (swipeBackEnable && e1 != null && e1.getX() < width / 10
                        && e2.getX() - e1.getX() > width / 4 && velocityX > Math.abs(velocityY)) {
                    finish();
                    return true;
                }
                return false;
            }
        });
        if (getLayoutId() != 0) {
            super.setContentView(R.layout.activity_base);
            getLayoutInflater().inflate(getLayoutId(), (ViewGroup) findViewById(R.id.fl_content));
            ButterKnife.bind(this);
            findViewById(R.id.iv_back).setOnClickListener(this);
            initView(savedInstanceState);
        }
    }

    /**
     * 自己设置布局的子类（onCreate 中 setContentView）由此绑定控件并初始化
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 页面布局，放在标题栏下方；返回 0 时子类自己调用 setContentView
     */
    public int getLayoutId() {
        return 0;
    }

    /**
     * 初始化页面（getLayoutId 的子类）
     */
    public void initView(Bundle savedInstanceState) {
    }

    /**
     * 初始化页面（自己 setContentView 的子类）
     */
    public void initView() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        swipeBackDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    public void setTitleText(int resId) {
        ((TextView) findViewById(R.id.tv_title)).setText(resId);
    }

    public void setTitleText(String title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
    }

    public void showTitleBar(boolean show) {
        findViewById(R.id.rl_title_bar).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示或隐藏标题栏右侧按钮
     */
    public void setRightVisible(boolean visible) {
        findViewById(R.id.iv_operate).setVisibility(visible ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_operate).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示或隐藏标题栏返回按钮
     */
    public void setBackEnabled(boolean enabled) {
        findViewById(R.id.iv_back).setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * 加载失败时点击重新加载
     */
    public void setReloadListener(LoadFrameLayout layout, View.OnClickListener listener) {
        layout.findViewById(R.id.btn_reloading).setOnClickListener(listener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
