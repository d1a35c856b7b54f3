package com.bradelix.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.baselibrary.widget.LoadFrameLayout;
import com.bradelix.R;
import com.bradelix.model.event.BaseEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * Fragment 基类：加载 getLayoutId() 布局、ButterKnife 绑定后调用 initView(Bundle)，注册 EventBus，
 * 并提供宿主页面调用的刷新、切换回调（默认不做处理，由子类覆盖）。
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initView(savedInstanceState);
        return view;
    }

    /**
     * 页面布局（自己实现 onCreateView 的子类不用）
     */
    protected int getLayoutId() {
        return 0;
    }

    /**
     * 初始化页面，控件已绑定
     */
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
    }

    /**
     * 宿主页面要求刷新
     */
    public void onFragmentRefresh(String message) {
    }

    public void onFragmentRefresh(int position) {
    }

    /**
     * 列表中 position 位置的数据已变化
     */
    public void refreshAdapter(int position) {
    }

    /**
     * 所在标签被选中
     */
    public void onTabSelected(int position) {
    }

    /**
     * 所在 ViewPager 页面被选中
     */
    public void onPageSelected(int position) {
    }

    /**
     * 切换到 id 对应的分类标签
     */
    public void selectTabById(String id) {
    }

    /**
     * 加载失败时点击重新加载
     */
    public void setReloadListener(LoadFrameLayout layout, View.OnClickListener listener) {
        setReloadButtonListener(layout, R.id.btn_reloading, listener);
    }

    /**
     * 加载失败页中 buttonId 按钮的点击事件
     */
    public void setReloadButtonListener(LoadFrameLayout layout, int buttonId, View.OnClickListener listener) {
        layout.findViewById(buttonId).setOnClickListener(listener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 有的子类缓存根布局、只绑定一次，所以在 onDestroy 而不是 onDestroyView 解绑
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
