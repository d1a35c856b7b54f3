/*
 * Shows the delivery tracking timeline for one order. initView reads the order id and status from
 * the launching intent, binds an adapter to the shared listDatas list and posts an order-detail
 * request with the activity as callback. onSuccess fills in the recipient's name, address and
 * phone, then appends the timeline entries that AppUtils builds from the status and the parsed
 * model; onFailure switches the loading view to its no-network state. The inner adapter draws each
 * entry, highlighting the first row and hiding the connecting line under the last. getData builds
 * the same kind of timeline from separate fields, choosing entries by state.
 */
package com.bradelix.activity.setting;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.AndroidUtils;
import com.android.baselibrary.utils.DateUtils;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.widget.dialog.MaterialDialog;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.adapter.CommonAdapter;
import com.bradelix.adapter.CommonViewHolder;
import com.bradelix.http.OKHttpUtils;
import com.bradelix.http.RequestParams;
import com.bradelix.http.ResultCallBack;
import com.bradelix.model.MyOrderDetailModel;
import com.bradelix.model.OrderTrackBean;
import com.bradelix.utils.AppUtils;
import com.bradelix.view.LoadingView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Request;

/**
 * 功能 我的订单物流界面<br>
 */
public class MyOrderTrackActivity extends BaseActivity implements ResultCallBack {

