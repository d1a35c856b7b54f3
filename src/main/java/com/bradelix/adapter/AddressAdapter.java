/*
 * Binds shipping addresses to list rows. Each row shows the name, phone, campus plus street
 * address, and a default tag. When addressFlag is 2 and the saved schoolAddressId differs from the
 * item's lyXqxxId, the row and its edit icon are disabled and the out-of-range icon is shown. The
 * edit icon opens ShippingAddressAddActivity for result code 15 with the item and its position.
 */
package com.bradelix.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.baselibrary.utils.SharedUtils;
import com.bradelix.R;
import com.bradelix.activity.setting.ShippingAddressAddActivity;
import com.bradelix.model.AddressModel;

import java.util.List;

public class AddressAdapter extends CommonAdapter<AddressModel> {

    /**
     * This is the same list given to the superclass, and positions in fillData index into it.
     */
    private List<AddressModel> listDatas;
    private Context context;
    /**
     * Stays 0 with the three-argument constructor, so the range check never disables rows then.
     */
    private int addressFlag;

    public AddressAdapter(Context context, List<AddressModel> listDatas, int layoutId) {
        super(context, listDatas, layoutId);
        this.context = context;
        this.listDatas = listDatas;
    }

    public AddressAdapter(Context context, List<AddressModel> listDatas, int layoutId, int addressFlag) {
        super(context, listDatas, layoutId);
        this.context = context;
        this.listDatas = listDatas;
        this.addressFlag = addressFlag;
    }

    @Override
    protected void fillData(CommonViewHolder holder, final int position) {
        final AddressModel item = listDatas.get(position);

        RelativeLayout rlayBg = holder.getView(R.id.rlay_bg);
        TextView tvName = holder.getView(R.id.tv_nickname);
        TextView tvPhone = holder.getView(R.id.tv_phone);
        TextView tvAddress = holder.getView(R.id.tv_address);
        TextView tvIsDefault = holder.getView(R.id.tv_is_default);
        ImageView ivRange = holder.getView(R.id.iv_no_range);
        ImageView ivEdit = holder.getView(R.id.iv_edit);

        tvName.setText(item.recvrName);
        tvPhone.setText(item.phoneNo);
        // Plain concatenation, so a null campusName or spAddr shows as the text null.
        tvAddress.setText(item.campusName + item.spAddr);
        // Writing "1".equals avoids a NullPointerException when isDefault is null.
        tvIsDefault.setText("1".equals(item.isDefault) ? "【默认】" : "");

        // Read again on every bind, so a changed stored address takes effect on the next redraw.
        String storeid = SharedUtils.getInstance(context).getString("schoolAddressId", "");
        // Both branches set the icon and both enabled states, so a recycled row never keeps the
        // previous row's look.
        if (addressFlag == 2 && !storeid.equals(item.lyXqxxId)) {
            ivRange.setVisibility(View.VISIBLE);
            rlayBg.setEnabled(false);
            ivEdit.setEnabled(false);
        } else {
            ivRange.setVisibility(View.INVISIBLE);
            rlayBg.setEnabled(true);
            ivEdit.setEnabled(true);
        }
        // Each bind replaces the old listener, so a recycled view edits its current item.
        ivEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ShippingAddressAddActivity.class);
                intent.putExtra("shippingAddressFlag", addressFlag);
                intent.putExtra("typeFlag", 2);
                intent.putExtra("orderPosition", position);
                // The item goes out as an extra, and the cast below needs the adapter's context to
                // be an Activity, or a ClassCastException is thrown.
                intent.putExtra("serializableItem", item);
                ((Activity) context).startActivityForResult(intent, 15);
            }
        });
    }

}
