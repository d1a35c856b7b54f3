package com.bradelix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 单一布局列表的通用 Adapter：每行由 CommonViewHolder 缓存控件，子类在 fillData 中填充数据。
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    private Context context;

    private List<T> listDatas;

    private int layoutId;

    public CommonAdapter(Context context, List<T> listDatas, int layoutId) {
        this.context = context;
        this.listDatas = listDatas;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return listDatas.size();
    }

    @Override
    public T getItem(int position) {
        return listDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 复用的行带回原来的 holder，fillData 每次都要设置它用到的控件
        CommonViewHolder holder = convertView == null
                ? new CommonViewHolder(context, parent, layoutId) : (CommonViewHolder) convertView.getTag();
        fillData(holder, position);
        return holder.getMConvertView();
    }

    protected abstract void fillData(CommonViewHolder holder, int position);
}
