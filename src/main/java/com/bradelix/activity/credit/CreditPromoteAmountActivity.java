/*
 * Shows a user's progress through the credit-limit promotion steps and routes each step's row to
 * its own screen. Three requests share this activity as their HttpCallback and are told apart by
 * id. Id 1 loads the progress record on resume, swipe refresh, retry, a new intent and after a
 * task upload. Id 2 fetches user details before social analysis opens, and id 3 sends an
 * authorization task id. For id 1, onResponse resets the amount area and then shows either the
 * old-user result panel or each row's status. Once all six statuses are "0", it chooses among
 * refusal, checking and the granted amount.
 */
package com.bradelix.activity.credit;

import okhttp3.Request;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.lorreren.octopus.aspirit.config.OctopusSdk;
import cn.lorreren.octopus.aspirit.config.OctopusCallback;

import com.allen.library.SuperTextView;
import com.android.baselibrary.utils.ActivityUtils;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.ToastUtils;
import com.android.baselibrary.widget.LoadFrameLayout;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.activity.main.MainActivity;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.utils.CommonUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.IOException;

import rx.functions.Action1;

/**
 * 提升额度页面
 */
public class CreditPromoteAmountActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, HttpCallback {

    /**
     * The generated view binder assigns these fields by name from these ids, so a field renamed
     * here must also be renamed there.
     */
    @Bind(R.id.tv_credit_amount)
    TextView        tvCreditAmount;
    @Bind(R.id.tv_auth)
    SuperTextView   tvAuth;
    @Bind(R.id.tv_emergency_contacter)
    SuperTextView   tvEmergencyContacter;
    @Bind(R.id.tv_upload_xxw)
    SuperTextView   tvUploadXxw;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.loading_content_layout)
    LoadFrameLayout    loadingContentLayout;
    @Bind(R.id.tv_describe)
    TextView        tvDescribe;
    @Bind(R.id.ll_list)
    LinearLayout    llList;
    @Bind(R.id.iv_image)
    ImageView       ivImage;
    @Bind(R.id.ll_result)
    LinearLayout    llResult;
    @Bind(R.id.tv_credit_amount_title)
    TextView        tvCreditAmountTitle;
    @Bind(R.id.tv_baidu_face)
    SuperTextView   tvBaiduFace;
    @Bind(R.id.tv_social_analysis)
    SuperTextView tvSocialAnalysis;
    @Bind(R.id.tv_consuming_habits)
    SuperTextView tvConsumingHabits;
    @Bind(R.id.tv_explain)
    TextView tvExplain;

    //类型标记，为1时返回键回到首页
    private int     typeFlag  = 0;
    //是否进行身份认证的标记
    private String  smrzFlag  = "";
    /**
     * Lets only the first onResume show the full loading frame; later resumes, such as returning
     * from a step screen, reload quietly so that updated statuses appear.
     */
    private boolean firstLoad = true;
    /**
     * Captured from the layout in initView so the title's color can be restored after the checking
     * state paints it red.
     */
    private int     amountTitleColor;

    @Override
    public int getLayoutId() {
        return R.layout.activity_credit_promote_amount;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.title_bar_credit_promote_amount);

        CommonUtils.setRefreshColors(this, refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        amountTitleColor = tvCreditAmountTitle.getCurrentTextColor();

        // Read only here, so an intent delivered later through onNewIntent does not change it. A
        // value of 1 hides the back arrow and makes exitPage go to MainActivity instead of
        // finishing.
        typeFlag = getIntent().getIntExtra("typeFlag", 0);
        //typeFlag为1时不显示返回按钮
        setBackEnabled(typeFlag != 1);

        // The retry action on the error view reloads with the loading-frame flag off.
        setReloadListener(loadingContentLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCreditInfo(false);
            }
        });

        // Starts every row at the uncommitted text, with the five rows other than tvAuth greyed
        // and unclickable until a response sets their status.
        resetStatusViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadCreditInfo(firstLoad);
        firstLoad = false;
    }

    /**
     * 查询用户的提升额度的进度信息
     */
    private void loadCreditInfo(boolean isShowLoadFrame) {
        // Pull-to-refresh stays off while this request is in flight, so a second pull cannot start
        // a parallel load; onResponse for id 1 and onFailure's last branch turn it back on.
        refreshLayout.setEnabled(false);
        String url = "https://api.lending.example:8080/qgxinyong/f/app/5_0/accessTsed";
        // The trailing 1 is the id that onResponse and onFailure branch on; isShowLoadFrame is
        // passed through together with loadingContentLayout.
        HttpUtils.requestWithLayout(this, url, new ApiParams(this)
                        .buildUuidCommit(), this,
                loadingContentLayout, isShowLoadFrame, 1);
    }

    /**
     * 重置各状态的View
     */
    private void resetStatusViews() {
        //Credit amount
        tvCreditAmountTitle.setText(
                getResources().getString(R.string.text_credit_wallet_inactive_amount));
        tvCreditAmount.setText(
                getResources().getString(R.string.text_credit_wallet_inactive_limit));
        //Auth status
        tvAuth.setRightString(getResources().getString(R.string.text_credit_status_uncommitted));
        tvBaiduFace.setRightString(getResources().getString(R.string.text_credit_status_uncommitted));
        //emergency contacter
        tvEmergencyContacter.setRightString(getResources().getString(R.string.text_credit_status_uncommitted));
        //upload xxw
        tvUploadXxw.setRightString(getResources().getString(R.string.text_credit_status_uncommitted));
        tvSocialAnalysis.setRightString(getResources().getString(R.string.text_credit_status_uncommitted));
        // Only the right-hand text is reset above; disableSocialItems then sets the colors, icons
        // and clickability of the five social rows.
        tvConsumingHabits.setRightString(getResources().getString(R.string.text_credit_status_uncommitted));
        //Disable social items
        disableSocialItems();
    }

    /**
     * 设置社交方面的Item为不可点击状态
     */
    private void disableSocialItems() {
        //facial recognition
        tvBaiduFace.setEnabled(false);
        //emergency contacter
        tvEmergencyContacter.setEnabled(false);
        //upload xxw
        tvUploadXxw.setEnabled(false);
        //social analysis
        tvSocialAnalysis.setEnabled(false);
        //tb
        tvConsumingHabits.setEnabled(false);

        // text color
        tvBaiduFace.setLeftTVColor(getResources().getColor(R.color.text_gray_dark_color));
        // The left text and icons switch to the grey, disabled variants; enableSocialItems sets
        // the opposite ones.
        tvEmergencyContacter.setLeftTVColor(getResources().getColor(R.color.text_gray_dark_color));
        tvUploadXxw.setLeftTVColor(getResources().getColor(R.color.text_gray_dark_color));
        tvSocialAnalysis.setLeftTVColor(getResources().getColor(R.color.text_gray_dark_color));
        tvConsumingHabits.setLeftTVColor(getResources().getColor(R.color.text_gray_dark_color));

        //Left drawable
        tvBaiduFace.setLeftIcon(R.mipmap.icon_promote_auth_myself_unable);
        tvEmergencyContacter.setLeftIcon(R.mipmap.icon_promote_contacter_unable);
        tvUploadXxw.setLeftIcon(R.mipmap.icon_promote_xxw_unable);
        tvSocialAnalysis.setLeftIcon(R.mipmap.icon_promote_professional_unable);
        tvConsumingHabits.setLeftIcon(R.mipmap.geren_promote_unable);
    }

    /**
     * Restyles the five social rows with the row background selector, the normal icons and black
     * left text, but leaves their enabled state alone. A row becomes clickable only when
     * setItemStatus gives it status "1" or "-2"; a row with no status in the response keeps
     * whatever enabled state it had.
     */
    private void enableSocialItems() {
        tvBaiduFace.setBackgroundResource(R.drawable.listview_item_selector);
        tvEmergencyContacter.setBackgroundResource(R.drawable.listview_item_selector);
        tvUploadXxw.setBackgroundResource(R.drawable.listview_item_selector);
        tvSocialAnalysis.setBackgroundResource(R.drawable.listview_item_selector);
        tvConsumingHabits.setBackgroundResource(R.drawable.listview_item_selector);
        //Left drawable
        tvBaiduFace.setLeftIcon(R.mipmap.icon_promote_auth_myself);
        tvEmergencyContacter.setLeftIcon(R.mipmap.icon_promote_contacter);
        tvUploadXxw.setLeftIcon(R.mipmap.icon_promote_xxw);
        tvSocialAnalysis.setLeftIcon(R.mipmap.icon_promote_professional);
        tvConsumingHabits.setLeftIcon(R.mipmap.geren_promote);
        // text color
        tvBaiduFace.setLeftTVColor(getResources().getColor(R.color.text_black_color));
        tvEmergencyContacter.setLeftTVColor(getResources().getColor(R.color.text_black_color));
        tvUploadXxw.setLeftTVColor(getResources().getColor(R.color.text_black_color));
        tvSocialAnalysis.setLeftTVColor(getResources().getColor(R.color.text_black_color));
        tvConsumingHabits.setLeftTVColor(getResources().getColor(R.color.text_black_color));
    }


    @Override
    public void onClick(View v) {
        // Only the iv_back id is handled, and it leads to the same exitPage as the system back
        // key.
        switch (v.getId()) {
            case R.id.iv_back:
                exitPage();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    /**
     * 退出页面
     */
    private void exitPage() {
        // The SDK fragment is closed on both branches. With typeFlag 1, MainActivity is started
        // with currentPager 0 and this activity is not finished.
        OctopusSdk.getInstance().closeFragment();
        //typeFlag为1时返回首页，否则finish当前页面
        if (typeFlag == 1) {
            //go home
            ActivityUtils.startActivity(this, MainActivity.class, "currentPager", 0);
        } else {
            finish();
        }
    }

    @OnClick({R.id.tv_emergency_contacter, R.id.tv_auth, R.id.tv_baidu_face,
            R.id.tv_upload_xxw, R.id.tv_social_analysis, R.id.tv_consuming_habits})
    public void onClickEvent(View v) {
        // Most rows open their step screen directly. The contact row asks for the contacts
        // permission first. The social-analysis row goes through request 2, and the
        // consuming-habits row goes through the SDK, before any screen opens.
        switch (v.getId()) {
            case R.id.tv_auth://个人信息认证
                startActivity(new Intent(this, CreditAuthActivity.class));
                break;
            case R.id.tv_baidu_face:
                startActivity(new Intent(this, CreditBaiduFaceActivity.class));
                break;
            case R.id.tv_emergency_contacter://紧急联系人
                //动态申请权限
                RxPermissions rxPermissions = new RxPermissions(this);
                // The permission result arrives asynchronously. Only a granted result opens the
                // add-contact screen; a denial shows a toast and leaves the row as it was.
                rxPermissions.request(Manifest.permission.READ_CONTACTS)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (!aBoolean) {
                                    ToastUtils.getInstance().showToast(CreditPromoteAmountActivity.this,
                                            R.string.toast_permissions_not_prompt);
                                } else {
                                    startActivity(new Intent(CreditPromoteAmountActivity.this,
                                            CreditAddContacterActivity.class));
                                }
                            }
                        });
                break;
            case R.id.tv_upload_xxw://上传学信网
                startActivity(new Intent(this, CreditXxwActivity.class));
                break;
            case R.id.tv_social_analysis://社交分析，先获取用户信息
                requestUserInfo();
                break;
            case R.id.tv_consuming_habits://消费习惯
                authorizeTaobao();
                break;
            default:
                break;
        }
    }

    /**
     * 淘宝的授权
     */
    private void authorizeTaobao() {
        // Starts the SDK flow with a fixed code string; the callback reports an error code and a
        // task id.
        OctopusSdk.getInstance().start(this, "005003", new OctopusCallback() {
            @Override
            public void onCallback(int errCode, String taskId) {
                // Only errCode 0 with a non-empty taskId goes on to request 3. errCode 0 with an
                // empty taskId does nothing, and any other code shows the authorization-failure
                // toast.
                if (errCode == 0) {//授权成功
                    if (!TextUtils.isEmpty(taskId)) {
                        requestTaobaoTask(taskId);
                    }
                } else {
                    ToastUtils.getInstance().showToast(CreditPromoteAmountActivity.this,
                            getResources().getString(R.string.text_credit_result_authorize_fail));
                }
            }
        });
    }

    /**
     * 获取淘宝的任务接口，将授权的任务id传到服务器，如果反馈失败，进入消费习惯页面
     *
     * @param taskId 任务id
     */
    private void requestTaobaoTask(String taskId) {
        String url = "https://api.lending.example:8080/qgxinyong/f/app/5_0/getTaoBaoTask";
        // Request id 3: a response reloads the progress through loadCreditInfo(false); a failure
        // shows the same failure toast and opens the consuming-habits screen.
        HttpUtils.requestWithDialogFlag(this, url, new ApiParams(this)
                        .buildTaskDetail(taskId), this, true,
                3);
    }

    /**
     * 获取用户的信息
     */
    private void requestUserInfo() {
        String url = "https://api.lending.example:8080/qgxinyong/f/app/5_0/getUserInfo";
        // Request id 2: both its response and its failure open the social-analysis screen, with
        // user extras only when the result is non-empty.
        HttpUtils.requestWithDialogFlag(this, url, new ApiParams(this)
                        .buildUuidRaw(), this,
                true, 2);
    }

    @Override
    public void onResponse(String response, int id) {
        // Any exception while parsing or updating views is printed and swallowed, so a malformed
        // response leaves the screen as far as it got; for id 1 the refresh control has already
        // been re-enabled by then.
        try {
            if (id == 1) {//提升额度的信息
                // Stops the pull indicator after a swipe-triggered load; for resume or retry loads
                // it is not refreshing, and the call is skipped.
                refreshLayout.setEnabled(true);
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                //重置额度显示
                tvCreditAmountTitle.setText(
                        getResources().getString(R.string.text_credit_wallet_inactive_amount));
                tvCreditAmount.setText(
                        getResources().getString(R.string.text_credit_wallet_inactive_limit));
                tvExplain.setVisibility(View.GONE);
                tvCreditAmountTitle.setVisibility(View.VISIBLE);
                // Each id 1 response first undoes what the previous one may have left: explain
                // hidden, title visible in its layout color, amount visible with the inactive
                // texts. Without this, a checking or refusal state from an earlier load would
                // persist after the status changed.
                tvCreditAmountTitle.setTextColor(amountTitleColor);
                tvCreditAmount.setVisibility(View.VISIBLE);
                // An empty or missing result leaves the reset amount area and the rows as they
                // were.
                String result = JsonUtils.getString(response, "result", "");
                if (!TextUtils.isEmpty(result)) {
                    //授信额度
                    String creditEd = JsonUtils.getString(result, "creditEd", "");
                    // 老用户状态
                    String isOldUser = JsonUtils.getString(result, "isOldUser", "");
                    // 是否实名认证
                    smrzFlag = JsonUtils.getString(result, "smrzFlag", "");
                    //芝麻分
                    JsonUtils.getString(result, "zhima", "");
                    //人脸识别
                    String rlsb = JsonUtils.getString(result, "rlsb", "");
                    //紧急联系人
                    String jjlxr = JsonUtils.getString(result, "jjlxr", "");
                    //学信网
                    String xxw = JsonUtils.getString(result, "xxw", "");
                    //其他授信的状态标记
                    String sqdState = JsonUtils.getString(result, "sqdState", "");
                    //社交分析标记
                    String yys = JsonUtils.getString(result, "YYS", "");
                    //淘宝标记
                    String tb = JsonUtils.getString(result, "TB", "");
                    //审核状态
                    String shState = JsonUtils.getString(result, "shState", "");
                    // isOldUser "0" hides the step list in favour of the result panel, and the
                    // title switches to the granted wording only when creditEd is non-empty. Any
                    // other value, including empty, takes the new-user branch.
                    if (!TextUtils.isEmpty(isOldUser)
                            && TextUtils.equals("0", isOldUser)) {//老用户标记
                        tvDescribe.setText(getResources().getString(R.string.text_credit_old_user));
                        ivImage.setImageResource(R.mipmap.icon_maotou_success);

                        llList.setVisibility(View.GONE);
                        llResult.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(creditEd)) {
                            tvCreditAmountTitle.setText(
                                    getResources().getString(R.string.text_credit_wallet_amount));
                            tvCreditAmount.setText(creditEd);//显示授信额度
                        }
                    } else {//新用户
                        llList.setVisibility(View.VISIBLE);
                        llResult.setVisibility(View.GONE);
                        //设置状态
                        if (!TextUtils.isEmpty(smrzFlag)) {
                            // tvAuth is set first, and the five social rows depend on its flag.
                            // smrzFlag "0" unlocks them; any other non-empty value resets them to
                            // uncommitted and greys them; an empty smrzFlag leaves them untouched.
                            setItemStatus(smrzFlag, tvAuth);
                            if (TextUtils.equals("0", smrzFlag)) {
                                //设置各项的可用不可用
                                enableSocialItems();
                                //人脸识别
                                if (!TextUtils.isEmpty(rlsb)) {
                                    // Each social row is updated only when its own status is
                                    // non-empty. Example: rlsb "0", jjlxr "1" and xxw "-2" give a
                                    // face row that is passed, green and unclickable, a contact
                                    // row that is uncommitted, grey and clickable, and an xxw row
                                    // that is returned, coffee-colored and clickable.
                                    setItemStatus(rlsb, tvBaiduFace);
                                }
                                //紧急联系人
                                if (!TextUtils.isEmpty(jjlxr)) {
                                    setItemStatus(jjlxr, tvEmergencyContacter);
                                }
                                //学信网
                                if (!TextUtils.isEmpty(xxw)) {
                                    setItemStatus(xxw, tvUploadXxw);
                                }
                                //移动运营商
                                if (!TextUtils.isEmpty(yys)) {
                                    setItemStatus(yys, tvSocialAnalysis);
                                }
                                //淘宝
                                if (!TextUtils.isEmpty(tb)) {
                                    setItemStatus(tb, tvConsumingHabits);
                                }
                            } else {
                                tvBaiduFace.setRightString(getResources().getString(R.string.text_credit_status_uncommitted));
                                tvEmergencyContacter.setRightString(getResources().getString(R.string.text_credit_status_uncommitted));
                                tvUploadXxw.setRightString(getResources().getString(R.string.text_credit_status_uncommitted));
                                tvSocialAnalysis.setRightString(getResources().getString(R.string.text_credit_status_uncommitted));
                                tvConsumingHabits.setRightString(getResources().getString(R.string.text_credit_status_uncommitted));
                                disableSocialItems();
                            }
                        }

                        //各项均已通过
                        if (TextUtils.equals("0", smrzFlag)
                                && TextUtils.equals("0", rlsb)
                                && TextUtils.equals("0", jjlxr)
                                && TextUtils.equals("0", xxw)
                                && TextUtils.equals("0", yys)
                                && TextUtils.equals("0", tb)) {
                            //先判断是否拒贷
                            if (!TextUtils.isEmpty(sqdState)
                                    && TextUtils.equals("9", sqdState)) {//有拒绝情况
                                // This block runs only when smrzFlag, rlsb, jjlxr, xxw, yys and tb
                                // are all exactly "0"; an empty value counts as not passed. Inside
                                // it, sqdState "9" wins over shState "0", which wins over a
                                // non-empty creditEd. For a refusal the title is hidden and the
                                // amount line carries the refusal text.
                                tvCreditAmountTitle.setVisibility(View.GONE);
                                tvCreditAmount.setText(
                                        getResources().getString(R.string.text_credit_result_refuse));
                            } else if (!TextUtils.isEmpty(shState)
                                    && TextUtils.equals("0", shState)) {//是否显示文案
                                // For shState "0" the title shows the checking text in red, the
                                // amount line is hidden and tvExplain is shown.
                                tvExplain.setVisibility(View.VISIBLE);
                                tvCreditAmountTitle.setText(getResources().getString(
                                        R.string.text_checking));
                                tvCreditAmountTitle.setTextColor(
                                        getResources().getColor(R.color.text_red_color));
                                tvCreditAmount.setVisibility(View.GONE);
                            } else if (!TextUtils.isEmpty(creditEd)) {//最终显示授信额度
                                tvCreditAmountTitle.setText(
                                        getResources().getString(R.string.text_credit_wallet_amount));
                                // With no refusal, no check in progress and no creditEd, the
                                // inactive texts from the reset stay.
                                tvCreditAmount.setText(creditEd);
                            }
                        }
                    }
                }
            } else if (id == 2) {//获取用户信息
                String result = JsonUtils.getString(response, "result", "");
                // An empty result still opens social analysis, without extras, so a failed lookup
                // does not block the step.
                if (TextUtils.isEmpty(result)) {
                    //有错误的情况下不传递任何数据，不影响社交分析的流程
                    startActivity(new Intent(this, CreditSocialAnalysisActivity.class));
                } else {
                    String userName = JsonUtils.getString(result, "userName", "");
                    String userPhone = JsonUtils.getString(result, "userPhone", "");
                    String idCard = JsonUtils.getString(result, "idCard", "");
                    Intent intent = new Intent(this, CreditSocialAnalysisActivity.class);
                    intent.putExtra("userName", userName);
                    intent.putExtra("userPhone", userPhone);
                    // The id-card extra is stored under the lower-case key "idcard", unlike the
                    // JSON field "idCard", and the receiving screen has to read that exact key.
                    intent.putExtra("idcard", idCard);
                    startActivity(intent);
                }
            } else if (id == 3) {//淘宝消费习惯
                // A successful task upload reloads the progress quietly so the consuming-habits
                // row reflects it.
                loadCreditInfo(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据状态的编号，设置各项名字及颜色
     */
    private void setItemStatus(String typeFlag, SuperTextView textView) {
        //-2：已退回，0:已通过，1：未提交
        if (TextUtils.equals("1", typeFlag)) {
            // The parameter typeFlag shadows the field of the same name, so this method never
            // reads or changes the exit flag. Status "1" (uncommitted) and "-2" (returned) leave
            // the row clickable. "0" (passed) disables it so a passed step cannot be reopened. Any
            // other value leaves the row unchanged.
            textView.setRightString(getResources().getString(R.string.text_credit_status_uncommitted));
            textView.setRightTVColor(getResources().getColor(R.color.text_gray_dark_color));
            textView.setEnabled(true);
        } else if (TextUtils.equals("0", typeFlag)) {
            textView.setRightString(getResources().getString(R.string.text_credit_status_passed));
            textView.setRightTVColor(getResources().getColor(R.color.text_green_color));
            textView.setEnabled(false);
        } else if (TextUtils.equals("-2", typeFlag)) {
            textView.setRightString(getResources().getString(R.string.text_credit_status_back));
            textView.setRightTVColor(getResources().getColor(R.color.text_coffee_color));
            textView.setEnabled(true);
        }
    }

    @Override
    public void onFailure(Request call, IOException e, int id) {
        // Failure of request 2 opens social analysis, just as an empty result does.
        if (id == 2) {//不影响社交分析流程
            startActivity(new Intent(this, CreditSocialAnalysisActivity.class));
        } else if (id == 3) {//提示淘宝授权错误，进入消费习惯页面
            ToastUtils.getInstance()
                    .showToast(this, getResources().getString(R.string.text_credit_result_authorize_fail));
            startActivity(new Intent(this, CreditConsumingHabitsActivity.class));
        } else {
            // The remaining branch covers request 1: it re-enables pull-to-refresh, stops the
            // indicator and shows the error view, whose retry calls loadCreditInfo(false).
            refreshLayout.setEnabled(true);
            refreshLayout.setRefreshing(false);
            showErrorLayout();
        }
    }

    /**
     * 显示错误的视图
     */
    private void showErrorLayout() {
        // Skipped when the field is null, as it is after the binder's unbind.
        if (loadingContentLayout != null) {
            loadingContentLayout.showErrorView();
        }
    }

    @Override
    public void onRefresh() {
        // A pull reloads without the loading frame; loadCreditInfo disables pulling again until
        // this load answers.
        loadCreditInfo(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent; the progress is reloaded quietly, while
        // typeFlag keeps the value read in initView.
        setIntent(intent);
        loadCreditInfo(false);
    }
}
