/*
 * Shows the member's saved delivery addresses and lets the user add, edit-return, delete or pick
 * one. initView fires the address query, and onSuccess either rebuilds the list with its
 * swipe-to-delete menu or, after a delete, queries again. Add and edit screens report back through
 * onActivityResult, which patches the shared list in place or reloads it. When the
 * "shippingAddressFlag" extra is not 1, tapping a row returns that address to the caller. A
 * ShippingAddressEvent on the event bus closes the screen.
 */
package com.bradelix.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.SharedUtils;
import com.android.baselibrary.utils.ToastUtils;
import com.android.baselibrary.widget.dialog.MaterialDialog;
import com.android.baselibrary.widget.swipemenulistview.SwipeMenu;
import com.android.baselibrary.widget.swipemenulistview.SwipeMenuCreator;
import com.android.baselibrary.widget.swipemenulistview.SwipeMenuItem;
import com.android.baselibrary.widget.swipemenulistview.SwipeMenuListView;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.adapter.AddressAdapter;
import com.bradelix.db.DbUtils;
import com.bradelix.http.OKHttpUtils;
import com.bradelix.http.RequestParams;
import com.bradelix.http.ResultCallBack;
import com.bradelix.model.AddressModel;
import com.bradelix.model.event.BaseEvent;
import com.bradelix.model.event.ShippingAddressEvent;
import com.bradelix.utils.AppUtils;
import com.bradelix.view.LoadingView;

