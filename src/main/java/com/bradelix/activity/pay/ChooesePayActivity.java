/*
 * Lets the user pick a delivery mode (store pickup, home delivery, or delivery at a booked time)
 * and a payment mode (online or cash on delivery), then returns both to the caller. initView reads
 * the starting choices, a product list and a pickup location from the launching Intent and paints
 * the buttons. onClickEvent then updates the shared fields sendStyle and payStyle and repaints
 * through the init*Data helpers. A two-column date/time picker is built from the current time of
 * day; its listener stores the chosen time and switches sendStyle to 2. The confirm button refuses
 * cash on delivery with pickup or a booked time, and otherwise finishes with the choices put on
 * the original Intent.
 */
package com.bradelix.activity.pay;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.baselibrary.utils.DateUtils;
import com.android.baselibrary.utils.ToastUtils;
import com.android.baselibrary.widget.pickerview.OptionsPickerView;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.activity.product.ProductListActivity;
import com.bradelix.model.PickUpLocation;
import com.bradelix.model.ShopModel;
import com.bradelix.view.MoreProductShowView;
import com.bradelix.view.StoregDialogView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Buttons use three looks: red with a check icon for the chosen option (setBtnEnable true), yellow
 * for an option that can be picked (setBtnYellowBg), and gray and disabled for one that cannot
 * (setBtnEnable false).
 */
