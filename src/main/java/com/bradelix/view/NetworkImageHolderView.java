/*
 * Supplies pages for a banner view. createView builds one full-width, center-cropped ImageView per
 * holder, and UpdateUI loads the page's image URL into it with Picasso. The flag passed in at
 * construction picks the placeholder drawable, and if the load throws, the same placeholder is
 * shown instead.
 */
package com.bradelix.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.baselibrary.widget.bannerview.holder.Holder;
import com.bradelix.R;
import com.squareup.picasso.Picasso;

/**
 * 自定义轮播图展示类
 */
public class NetworkImageHolderView implements Holder<String> {
    private ImageView imageView;
    /**
     * 1 selects icon_placeholder_04; any other value selects icon_placeholder_03.
     */
    private int flag;

    public NetworkImageHolderView(int flag) {
        this.flag = flag;
    }

    @Override
    public View createView(Context context) {
        // 你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return imageView;
    }

    @Override
    public void UpdateUI(final Context context, final int position, String data) {
        try {
            // createView must run first, because this loads into the ImageView that createView
            // stored. A failed download also ends on the placeholder, through error().
            Picasso.with(context).load(data)
                    .placeholder(flag == 1 ? R.drawable.icon_placeholder_04 : R.drawable.icon_placeholder_03)
                    .error(flag == 1 ? R.drawable.icon_placeholder_04 : R.drawable.icon_placeholder_03)
                    .into(imageView);
        } catch (OutOfMemoryError e) {
            Picasso.with(context)
                    .load(flag == 1 ? R.drawable.icon_placeholder_04 : R.drawable.icon_placeholder_03)
                    .into(imageView);
        } catch (Exception e) {
            Picasso.with(context)
                    .load(flag == 1 ? R.drawable.icon_placeholder_04 : R.drawable.icon_placeholder_03)
                    .into(imageView);
        }
    }
}
