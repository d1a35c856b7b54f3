package com.bradelix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.List;

/**
 * 应用的轮播图：基础库的 ConvenientBanner（ViewPager 循环翻页 + 指示器），接受
 * com.bigkoo.convenientbanner 的页面 Holder 和点击监听，并记录是否已开始自动翻页。
 */
public class ConvenientBanner<T> extends com.android.baselibrary.widget.bannerview.ConvenientBanner<T> {
    private boolean autoTurning;

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConvenientBanner<T> setPages(final CBViewHolderCreator holderCreator, List<T> data) {
        super.setPages(new com.android.baselibrary.widget.bannerview.holder.CBViewHolderCreator<com.android.baselibrary.widget.bannerview.holder.Holder<T>>() {
            @Override
            public com.android.baselibrary.widget.bannerview.holder.Holder<T> createHolder() {
                @SuppressWarnings("unchecked")
                final Holder<T> holder = (Holder<T>) holderCreator.createHolder();
                return new com.android.baselibrary.widget.bannerview.holder.Holder<T>() {
                    @Override
                    public View createView(Context context) {
                        return holder.createView(context);
                    }

                    @Override
                    public void UpdateUI(Context context, int position, T data) {
                        holder.UpdateUI(context, position, data);
                    }
                };
            }
        }, data);
        return this;
    }

    @Override
    public ConvenientBanner<T> startTurning(long turningTime) {
        super.startTurning(turningTime);
        autoTurning = true;
        return this;
    }

    public boolean isAutoTurning() {
        return autoTurning;
    }

    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        super.setOnItemClickListener(new com.android.baselibrary.widget.bannerview.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                onItemClickListener.onItemClick(position);
            }
        });
    }
}