import org.greenrobot.eventbus.Subscribe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ShippingAddressActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ResultCallBack, AdapterView.OnItemClickListener {

    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.llay_content_view)
    LinearLayout contentView;
    @Bind(R.id.loading_view)
    LoadingView loadingView;
    @Bind(R.id.llay_empty_view)
    LinearLayout emptyView;
    @Bind(R.id.btn_new_address)
    Button btnAdd;
    @Bind(R.id.lv_shipping_address)
    SwipeMenuListView listView;

    /**
     * Backing data for the adapter; onSuccess replaces this reference on each load, and later
     * edits, removals and adds change that same list object.
     */
    private List<AddressModel> list = new ArrayList<>();
    /**
     * Stays null until the first non-empty list response, which onActivityResult uses to choose
     * between reloading and appending.
     */
    private AddressAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_address);
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.title_bar_text_shipping_address);
        AppUtils.initSwipeRefreshLayoutColor(this, refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        // The layout is still handed to the request call below, but the pull gesture is switched
        // off, so onRefresh is never triggered by the user.
        refreshLayout.setEnabled(false);
        listView.setOnItemClickListener(this);
        listView.setCloseInterpolator(new BounceInterpolator());
        // The retry action on the loading view repeats the same list query.
        loadingView.setLoadingClickListener(new LoadingView.OnInternetLoadingListener() {
            @Override
            public void OnAgainLoading() {
                sendRequest();
            }
        });
        sendRequest();
    }

    private void sendRequest() {
        // Posts the member id and reports back to this activity; the loading view and refresh
        // layout are passed along with the call.
        OKHttpUtils.postAsync(this, "https://api.shop.example/a/app/queryDeliverAddr",
                new RequestParams(this).getMemberidParams(), this, loadingView, refreshLayout, true);
    }

    @OnClick({R.id.btn_new_address, R.id.btn_add_address})
    public void onClickEvent(View view) {
        if (view.getId() == R.id.btn_new_address || view.getId() == R.id.btn_add_address) {
            Intent intent = new Intent(this, ShippingAddressAddActivity.class);
            // Forwards the caller's mode (default 1) so the add screen knows whether to return its
            // result or broadcast an event.
            intent.putExtra("shippingAddressFlag", getIntent().getIntExtra("shippingAddressFlag", 1));
            // typeFlag 1 puts the form in "add" mode; request code 14 is matched in
            // onActivityResult.
            intent.putExtra("typeFlag", 1);
            startActivityForResult(intent, 14);
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onSuccess(String response, int flag) {
        // Flag 1 is the address list response; flag 2 is the delete response, sent with that flag
        // by the swipe menu listener.
        if (flag == 1) {
            // Clearing first means an empty "result" leaves the old list empty as well as showing
            // the empty view.
            list.clear();
            String json = JsonUtils.getString(response, "result", "");
            if (TextUtils.isEmpty(json)) {
                emptyView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                contentView.setVisibility(View.GONE);
                return;
            }
            // Takes the array under "result", so the list is a new object; the menu listener
            // created below is given this new reference.
            list = JSON.parseArray(json, AddressModel.class);
            // Campus names are filled in before the adapter is built so each row can show them.
            formatDataList(list);
            hideView(list);
            adapter = new AddressAdapter(this, list, R.layout.item_shipping_address, getIntent().getIntExtra("shippingAddressFlag", 1));
            listView.setAdapter(adapter);
            listView.setMenuCreator(new ListViewSwipeMenuCreator(this));
            listView.setOnMenuItemClickListener(new ListViewSwipeOnMenuItemClickListener(this, list, this));
        }
        if (flag == 2) {
            // After a delete the list is fetched again instead of removing the row locally.
            sendRequest();
        }
    }

    /**
     * Routes swipe-menu taps to a delete confirmation for the tapped row's address id.
     */
    private class ListViewSwipeOnMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {
        private Context context;
        private List<AddressModel> list;
        private ResultCallBack callback;

        public ListViewSwipeOnMenuItemClickListener(Context context, List<AddressModel> list, ResultCallBack callback) {
            this.context = context;
            this.list = list;
            this.callback = callback;
        }

        @Override
        public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
            // The menu creator adds a single item, so index 0 is always the delete button.
            switch (index) {
                case 0:
                    showDialog(list.get(position).id);
                    break;
            }
            return false;
        }

        private void showDialog(final String addressId) {
            final MaterialDialog mMaterialDialog = new MaterialDialog(context);
            mMaterialDialog.setMessage(getResources().getString(R.string.prompt_sure_delete))
                    .setPositiveButton(context.getResources().getString(R.string.btn_sure), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mMaterialDialog.dismiss();
                            // Flag 2 makes the activity's onSuccess reload the list once the
                            // server confirms the delete.
                            OKHttpUtils.postAsync(context, "https://api.shop.example/a/app/delDeliverAddr",
                                    new RequestParams(context).getShippingAddressDelParams(addressId), callback, true, 2);
                        }
                    })
                    .setNegativeButton(context.getResources().getString(R.string.btn_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mMaterialDialog.dismiss();
                        }
                    });
            mMaterialDialog.show();
        }

    }

    /**
     * Builds the same red delete button, 80 dp wide with a white 16-size title, for every row.
     */
    private class ListViewSwipeMenuCreator implements SwipeMenuCreator {
        private Context context;

        public ListViewSwipeMenuCreator(Context context) {
            this.context = context;
        }

        @Override
        public void create(SwipeMenu menu) {
            SwipeMenuItem openItem = new SwipeMenuItem(context);
            openItem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
            openItem.setWidth(dp2px(80));
            openItem.setTitle(context.getResources().getString(R.string.btn_text_delete));
            openItem.setTitleSize(16);
            openItem.setTitleColor(Color.WHITE);
            menu.addMenuItem(openItem);
        }

        private int dp2px(int dp) {
            // Scales by screen density and truncates, e.g. 80 dp at density 2.0 gives 160 px.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        }
    }

    @Override
    public void onFailure(Request request, IOException e, int flag) {
        // Restores the empty or content view from whatever the list currently holds.
        hideView(list);
        // A thrown exception or flag -2 is treated as a network problem and shows the no-network
        // view.
        if (e != null || flag == -2) {
            loadingView.showNoNetwrokView();
        }
    }


    private void hideView(List<AddressModel> list) {
        if (list.size() > 0) {
            emptyView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up each address's school by its lyXqxxId in the local database and copies the school
     * name into campusName.
     */
    private void formatDataList(List<AddressModel> list) {
        for (AddressModel item : list) {
            item.campusName = DbUtils.getInstance().findSchoolById(item.lyXqxxId).schoolName;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 14 is the add screen; an added address is appended to the list.
        if (requestCode == 14 && resultCode == RESULT_OK) {
            AddressModel item = (AddressModel) data.getSerializableExtra("serializableItem");
            // No adapter means no list was ever shown, so a full reload is used rather than
            // appending to a list with no adapter.
            if (adapter == null) {
                sendRequest();
            } else if (item != null) {
                list.add(item);
                adapter.notifyDataSetChanged();
            }
        }
        // Code 15 with RESULT_OK is an edit: the returned item replaces the row at
        // "orderPosition".
        if (requestCode == 15 && resultCode == RESULT_OK) {
            AddressModel item = (AddressModel) data.getSerializableExtra("serializableItem");
            int position = data.getIntExtra("orderPosition", -1);
            if (item != null && position != -1) {
                list.set(position, item);
                adapter.notifyDataSetChanged();
            } else {
                // A missing item or position forces a full reload; the edit screen sends a null
                // item when the address was made default.
                sendRequest();
            }
        }
        // Result code 20 means the address was deleted on the edit screen, so its row is dropped.
        if (requestCode == 15 && resultCode == 20) {
            int position = data.getIntExtra("orderPosition", -1);
            if (position != -1) {
                list.remove(position);
                adapter.notifyDataSetChanged();
            }
        }
        // Runs for every result so the empty view appears once the last address is removed.
        hideView(list);
    }

    @Override
    @Subscribe
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        // The edit screen posts this event in its non-default mode, so the list closes along with
        // it.
        if (event instanceof ShippingAddressEvent) {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In the default mode 1, row taps do nothing; any other mode uses this screen as an
        // address picker.
        if (getIntent().getIntExtra("shippingAddressFlag", 1) != 1) {
            AddressModel item = list.get(position);
            String storeid = SharedUtils.getInstance(this).getString("schoolAddressId", "");
            // An address can be picked only if its school id matches the stored "schoolAddressId";
            // otherwise a toast reports it is outside the delivery range.
            if (!storeid.equals(item.lyXqxxId)) {
                ToastUtils.getInstance().makeText(this, R.string.toast_no_delivery_range);
            } else {
                // The selected item is put on this screen's own launch intent and returned with
                // RESULT_OK.
                Intent intent = getIntent();
                intent.putExtra("serializableItem", item);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }
}