    @Bind(R.id.ll_dizhi)
    LinearLayout llDiZhi;
    /**
     * Handed to every request together with contentView, and also used for the retry click and the
     * no-network state.
     */
    @Bind(R.id.loading_view)
    LoadingView loadingView;
    @Bind(R.id.llay_content_view)
    ScrollView contentView;
    @Bind(R.id.lv_order_track)
    ListView lvOrderTrack;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_name)
    TextView tvName;

    /**
     * Wraps the same list object as listDatas, so appending to that list and calling
     * notifyDataSetChanged is enough to show new rows.
     */
    private OrderTrackAdapter adapter; // 物流适配器
    /**
     * Created once and never replaced; entries are only appended, because the adapter keeps a
     * reference to this exact instance.
     */
    private List<OrderTrackBean> listDatas = new ArrayList<OrderTrackBean>();// 数据集合
    private String orderId;// 订单ID
    /**
     * Read from the "orderStatus" extra and set to 1 when the extra is absent; it is passed to
     * AppUtils to choose which timeline entries appear.
     */
    private int status;// 订单状态

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @Bind fields refer to ids in this layout, so it must be set before those views are
        // used.
        setContentView(R.layout.activity_my_order_track);
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        adapter = new OrderTrackAdapter(this, listDatas, R.layout.item_my_order_track);
        lvOrderTrack.setAdapter(adapter);
        // No check is made here, so a missing "orderId" extra is sent to the server as null.
        orderId = getIntent().getStringExtra("orderId");
        status = getIntent().getIntExtra("orderStatus", 1);

        // 重新刷新
        loadingView.setLoadingClickListener(new LoadingView.OnInternetLoadingListener() {
            @Override
            public void OnAgainLoading() {
                // A retry reuses the orderId read in initView, so it repeats the same request.
                sendRequest(orderId);
            }
        });
        // 初始化加载数据
        sendRequest(orderId);
    }

    /**
     * 发送获取订单详情请求
     *
     * @param id
     */
    private void sendRequest(String id) {
        // The activity is passed as the ResultCallBack, so the response arrives in onSuccess or
        // onFailure below.
        OKHttpUtils.postAsync(this, "https://api.example/a/app/getOrderInfo",
                new RequestParams(this).getOrderDetailParams(id), this, loadingView, contentView, true);
    }

    @OnClick(R.id.iv_call)
    public void onClickEvent() {
        // Declared final so the two button listeners can dismiss this same dialog instance.
        final MaterialDialog mMaterialDialog = new MaterialDialog(this);
        mMaterialDialog.setMessage(getResources().getString(R.string.text_customer_phone))
                .setPositiveButton(getResources().getString(R.string.text_call_phone), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                        // The dialog is dismissed first, then the customer-service number from
                        // resources is dialed.
                        AndroidUtils.callPhone(MyOrderTrackActivity.this, getResources().getString(R.string.help_kefu_phone));
                    }
                })
                .setNegativeButton(getResources().getString(R.string.btn_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                    }
                });
        mMaterialDialog.show();
    }

    @Override
    public void onSuccess(String response, int flag) {
        // Extracts the "result" field as a string, with "" as the default; an empty result leaves
        // the screen unchanged.
        String json = JsonUtils.getString(response, "result", "");
        if (!TextUtils.isEmpty(json)) {
            MyOrderDetailModel item = JSON.parseObject(json, MyOrderDetailModel.class);
            // The result must contain deliverAddress, because its fields are read without a check.
            tvName.setText(item.deliverAddress.recvrName);
            tvAddress.setText(item.deliverAddress.addr);
            tvPhone.setText(item.deliverAddress.phoneNo);

            List<OrderTrackBean> orderList = AppUtils.getOrderTrackDesc(this, status, item);
            if (orderList != null) {
                // New entries are appended to the list the adapter reads; when AppUtils returns
                // null, the timeline is left as it is.
                listDatas.addAll(orderList);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure(Request request, IOException e, int flag) {
        // Only an IOException or flag -2 shows the no-network view; any other failure leaves the
        // current view as it is.
        if (e != null || flag == -2) {
            loadingView.showNoNetwrokView();
        }
    }

    // payMode : 2货到付款
    private List<OrderTrackBean> getData(int state, String orderNum, String createTime, String storeName, String payTime, String
            deliveryName, String deliveryPhone, String deliveryDate, String deliveryDate2, String payMode, int deliverMode,
                                         String lastUpdateTime) {
        // The list runs newest first, which matches the adapter's red highlight on position 0.
        // Each state adds its latest step first and ends with the order-creation entry. States
        // other than 0–5, 8 and 9 give an empty list, and any exception inside the try block
        // returns null instead.
        List<OrderTrackBean> list = new ArrayList<OrderTrackBean>();
        try {
            // Keeps the original pay time so that state 8 can still tell whether a real one
            // existed after payTime falls back to createTime.
            String paidTime = payTime;
            if (TextUtils.isEmpty(payTime)) {
                payTime = createTime;
            }
            // This store-processing entry is shared by states 2, 3, 4, 5, 8 and 9. When payMode is
            // "2" it is replaced by the cash-on-delivery wording, with the same time.
            OrderTrackBean orderTrackBean = new OrderTrackBean(getOrderTrackDesc(1) + "<font color='black'>【" + storeName + "】" +
                    "</font>处理", getTimeDesc(1) + payTime);
            if ("2".equals(payMode)) {
                orderTrackBean = new OrderTrackBean("您的货到付款订单，正在分配<font color='black'>【" + storeName + "】</font>处理", getTimeDesc
                        (1) + payTime);
            }

            // State 0 adds description 6 above the creation entry, and both use createTime.
            if (state == 0) {
                list.add(new OrderTrackBean(getOrderTrackDesc(6), getTimeDesc(6) + createTime));
                list.add(new OrderTrackBean(getOrderTrackDesc(0) + orderNum, getTimeDesc(0) + createTime));
            }
            if (state == 1) {
                list.add(new OrderTrackBean(getOrderTrackDesc(0) + orderNum, getTimeDesc(0) + createTime));
            }
            if (state == 2) {
                // When deliverMode is 0, description 9 takes the slot that description 3 holds in
                // the other branch.
                if (deliverMode == 0) {
                    list.add(new OrderTrackBean(getOrderTrackDesc(9), getTimeDesc(9) + payTime));
                } else {
                    list.add(new OrderTrackBean(getOrderTrackDesc(3), getTimeDesc(3) + payTime));
                }
                list.add(new OrderTrackBean(getOrderTrackDesc(2), getTimeDesc(2) + payTime));
                list.add(orderTrackBean);
                list.add(new OrderTrackBean(getOrderTrackDesc(0) + "<font color='black'>【" + orderNum + "】" + "</font>", getTimeDesc(0) +
                        createTime));
            }
            if (state == 3) {
                list.add(new OrderTrackBean("配送员【" + deliveryName + "】已发出，联系电话【" + deliveryPhone + "】，" + getOrderTrackDesc
                        (4), getTimeDesc
                        (4) + deliveryDate));
                list.add(new OrderTrackBean(getOrderTrackDesc(3), getTimeDesc(3) + payTime));
                list.add(new OrderTrackBean(getOrderTrackDesc(2), getTimeDesc(2) + payTime));
                list.add(orderTrackBean);
                list.add(new OrderTrackBean(getOrderTrackDesc(0) + "<font color='black'>【" + orderNum + "】" + "</font>", getTimeDesc(0) +
                        createTime));
            }
            if (state == 4) {
                if (deliverMode == 0) {
                    // Here the top entry shows lastUpdateTime under its own "确认时间：" prefix instead
                    // of a time-description prefix.
                    list.add(new OrderTrackBean(getOrderTrackDesc(4), "确认时间：" + lastUpdateTime));
                    list.add(new OrderTrackBean(getOrderTrackDesc(9), getTimeDesc(9) + payTime));
                    list.add(new OrderTrackBean(getOrderTrackDesc(8), getTimeDesc(8) + payTime));
                    list.add(new OrderTrackBean(getOrderTrackDesc(2), getTimeDesc(2) + payTime));
                } else {
                    // The deliverMode-nonzero branch stamps all four of its entries with
                    // deliveryDate rather than payTime.
                    list.add(new OrderTrackBean(getOrderTrackDesc(4), getTimeDesc(4) + deliveryDate));
                    list.add(new OrderTrackBean("配送员<font color='black'>【" + deliveryName + "】</font>已发出，联系电话" +
                            "<font color='#FA1A30'>【" + deliveryPhone + "】</font>，" + getOrderTrackDesc(4), getTimeDesc(4) +
                            deliveryDate));
                    list.add(new OrderTrackBean(getOrderTrackDesc(3), getTimeDesc(3) + deliveryDate));
                    list.add(new OrderTrackBean(getOrderTrackDesc(2), getTimeDesc(2) + deliveryDate));
                }
                list.add(orderTrackBean);
                list.add(new OrderTrackBean(getOrderTrackDesc(0) + "<font color='black'>【" + orderNum + "】" + "</font>", getTimeDesc(0) + createTime));
            }
            if (state == 5) {
                if (deliverMode == 0) {
                    list.add(new OrderTrackBean(getOrderTrackDesc(5), "确认时间：" + lastUpdateTime));
                    list.add(new OrderTrackBean(getOrderTrackDesc(9), getTimeDesc(9) + payTime));
                    list.add(new OrderTrackBean(getOrderTrackDesc(8), getTimeDesc(8) + payTime));
                } else {
                    // Only this entry uses deliveryDate2; the courier entry under it still uses
                    // deliveryDate.
                    list.add(new OrderTrackBean(getOrderTrackDesc(5), getTimeDesc(5) + deliveryDate2));
                    list.add(new OrderTrackBean("配送员<font color='black'>【" + deliveryName + "】</font>已发出，联系电话" +
                            "<font color='#FA1A30'>【" + deliveryPhone + "】</font>，" + getOrderTrackDesc(4), getTimeDesc(4) +
                            deliveryDate));
                    list.add(new OrderTrackBean(getOrderTrackDesc(3), getTimeDesc(3) + payTime));
                }
                list.add(new OrderTrackBean(getOrderTrackDesc(2), getTimeDesc(2) + payTime));
                list.add(orderTrackBean);
                list.add(new OrderTrackBean(getOrderTrackDesc(0) + "<font color='black'>【" + orderNum + "】" + "</font>", getTimeDesc(0) + createTime));
            }
            if (state == 8) {
                // 无处理时间时，默认下单时间+30分钟
                if (TextUtils.isEmpty(paidTime)) {
                    payTime = addTime(createTime, 30);
                }
                list.add(new OrderTrackBean(getOrderTrackDesc(3), getTimeDesc(3) + payTime));
                list.add(new OrderTrackBean(getOrderTrackDesc(2), getTimeDesc(2) + payTime));
                list.add(orderTrackBean);
                list.add(new OrderTrackBean(getOrderTrackDesc(0) + "<font color='black'>【" + orderNum + "】" + "</font>", getTimeDesc(0) + createTime));
            }
            if (state == 9) {
                // State 9 stamps its top entry with lastUpdateTime; the entries below it use
                // payTime.
                list.add(new OrderTrackBean(getOrderTrackDesc(9), getTimeDesc(9) + lastUpdateTime));
                list.add(new OrderTrackBean(getOrderTrackDesc(8), getTimeDesc(8) + payTime));
                list.add(new OrderTrackBean(getOrderTrackDesc(2), getTimeDesc(2) + payTime));
                list.add(orderTrackBean);
                list.add(new OrderTrackBean(getOrderTrackDesc(0) + "<font color='black'>【" + orderNum + "】" + "</font>", getTimeDesc(0) + createTime));
            }
        } catch (Exception e) {
            return null;
        }
        return list;
    }

    /**
     * 获取物流描述
     *
     * @param position
     * @return
     */
    private String getOrderTrackDesc(int position) {
        // The position indexes the resource array directly. getData uses indexes 0, 2–6, 8 and 9,
        // so the array needs at least ten items, and an out-of-range index throws inside getData's
        // try and makes it return null.
        String[] descs = getResources().getStringArray(R.array.order_track_desc);
        return descs[position];
    }

    /**
     * 获取物流时间描述
     *
     * @param position
     * @return
     */
    private String getTimeDesc(int position) {
        // This array runs parallel to order_track_desc, so the same position gives the time label
        // for that description.
        String[] descs = getResources().getStringArray(R.array.order_track_time_desc);
        return descs[position];
    }

    /**
     * 获取时间加上x分钟后的时间
     *
     * @param currentTime
     * @param x
     * @return
     */
    private String addTime(String currentTime, int x) {
        // Expects the "yyyy-MM-dd HH:mm:ss" pattern, and the result is formatted back with the
        // same pattern.
        Date date = DateUtils.formatStr2Date(currentTime, "yyyy-MM-dd HH:mm:ss");
        String s = "";
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.add(Calendar.MINUTE, x);
            s = DateUtils.formatDate2Str(cal.getTime(), "yyyy-MM-dd HH:mm:ss");
        } catch (Exception e) {
        }
        // Any exception in the block leaves s as "", so the caller gets an empty time and no
        // error.
        return s;
    }

    /**
     * 订单跟踪物流信息
     */
    private class OrderTrackAdapter extends CommonAdapter<OrderTrackBean> {
        /**
         * Holds the same list object as the activity's listDatas, so its size always reflects the
         * entries appended in onSuccess.
         */
        private List<OrderTrackBean> listDatas;

        public OrderTrackAdapter(Context context, List<OrderTrackBean> listDatas, int layoutId) {
            super(context, listDatas, layoutId);
            this.listDatas = listDatas;
        }

        @Override
        protected void fillData(CommonViewHolder holder, int position) {
            TextView tvStatueSign = holder.getView(R.id.tv_statue_sign);
            TextView tvStatueText = holder.getView(R.id.tv_statue_text);
            TextView tvDateTime = holder.getView(R.id.tv_dateTime);
            View line_vertical = holder.getView(R.id.line_vertical);
            // Row 0 is the newest step, so it gets the checked sign and red text; every other row
            // gets the normal sign and gray text.
            if (position == 0) {
                tvStatueSign.setBackground(getResources().getDrawable(R.drawable.order_statue_check));
                tvStatueText.setTextColor(getResources().getColor(R.color.text_color_red));
                tvDateTime.setTextColor(getResources().getColor(R.color.text_color_red));
            } else {
                tvStatueSign.setBackground(getResources().getDrawable(R.drawable.order_statue_normal));
                tvStatueText.setTextColor(getResources().getColor(R.color.text_color_gray));
                tvDateTime.setTextColor(getResources().getColor(R.color.text_color_gray));
            }

            // Hides the vertical connector under the last row, so the timeline ends at the oldest
            // entry.
            if (position == listDatas.size() - 1) {
                line_vertical.setVisibility(View.GONE);
            } else {
                line_vertical.setVisibility(View.VISIBLE);
            }

            // The status text carries font tags, such as the black store name, so it is rendered
            // through Html.fromHtml, while the date is set as plain text.
            tvStatueText.setText(Html.fromHtml(listDatas.get(position).getStatue()));
            tvDateTime.setText(listDatas.get(position).getDateTime());
        }
    }
}
