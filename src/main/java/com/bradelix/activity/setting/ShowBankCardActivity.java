/*
 * Lists the user's bank cards and lets them add one. The add action opens AddBankCardActivity with
 * request code 23, and onActivityResult reads four card fields from that result. Two inner helpers
 * support a swipe list: one builds a single-item swipe menu, and the other handles a tap on that
 * item. The tap asks for confirmation, then posts an asynchronous request with the row's id, and
 * the response goes to the ResultCallBack passed in.
 */
package com.bradelix.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.android.baselibrary.widget.dialog.MaterialDialog;
import com.android.baselibrary.widget.swipemenulistview.SwipeMenu;
import com.android.baselibrary.widget.swipemenulistview.SwipeMenuCreator;
import com.android.baselibrary.widget.swipemenulistview.SwipeMenuItem;
import com.android.baselibrary.widget.swipemenulistview.SwipeMenuListView;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.http.OKHttpUtils;
import com.bradelix.http.RequestParams;
import com.bradelix.http.ResultCallBack;
import com.bradelix.model.AddressModel;

import java.util.List;

/** 
 * 展示添加的银行卡的界面
 *
 */
public class ShowBankCardActivity extends BaseActivity {

    /**
     * Assigned by ShowBankCardActivity$$ViewBinder, which is in the same package. The field has
     * no modifier so that class can set it.
     */
    @Bind(R.id.lv_shipping_bank_card)
    SwipeMenuListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The super call comes first so BaseActivity finishes its own setup before the layout is
        // set.
        super.onCreate(savedInstanceState);
        // The bound listView and the views looked up in initView all come from this layout.
        setContentView(R.layout.activity_show_bank_card);
    }

    @Override
    public void initView() {

        // Passing this as the listener means BaseActivity implements View.OnClickListener, so back
        // clicks go to the inherited onClick.
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.title_bar_text_add_bank_card);
        ((TextView) findViewById(R.id.tv_add)).setText("添加");
        ((TextView) findViewById(R.id.tv_add)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Request code 23 must match case 23 in onActivityResult, or the returned card is
                // never read.
                startActivityForResult(new Intent(ShowBankCardActivity.this, AddBankCardActivity.class),
                        23);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is checked before the request code, so a cancelled or failed return does
        // nothing for any request.
        switch (resultCode) {
        case RESULT_OK:
            switch (requestCode) {
            case 23:
                // A finished activity may return no intent, and this guard avoids reading extras
                // from null; a missing key gives a null string.
                if (data != null) {
               String bankAccountName = data.getStringExtra("bankAccountName");
               String bankSelected = data.getStringExtra("bankSelected");
               String openBank = data.getStringExtra("openBank");
               String bankCardNumber = data.getStringExtra("bankCardNumber");
                    
                }
                break;
            }
            break;
        }
    }

    /**
     * 自定义ListViewSwipeMenuCreator
     */
    private class ListViewSwipeMenuCreator implements SwipeMenuCreator {

        /**
         * Used to build the menu item and read its title string.
         */
        private Context context;
        
        public ListViewSwipeMenuCreator(Context context) {
            this.context = context;
        }

        @Override
        public void create(SwipeMenu menu) {
            // Only one item is added, so it is index 0 in onMenuItemClick.
            SwipeMenuItem openItem = new SwipeMenuItem(context);
            openItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
            // The width in pixels is 80 dp times the screen density, for example 160 px at density
            // 2.0.
            openItem.setWidth(dp2px(80));
            openItem.setTitle(context.getResources().getString(R.string.btn_text_delete));
            openItem.setTitleSize(16);
            openItem.setTitleColor(Color.WHITE);
            menu.addMenuItem(openItem);
        }

        /** dp转换px */
        private int dp2px(int dp) {
            // applyDimension multiplies by the display density and the cast truncates, so 80 dp at
            // density 2.625 gives 210. Resources come from the outer activity, not the stored
            // context.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources()
                    .getDisplayMetrics());
        }
    }

    /**
     * 自定义ListViewSwipeOnMenuItemClickListener
     */
    private class ListViewSwipeOnMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {

        private Context context;
        /**
         * Must hold the rows in the same order the list shows, because a menu position indexes
         * straight into it.
         */
        private List<AddressModel> list;
        /**
         * Receives the response of the request sent after confirmation.
         */
        private ResultCallBack callback;

        public ListViewSwipeOnMenuItemClickListener(Context context, List<AddressModel> list,
                ResultCallBack callback) {
            this.context = context;
            this.list = list;
            this.callback = callback;
        }

        @Override
        public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
            // Only index 0, the single menu item, is handled; any other index is ignored.
            switch (index) {
            case 0:
                // list.get throws IndexOutOfBoundsException if this list is shorter than the rows
                // on screen.
                showDialog(list.get(position).id);
                break;
            }
            return false;
        }

        private void showDialog(final String addressId) {
            // Declared final so both button listeners can close the same dialog.
            final MaterialDialog mMaterialDialog = new MaterialDialog(context);
            mMaterialDialog.setMessage(getResources().getString(R.string.prompt_sure_delete))
                    .setPositiveButton(context.getResources().getString(R.string.btn_sure), new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The dialog closes before the request is sent, so it is gone whatever
                            // the request returns.
                            mMaterialDialog.dismiss();
                            // Parameters are built from the row's id, and the result goes to the
                            // callback given to the constructor.
                            OKHttpUtils.postAsync(
                                    context,
                                    "https://server.example/a/app/delDeliverAddr",
                                    new RequestParams(context).getShippingAddressDelParams(addressId),
                                    callback,
                                    true,
                                    2);
                        }
                    }).setNegativeButton(context.getResources().getString(R.string.btn_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mMaterialDialog.dismiss();
                        }
                    });
            // Shown only after the message and both buttons are set.
            mMaterialDialog.show();
        }
    }

}
