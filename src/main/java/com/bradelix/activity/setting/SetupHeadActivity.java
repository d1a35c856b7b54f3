/*
 * Lets the user pick a preset avatar and save it. initView requests the member's info with flag 1.
 * When that reply arrives, the current avatar is shown and the grid of preset avatars is filled
 * and made clickable. Tapping a grid cell stores a 1-based id in selectedHeadId and previews that
 * image locally. Save sends the id with flag 2; a reply holding an avatarUrl is stored in
 * preferences, broadcast with UpdateHeadImageEvent and returned to the caller before the screen
 * closes.
 */
package com.bradelix.activity.setting;

import okhttp3.Request;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.PreferenceHelper;
import com.android.baselibrary.utils.ToastUtils;
import com.android.baselibrary.widget.LoadFrameLayout;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.adapter.AvatarAdapter;
import com.bradelix.model.AdapterModel;
import com.bradelix.model.event.UpdateHeadImageEvent;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.utils.CommonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SetupHeadActivity extends BaseActivity implements AdapterView.OnItemClickListener, HttpCallback {
    @Bind(R.id.iv_setup_head)
    ImageView ivSetupHead;
    @Bind(R.id.v_xian_one)
    View vXianOne;
    @Bind(R.id.tv_lanmao_head)
    TextView tvLanmaoHead;
    @Bind(R.id.v_xian_two)
    View vXianTwo;
    @Bind(R.id.tv_other_head)
    TextView tvOtherHead;
    @Bind(R.id.gv_head)
    GridView gvHead;
    @Bind(R.id.tv_more_head)
    TextView tvMoreHead;
    @Bind(R.id.btn_save)
    Button btnSave;

    @Bind(R.id.loading_content_layout)
    LoadFrameLayout loadingContentLayout;

    /**
     * An empty value means nothing has been picked yet, which the save button checks. Otherwise it
     * holds the grid position plus one, as text.
     */
    private String selectedHeadId = "";
    /**
     * 头像适配器
     */
    private AvatarAdapter headAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setup_head;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.title_bar_setup_head);
        // The first tab is shown before any data arrives, so the grid is visible but empty until
        // the member-info reply builds its adapter.
        switchHeadTab(0);
        loadMemberInfo(true);
        // Tapping the error view retries the same load, again with showDialog set to true.
        setReloadListener(loadingContentLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMemberInfo(true);
            }
        });
    }

    /**
     * Index 0 shows the grid and the vXianOne line. Index 1 hides the grid and shows tvMoreHead
     * instead. Any other value changes nothing.
     */
    private void switchHeadTab(int index) {
        if (index == 0) {
            vXianOne.setVisibility(View.VISIBLE);
            vXianTwo.setVisibility(View.GONE);
            tvLanmaoHead.setSelected(true);
            tvOtherHead.setSelected(false);
            gvHead.setVisibility(View.VISIBLE);
            tvMoreHead.setVisibility(View.GONE);
        } else if (index == 1) {
            vXianOne.setVisibility(View.GONE);
            vXianTwo.setVisibility(View.VISIBLE);
            tvLanmaoHead.setSelected(false);
            tvOtherHead.setSelected(true);
            gvHead.setVisibility(View.GONE);
            tvMoreHead.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取用户信息
     *
     * @param showDialog 是否显示dialog
     */
    private void loadMemberInfo(boolean showDialog) {
        // Flag 1 routes both the reply and a failure to the member-info branches below. showDialog
        // is passed through unchanged.
        HttpUtils.requestWithLayout(this, "https://api.shop.example/a/app/getMemberInfoByUuid", new ApiParams(this).buildUuid(), this, loadingContentLayout, showDialog, 1);
    }

    @OnClick({R.id.btn_save, R.id.tv_lanmao_head, R.id.tv_other_head})
    public void onEventClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // Saving is blocked until a grid cell has been tapped, so a save never sends an
                // empty avatar id.
                if (TextUtils.isEmpty(selectedHeadId)) {
                    ToastUtils.getInstance().show(this, R.string.toast_select_head_avatarurl);
                } else {
                    // Flag 2 marks this request as the save, so its reply is handled by the update
                    // branch.
                    HttpUtils.requestWithDialogFlag(this, "https://api.shop.example/a/app/updateMemberInfo", new ApiParams(this).buildAvatar(selectedHeadId), this, true, 2);
                }
                break;
            case R.id.tv_lanmao_head:
                switchHeadTab(0);
                break;
            case R.id.tv_other_head:
                switchHeadTab(1);
                break;
        }
    }

    @Override
    public void onResponse(String result, int flag) {
        if (flag == 1) {
            String jsonResult = JsonUtils.getJsonString(result, "result", "");
            if (!TextUtils.isEmpty(jsonResult)) {
                String avatarUrl = JsonUtils.getJsonString(jsonResult, "avatarUrl", "");
                // An empty avatarUrl is passed along as it is; the default head icon serves as
                // both the placeholder and the error image.
                CommonUtils.loadImage(this, ivSetupHead, avatarUrl, R.mipmap.icon_head_default, R.mipmap.icon_head_default);
                // The adapter and the item listener are set only here, after the member info
                // loads, so onItemClick cannot run while headAdapter is still null.
                headAdapter = new AvatarAdapter(this, buildHeadList(), R.layout.item_gridview_head);
                gvHead.setAdapter(headAdapter);
                gvHead.setOnItemClickListener(this);
            }
        } else if (flag == 2) {
            String jsonResult = JsonUtils.getJsonString(result, "result", "");
            // A missing "result" and a result with no avatarUrl both count as a failed upload.
            if (TextUtils.isEmpty(jsonResult)) {
                ToastUtils.getInstance().show(this, R.string.toast_head_upload_failure);
            } else {
                //更新精灵头像
                String avatarUrl = JsonUtils.getJsonString(jsonResult, "avatarUrl", "");
                if (TextUtils.isEmpty(avatarUrl)) {
                    ToastUtils.getInstance().show(this, R.string.toast_head_upload_failure);
                } else {
                    // The new URL is stored, broadcast and put on the returned intent.
                    // Subscribers, later reads of "loginAvatarUrl" and the calling activity
                    // therefore all get the same value.
                    PreferenceHelper.getInstance(this).putString("loginAvatarUrl", avatarUrl);
                    EventBus.getDefault().post(new UpdateHeadImageEvent(avatarUrl));
                    Intent intent = getIntent();
                    intent.putExtra("loginAvatarUrl", avatarUrl);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    }

    private List<AdapterModel> buildHeadList() {
        List<AdapterModel> adapterModels = new ArrayList<>();
        int[] drawableRes = getHeadImageResIds();
        String[] headDesc = getResources().getStringArray(R.array.head_type_desc);
        // The loop runs over the description array and indexes the id array in step.
        // head_type_desc must not have more entries than the nine ids, or drawableRes[i] throws.
        for (int i = 0; i < headDesc.length; i++) {
            adapterModels.add(new AdapterModel(headDesc[i], drawableRes[i]));
        }
        return adapterModels;
    }

    private int[] getHeadImageResIds() {
        // The order here ties each grid position to an avatar id: position i shows this image and
        // saves id i + 1. Reordering the list changes which id is saved.
        return new int[]{R.mipmap.icon_head_tongkumao, R.mipmap.icon_head_hehemao, R.mipmap.icon_head_huangzhangmao,
                R.mipmap.icon_head_maimengmao, R.mipmap.icon_head_aicaimao, R.mipmap.icon_head_xiushemao,
                R.mipmap.icon_head_fanvmao, R.mipmap.icon_head_haoqimao, R.mipmap.icon_head_chanzuimao};
    }

    @Override
    public void onFailure(Request call, IOException e, int flag) {
        if (flag == 2) {
            ToastUtils.getInstance().show(this, R.string.toast_head_upload_failure);
        } else if (flag == 1 && loadingContentLayout != null) {
            loadingContentLayout.showErrorView();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // For example, tapping the third cell gives position 2, so selectedHeadId becomes "3", the
        // preview shows the third image and the adapter marks index 2. Nothing is sent until save
        // is tapped.
        selectedHeadId = String.valueOf(position + 1);
        ivSetupHead.setImageResource(getHeadImageResIds()[position]);
        headAdapter.setSelectedIndex(position);
    }
}
