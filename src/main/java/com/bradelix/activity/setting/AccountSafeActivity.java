/*
 * Lists account security options whose second entry depends on whether a payment password already
 * exists. initView starts the account-info request and registers the same request as the reload
 * action. onResponse reads accountInfo.payPwd, builds a two-item list, and attaches the adapter
 * and the item-click listener. onFailure switches the loading container to its error view. Item
 * clicks open password setup with a typeFlag chosen from the same hasPayPwd state the list was
 * built from.
 */
package com.bradelix.activity.setting;

import okhttp3.Request;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.ActivityUtils;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.widget.LoadFrameLayout;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.adapter.GenericViewHolder;
import com.bradelix.adapter.ListLayoutAdapter;
import com.bradelix.model.PersonalCenterModel;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 账户安全设置
 */
public class AccountSafeActivity extends BaseActivity implements AdapterView.OnItemClickListener, HttpCallback {

    @Bind(R.id.lv_account_safe)
    ListView lvAccountSafe;
    @Bind(R.id.loading_content_layout)
    LoadFrameLayout loadingContentLayout;

    /**
     * Set to true when a response carries a non-empty payPwd; both buildItems and onItemClick
     * depend on it.
     */
    private boolean hasPayPwd = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_safe;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.title_bar_account_safe);
        loadAccountInfo();
        // Tapping reload in the error view repeats the same request as initView.
        setReloadListener(loadingContentLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadAccountInfo();
            }
        });
    }

    private void loadAccountInfo() {
        // The request drives loadingContentLayout's loading and error states. Flag 1 selects the
        // branch in onResponse.
        HttpUtils.requestWithLayout(this, "https://backend.example/a/app/queryAccountInfo",
                new ApiParams(this).buildUserId(), this, loadingContentLayout, true, 1);
    }

    @Override
    public void onResponse(String result, int flag) {
        if (flag == 1) {
            // Both lookups default to an empty string, so a missing result or accountInfo key
            // flows on as empty JSON; the null check on accountInfo covers a parse that yields no
            // object.
            String json = JsonUtils.getString(result, "result", "");
            String jsonAccount = JsonUtils.getString(json, "accountInfo", "");
            PersonalCenterModel accountInfo = JSON.parseObject(jsonAccount, PersonalCenterModel.class);
            String payPwd = accountInfo != null ? accountInfo.payPwd : null;
            if (!TextUtils.isEmpty(payPwd)) {
                hasPayPwd = true;
            }
            // If the list view is null, for example after unbind, the response is dropped without
            // building the list.
            if (lvAccountSafe == null) {
                return;
            }
            AccountSafeAdapter adapter = new AccountSafeAdapter(this, buildItems(hasPayPwd), R.layout.item_text_image);
            lvAccountSafe.setAdapter(adapter);
            lvAccountSafe.setOnItemClickListener(this);
        }
    }

    @Override
    public void onFailure(Request call, IOException e, int flag) {
        if (loadingContentLayout != null) {
            loadingContentLayout.showErrorView();
        }
    }

    /**
     * Returns exactly two labels: entry 0 plus entry 2 when a payment password exists, else entry
     * 0 plus entry 1; with hasPayPwd true the list is [strings[0], strings[2]], so the array needs
     * at least three entries.
     */
    private List<String> buildItems(boolean hasPayPwd) {
        List<String> items = new ArrayList<>();
        String[] strings = getResources().getStringArray(R.array.account_safe);
        if (hasPayPwd) {
            items.add(strings[0]);
            items.add(strings[2]);
        } else {
            items.add(strings[0]);
            items.add(strings[1]);
        }
        return items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow buildItems: 0 is the fixed first entry, and 1 is the payment-password
        // entry, opened with typeFlag 2 when a password exists and 1 when not.
        switch (position) {
            case 0:
                ActivityUtils.startActivity(AccountSafeActivity.this, SetupPwdActivity.class, "typeFlag", 0);
                break;
            case 1:
                int type = hasPayPwd ? 2 : 1;
                ActivityUtils.startActivity(AccountSafeActivity.this, SetupPayPwdActivity.class, "typeFlag", type);
                break;
        }
    }

    /**
     * Keeps its own reference to the list passed to the base adapter, so convert can read the
     * label for each row by position.
     */
    private class AccountSafeAdapter extends ListLayoutAdapter<String> {

        private List<String> items;

        public AccountSafeAdapter(Context context, List<String> datas, int layoutResId) {
            super(context, datas, layoutResId);
            this.items = datas;
        }

        @Override
        protected void convert(final GenericViewHolder viewHolder, final int position) {
            TextView tvContent = (TextView) viewHolder.findView(R.id.tv_left);
            tvContent.setText(items.get(position));
        }
    }

}
