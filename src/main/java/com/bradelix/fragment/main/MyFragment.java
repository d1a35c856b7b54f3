/*
 * Renders the personal-centre tab for logged-in and logged-out users and routes its taps to other
 * screens. Display starts in loadUserInfo, which reads cached login data from PreferenceHelper;
 * when logged in it requests account info with flag 1. The flag-1 reply issues a credit-info
 * request with flag 2 before parsing its own body, and the credit reply decides which credit
 * widgets show and fills in the amounts. Replies arrive in onResponse or onFailure, which share
 * the creditFlag and badFlag fields with onEventClick, so taps follow the last credit state.
 * Reloads also come from later resumes, pull to refresh, the error-view reload button and bus
 * events.
 */
package com.bradelix.fragment.main;

import okhttp3.Request;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.ActivityUtils;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.NetworkUtils;
import com.android.baselibrary.utils.PreferenceHelper;
import com.android.baselibrary.utils.ToastUtils;
import com.android.baselibrary.widget.CircleImageView;
import com.android.baselibrary.widget.CustomListView;
import com.android.baselibrary.widget.LoadFrameLayout;
import com.android.baselibrary.widget.badgeview.BadgeTextView;
import com.bradelix.R;
import com.bradelix.activity.credit.CreditBadLoansActivity;
import com.bradelix.activity.credit.CreditLoanOrderActivity;
import com.bradelix.activity.credit.CreditPromoteAmountActivity;
import com.bradelix.activity.credit.CreditUploadInfoActivity;
import com.bradelix.activity.credit.CreditUploadResultActivity;
import com.bradelix.activity.credit.RepaymentManageActivity;
import com.bradelix.activity.login.LoginActivity;
import com.bradelix.activity.order.MyOrderActivity;
import com.bradelix.activity.setting.MyInfoActivity;
import com.bradelix.activity.setting.SettingActivity;
import com.bradelix.adapter.ArrowMenuAdapter;
import com.bradelix.fragment.BaseFragment;
import com.bradelix.model.CreditInfoModel;
import com.bradelix.model.CreditUploadDataModel;
import com.bradelix.model.PersonalCenterModel;
import com.bradelix.model.event.BaseEvent;
import com.bradelix.model.event.LoginEvent;
import com.bradelix.model.event.PayEntryEvent;
import com.bradelix.model.event.PersonalCenterEvent;
import com.bradelix.model.event.ShoppingCartEvent;
import com.bradelix.model.event.UpdateHeadImageEvent;
import com.bradelix.model.event.UpdateNameEvent;
import com.bradelix.model.event.UpdateSchoolInfoEvent;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.utils.BigDecimalUtils;
import com.bradelix.utils.CommonUtils;
import com.bradelix.utils.socialsdk.event.ShareEvent;

import java.io.IOException;

/**
 * Acts as its own refresh, list-item and HTTP callback, so every request made here reports back to
 * onResponse or onFailure. The int passed as the last request argument is the only way to tell the
 * replies apart: 1 for account info, 2 for credit info, 6 for the school update.
 */
