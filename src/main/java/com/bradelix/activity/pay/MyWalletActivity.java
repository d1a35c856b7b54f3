/*
 * Builds a wallet screen with two swipeable pages, the cash balance first and the credit account
 * second. Both page views are inflated and wired before any request goes out, because the
 * responses write into their views. Replies from OKHttpUtils come back to onSuccess, which
 * branches on the flag. Flag 1 fills the balance and flag 2 drives showView, which picks the
 * credit panel from a state code. Flag 3 routes to login or registration. A PayEntryEvent
 * re-requests the balance only.
 */
package com.bradelix.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.AndroidUtils;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.NetWorkUtils;
import com.android.baselibrary.utils.ToastUtils;
import com.android.baselibrary.widget.dialog.MaterialDialog;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.credit.activity.XyLoginActivity;
import com.bradelix.credit.activity.XyRegActivity;
import com.bradelix.http.OKHttpUtils;
import com.bradelix.http.RequestParams;
import com.bradelix.http.ResultCallBack;
import com.bradelix.model.PersonalCenterModel;
import com.bradelix.model.event.BaseEvent;
import com.bradelix.model.event.PayEntryEvent;
import com.bradelix.view.AccountPageTransformer;
import com.bradelix.view.FixedSpeedScroller;
import com.bradelix.view.MyInfoItemView;

import org.greenrobot.eventbus.Subscribe;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;

import okhttp3.Request;

/**
 * 我的账户
 *
 */
public class MyWalletActivity extends BaseActivity implements ResultCallBack, View.OnClickListener {

