/*
 * Shows and edits the user's profile: avatar, nickname, sex, birth date, school and QR code.
 * initView sets up the date picker and the item rows, then requests the profile with id 1, and
 * onResponse fills the rows. Sex, birth date and school are edited in place. The row subtitle
 * changes at once, the value is kept in pendingValue, and an update is sent with id 2 or 3, 4, or
 * 6. Success copies pendingValue into the matching saved field, and failure of any update resets
 * all three rows to their saved values. Avatar and nickname are edited in other screens and only
 * redrawn from onActivityResult.
 */
package com.bradelix.activity.setting;

import okhttp3.Request;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.ActivityUtils;
import com.android.baselibrary.utils.DateUtils;
import com.android.baselibrary.utils.PreferenceHelper;
import com.android.baselibrary.widget.CircleImageView;
import com.android.baselibrary.widget.LoadFrameLayout;
import com.bigkoo.pickerview.TimePickerView;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.activity.main.SelectSchoolNewActivity;
import com.bradelix.model.UserModel;
import com.bradelix.model.event.BaseEvent;
import com.bradelix.model.event.SelectSchoolEvent;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.utils.CommonUtils;
import com.bradelix.view.ActionSheetDialog;
import com.bradelix.view.MyInfoItemView;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/**
 * 我的信息
 */
public class MyInfoActivity extends BaseActivity implements HttpCallback {

    @Bind(R.id.iv_head)
    CircleImageView ivHead;
    @Bind(R.id.iv_arrow)
    ImageView ivArrow;
    @Bind(R.id.rl_head)
    RelativeLayout rlHead;
    @Bind(R.id.ll_nickname)
    MyInfoItemView llNickname;
    @Bind(R.id.ll_sex)
    MyInfoItemView llSex;
    @Bind(R.id.ll_date_birth)
    MyInfoItemView llDateBirth;
    @Bind(R.id.ll_my_school)
    MyInfoItemView llMySchool;
    @Bind(R.id.ll_my_qrcode)
    MyInfoItemView llMyQrcode;
    @Bind(R.id.ll_content_view)
    LinearLayout llContentView;
    @Bind(R.id.loading_content_layout)
    LoadFrameLayout loadingContentLayout;

