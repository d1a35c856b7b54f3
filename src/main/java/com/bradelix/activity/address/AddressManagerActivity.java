/*
 * Shows the user's delivery addresses in a pull-to-refresh list and lets them add, edit, delete,
 * mark as default or pick one. Every fetch goes through loadAddressList with tag 1, and onResponse
 * refills addressList, which the AddressAdapter shares, so each change is followed by
 * notifyDataSetChanged. Row buttons open confirm dialogs or AddressAddActivity. Deletes report to
 * DeletePositionCallback, default changes come back as tag 3 and trigger a reload, and add or edit
 * screens returning RESULT_OK trigger onRefresh. shippingAddressFlag, read from the launching
 * intent, decides whether a row tap hands the address back to the caller and how delete and
 * default behave.
 */
package com.bradelix.activity.address;

import okhttp3.Request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.ToastUtils;
import com.android.baselibrary.widget.LoadFrameLayout;
import com.android.baselibrary.widget.MaterialDialogBuilder;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.adapter.GenericViewHolder;
import com.bradelix.adapter.ListLayoutAdapter;
import com.bradelix.model.AddressModel;
import com.bradelix.model.event.BaseEvent;
import com.bradelix.model.event.ShippingAddressEvent;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.utils.CommonUtils;
import com.mylhyl.crlayout.SwipeRefreshListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddressManagerActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, HttpCallback {
    @Bind(R.id.refresh_listview)
    SwipeRefreshListView swipeRefreshListView;
    @Bind(R.id.ll_add_address_bg)
    LinearLayout llAddressBg;
    @Bind(R.id.loading_content_layout)
    LoadFrameLayout loadingContentLayout;

    /**
     * Read from the intent with default 1. Any value other than 1 makes a row tap return that
     * address; 2 also posts a ShippingAddressEvent on delete and limits which rows may be made
     * default in updateDefaultState.
     */
    private int shippingAddressFlag;
    /**
     * The same list instance is handed to the adapter, so edits here show once
     * notifyDataSetChanged runs.
     */
    private List<AddressModel> addressList = new ArrayList<>();
    private AddressAdapter adapter;
    /**
     * When true, the next tag-1 response clears the list before adding. The first load leaves it
     * false and appends to the empty list; it is only ever set to true, so every later response
     * clears first.
     */
    private boolean needRefresh = false;
    /**
     * Set when this screen deleted an address under flag 2, so the ShippingAddressEvent it posts
     * does not close it through onEventMainThread; it stays true for the rest of the activity's
     * life.
     */
    private boolean shippingChanged = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_manager;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.title_bar_text_shipping_address);

        shippingAddressFlag = getIntent().getIntExtra("shippingAddressFlag", 1);

        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_shipping_address_empty_view, null);
        emptyView.findViewById(R.id.btn_add_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddressManagerActivity.this, AddressAddActivity.class);
                // Request code 14 is matched in onActivityResult, where RESULT_OK from the add
                // screen reloads the list.
                intent.putExtra("shippingAddressFlag", getIntent().getIntExtra("shippingAddressFlag", 1));
                intent.putExtra("typeFlag", 1);
                startActivityForResult(intent, 14);
            }
        });


        CommonUtils.setRefreshColors(this, swipeRefreshListView.getSwipeRefreshLayout());


        adapter = new AddressAdapter(this, addressList, R.layout.item_shipping_address_new, shippingAddressFlag);
        swipeRefreshListView.setAdapter(adapter);
        // Load-more is turned off; the whole list arrives in one request.
        swipeRefreshListView.setEnabledLoad(false);
        // The list shows this view while the adapter is empty; its button starts the same add flow
        // as the bottom bar.
        swipeRefreshListView.setEmptyView(emptyView);
        swipeRefreshListView.setOnRefreshListener(this);

        // First fetch runs with needRefresh still false, so results are appended to the empty
        // list.
        loadAddressList(true);

        setReloadListener(loadingContentLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting needRefresh makes the reply replace any rows already held instead of
                // adding duplicates.
                needRefresh = true;
                loadAddressList(true);
            }
        });
    }

    private void loadAddressList(boolean showLoading) {
        // The trailing 1 is the tag that onResponse checks as what == 1; showLoading goes to
        // HttpUtils along with loadingContentLayout.
        Map<String, String> params = new ApiParams(this).buildHyxxId();
        HttpUtils.requestWithLayout(this, "https://api.example/a/api/5.0/address/queryDeliverAddr", params, this, loadingContentLayout, showLoading, 1);
    }


    /**
     * Handles tag 1 (list fetch) and tag 3 (set default) sent with this activity as callback;
     * delete replies go to DeletePositionCallback instead.
     */
    @Override
    public void onResponse(String json, int what) {
        if (what == 1) {
            try {
                // Clearing before parsing means an empty or broken reply leaves an empty list, not
                // the old rows; removeAll of the list itself removes every element.
                if (needRefresh){
                    addressList.removeAll(addressList);
                }

                String resultStr = JsonUtils.getString(json, "result", "");
                // A missing or empty "result" redraws the list as it now stands and switches the
                // loading layout to its content.
                if (TextUtils.isEmpty(resultStr)) {
                    adapter.notifyDataSetChanged();
                    CommonUtils.stopListRefresh(swipeRefreshListView);
                    showContent();
                    return;
                }
                List<AddressModel> models = JSON.parseArray(resultStr, AddressModel.class);
                if(models == null){
                    adapter.notifyDataSetChanged();
                    CommonUtils.stopListRefresh(swipeRefreshListView);
                    showContent();
                    return;
                }
                // Example: "result" of "[]" parses to an empty list, so the add bar is hidden and
                // the list's empty view, with its own add button, is what remains; showContent is
                // not called on this path.
                if(models.size() == 0){
                    adapter.notifyDataSetChanged();
                    CommonUtils.stopListRefresh(swipeRefreshListView);
                    llAddressBg.setVisibility(View.GONE);
                    return;
                }
                // With needRefresh false this lands in the empty list from the first load;
                // otherwise the list was just cleared.
                addressList.addAll(models);
                adapter.notifyDataSetChanged();

                CommonUtils.stopListRefresh(swipeRefreshListView);
                llAddressBg.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                // Any parse or runtime error ends here: the list is redrawn with whatever it
                // holds, the spinner stops and content is shown.
                e.printStackTrace();
                adapter.notifyDataSetChanged();
                CommonUtils.stopListRefresh(swipeRefreshListView);
                showContent();
            }
        }

        // Tag 3 is the set-default update; after the toast a full reload with clearing redraws
        // every row's isDefault from the server.
        if(what == 3){
            ToastUtils.getInstance().showShortToast(this, R.string.toast_setup_default_address_success);
            needRefresh = true;
            loadAddressList(true);
        }
    }

    @Override
    public void onFailure(Request call, IOException e, int what) {
        // Only stops the pull-to-refresh spinner; the list and flags are left as they were, for
        // tag 1 and tag 3 alike.
        CommonUtils.stopListRefresh(swipeRefreshListView);
    }

    @Override
    public void onRefresh() {
        needRefresh = true;
        loadAddressList(false);
    }

    private void showContent() {
        if (loadingContentLayout != null) {
            loadingContentLayout.showContent();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 14 is the add screen started by this activity; 15 is the edit screen started from a row
        // by the adapter.
        if (requestCode == 14 && resultCode == RESULT_OK) {
            onRefresh();
        }

        if (requestCode == 15 && resultCode == RESULT_OK) {
            onRefresh();
        }

        // result code 20: the edited address was deleted
        if (requestCode == 15 && resultCode == 20) {
            // The edit screen returns the orderPosition it was sent; -1 when absent, which skips
            // removal but still runs the empty check below.
            int orderPosition = data.getIntExtra("orderPosition", -1);
            if (orderPosition != -1) {
                ToastUtils.getInstance().showShortToast(this, R.string.toast_delete_address_success);

                // Same steps as removeAddressAt: under flag 2 the flag is set before posting so
                // this screen's own event handler keeps it open.
                if (shippingAddressFlag == 2) {
                    shippingChanged = true;
                    EventBus.getDefault().post(new ShippingAddressEvent("", "", "", ""));
                }

                addressList.remove(orderPosition);
                adapter.notifyDataSetChanged();
            }

            if (addressList.size() == 0) {
                llAddressBg.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe
    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        if (event instanceof ShippingAddressEvent) {
            if (!shippingChanged) {
                finish();
            }
        }
    }

    @OnClick(R.id.ll_add_address_bg)
    public void onClickEvent() {
        Intent intent = new Intent(this, AddressAddActivity.class);
        intent.putExtra("shippingAddressFlag", getIntent().getIntExtra("shippingAddressFlag", 1));
        intent.putExtra("typeFlag", 1);
        startActivityForResult(intent, 14);
    }

    /**
     * On confirm, the delete request goes out with tag 2 to a DeletePositionCallback holding this
     * row's position, so removal bypasses the activity's own onResponse.
     */
    private void showDeleteDialog(final String id, final int position){
        final MaterialDialogBuilder dialog = new MaterialDialogBuilder(this);
        dialog.setMessage(getResources().getString(R.string.prompt_sure_delete))
                .setPositiveButton(getResources().getString(R.string.btn_sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Map<String, String> params = new ApiParams(AddressManagerActivity.this).buildAddressId(id);
                        HttpUtils.requestWithDialogFlag(AddressManagerActivity.this, "https://api.example/a/api/5.0/address/delDeliverAddr", params, new DeletePositionCallback(position), true, 2);
                    }
                }).setNegativeButton(getResources().getString(R.string.btn_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showSetDefaultDialog(final AddressModel address){
        // Params are built from the tapped address before the dialog opens, with "1" as last
        // argument, and the same map is sent on confirm.
        final Map<String, String> params = new ApiParams(this).buildUpdateAddress(address.id, address.lyXqxxId, address.recvrName,
                address.phoneNo, address.spAddr, "1");
        final MaterialDialogBuilder dialog = new MaterialDialogBuilder(this);
        dialog.setMessage(getResources().getString(R.string.prompt_setup_default_address))
                .setPositiveButton(getResources().getString(R.string.btn_sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Tag 3 routes the reply to the activity's onResponse, which reloads the
                        // list.
                        HttpUtils.requestWithDialogFlag(AddressManagerActivity.this, "https://api.example/a/api/5.0/address/updateDeliverAddr", params, AddressManagerActivity.this, true, 3);
                    }
                }).setNegativeButton(getResources().getString(R.string.btn_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void selectAddress(AddressModel address){
        // With flag 1 a tap does nothing; otherwise the address goes back under "serializableItem"
        // in the activity's own launching intent and the screen closes.
        if (shippingAddressFlag != 1) {
            Intent intent = getIntent();
            intent.putExtra("serializableItem", address);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void removeAddressAt(int index){
        // -1 skips removal but still hides the add bar if the list is empty.
        if (index != -1) {
            ToastUtils.getInstance().showShortToast(this, R.string.toast_delete_address_success);

            if (shippingAddressFlag == 2) {
                shippingChanged = true;
                EventBus.getDefault().post(new ShippingAddressEvent("", "", "", ""));
            }

            addressList.remove(index);
            adapter.notifyDataSetChanged();
        }

        // Matches onResponse's empty case: with no addresses the bar is hidden and only the empty
        // view offers adding.
        if (addressList.size() == 0) {
            llAddressBg.setVisibility(View.GONE);
        }
    }

    /**
     * Binds one AddressModel per row to the item layout and routes its four tap targets back into
     * the activity's dialogs and screens.
     */
    private class AddressAdapter extends ListLayoutAdapter<AddressModel> {
        private int shippingFlag;
        private List<AddressModel> addresses;
        /**
         * Holds the activity passed in; the edit click casts it to Activity so the result returns
         * to this activity's onActivityResult.
         */
        private Context context2;

        public AddressAdapter(Context context, List<AddressModel> list, int layoutId, int shippingFlag) {
            super(context, list, layoutId);
            this.context2 = context;
            this.addresses = list;
            this.shippingFlag = shippingFlag;
        }

        @Override
        protected void convert(GenericViewHolder holder, final int position) {
            final AddressModel address = addresses.get(position);
            RelativeLayout addressBg = (RelativeLayout) holder.findView(R.id.rl_address_bg);
            TextView tv_nickname = (TextView) holder.findView(R.id.tv_nickname);
            TextView tv_phone = (TextView) holder.findView(R.id.tv_phone);
            TextView tv_address = (TextView) holder.findView(R.id.tv_address);
            ImageView iv_no_range = (ImageView) holder.findView(R.id.iv_no_range);
            RelativeLayout rl_btn_bg = (RelativeLayout) holder.findView(R.id.rl_btn_bg);
            final TextView tv_default = (TextView) holder.findView(R.id.tv_default);
            final TextView tv_edit = (TextView) holder.findView(R.id.tv_edit);
            final TextView tv_delete = (TextView) holder.findView(R.id.tv_delete);

            tv_nickname.setText(address.recvrName);
            tv_phone.setText(address.phoneNo);
            tv_address.setText(address.spAddr);

            // Every bind resets visibility, enabled flags and background, so no state from another
            // row carries over if the holder's views are reused.
            iv_no_range.setVisibility(View.INVISIBLE);

            tv_default.setEnabled(true);
            tv_edit.setEnabled(true);
            tv_delete.setEnabled(true);
            addressBg.setEnabled(true);
            rl_btn_bg.setBackgroundColor(ContextCompat.getColor(context2, R.color.list_item_bg_normal));
            rl_btn_bg.setEnabled(true);

            // Passes "" as lyXqxhId, which drives the flag-2 check in updateDefaultState.
            updateDefaultState(address, tv_default, shippingFlag, "");

            addressBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectAddress(address);
                }
            });

            tv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context2, AddressAddActivity.class);
                    intent.putExtra("shippingAddressFlag", shippingFlag);
                    intent.putExtra("typeFlag", 2);
                    // Sent as orderPosition; the edit screen returns it with result 20 so that row
                    // can be removed.
                    intent.putExtra("orderPosition", position);
                    intent.putExtra("serializableItem", address);
                    ((Activity)context2).startActivityForResult(intent, 15);
                }
            });

            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteDialog(address.id, position);
                }
            });


            tv_default.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSetDefaultDialog(address);
                }
            });
        }

        /**
         * Default rows get the red icon and a disabled button; other rows get the normal icon and
         * an enabled button, except under flag 2 when the address's lyXqxxId differs from
         * lyXqxhId.
         */
        private void updateDefaultState(AddressModel address, TextView mTvDefault, int shippingAddressFlag, String lyXqxhId){
            Drawable leftDrawable = ContextCompat.getDrawable(context2, R.mipmap.icon_address_yk_normal);
            Drawable rightDrawable = ContextCompat.getDrawable(context2, R.mipmap.icon_address_yk_red);

            // Only isDefault "1" counts; null, empty or any other value takes the else branch.
            if(!TextUtils.isEmpty(address.isDefault) && "1".equals(address.isDefault)){
                mTvDefault.setCompoundDrawablesWithIntrinsicBounds(rightDrawable, null, null, null);
                mTvDefault.setText(R.string.btn_text_default_address_2);
                mTvDefault.setTextColor(ContextCompat.getColor(context2, R.color.text_red_color));
                mTvDefault.setEnabled(false);
            }else{
                mTvDefault.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
                mTvDefault.setText(R.string.btn_text_setup_default_address);
                mTvDefault.setTextColor(ContextCompat.getColor(context2, R.color.btn_text_gray_dark_red_color_selector));
                // Example with lyXqxhId "": flag 2 and lyXqxxId "abc" gives "".equals("abc")
                // false, so disabled; lyXqxxId "" leaves it enabled; flag 1 always enables it.
                if(shippingAddressFlag == 2 && !lyXqxhId.equals(address.lyXqxxId)){
                    mTvDefault.setEnabled(false);
                }else{
                    mTvDefault.setEnabled(true);
                }
            }
        }
    }

    /**
     * Keeps the position captured when the delete dialog was opened, since the reply carries no
     * row index.
     */
    private class DeletePositionCallback implements HttpCallback{
        private int position;

        public DeletePositionCallback(int position){
            this.position = position;
        }

        @Override
        public void onResponse(String json, int what) {
            // Any reply removes the row, whatever its body; onFailure leaves the list unchanged.
            removeAddressAt(position);
        }

        @Override
        public void onFailure(Request call, IOException e, int what) {
        }
    }
}