    /**
     * Not bound by Butterknife, because it sits in the inflated balance page rather than the
     * activity layout; initYue assigns it.
     */
    TextView tvCashBalance;//现金余额
    @Bind(R.id.rl_fragment)
    LinearLayout rlFragment;
    @Bind(R.id.tv_myCredit)
    TextView tvMyCredit;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.tv_myBalance)
    TextView tvMyBalance;


    /**
     * Holds the two page views: index 0 is balance and index 1 is credit, the same indices used by
     * onPageSelected and onClickEvent.
     */
    private ArrayList<View> list;
    /**
     * Last balance string from a flag 1 reply, handed to ReflectActivity; it stays empty until
     * that reply parses.
     */
    private String cashBalance = "";

    /**
     * Handed to the custom scroller as its scroll duration for page switches.
     */
    private int mDuration = 1000;

    private FixedSpeedScroller mScroller;

    /**
     * Credit state code, read from the "xsState" key of the flag 2 result.
     */
    private String sxState = "";

    //初始化信用界面的控件
    private LinearLayout llCreditUnopen;
    /**
     * Only one of the three credit panels is visible at a time; showView sets the visibility of
     * all three for every state it handles.
     */
    private LinearLayout llCreditCheck;
    private LinearLayout llCreditOpened;

    // 本期待还
    private MyInfoItemView llThisRefundWait;
    //下期待还
    private MyInfoItemView llNextRefundWait;
    //未出账单
    private MyInfoItemView llUnsettleBill;

    // 可用金额
    private TextView tvUsableAmount;

    //总金额
    private TextView tvTotalAmount;

    //ImageView
    private ImageView ivCreditCheck;

    //审核结果
    private TextView tvCheckResult;

    /**
     * Shown for states "9" and "4", but enabled only for "4".
     */
    private Button btnSubmitAgain;

    //信用额度
    private TextView tvXinyongEdu;
    //开通信用按钮
    private Button btnXinyongOpen;

    /**
     * Raw credit result JSON from the flag 2 reply; showView and initCreditData read their fields
     * from it.
     */
    private String result="";
    /**
     * Registration state from a flag 3 reply: "1" means already registered, "0" means not
     * registered.
     */
    private String state="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myaccount);
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(getResources().getString(R.string.title_bar_my_wallet));
        // Must run before the requests, because onSuccess writes to views that are looked up here.
        initFragments();
        // When offline, no request is sent here and the pages keep their layout defaults; a later
        // PayEntryEvent still re-requests the balance.
        if (NetWorkUtils.isNetWorkConnected(this)) {
            sendRequest();
            sendXyRequest();
        }

    }

    /**
     * 请求信用额度
     */
    private void sendXyRequest() {
        // Flag 2 routes the reply to the credit branch of onSuccess.
        OKHttpUtils.postAsync(this, "https://192.168.0.186:8090/qgxinyong/f/app/accessXy", new RequestParams(this)
                .getAccessXyParams(), MyWalletActivity.this, 2);
    }

    /**
     * 请求余额
     */
    private void sendRequest() {
        // Flag 1 routes the reply to the balance branch of onSuccess.
        OKHttpUtils.postAsync(this, "https://api.shop.example/a/app/queryAccountInfo", new RequestParams(this)
                .getMemberidParams(), MyWalletActivity.this, 1);
    }

    private void initFragments() {
        View view1, view2;
        LayoutInflater inflater = getLayoutInflater();
        view1 = inflater.inflate(R.layout.fragment_money, null);
        view2 = inflater.inflate(R.layout.fragment_xinyong, null);
        list = new ArrayList<View>();
        list.add(view1);
        list.add(view2);

        //初始化钱包界面的控件
        initYue(view1);

        //初始化信用界面
        initXinYong(view2);


        MyVpAdapter myVpAdapter = new MyVpAdapter();
        viewPager.setAdapter(myVpAdapter);

        //添加动画
        viewPager.setPageTransformer(true, new AccountPageTransformer());
        // Replaces ViewPager's private mScroller field through reflection, so page switches use
        // the accelerating FixedSpeedScroller with mDuration. If the field lookup fails, the trace
        // is printed and the default scroller stays.
        try {
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            mScroller = new FixedSpeedScroller(viewPager.getContext(), new AccelerateInterpolator());
            mField.set(viewPager, mScroller);
            mScroller.setmDuration(mDuration);
        } catch (Exception e) {
            e.printStackTrace();
        }

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Colours the selected tab red and the other black; it fires for both swipes and tab
            // taps.
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        tvMyBalance.setTextColor(getResources().getColor(R.color.text_red_color));
                        tvMyCredit.setTextColor(getResources().getColor(R.color.text_black_color));
                        break;
                    case 1:
                        tvMyCredit.setTextColor(getResources().getColor(R.color.text_red_color));
                        tvMyBalance.setTextColor(getResources().getColor(R.color.text_black_color));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Looks up every credit-page view from the inflated page, so it must run before showView or
     * initCreditData.
     */
    private void initXinYong(View view2) {
        llCreditUnopen = (LinearLayout) view2.findViewById(R.id.ll_xinyong_unopen);
        llCreditCheck = (LinearLayout) view2.findViewById(R.id.ll_xinyong_check);
        llCreditOpened = (LinearLayout) view2.findViewById(R.id.ll_xinyong_opened);

        //信用已开通的ＵＩ
        llThisRefundWait = (MyInfoItemView) view2.findViewById(R.id.ll_this_refund_wait);

        llNextRefundWait = (MyInfoItemView) view2.findViewById(R.id.ll_next_refund_wait);

        llUnsettleBill = (MyInfoItemView) view2.findViewById(R.id.ll_unsettle_bill);

        tvUsableAmount = (TextView) view2.findViewById(R.id.tv_usable_amount);

        tvTotalAmount = (TextView) view2.findViewById(R.id.tv_total_amount);

        //审核中的部分ImageView
        ivCreditCheck = (ImageView) view2.findViewById(R.id.iv_credit_check);

        //审核中的部分View
        tvCheckResult = (TextView) view2.findViewById(R.id.tv_check_result);

        btnSubmitAgain = (Button) view2.findViewById(R.id.btn_submit_again);

        llThisRefundWait.setTitleText(R.string.text_xinyong_this_refund_wait);

        llNextRefundWait.setTitleText(R.string.text_xinyong_next_refund_wait);

        llUnsettleBill.setTitleText(R.string.text_xinyong_unsettle_bill);

        //组后开通信用ＵＩ
        tvXinyongEdu = (TextView) view2.findViewById(R.id.tv_xinyong_edu);

        btnXinyongOpen = (Button) view2.findViewById(R.id.btn_xinyong_open);

        // Both credit buttons route to this activity's onClick.
        btnXinyongOpen.setOnClickListener(MyWalletActivity.this);

        btnSubmitAgain.setOnClickListener(MyWalletActivity.this);
    }

    //弹出dialog 提示用户是否注册
    protected void showIsRegisteredDialog() {
        // Has only a confirm button, which opens XyLoginActivity.
        final MaterialDialog dialog = new MaterialDialog(this);
        dialog.setMessage(R.string.text_xinyong_registered)
                .setPositiveButton(R.string.btn_sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent intent = new Intent(MyWalletActivity.this,XyLoginActivity.class);
                        startActivity(intent);

                    }
                })
                .show();
    }

    //一键呼叫
    protected void showCallDialog() {
        final MaterialDialog mMaterialDialog = new MaterialDialog(this);
        mMaterialDialog.setMessage(getResources().getString(R.string.text_customer_phone))
                .setPositiveButton(getResources().getString(R.string.text_call_phone), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                        // Dials the help_kefu_phone number through AndroidUtils.
                        AndroidUtils.callPhone(MyWalletActivity.this, getResources().getString(R.string.help_kefu_phone));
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

    /**
     * Wires the balance page: recharge, withdraw and the call row, which opens showCallDialog.
     */
    private void initYue(View view1) {
        tvCashBalance = (TextView) view1.findViewById(R.id.tv_cash_balance);
        final Button btn_recharge = (Button) view1.findViewById(R.id.btn_recharge);
        Button btn_withdraw = (Button) view1.findViewById(R.id.btn_withdraw);
        LinearLayout llCall = (LinearLayout) view1.findViewById(R.id.ll_call);
        btn_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyWalletActivity.this, RechargeActivity.class);
                startActivity(intent);
            }
        });
        // 提现
        btn_withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyWalletActivity.this, ReflectActivity.class);
                // Passes the balance as currently known, which is an empty string if no flag 1
                // reply has parsed yet.
                intent.putExtra("cashBalance", cashBalance);
                startActivity(intent);
            }
        });

        llCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //一键呼叫
                showCallDialog();
            }
        });
    }

    @OnClick({R.id.tv_myBalance, R.id.tv_myCredit})
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.tv_myBalance:
                // An animated move, so the replaced scroller's duration applies and onPageSelected
                // recolours the tabs.
                viewPager.setCurrentItem(0, true);
                break;
            case R.id.tv_myCredit:
                viewPager.setCurrentItem(1, true);
                break;
            default:
                break;
        }
    }

    /**
     * Serves the two fixed views from list and reuses them instead of creating new pages.
     */
    private class MyVpAdapter extends PagerAdapter {

        @Override
        public int getCount() {

            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Works because instantiateItem returns the page view itself as its key.
            return view == object;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(list.get(position));
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // ViewGroup.addView throws for a child that already has a parent, so a view still
            // attached is not added again.
            if (list.get(position).getParent() == null) {
                ((ViewPager) container).addView(list.get(position), 0);
            }
            return list.get(position);
        }

    }

    @Subscribe
    @Override
    public void onEventMainThread(BaseEvent event) {
        // BaseActivity handles the event first; after that, only a PayEntryEvent reloads the
        // balance, and the credit data is not refreshed.
        super.onEventMainThread(event);
        if (event instanceof PayEntryEvent) {
            sendRequest();
        }
    }

    @Override
    public void onSuccess(String response, int flag) {
        //账户信息
        if (flag == 1) {
            // The balance is nested at result → accountInfo.
            String result = JsonUtils.getString(response, "result", "");
            String jsonInfo = JsonUtils.getString(result, "accountInfo", "");
            PersonalCenterModel item = JSON.parseObject(jsonInfo, PersonalCenterModel.class);
            // A missing or unparsable accountInfo leaves the shown balance unchanged.
            if (item == null) {
                return;
            }
            cashBalance = item.cashBalance;
            tvCashBalance.setText(cashBalance);
        }

        //信用额度
        if (flag == 2) {
            // Kept in the field so later reads use the latest credit reply.
            result = JsonUtils.getString(response, "result", "");
            if (TextUtils.isEmpty(result)){
                return;
            }

            // An empty state leaves the credit page at its layout defaults.
            sxState = JsonUtils.getString(result, "xsState", "");
            if (TextUtils.isEmpty(sxState)){
                return;
            }

            //显示信用界面的状态
            showView(sxState, result);
        }

        //　注册
        if (flag == 3) {
            String res = JsonUtils.getString(response,"result","");
            state = JsonUtils.getString(res,"state","");
            if (TextUtils.isEmpty(state)){
                return;
            }

            // "1" opens the login dialog and "0" opens XyRegActivity; any other value does
            // nothing.
            if ("1".equals(state)){
                //已注册，登陆
                showIsRegisteredDialog();
            }else if ("0".equals(state)){
                //没有注册,注册
                Intent intent = new Intent(this,XyRegActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Maps the state code to one panel. "-1" and "0" show the unopen panel, and "0" also relabels
     * the open button. "2", "9" and "4" show the check panel with the server message. "7" shows
     * the opened panel filled by initCreditData. For example, "4" shows the fail icon with
     * resubmit enabled, and "9" shows the same with resubmit disabled. Unknown codes leave
     * visibility unchanged.
     */
    private void showView(String sxState, String result) {

        if ("-1".equals(sxState)) {
            //未提交
            llCreditUnopen.setVisibility(View.VISIBLE);
            llCreditCheck.setVisibility(View.GONE);
            llCreditOpened.setVisibility(View.GONE);

        } else if ("2".equals(sxState)) {
            // 审核中
            llCreditUnopen.setVisibility(View.GONE);
            llCreditCheck.setVisibility(View.VISIBLE);
            llCreditOpened.setVisibility(View.GONE);
            btnSubmitAgain.setVisibility(View.GONE);
            String message = JsonUtils.getString(result, "message", "");
            tvCheckResult.setText(message);
            //Image
            ivCreditCheck.setImageResource(R.drawable.icon_credit_check);
            llCreditCheck.setBackgroundResource(R.drawable.icon_bg_credit_apply);

        } else if ("0".equals(sxState)) {
            llCreditUnopen.setVisibility(View.VISIBLE);
            llCreditCheck.setVisibility(View.GONE);
            llCreditOpened.setVisibility(View.GONE);
            // Same panel as "-1", but the open button text changes to the checking label.
            btnXinyongOpen.setText(getResources().getText(R.string.btn_xinyong_text_checking));

        } else if ("7".equals(sxState)) {
            //已开通
            llCreditUnopen.setVisibility(View.GONE);
            llCreditCheck.setVisibility(View.GONE);
            llCreditOpened.setVisibility(View.VISIBLE);
            // Only state "7" fills the amount and bill fields.
            initCreditData(result);

        } else if ("9".equals(sxState)) {
            //审核失败
            llCreditUnopen.setVisibility(View.GONE);
            llCreditCheck.setVisibility(View.VISIBLE);
            llCreditOpened.setVisibility(View.GONE);
            btnSubmitAgain.setVisibility(View.VISIBLE);
            btnSubmitAgain.setEnabled(false);
            String message = JsonUtils.getString(result, "message", "");
            tvCheckResult.setText(message);
            //Image
            ivCreditCheck.setImageResource(R.drawable.icon_credit_check_fail);
            llCreditCheck.setBackgroundResource(R.drawable.icon_bg_credit_apply);

        } else if ("4".equals(sxState)) {
            //审核不通过，重新提交
            llCreditUnopen.setVisibility(View.GONE);
            llCreditCheck.setVisibility(View.VISIBLE);
            llCreditOpened.setVisibility(View.GONE);
            btnSubmitAgain.setVisibility(View.VISIBLE);
            btnSubmitAgain.setEnabled(true);
            String message = JsonUtils.getString(result, "message", "");
            tvCheckResult.setText(message);
            //Image
            ivCreditCheck.setImageResource(R.drawable.icon_credit_check_fail);
            llCreditCheck.setBackgroundResource(R.drawable.icon_bg_credit_apply);
        }
    }

    /**
     * Copies the kyed, zed, bqdh, xqdh and wczd fields of the credit result into the opened panel;
     * a missing key shows an empty string.
     */
    private void initCreditData(String result) {
        //剩余可用额度
        tvUsableAmount.setText(JsonUtils.getString(result, "kyed", ""));
        //总额度
        tvTotalAmount.setText("总额度" + JsonUtils.getString(result, "zed", ""));
        //本期待还
        llThisRefundWait.setSubtitleText(JsonUtils.getString(result, "bqdh", ""));
        //下期待还
        llNextRefundWait.setSubtitleText(JsonUtils.getString(result, "xqdh", ""));
        //未出账单
        llUnsettleBill.setSubtitleText(JsonUtils.getString(result, "wczd", ""));
    }

    @Override
    public void onFailure(Request request, IOException e, int flag) {

    }

    @Override
    public void onClick(View view) {
        // BaseActivity gets each click first, including the back icon registered in initView.
        super.onClick(view);
        switch (view.getId()){
            // Opening credit only shows a "stay tuned" toast.
            case R.id.btn_xinyong_open:
                //开通信用
                ToastUtils.getInstance().makeText(this,R.string.text_stay_tuned);
                break;
        }
    }
}