public class ChooesePayActivity extends BaseActivity {
    @Bind(R.id.bt_shsm)
    Button btShsm;
    @Bind(R.id.bt_ddzt)
    Button btDdzt;
    @Bind(R.id.cb_send_time_visit)
    CheckBox cbVisit;
    @Bind(R.id.bt_online)
    Button btOnLine;
    @Bind(R.id.tv_yuyue_time)
    TextView tvChooeseTime;
    @Bind(R.id.bt_hdfk)
    Button btHdfk;
    @Bind(R.id.tv_two_right)
    TextView tvTwoRight;
    @Bind(R.id.cb_yuyue_time)
    CheckBox cbChooeseTime;
    @Bind(R.id.tv_visit)
    TextView tvVisit;
    @Bind(R.id.tv_one_right)
    TextView tvOneRight;
    @Bind(R.id.ll_chooese_time)
    LinearLayout llChooeseTime;
    @Bind(R.id.more_product_view)
    MoreProductShowView moreProductShowView;
    @Bind(R.id.ll_visit)
    LinearLayout llVisit;
    /**
     * Read from the Intent in initView and changed by clicks and by the picker listener; it
     * becomes 2 from the Intent, after a picker selection, or when a non-empty sendTime is
     * restored.
     */
    private int sendStyle = 1;// 配送方式：0到店自提，1送货上门，2指定时间
    private int payStyle = 1;// 支付方式：1线上支付，2货到付款
    /**
     * Time passed in by the caller in "yyyy-MM-dd HH:mm:ss" form, null when the extra is absent;
     * the picker never updates it, its choice lives in optionListener instead.
     */
    private String sendTime = "";
    private StoregDialogView dialogView;
    private OptionsPickerView pvOptions;
    /**
     * Stays empty unless a pickup location is passed; shown in tvOneRight when pickup is chosen.
     */
    private String storeName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chooesepay);

    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.text_pay_style);
        // The defaults of 1 mean home delivery and online payment when the caller passes nothing.
        sendStyle = getIntent().getIntExtra("sendStyle", 1);
        payStyle = getIntent().getIntExtra("payStyle", 1);
        sendTime = getIntent().getStringExtra("sendTime");

        //日期、时间两级选择器
        pvOptions = new OptionsPickerView(this);
        // The section decides which dates and times the picker offers; it is read once, so the
        // choices do not change if the screen stays open past a section boundary.
        int timeSection = getTimeSection();
        pvOptions.setPicker(getDateList(timeSection), getTimeList(timeSection), true);
        pvOptions.setCyclic(false);

        // Starts on the first row of both columns.
        pvOptions.setSelectOptions(0, 0);

        // The listener gets a second list built the same way as the picker's, so the indices the
        // picker reports line up with the strings it looks up; both calls must use the same
        // section.
        optionListener = new OptionsSelectListener(getTimeList(timeSection), tvTwoRight, cbVisit, cbChooeseTime, timeSection);
        pvOptions.setOnoptionsSelectListener(optionListener);


        List<ShopModel> shopModels = (List<ShopModel>) getIntent().getSerializableExtra("settleup");

        moreProductShowView.initData(shopModels, R.string.text_pay_style);

        PickUpLocation location = (PickUpLocation) getIntent().getSerializableExtra("pickLocation");

        // All mode and payment setup happens only when a pickup location is passed; without one
        // the buttons keep their layout look, storeName stays empty and dialogView stays null, so
        // pickup taps show nothing.
        if (location != null) {
            storeName = location.storeName;
            dialogView = new StoregDialogView(this, R.style.StrogeDialog, location.storeName, location.storeAddr, location.phone);

            // 给送货方式 赋值
            if (sendStyle == 0) {
                cbVisit.setChecked(false);
                cbChooeseTime.setChecked(false);
                setBtnEnable(btDdzt, true);
                initDdztOnClickListenerData();
            } else if (sendStyle == 1) {
                cbVisit.setChecked(true);
                cbChooeseTime.setChecked(false);
                setBtnEnable(btShsm, true);
                initShsmOnClickListenerData();
            } else if (sendStyle == 2) {
                cbVisit.setChecked(false);
                cbChooeseTime.setChecked(true);
                tvTwoRight.setText(getSendTimeStr(sendTime));
                setBtnEnable(btShsm, true);
                optionListener.setStrTime(sendTime);
                // 指定时间只能接受线上支付
                if (payStyle == 2) {
                    payStyle = 1;
                    setBtnEnable(btOnLine, true);
                    setBtnEnable(btHdfk, false);
                }
            } else {
                cbVisit.setChecked(true);
                cbChooeseTime.setChecked(false);
                setBtnEnable(btShsm, true);
                initShsmOnClickListenerData();
            }


            // 支付方式：1线上支付，2货到付款
            if (payStyle == 1) {
                setBtnEnable(btOnLine, true);
                initOnlineOnClickListenerData();
            } else if (payStyle == 2) {
                setBtnEnable(btHdfk, true);
                initHdfkOnClickListenerData();
            } else {
                setBtnEnable(btOnLine, true);
                initOnlineOnClickListenerData();
            }
        }

    }

    private OptionsSelectListener optionListener;

    @OnClick({R.id.more_product_view, R.id.bt_shsm, R.id.bt_ddzt, R.id.ll_visit, R.id.ll_chooese_time, R.id.bt_online, R.id.bt_hdfk, R.id.bt_chooesepay_ok})
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.more_product_view:
                // Opens the product list with the current shop list; this screen stays underneath.
                Intent intent = new Intent(this, ProductListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("settleup", (Serializable) moreProductShowView.getShopList());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.bt_shsm:
                sendStyle = 1;
                initShsmOnClickListenerData();
                break;
            case R.id.bt_ddzt:
                sendStyle = 0;
                initDdztOnClickListenerData();
                break;
            case R.id.ll_visit:// 送货上门复选框
                if (sendStyle == 0) {// 到店自提，点击复选框，卖家地址对话框弹出
                    // In pickup mode this tap does not change sendStyle; it shows the store
                    // dialog, enables the delivery button, and if cash on delivery is the payment,
                    // marks it chosen and online as selectable.
                    if (null != dialogView) {
                        dialogView.show();
                        btShsm.setEnabled(true);
                        if (payStyle == 2) {
                            setBtnEnable(btHdfk, true);
                            setBtnYellowBg(btOnLine);
                        }
                    }
                } else if (sendStyle == 1 || sendStyle == 2) {
                    // Going back to plain delivery clears the listener's stored time, so confirm
                    // then returns an empty sendTime.
                    sendStyle = 1;
                    cbVisit.setChecked(true);
                    cbChooeseTime.setChecked(false);
                    optionListener.setStrTime("");
                    tvTwoRight.setText("");
                    // 送货上门，線上支付和货到付款都可以选
                    if (payStyle == 2) {
                        setBtnEnable(btHdfk, true);
                        setBtnYellowBg(btOnLine);
                    } else {
                        setBtnYellowBg(btHdfk);
                    }
                }
                break;
            case R.id.ll_chooese_time://预约时间复选框
                if (sendStyle == 0) {// 到店自提，点击预约时间复选框，卖家地址对话框弹出
                    if (null != dialogView) {
                        dialogView.show();
                    }
                } else {
                    // Disables the home-delivery button while a time is booked; later setBtnEnable
                    // or setBtnYellowBg calls on it enable it again.
                    btShsm.setEnabled(false);

                    if (sendStyle == 1 || sendStyle == 2) {
                        pvOptions.show();
                    }
                    // 指定时间只能接受線上支付
                    if (payStyle == 2) {
                        payStyle = 1;
                        setBtnEnable(btOnLine, true);
                        setBtnEnable(btHdfk, false);
                    }

                }
                break;
            case R.id.bt_online:
                payStyle = 1;
                initOnlineOnClickListenerData();
                break;
            case R.id.bt_hdfk:
                payStyle = 2;
                initHdfkOnClickListenerData();
                break;
            case R.id.bt_chooesepay_ok:// 选择配送方式 确定按钮事件
                // 到店自提或指定时间 只能用线上支付
                if ((sendStyle == 0 || sendStyle == 2) && payStyle == 2) {
                    ToastUtils.getInstance().makeText(this, R.string.text_select_pay_style);
                } else {
                    // The launching Intent is reused as the result, so its other extras go back
                    // along with the three values.
                    Intent data = getIntent();
                    data.putExtra("sendStyle", sendStyle);// 送达方式
                    data.putExtra("payStyle", payStyle);// 支付方式
                    // Taken from the listener, not the sendTime field: the picked time, the
                    // restored time, an empty string after switching back to delivery, or null
                    // when nothing set it.
                    data.putExtra("sendTime", optionListener.getStrTime());// 送达时间
                    setResult(102, data);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 配送方式到店自提选中状态
     */
    private void initDdztOnClickListenerData() {
        // Pickup allows only online payment, so payStyle is forced to 1 and the cash button is
        // grayed below.
        payStyle = 1;
        tvOneRight.setText(storeName);//显示门店名称

        tvTwoRight.setText(getResources().getString(R.string.text_take_time));//显示 时间

        showArrowRight(tvOneRight, true);
        // Pickup hides the check boxes and shows plain text in their place.
        setCheckboxStatus(2);
        setBtnYellowBg(btShsm);
        setBtnEnable(btDdzt, true);
        setBtnEnable(btHdfk, false);
        setBtnEnable(btOnLine, true);
    }

    /**
     * 配送方式送货上们或预约时间选中状态
     */
    private void initShsmOnClickListenerData() {
        // A non-empty sendTime from the caller wins here, so choosing home delivery again when a
        // booked time was passed in restores that time and sendStyle 2.
        if (!TextUtils.isEmpty(sendTime)) {
            sendStyle = 2;
            cbVisit.setChecked(false);
            cbChooeseTime.setChecked(true);
            tvTwoRight.setText(getSendTimeStr(sendTime));
            optionListener.setStrTime(sendTime);
        } else {
            cbVisit.setChecked(true);
            cbChooeseTime.setChecked(false);
            // After a bt_shsm click sendStyle is 1 here, so the time text is cleared; other values
            // show the listener's last formatted time.
            tvTwoRight.setText(sendStyle == 0 || sendStyle == 1 ? "" : optionListener.getTvTimeStr());//显示送货时间
        }

        tvOneRight.setText("");

        // Cash on delivery is painted selectable first and is marked chosen again below only if it
        // is the current payment.
        setBtnYellowBg(btHdfk);
        showArrowRight(tvOneRight, false);
        setCheckboxStatus(1);
        setBtnYellowBg(btDdzt);
        setBtnEnable(btShsm, true);
        if (payStyle == 2) {
            setBtnEnable(btHdfk, true);
        }

    }

    /**
     * 支付方式 線上支付选中状态
     */
    private void initOnlineOnClickListenerData() {
        // Online is marked chosen; cash on delivery becomes selectable unless pickup is chosen or
        // a time is booked, in which case it is grayed.
        setBtnEnable(btOnLine, true);
        setBtnYellowBg(btHdfk);
        if (sendStyle == 0) {
            setBtnEnable(btHdfk, false);
        }
        if (cbChooeseTime.isChecked()) {
            setBtnEnable(btHdfk, false);
        }
    }

    /**
     * 支付方式 货到付款选中状态
     */
    private void initHdfkOnClickListenerData() {
        // Leaves the delivery state alone; the confirm button is where pairing this with pickup or
        // a booked time is refused.
        setBtnEnable(btHdfk, true);
        setBtnYellowBg(btOnLine);
    }

    /**
     * Turns "yyyy-MM-dd HH:mm:ss" into the reservation text, putting the date as "MM月dd日" and the
     * time as "HH:mm" into the two slots of the format string; empty or null input gives "".
     */
    private String getSendTimeStr(String sendTime) {
        String str;
        if (!TextUtils.isEmpty(sendTime)) {
            String staes = getResources().getString(R.string.text_reservation_delivery_time);
            // The date is first cut to "yyyy-MM-dd", and that result is reformatted.
            String time = DateUtils.formatSource2Target(DateUtils.formatSource2Target(sendTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"), "yyyy-MM-dd", "MM月dd日");
            String hhmm = DateUtils.formatSource2Target(sendTime, "yyyy-MM-dd HH:mm:ss", "HH:mm");
            str = String.format(staes, time, hhmm);
        } else {
            str = "";
        }
        return str;
    }

    /**
     * 黄色边框
     *
     * @param bt
     */
    private void setBtnYellowBg(Button bt) {
        // Also removes any check icon and leaves the button enabled.
        bt.setTextColor(getResources().getColor(R.color.complement_coffee_color));
        bt.setBackgroundResource(R.drawable.btn_bg_yellow);
        bt.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        bt.setEnabled(true);
    }

    /**
     * 置灰或者打**
     *
     * @param bt
     * @param isTrue true 打** false 置灰
     */
    private void setBtnEnable(Button bt, boolean isTrue) {
        Drawable drawable = getResources().getDrawable(R.drawable.icon_btn_select_flag);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        bt.setTextColor(Color.parseColor("#FFFFFFFF"));
        // The same state is set again in each branch, so the final enabled state always equals
        // isTrue.
        bt.setEnabled(isTrue);
        if (isTrue) {
            bt.setBackgroundResource(R.drawable.btn_bg_red);
            bt.setEnabled(true);
            bt.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            bt.setBackgroundResource(R.drawable.btn_bg_gray);
            bt.setEnabled(false);
            bt.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * 给tv添加右向箭头
     *
     * @param tv
     * @param isShow 是否显示
     */
    private void showArrowRight(TextView tv, boolean isShow) {
        // The arrow goes on the right of the text; passing false removes every compound drawable
        // on the view.
        Drawable drawable = getResources().getDrawable(R.drawable.icon_arrow_right);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        if (isShow) {
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * 根据configFalg 显示或者隐藏 复选框
     *
     * @param configFalg 1：显示送货方式的复选框，其他：隐藏复选框，显示文字
     */
    private void setCheckboxStatus(int configFalg) {
        // The else branch leaves llChooeseTime's clickability unchanged, so with pickup both rows
        // can still take taps, which show the store dialog.
        if (configFalg == 1) {
            llVisit.setClickable(true);
            llChooeseTime.setClickable(true);
            cbVisit.setVisibility(View.VISIBLE);
            cbChooeseTime.setVisibility(View.VISIBLE);
            tvVisit.setVisibility(View.GONE);
            tvChooeseTime.setVisibility(View.GONE);
        } else {
            llVisit.setClickable(true);
            tvVisit.setVisibility(View.VISIBLE);
            tvChooeseTime.setVisibility(View.VISIBLE);
            cbVisit.setVisibility(View.GONE);
            cbChooeseTime.setVisibility(View.GONE);
        }

    }

    /**
     * 选择时间类型 默认今天
     *
     * @param index 根据当前时间来判断
     * @return
     */
    private ArrayList<String> getDateList(int index) {
        // Positions 0 and 1 of the array are the two date rows; the listener treats row 0 as today
        // and any other row as tomorrow.
        ArrayList<String> dateList = new ArrayList<>();
        String strArrDateList[] = getResources().getStringArray(R.array.chooese_pay_select_date);
// 0.其他时间
// 1.11:00-15:59
// 2.16:00-16:59
// 3.17:00-18:59
// 4.19:01-次日10:59
        if (index == 0) {//0.其他时间 把今天，明天的日期 都加进去
            dateList.add(strArrDateList[0]);
            dateList.add(strArrDateList[1]);
        } else if (index == 1 || index == 2 || index == 3) {//1.11:00-15:59  2.16:00-16:59  3.17:00-18:59
            dateList.add(strArrDateList[0]);
            dateList.add(strArrDateList[1]);
        } else if (index == 4) {//4.19:01-次日10:59
            dateList.add(strArrDateList[1]);
        }
        return dateList;
    }

    /**
     * 选择时间类型 默认今天的时间
     *
     * @param index
     * @return
     */
    private ArrayList<ArrayList<String>> getTimeList(int index) {
        // Returns one inner list per date row from getDateList with the same index, so the
        // picker's two columns stay in step.
        ArrayList<ArrayList<String>> timeList = new ArrayList<ArrayList<String>>();
        // 取得时间数组
        String strArrTimeList[] = getResources().getStringArray(R.array.chooese_pay_select_time);
// 0.其他时间
// 1.11:00-15:59
// 2.16:00-16:59
// 3.17:00-18:59
// 4.19:01-次日10:59
        // 把今天，明天的时间 都加进去
        ArrayList<String> todayTimeList = new ArrayList<String>();
        ArrayList<String> tomorrowTimeList = new ArrayList<String>();

        if (index == 0) {//0.其他时间 把今天，明天的时间 都加进去
            for (String time : strArrTimeList) {
                todayTimeList.add(time);
                tomorrowTimeList.add(time);
            }
            timeList.add(todayTimeList);
            timeList.add(tomorrowTimeList);
        }
        // In sections 1 to 3 today's list starts later in the array while tomorrow's holds every
        // entry; example: section 2 offers array positions 2 and 3 for today. The array needs at
        // least four entries.
        if (index == 1) {//1.11:00-15:59
            todayTimeList.add(strArrTimeList[1]);
            todayTimeList.add(strArrTimeList[2]);
            todayTimeList.add(strArrTimeList[3]);
            for (String time1 : strArrTimeList) {
                tomorrowTimeList.add(time1);
            }
            timeList.add(todayTimeList);
            timeList.add(tomorrowTimeList);
        }
        if (index == 2) {//2.16:00-16:59
            todayTimeList.add(strArrTimeList[2]);
            todayTimeList.add(strArrTimeList[3]);
            for (String time2 : strArrTimeList) {
                tomorrowTimeList.add(time2);
            }
            timeList.add(todayTimeList);
            timeList.add(tomorrowTimeList);
        }
        if (index == 3) {//3.17:00-18:59
            todayTimeList.add(strArrTimeList[3]);
            for (String time3 : strArrTimeList) {
                tomorrowTimeList.add(time3);
            }
            timeList.add(todayTimeList);
            timeList.add(tomorrowTimeList);
        }

        // Only one inner list is added, matching the single date row of getDateList(4).
        if (index == 4) {//4.19:01-次日10:59 只需把明天的时间 加进去
            for (String time4 : strArrTimeList) {
                tomorrowTimeList.add(time4);
            }
            timeList.add(tomorrowTimeList);
        }
        // Any index outside 0 to 4 returns an empty list.
        return timeList;
    }

    /**
     * @return 0：区间外  1：11:00-15:59  2：16:00-16:59  3：17:00-18:59  4：19:01-次日10:59
     */
    private int getTimeSection() {
        //11:00-15:59
        if (compareDate(DateUtils.getDate() + " 11:00:00", DateUtils.getDate() + " 15:59:59", DateUtils.getCurrentTime())) {
            // Example: at 16:30 the first range fails and the next returns 2; both ends of each
            // range count as inside.
            return 1;
        } else if (compareDate(DateUtils.getDate() + " 16:00:00", DateUtils.getDate() + " 16:59:59", DateUtils.getCurrentTime())) {
            return 2;
        } else if (compareDate(DateUtils.getDate() + " 17:00:00", DateUtils.getDate() + " 18:59:59", DateUtils.getCurrentTime())) {
            return 3;
        } else if (compareDate(DateUtils.getDate() + " 19:01:00", DateUtils.getTomorrowDate() + " 10:59:00", DateUtils.getCurrentTime())) {
            return 4;
        } else {
            // Example: at 09:30 none of the ranges match, since range 4 runs from today's 19:01 to
            // tomorrow's 10:59, so 0 is returned.
            return 0;
        }
    }

    /**
     * Parses all three strings with the same pattern and checks start <= current <= end in
     * milliseconds.
     */
    private boolean compareDate(String start, String end, String current) {
        Date date_start = DateUtils.formatStr2Date(start, "yyyy-MM-dd HH:mm:ss");
        Date date_end = DateUtils.formatStr2Date(end, "yyyy-MM-dd HH:mm:ss");
        Date date_current = DateUtils.formatStr2Date(current, "yyyy-MM-dd HH:mm:ss");

        return date_current.getTime() >= date_start.getTime() && date_current.getTime() <= date_end.getTime();
    }

    /**
     * 选择时间的回调接口
     */

    private class OptionsSelectListener implements OptionsPickerView.OnOptionsSelectListener {
        /**
         * Built for the same section as the picker's columns, so options1 and option2 index into
         * it directly.
         */
        private ArrayList<ArrayList<String>> timeList;
        private TextView tvTime;
        private CheckBox cb1, cb2;
        /**
         * The section from getTimeSection; 4 makes every selection fall on tomorrow.
         */
        private int type = 1;
        /**
         * The chosen time as "yyyy-MM-dd HH:mm:00", read by the confirm button and set directly
         * when a time is restored or cleared.
         */
        private String strTime;
        private String strTvTime = "";

        public OptionsSelectListener(ArrayList<ArrayList<String>> list, TextView tv, CheckBox cb1, CheckBox cb2, int type) {
            this.timeList = list;
            this.tvTime = tv;
            this.cb1 = cb1;
            this.cb2 = cb2;
            this.type = type;
        }

        @Override
        public void onOptionsSelect(int options1, int option2, int options3) {
            String url = "";
            if (options1 == 0) {
                // Row 0 of the date column is today and any other row tomorrow.
                url = DateUtils.getDate();
            } else {
                url = DateUtils.getTomorrowDate();
            }
            String staes = getResources().getString(R.string.text_reservation_delivery_time);

            // Section 4 has only the tomorrow row, whose index is 0, so the date is forced to
            // tomorrow here.
            if (type == 4) {
                url = DateUtils.getTomorrowDate();
            }
            String hhmm = getOptionsTime(timeList, options1, option2, type);
            staes = String.format(staes, DateUtils.formatSource2Target(url, "yyyy-MM-dd", "MM月dd日"), hhmm);

            // Choosing a time ticks the booked-time box, sets sendStyle 2 and grays cash on
            // delivery, since a booked time takes only online payment.
            cb1.setChecked(false);
            cb2.setChecked(true);
            // Example: an entry "10:00~11:00" on the tomorrow row gives tomorrow's yyyy-MM-dd date
            // followed by " 10:00:00".
            strTime = url + " " + hhmm + ":00";
            strTvTime = staes;
            tvTime.setText(strTvTime);
            sendStyle = 2;//指定送达时间是2
            setBtnEnable(btHdfk,false);
        }

        public String getStrTime() {
            return strTime;
        }

        public void setStrTime(String strTime) {
            this.strTime = strTime;
        }

        public String getTvTimeStr() {
            return strTvTime;
        }

        private String getOptionsTime(ArrayList<ArrayList<String>> timeList, int options1, int option2, int type) {
            // Indices outside the lists throw; an entry without "~" gives an empty time, so
            // strTime then ends in " :00".
            String strTime = timeList.get(options1).get(option2);
            String hhmm = "";

            if (TextUtils.isEmpty(strTime)) {
                hhmm = "";
            } else if (strTime.contains("~")) {
                hhmm = strTime.substring(0, strTime.indexOf("~"));
            } else {
                hhmm = "";
            }

            return hhmm;
        }
    }

}