    private TimePickerView timePicker;
    private String nickname = "";
    /**
     * Filled from the profile response and shown on the QR row; tapping that row replaces it with
     * a link built from the stored phone number.
     */
    private String refereeCode;
    private String savedSex = "", savedBirth = "", savedSchool = "";// 服务器已保存的值
    private String pendingValue;// 正在提交的值

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        setTitleText(R.string.title_bar_text_my_info);
        //***时间选择器***//
        timePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        //设置时间选择可范围
        timePicker.setRange(1880, Calendar.getInstance().get(Calendar.YEAR) - 1);//可选区间,开始1880,结束到:去年
        //设置选中时间
        timePicker.setTime(new Date());
        timePicker.setCyclic(false);//时间循环还是不循环
        timePicker.setCancelable(true);
        //时间选中监听
        timePicker.setOnTimeSelectListener(new TimeSelectListener(this, llDateBirth, this));
        initItemViews();
    }

    private void initItemViews() {
        llNickname.setTitleText(R.string.nickname);
        llSex.setTitleText(R.string.sex);
        llDateBirth.setTitleText(R.string.date_of_birth);
        llMySchool.setTitleText(R.string.my_school);
        llMyQrcode.setTitleText(R.string.title_bar_text_my_qrcode);

        // 获取用户所属学校
        llMySchool.setSubtitleText(savedSchool = PreferenceHelper.getInstance(this).getString("schoolName",
                getResources().getString(R.string.text_please_setting)));
        requestUserInfo(true);
        setReloadListener(loadingContentLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestUserInfo(true);
            }
        });
    }

    /**
     * 请求用户信息
     */
    private void requestUserInfo(boolean isShowDialog) {
        String url = "https://api.shop.example/a/app/getMemberInfoByUuid";
        Map<String, String> params = new ApiParams(this).buildUuid();
        // Request id 1 marks the page load, which onResponse and onFailure handle apart from the
        // update ids.
        HttpUtils.requestWithLayout(this, url, params, this, loadingContentLayout, isShowDialog, 1);
    }

    @OnClick({R.id.rl_head, R.id.ll_nickname, R.id.ll_sex, R.id.ll_date_birth, R.id.ll_my_school, R.id.ll_my_qrcode})
    public void onEventClick(View view) {
        switch (view.getId()) {
            case R.id.rl_head:      // 头像
                // Request codes 10, 12 and 13 used here are matched by the cases in
                // onActivityResult.
                startActivityForResult(new Intent(this, SetupHeadActivity.class), 10);
                break;

            case R.id.ll_nickname:  // 昵称
                Intent intent = new Intent(this, SetupNicknameActivity.class);
                // The current nickname goes out under loginNickName, and the edited one comes back
                // under putTitle in onActivityResult.
                intent.putExtra("loginNickName", nickname);//传递当前用户的nickname
                startActivityForResult(intent, 12);
                break;

            case R.id.ll_sex: // 设置性别
                ActionSheetDialog.show(this, getResources().getStringArray(R.array.sex_select_text),
                        new SexSelectListener(this, llSex, this));
                break;

            case R.id.ll_date_birth:    // 生日
                if (timePicker != null) {
                    // The picker opens on today's date, or on the stored birth date once the
                    // profile has loaded.
                    timePicker.show();//弹出时间选择器
                }
                break;

            case R.id.ll_my_school:     // 学校信息
                intent = new Intent(this, SelectSchoolNewActivity.class);
                intent.putExtra("selectSchoolFlag", 1);
                startActivityForResult(intent, 13);
                break;

            case R.id.ll_my_qrcode:     // 我的二维码
                // The QR screen gets a link built from the stored login phone, or the bare prefix
                // when none is stored; this overwrites the code that came with the profile.
                refereeCode = "http://www.shop.example/gift.htm?code=" + PreferenceHelper.getInstance(this).getString("loginPhone", "");
                ActivityUtils.startActivityWithExtra(this,MyQRCodeActivity.class,"putTitle", refereeCode);
                break;
        }
    }

    @Override
    public void onResponse(String response, int id) {
        switch (id) {
            case 1: // init
                try {
                    // Any exception here, including one from a null result inside the parsed
                    // model, lands in the catch and shows the load error view.
                    UserModel userModel = JSON.parseObject(response, UserModel.class);
                    if (userModel != null) {

                        nickname = userModel.getResult().getNickname();
                        refereeCode = userModel.getResult().getRefereeCodeDlzh();

                        // 头像
                        CommonUtils.loadImage(this, ivHead, userModel.getResult().getAvatarUrl(),
                                R.mipmap.icon_my_head_normal, R.mipmap.icon_my_head_normal);

                        // 昵称
                        if (!TextUtils.isEmpty(nickname)) {
                            llNickname.setSubtitleText(nickname);
                        }

                        // 邀请码
                        if (!TextUtils.isEmpty(refereeCode)) {
                            llMyQrcode.setSubtitleText(refereeCode);
                        }

                        // 学校
                        if (!TextUtils.isEmpty(userModel.getResult().getCampusName())) {
                            llMySchool.setSubtitleText(savedSchool = userModel.getResult().getCampusName());
                        }

                        // 性别
                        if (userModel.getResult().getGender() != -1) {
                            llSex.setSubtitleText(savedSex = getSexText(userModel.getResult().getGender()));
                        }

                        // 出生日期
                        if (!TextUtils.isEmpty(userModel.getResult().getBirth())) {
                            // The birth date is shown reformatted as yyyy-MM-dd and is also preset
                            // in the picker, so the picker opens on that day instead of today.
                            llDateBirth.setSubtitleText(savedBirth = DateUtils.formatDateString(userModel.getResult().getBirth(), "yyyy-MM-dd"));
                            timePicker.setTime(DateUtils.parseDate(userModel.getResult().getBirth(), "yyyy-MM-dd"));
                        }
                    }
                } catch (Exception ex) {
                    showLoadError();
                }
                break;
            // Both sex choices are confirmed the same way: the value just submitted becomes the
            // saved one, which onFailure restores if a later update fails.
            case 2:
            case 3:
                savedSex = pendingValue;
                break;
            case 4:
                savedBirth = pendingValue;
                break;
            case 6:
                savedSchool = pendingValue;
                break;
        }
    }

    @Override
    public void onFailure(Request call, IOException e, int id) {
        // Offline (-3) and HTTP errors (-2) of an update carry no request id; the page load shows those itself.
        if (id == 1) {
            // A failed page load shows the error view and leaves the rows untouched.
            showLoadError();
            return;
        }
        // After a failed update, all three editable rows go back to their last confirmed values,
        // not only the one that changed; for example, a failed birth-date update also redraws sex
        // and school.
        llSex.setSubtitleText(savedSex);
        llDateBirth.setSubtitleText(savedBirth);
        llMySchool.setSubtitleText(savedSchool);
    }

    private void showLoadError() {
        if (loadingContentLayout != null) {
            loadingContentLayout.showErrorView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, and each case also ignores a missing Intent.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10:    // 修改用户头像
                    if (data != null) {
                        String loginAvartarUrl = data.getStringExtra("loginAvatarUrl");
                        CommonUtils.loadImage(this, ivHead, loginAvartarUrl,
                                R.mipmap.icon_my_head_normal, R.mipmap.icon_my_head_normal);
                    }
                    break;

                case 12:    // 昵称修改
                    if (data != null) {
                        // The nickname is only redrawn here, with no update request. The value is
                        // reused as the extra the next time the nickname editor opens.
                        nickname = data.getStringExtra("putTitle");
                        llNickname.setSubtitleText(nickname);
                    }
                    break;

                case 13:    // 学校信息修改
                    if (data != null) {
                        // A school change takes the same pending path as sex and birth date: the
                        // subtitle updates first, then an update is sent with id 6 and the
                        // returned resultId.
                        pendingValue = data.getStringExtra("putTitle");
                        llMySchool.setSubtitleText(pendingValue);
                        String url = "https://api.shop.example/a/app/updateMemberInfo";
                        Map<String, String> params = new ApiParams(this).buildCampusMember(data.getStringExtra("resultId"));
                        HttpUtils.requestWithDialogFlag(this, url, params, this, true, 6);
                    }
                    break;
            }
        }
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        // The base handler runs first. Only a SelectSchoolEvent with a non-empty school id is
        // handled here, and the row then shows the school address rather than a name.
        super.onEventMainThread(event);
        // 用户选择的学校--选择完后
        if (event instanceof SelectSchoolEvent) {
            if (TextUtils.isEmpty(((SelectSchoolEvent) event).getSchoolId())) return;
            String schoolId = ((SelectSchoolEvent) event).getSchoolId();
            String addess = ((SelectSchoolEvent) event).getSchoolAddress();

            //用户选择的校址地址
            pendingValue = addess;
            llMySchool.setSubtitleText(addess);

            //更新用户--->>----选择的学校信息
            String url = "https://api.shop.example/a/app/updateMemberInfo";
            // param
            Map<String, String> apiParams = new ApiParams(this).buildCampusMember(schoolId);
            // Id 6 means success stores the address in savedSchool, just as the onActivityResult
            // path does.
            HttpUtils.requestWithDialogFlag(this, url, apiParams, this, true, 6);
        }
    }

    private String getSexText(int sex) {
        // Only 1 maps to male; 0, 2 or any other value the caller lets through gives the female
        // text.
        return (sex == 1) ? getResources().getString(R.string.sex_male) : getResources().getString(R.string.sex_female);
    }

    /**
     * 日期发生改变后,提交服务器: 数据id = 4
     */
    private class TimeSelectListener implements TimePickerView.OnTimeSelectListener {
        private Context context;
        private HttpCallback callback;//网络请求回调
        private MyInfoItemView item;

        public TimeSelectListener(Context context, MyInfoItemView item, HttpCallback callback) {
            this.callback = callback;
            this.context = context;
            this.item = item;
        }

        @Override
        public void onTimeSelect(Date date) {
            // The date is sent as yyyy-MM-dd, the same format used when the profile's birth date
            // is parsed.
            String birth = DateUtils.formatDate(date, "yyyy-MM-dd");
            pendingValue = birth;
            item.setSubtitleText(birth);
            String url = "https://api.shop.example/a/app/updateMemberInfo";
            HttpUtils.requestWithDialogFlag(context, url, new ApiParams(context).buildBirth(birth), callback, true, 4);
        }
    }

    /**
     * 性别设置完成后,提交服务器: 选中第0项时数据id = 2,否则为3
     */
    private class SexSelectListener implements ActionSheetDialog.OnActionSheetListener {
        private Context context;
        private HttpCallback callback;
        private MyInfoItemView item;

        public SexSelectListener(Context context, MyInfoItemView item, HttpCallback callback) {
            this.context = context;
            this.item = item;
            this.callback = callback;
        }

        @Override
        public void onItemSelected(int position) {
            // position indexes the same sex_select_text array the sheet was shown with, so the
            // selected text itself is what buildGender sends.
            String sex = context.getResources().getStringArray(R.array.sex_select_text)[position];
            pendingValue = sex;
            if (item != null) {
                item.setSubtitleText(sex);
            }
            HttpUtils.requestWithDialogFlag(context, "https://api.shop.example/a/app/updateMemberInfo",
                    new ApiParams(context).buildGender(sex), callback, true, position == 0 ? 2 : 3);
        }

        @Override
        public void onCancel() {

        }
    }
}