public class MyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, HttpCallback {
    /**
     * Filled by MyFragment$$ViewBinder when the view is bound and cleared again on unbind; package
     * access lets the binder in the same package write them.
     */
    @Bind(R.id.iv_login_head)
    CircleImageView ivLoginHead;
    @Bind(R.id.rl_login)
    RelativeLayout rlLogin;
    @Bind(R.id.iv_head)
    CircleImageView ivHead;
    @Bind(R.id.tv_nickname)
    TextView tvNickname;
    @Bind(R.id.tv_remian_days)
    TextView tvRemianDays;
    @Bind(R.id.tv_late_payment_amount)
    TextView tvLatePaymentAmount;
    @Bind(R.id.btn_repayment)
    Button btnRepayment;
    @Bind(R.id.ll_opened_credit)
    LinearLayout llOpenedCredit;
    @Bind(R.id.tv_open_credit)
    TextView tvOpenCredit;
    @Bind(R.id.iv_buy)
    ImageView ivBuy;
    @Bind(R.id.rl_logined_head)
    RelativeLayout rlLoginedHead;
    @Bind(R.id.tv_all_repayment)
    TextView tvAllRepayment;
    @Bind(R.id.tv_current_repayment)
    TextView tvCurrentRepayment;
    @Bind(R.id.tv_remain_amount)
    TextView tvRemainAmount;
    @Bind(R.id.ll_Credit)
    LinearLayout llCredit;
    @Bind(R.id.in_my_odrer)
    LinearLayout inMyOdrer;
    @Bind(R.id.tv_dfk)
    BadgeTextView tvDfk;
    @Bind(R.id.tv_dCheck)
    BadgeTextView tvDCheck;
    @Bind(R.id.tv_dsh)
    BadgeTextView tvDsh;
    @Bind(R.id.tv_ywc)
    BadgeTextView tvYwc;
    @Bind(R.id.lv_geren_center)
    CustomListView lvGerenCenter;
    @Bind(R.id.ll_content_view)
    LinearLayout llContentView;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.loading_content_layout)
    LoadFrameLayout loadingContentLayout;
    @Bind(R.id.ll_All_repayment)
    LinearLayout llAllRepayment;
    @Bind(R.id.ll_month_repayment)
    LinearLayout llMonthRepayment;
    @Bind(R.id.ll_remain_amount)
    LinearLayout llRemainAmount;
    @Bind(R.id.tv_check_credit)
    TextView tvCheckCredit;

    /**
     * True until the first onResume finishes. onActivityCreated loads only while it is true and
     * onResume reloads only once it is false, so the first display triggers exactly one load
     * instead of two.
     */
    private boolean firstResume = true;
    /**
     * Last avatar URL shown, taken either from preferences on load or from an
     * UpdateHeadImageEvent.
     */
    private String avatarUrl = "";
    /**
     * Host activity, cast in onAttach; used only by the buy button to switch tabs.
     */
    private HomeFragment.OnTabSwitchListener homeCallback;
    /**
     * Last successfully parsed credit-info reply; a reply with an empty result leaves it
     * unchanged.
     */
    private CreditInfoModel creditInfo;
    private String statusText = "";

    /**
     * Credit state string from the last credit-info reply. It stays empty until one arrives, and
     * while empty a tap on tv_open_credit does nothing.
     */
    private String creditFlag = "";
    /**
     * Bad-debt state from the same reply; "1" or "5" switches the credit panel to bad-debt amounts
     * and sends every repayment tap to CreditBadLoansActivity.
     */
    private String badFlag="";

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    /**
     * The cast throws ClassCastException if the host activity does not implement
     * HomeFragment.OnTabSwitchListener, so attaching to any other activity fails here.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        homeCallback = (HomeFragment.OnTabSwitchListener) activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_my;
    }

    /**
     * Sets up the menu list with this fragment as item listener, the order tab labels and the
     * error-view reload action. No data is loaded here; that waits for onActivityCreated.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        String[] menuTitles = getResources().getStringArray(R.array.geren_center_text);
        int[] menuIcons = new int[]{
                R.mipmap.geren_promote
        };
        refreshLayout.setOnRefreshListener(this);
        com.bradelix.utils.CommonUtils.setRefreshColors(getActivity(), refreshLayout);
        lvGerenCenter.setAdapter(new ArrowMenuAdapter(getActivity(), menuTitles, menuIcons));
        lvGerenCenter.setOnItemClickListener(this);
        // Labels use entries 1 to 4 of the order tab array, the same numbers onEventClick sends as
        // typeFlag for these views; the array needs at least five entries or this throws.
        tvDfk.setText(getOrderTabTitle(1));
        tvDCheck.setText(getOrderTabTitle(2));
        tvDsh.setText(getOrderTabTitle(3));
        tvYwc.setText(getOrderTabTitle(4));

        // The reload button on the error view reruns the whole login-dependent load, not only the
        // account request.
        setReloadListener(loadingContentLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadUserInfo();
            }
        });
    }

    /**
     * Runs before the first onResume, so the initial load happens here with a progress dialog;
     * later resumes are handled by onResume.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (firstResume) {
            loadUserInfo();
        }
    }

    /**
     * Chooses the header and credit widgets from the cached isLogin flag. Logged out with network,
     * it shows the login header, hides every credit widget and zeroes the four order badges
     * without any request. Logged out without network, it shows the error view. Logged in, it
     * shows the cached avatar and nickname at once, then fetches account info with a dialog, but
     * only if the network is available.
     */
    private void loadUserInfo() {
        // Pull to refresh stays off from here on; only the account-info callbacks, onResponse with
        // flag 1 and onFailure, turn it back on.
        refreshLayout.setEnabled(false);
        if (!PreferenceHelper.getInstance(getActivity()).getBoolean("isLogin", false)) { //当前未登录
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                loadingContentLayout.showContent();
                rlLogin.setVisibility(View.VISIBLE);
                rlLoginedHead.setVisibility(View.GONE);
                //未登录展示的内容
                llCredit.setVisibility(View.GONE);
                llOpenedCredit.setVisibility(View.GONE);
                tvOpenCredit.setVisibility(View.GONE);
                ivBuy.setVisibility(View.GONE);
                tvCheckCredit.setVisibility(View.GONE);
                //待付款、待审核等场景
                llCredit.setVisibility(View.GONE);
                // Badges are cleared so counts shown while logged in do not remain after logging
                // out.
                tvDfk.setBadgeCount(0).setBadgeShown(false);
                tvDCheck.setBadgeCount(0).setBadgeShown(false);
                tvDsh.setBadgeCount(0).setBadgeShown(false);
                tvYwc.setBadgeCount(0).setBadgeShown(false);
            } else {
                showContentView();
            }
        } else {
            rlLogin.setVisibility(View.GONE);
            rlLoginedHead.setVisibility(View.VISIBLE);
            // Avatar and nickname come from preferences, so the header appears before any network
            // reply.
            avatarUrl = PreferenceHelper.getInstance(getActivity()).getString("loginAvatarUrl", "");
            com.bradelix.utils.CommonUtils.loadImage(getActivity(), ivHead, avatarUrl, R.mipmap.icon_my_head_normal, R.mipmap.icon_my_head_normal);
            tvNickname.setText(PreferenceHelper.getInstance(getActivity()).getString("loginNickName", ""));
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                loadAccountInfo(true);
            }
        }
    }

    /**
     * Skips the first resume because onActivityCreated has just loaded. On every later resume a
     * logged-in user gets a refresh without a dialog; the logged-out layout is redrawn only by
     * loadUserInfo.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!firstResume && PreferenceHelper.getInstance(getActivity()).getBoolean("isLogin", false)) {
            loadAccountInfo(false);
        }
        firstResume = false;
    }

    /**
     * Pull to refresh reloads account info, and through its reply credit info, with no dialog.
     */
    @Override
    public void onRefresh() {
        loadAccountInfo(false);
    }

    /**
     * Sends the account request with flag 1 and passes loadingContentLayout and showDialog to
     * HttpUtils. showDialog is true only from loadUserInfo and false from onResume and onRefresh.
     */
    private void loadAccountInfo(boolean showDialog) {
        refreshLayout.setEnabled(false);
        HttpUtils.requestWithLayout(getActivity(), "https://api.example/a/app/queryAccountInfo",
                new ApiParams(getActivity()).buildUserId(), this, loadingContentLayout, showDialog, 1);
    }

    /**
     * Sends the credit request with flag 2. It is called only from the flag-1 reply, so credit
     * data is always fetched after account data and never on its own.
     */
    private void loadCreditInfo(boolean visible) {
        HttpUtils.requestWithDialogFlag(getActivity(), "https://credit.example:8080/qgxinyong/f/app/xy20CreditInfo2",
                new ApiParams(getActivity()).buildUserId(), this, visible, 2);
    }

    /**
     * Position 0 opens the credit promotion screen behind the login check; other rows are ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                startActivityIfLogin(CreditPromoteAmountActivity.class);
                break;
        }
    }

    /**
     * Handles every reply inside one try block, so any exception, such as a JSON parse error,
     * shows the error view instead of crashing. Flag 1 re-enables refresh, chains the credit
     * request and resets the badges. Flag 2 lays out the credit panel. Flag 3 opens a screen based
     * on an upload status. Replies with other flags, such as 6, pass through with no effect.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onResponse(String requestData, int resultFlag) {
        try {
            if (resultFlag == 1) {
                // Refresh is re-enabled first, so the spinner stops even if parsing below throws.
                refreshLayout.setEnabled(true);
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                // Issued before this reply is parsed, so the credit panel still refreshes when the
                // account body cannot be read.
                loadCreditInfo(false);
                String result = JsonUtils.getString(requestData, "result", "");
                PersonalCenterModel accountInfoModel = JSON.parseObject(JsonUtils.getString(result, "accountInfo", ""), PersonalCenterModel.class);
                //待付款、待审核代码块
                tvDfk.setBadgeCount(0).setBadgeShown(false);
                tvDCheck.setBadgeCount(0).setBadgeShown(false);
                tvDsh.setBadgeCount(0).setBadgeShown(false);
                tvYwc.setBadgeCount(0).setBadgeShown(false);
            } else if (resultFlag == 2) {
                String result = JsonUtils.getString(requestData, "result", "");
                // An empty result leaves creditInfo, both flags and every widget as they were.
                if (!TextUtils.isEmpty(result)) {
                    creditInfo = JSON.parseObject(result, CreditInfoModel.class);
                    if (creditInfo != null) {
                        rlLogin.setVisibility(View.GONE);
                        rlLoginedHead.setVisibility(View.VISIBLE);
                        // Both flags are stored for onEventClick before the layout is chosen, so
                        // taps follow this reply even when a branch below changes no visibility.
                        creditFlag = creditInfo.creditFlag;
                        badFlag = creditInfo.badFlag;
                        // Bad debt, with badFlag "1" or "5", takes precedence over any creditFlag.
                        // The opened-credit panel and the amount row show, the days line and the
                        // other actions hide, and allRepay is used for both the late-payment and
                        // current-repayment figures.
                        if(!TextUtils.isEmpty(badFlag)&&(TextUtils.equals("1",badFlag)||TextUtils.equals("5",badFlag))){ //坏账展示状态
                            llOpenedCredit.setVisibility(View.VISIBLE);
                            tvOpenCredit.setVisibility(View.GONE);
                            tvRemianDays.setVisibility(View.GONE);
                            llCredit.setVisibility(View.VISIBLE);
                            tvOpenCredit.setVisibility(View.GONE);
                            ivBuy.setVisibility(View.GONE);
                            tvCheckCredit.setVisibility(View.GONE);

                            // The string resource takes the amount as its format argument; each
                            // amount field goes through formatMoneyOrRaw before display.
                            String latePayment = String.format(getResources().getString(R.string.text_credit_latele_payment_amount), BigDecimalUtils.formatMoneyOrRaw(creditInfo.allRepay));
                            tvLatePaymentAmount.setText(latePayment);
                            tvAllRepayment.setText(getResources().getString(R.string.unit_amount)+ BigDecimalUtils.formatMoneyOrRaw(creditInfo.allBenjin));
                            tvRemainAmount.setText(getResources().getString(R.string.unit_amount) + BigDecimalUtils.formatMoneyOrRaw(creditInfo.canUseMoney));
                            tvCurrentRepayment.setText(getResources().getString(R.string.unit_amount)+ BigDecimalUtils.formatMoneyOrRaw(creditInfo.allRepay));

                        }else{
                            // Each known creditFlag value sets all five credit widgets together.
                            // 0, 3, 4 and 5 show only tv_open_credit, each with its own text; 1
                            // shows the buy button and the amounts; 2 shows the opened panel and
                            // the amounts; 9 shows only tvCheckCredit with the refusal text. An
                            // unknown or empty value keeps the previous visibility, while the days
                            // and amounts below are still written.
                            if(!TextUtils.isEmpty(creditFlag) ){
                                //未开通默认只展示开通按钮
                                if(TextUtils.equals("0",creditFlag)){
                                    llOpenedCredit.setVisibility(View.GONE);
                                    tvOpenCredit.setVisibility(View.VISIBLE);
                                    ivBuy.setVisibility(View.GONE);
                                    tvCheckCredit.setVisibility(View.GONE);
                                    llCredit.setVisibility(View.GONE);

                                    tvOpenCredit.setText(getResources().getString(R.string.text_open_credit));
                                }else if(TextUtils.equals("1",creditFlag)){ //展示购物按钮和额度信息
                                    llOpenedCredit.setVisibility(View.GONE);
                                    tvOpenCredit.setVisibility(View.GONE);
                                    ivBuy.setVisibility(View.VISIBLE);
                                    tvCheckCredit.setVisibility(View.GONE);
                                    llCredit.setVisibility(View.VISIBLE);
                                }else if(TextUtils.equals("2",creditFlag)){ //展示已开通额度和额度信息
                                    llOpenedCredit.setVisibility(View.VISIBLE);
                                    tvOpenCredit.setVisibility(View.GONE);
                                    ivBuy.setVisibility(View.GONE);
                                    tvCheckCredit.setVisibility(View.GONE);
                                    llCredit.setVisibility(View.VISIBLE);
                                }else if(TextUtils.equals("3",creditFlag)){ //只展示查看额度按钮
                                    llOpenedCredit.setVisibility(View.GONE);
                                    tvOpenCredit.setVisibility(View.VISIBLE);
                                    ivBuy.setVisibility(View.GONE);
                                    tvCheckCredit.setVisibility(View.GONE);
                                    llCredit.setVisibility(View.GONE);
                                    tvOpenCredit.setText(getResources().getString(R.string.text_check_credit));
                                }else if(TextUtils.equals("5",creditFlag)){ //已上传额度，未完成
                                    llOpenedCredit.setVisibility(View.GONE);
                                    tvOpenCredit.setVisibility(View.VISIBLE);
                                    ivBuy.setVisibility(View.GONE);
                                    tvCheckCredit.setVisibility(View.GONE);
                                    llCredit.setVisibility(View.GONE);
                                    tvOpenCredit.setText(getResources().getString(R.string.text_check_credit_unfinished));
                                }else if(TextUtils.equals("9",creditFlag)){ //拒绝显示
                                    llOpenedCredit.setVisibility(View.GONE);
                                    tvOpenCredit.setVisibility(View.GONE);
                                    ivBuy.setVisibility(View.GONE);
                                    tvCheckCredit.setVisibility(View.VISIBLE);
                                    tvCheckCredit.setText(getResources().getString(R.string.text_refuse_credit));
                                    llCredit.setVisibility(View.GONE);
                                }else if(TextUtils.equals("4",creditFlag)){ //退回显示
                                    llOpenedCredit.setVisibility(View.GONE);
                                    tvOpenCredit.setVisibility(View.VISIBLE);
                                    ivBuy.setVisibility(View.GONE);
                                    tvCheckCredit.setVisibility(View.GONE);
                                    llCredit.setVisibility(View.GONE);

                                    tvOpenCredit.setText(getResources().getString(R.string.text_back_credit));
                                }
                            }

                            // Shown on every reply without bad debt, whatever creditFlag is. A
                            // negative remainDays, such as -2, selects the overdue text; 0 or
                            // more, such as 7, is put into the remaining-days text.
                            tvRemianDays.setVisibility(View.VISIBLE);
                            int remianDays = CommonUtils.parseIntOrDefault(creditInfo.remainDays, 0);
                            if (remianDays < 0) {
                                tvRemianDays.setText(Html.fromHtml(getString(R.string.text_credit_already_overdue)));
                            } else {
                                tvRemianDays.setText(Html.fromHtml(getString(R.string.text_credit_lately_remain_days, Math.abs(remianDays))));
                            }

                            // Outside bad debt, the late-payment line uses latelyMoney and current
                            // repayment uses monthRepay, where the bad-debt branch uses allRepay
                            // for both. Total and remaining amounts use allBenjin and canUseMoney
                            // in both branches.
                            String latePayment = String.format(getResources().getString(R.string.text_credit_latele_payment_amount), BigDecimalUtils.formatMoneyOrRaw(creditInfo.latelyMoney));
                            tvLatePaymentAmount.setText(latePayment);
                            tvAllRepayment.setText(getResources().getString(R.string.unit_amount)+ BigDecimalUtils.formatMoneyOrRaw(creditInfo.allBenjin));
                            tvRemainAmount.setText(getResources().getString(R.string.unit_amount) + BigDecimalUtils.formatMoneyOrRaw(creditInfo.canUseMoney));
                            tvCurrentRepayment.setText(getResources().getString(R.string.unit_amount)+ BigDecimalUtils.formatMoneyOrRaw(creditInfo.monthRepay));
                        }

                    }
                }
            }
            else if (resultFlag == 3) {
                // Upload status: "0" opens the credit promotion screen, "2" opens the upload
                // result screen with typeFlag 2, and "4" opens the upload info screen carrying the
                // parsed model as the infoBean extra. Any other or empty flag does nothing.
                String result = JsonUtils.getString(requestData, "result", "");
                if (!TextUtils.isEmpty(result)) {
                    CreditUploadDataModel dataModel = JSON.parseObject(result, CreditUploadDataModel.class);
                    if (dataModel != null) {
                        String statusFlag = dataModel.flag;
                        if (!TextUtils.isEmpty(statusFlag)) {
                            if (TextUtils.equals("0", statusFlag)) {
                                startActivity(new Intent(getActivity(), CreditPromoteAmountActivity.class));
                            } else if (TextUtils.equals("2", statusFlag)) {
                                ActivityUtils.startActivity(getActivity(), CreditUploadResultActivity.class, "typeFlag", 2);
                            } else if ((TextUtils.equals("4", statusFlag))) {
                                Intent intent = new Intent(getActivity(), CreditUploadInfoActivity.class);
                                intent.putExtra("infoBean", dataModel);
                                startActivity(intent);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            showContentView();
        }
    }

    /**
     * Only restores pull to refresh and stops the spinner; the widgets keep whatever the last
     * successful reply set.
     */
    @Override
    public void onFailure(Request call, IOException e, int resultFlag) {
        refreshLayout.setEnabled(true);
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Shows the error view of the loading layout; the null check covers a call made after unbind
     * has cleared the field.
     */
    private void showContentView() {
        if (loadingContentLayout != null) {
            loadingContentLayout.showErrorView();
        }
    }

    /**
     * Each of the fourteen ids bound to this method has a case below. The repayment, order and
     * loan-order cases depend on login or on the credit flags stored by onResponse.
     */
    @OnClick({
            R.id.iv_login_head,
            R.id.iv_head,
            R.id.btn_repayment,
            R.id.tv_open_credit,
            R.id.iv_buy,

            R.id.ll_All_repayment,
            R.id.ll_month_repayment,
            R.id.in_my_odrer,
            R.id.tv_dfk,
            R.id.tv_dCheck,
            R.id.tv_dsh,
            R.id.tv_ywc,
            R.id.ll_loan_odrer,
            R.id.iv_setting
    })
    public void onEventClick(View v) {
        switch (v.getId()) {
            case R.id.iv_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.iv_head:
                startActivity(new Intent(getActivity(), MyInfoActivity.class));
                break;
            case R.id.btn_repayment:
                // badFlag "1" or "5" sends every repayment entry to the bad-loans screen instead
                // of repayment management.
                if(TextUtils.equals("1",badFlag)||TextUtils.equals("5",badFlag)){
                    startActivity(new Intent(getActivity(),CreditBadLoansActivity.class));
                }else{
                    startActivity(new Intent(getActivity(), RepaymentManageActivity.class));
                }
                break;
            case R.id.iv_login_head:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                // The login screen opens with a push-up animation applied to this transition only.
                getActivity().overridePendingTransition(R.anim.push_up_in, R.anim.push_up_stay);
                break;
            case R.id.tv_open_credit:
                // Only creditFlag "0" or "5" opens the promotion screen; "3", "4" and every other
                // value leave the tap without effect.
                if(TextUtils.equals("0",creditFlag)||TextUtils.equals("5",creditFlag)){
                    startActivity(new Intent(getActivity(), CreditPromoteAmountActivity.class));
                }else if(TextUtils.equals("4",creditFlag)||TextUtils.equals("3",creditFlag)){
                  //其他状态暂不处理
                }

                break;
            case R.id.iv_buy:
                // Asks the host activity to switch to tab index 2 with an empty extra argument;
                // skipped while homeCallback is null.
                if (homeCallback != null) {
                    homeCallback.switchTab(2, "");
                }
                break;
            case R.id.ll_month_repayment:
                if(TextUtils.equals("1",badFlag)||TextUtils.equals("5",badFlag)){
                    startActivity(new Intent(getActivity(),CreditBadLoansActivity.class));
                }else{
                    // Month and all repayment open the same screen, on pager 0 with "month" or on
                    // pager 1 with "all".
                    Intent intent = new Intent(getActivity(), RepaymentManageActivity.class);
                    intent.putExtra("currentPager", 0);
                    intent.putExtra("creditPaymentFlag", "month");
                    startActivity(intent);
                }
                break;
            case R.id.ll_All_repayment:
                if(TextUtils.equals("1",badFlag)||TextUtils.equals("5",badFlag)){
                    startActivity(new Intent(getActivity(),CreditBadLoansActivity.class));
                }else{
                    Intent intent1 = new Intent(getActivity(), RepaymentManageActivity.class);
                    intent1.putExtra("currentPager", 1);
                    intent1.putExtra("creditPaymentFlag","all");
                    startActivity(intent1);
                }
                break;
            case R.id.in_my_odrer:
                // Order entries pass typeFlag 0 for all orders and 1 to 4 for the four tabs, whose
                // labels come from the same indices in getOrderTabTitle; each goes through the
                // login check.
                startActivityWithType(MyOrderActivity.class, "typeFlag", 0); //0代表全部
                break;
            case R.id.tv_dfk:
                startActivityWithType(MyOrderActivity.class, "typeFlag", 1);
                break;
            case R.id.tv_dCheck:
                startActivityWithType(MyOrderActivity.class, "typeFlag", 2);
                break;
            case R.id.tv_dsh:
                startActivityWithType(MyOrderActivity.class, "typeFlag", 3);
                break;
            case R.id.tv_ywc:
                startActivityWithType(MyOrderActivity.class, "typeFlag", 4);
                break;
            case R.id.ll_loan_odrer:
                startActivityIfLogin(CreditLoanOrderActivity.class);
                break;
        }
    }

    /**
     * Opens the screen only when requireLogin returns true. The request is started from the host
     * activity with code 16, so its result goes to that activity's onActivityResult rather than
     * this fragment's.
     */
    private void startActivityIfLogin(Class<? extends Activity> clazz) {
        if (com.bradelix.utils.CommonUtils.requireLogin(getActivity()) && clazz != null) {
            Intent intent = new Intent(getActivity(), clazz);
            getActivity().startActivityForResult(intent, 16);
        }
    }

    /**
     * Same login gate and request code as startActivityIfLogin, adding nativeFlag as the int extra
     * "typeFlag".
     */
    private void startActivityWithType(Class<? extends Activity> clazz, String intentKey, int nativeFlag) {
        if (com.bradelix.utils.CommonUtils.requireLogin(getActivity()) && clazz != null) {
            Intent intent = new Intent(getActivity(), clazz);
            intent.putExtra("typeFlag", nativeFlag);
            getActivity().startActivityForResult(intent, 16);
        }
    }

    /**
     * The base class handles each event first. Login, personal-centre, cart and payment events
     * rerun loadUserInfo; a school update sends the stored address id with flag 6; name and avatar
     * events update the header directly; share results show a toast.
     */
    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        if (event instanceof LoginEvent || event instanceof PersonalCenterEvent
                || event instanceof ShoppingCartEvent || event instanceof PayEntryEvent) {
            loadUserInfo();
        } else if (event instanceof UpdateSchoolInfoEvent) {
            String addressId = PreferenceHelper.getInstance(getActivity()).getString("schoolAddressId", "");
            // Sent without a dialog, using the address id saved in preferences.
            HttpUtils.requestWithDialogFlag(getActivity(), "https://api.example/a/app/updateMemberInfo",
                    new ApiParams(getActivity()).buildCampusMember(addressId), this, false, 6);
        } else if (event instanceof UpdateNameEvent) {
            String nickname = ((UpdateNameEvent) event).getName();
            tvNickname.setText(nickname);
        } else if (event instanceof UpdateHeadImageEvent) {
            avatarUrl = ((UpdateHeadImageEvent) event).getUrl();
            com.bradelix.utils.CommonUtils.loadImage(getActivity(), ivHead, avatarUrl, R.mipmap.icon_my_head_normal, R.mipmap.icon_my_head_normal);
        } else if (event instanceof ShareEvent) {
            // Codes 0, 1 and 2 show the success, failure and cancel toasts; any other code shows
            // nothing.
            int shareCode = ((ShareEvent) event).getCode();
            switch (shareCode) {
                case 0:
                    ToastUtils.getInstance().show(getActivity(), R.string.text_share_success);
                    break;
                case 1:
                    ToastUtils.getInstance().show(getActivity(), R.string.text_share_failure);
                    break;
                case 2:
                    ToastUtils.getInstance().show(getActivity(), R.string.text_share_cancel);
                    break;
            }
        }
    }

    /**
     * Reads the resource array on every call; index must be within its bounds, as are the values 1
     * to 4 used in initView.
     */
    private String getOrderTabTitle(int index) {
        return getResources().getStringArray(R.array.tab_page_my_order_text)[index];
    }

}
