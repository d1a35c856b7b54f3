/*
 * Lets the user pick a campus, then a store in that campus, and hands the choice back in a way
 * that depends on how the screen was opened. initView requests the campus list, onSuccess flattens
 * it by city into list rows, and a row click sends a second request for that campus's stores. With
 * exactly one store the choice is applied at once; with several, a SpinnerItemDialog is shown and
 * StoreListViewItemListener applies the picked store the same way. The mode read from the intent
 * extra selectSchoolFlag decides whether the result goes back through setResult, into SharedUtils
 * plus a SelectSchoolEvent, or into SharedUtils plus a jump to MainActivity.
 */
package com.bradelix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.stickylistheaders.StickyListHeadersListView;
import com.android.baselibrary.utils.ExitAppUtils;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.SharedUtils;
import com.android.baselibrary.utils.ToastUtils;
import com.bradelix.R;
import com.bradelix.adapter.SchoolAddressAdapter;
import com.bradelix.db.DbUtils;
import com.bradelix.http.OKHttpUtils;
import com.bradelix.http.RequestParams;
import com.bradelix.http.ResultCallBack;
import com.bradelix.model.AdapterModel;
import com.bradelix.model.SchoolModel;
import com.bradelix.model.event.RefreshHomeEvent;
import com.bradelix.model.event.SelectSchoolEvent;
import com.bradelix.utils.CommonUtils;
import com.bradelix.view.LoadingView;
import com.bradelix.view.SpinnerItemDialog;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * @ClassName SelectSchoolActivity
 * @Description 选择校区
 */
public class SelectSchoolActivity extends BaseActivity implements ResultCallBack, AdapterView.OnItemClickListener {
    @Bind(R.id.llay_content_view)
    LinearLayout contentView;//内容区域
    @Bind(R.id.header_list)
    StickyListHeadersListView listView;
    @Bind(R.id.loading_view)
    LoadingView loadingView;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    /**
     * Flattened one-row-per-campus list shown by the adapter; replaced on every list response, and
     * onItemClick reads storesCode from the row at the clicked position.
     */
    private List<SchoolModel> dataList = new ArrayList<SchoolModel>();
    private SpinnerItemDialog storeDialog;
    /**
     * Screen mode, fixed for the activity's life; onSuccess has a parameter with the same name, so
     * that method must use this.flag to reach it.
     */
    private int flag = 1;//1首页跳转，2完善信息跳转，3未登录提示跳转

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to mode 1 when the launching intent carries no selectSchoolFlag extra.
        flag = getIntent().getIntExtra("selectSchoolFlag", 1);
        setContentView(R.layout.activity_select_school);
    }

    @Override
    public void initView() {
        //如果是未登录提示跳转过来的话，限制点击返回键
        if (flag == 3) {
            // In mode 3 the back button is hidden, and onKeyDown treats the back key differently
            // too, so the user cannot simply return to the prompt.
            ivBack.setVisibility(View.GONE);
        }
        ivBack.setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.title_bar_text_select_school);
        // The footer is added after all data rows, so its position is always dataList.size(),
        // which onItemClick uses to ignore footer taps.
        TextView footView = new TextView(this);
        footView.setGravity(Gravity.CENTER);
        footView.setText(getResources().getString(R.string.more_school_prompt));
        footView.setTextColor(getResources().getColor(R.color.text_gray_color));
        footView.setPadding(10, 5, 10, 10);
        listView.addFooterView(footView);
        listView.setOnItemClickListener(this);
        // The retry button on the loading view reissues the same campus-list request.
        loadingView.setLoadingClickListener(new LoadingView.OnInternetLoadingListener() {
            @Override
            public void OnAgainLoading() {
                sendRequest();
            }
        });
        sendRequest();
    }

    /**
     * 发送请求
     */
    private void sendRequest() {
        OKHttpUtils.postAsync(this, "https://backend.example/a/app/queryCampusList", null, this, loadingView, contentView, true);
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // Skips the footer. Example: with 5 campus rows at positions 0 to 4, the footer sits at 5,
        // equal to dataList.size().
        if (arg2 != dataList.size()) {
            // Asks for the stores of the tapped campus by its storesCode, with the two other
            // parameters empty; the tag 3 routes the reply to the store branch of onSuccess.
            OKHttpUtils.postAsync(this, "https://backend.example/a/app/queryCampusInfo", new RequestParams(this)
                    .getSchoolStoreParams(dataList.get(arg2).storesCode, "", ""), this, false, 3);
        }
    }

    @Override
    public void onSuccess(String response, int flag) {
        // Any exception while parsing either reply, including a null nested field, lands in the
        // catch below and swaps the content for the no-network view.
        try {
            //校区列表
            if (flag == 1) {
                String json = JsonUtils.getString(response, "result", "");
                // An empty or missing result leaves the current list and adapter untouched.
                if (TextUtils.isEmpty(json)) return;
                List<SchoolModel> schoolList = JSON.parseArray(json, SchoolModel.class);
                // The raw list is saved to the database before the flattened rows are built for
                // display.
                DbUtils.getInstance().saveSchools(CommonUtils.buildCampusItems(schoolList));
                dataList = getDataList(schoolList);
                listView.setAdapter(new SchoolAddressAdapter(this, dataList));
            }
            //查询校区下的门店
            if (flag == 3) {
                String json = JsonUtils.getString(response, "result", "");
                if (!TextUtils.isEmpty(json)) {
                    SchoolModel schoolItem = JSON.parseObject(json, SchoolModel.class);
                    List<SchoolModel.SchoolStoreMessage> storeList = schoolItem.storelist;
                    // A single store needs no dialog, so it is applied directly.
                    if (storeList != null && storeList.size() == 1) {
                        String school = storeList.get(0).mdxx.storeName;
                        // Mode 1 only returns the campus to the caller and persists nothing.
                        if (this.flag == 1) {
                            // The launching intent is reused as the result, so the caller reads
                            // resultId and putTitle from it.
                            Intent intent = getIntent();
                            intent.putExtra("resultId", storeList.get(0).xqxx.id);
                            intent.putExtra("putTitle", storeList.get(0).xqxx.campusName);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            // Modes 2 and 3 persist the same four keys that
                            // StoreListViewItemListener writes, so either path leaves identical
                            // stored state.
                            SharedUtils.getInstance(this).putString("schoolAddress", school)
                                    .putString("schoolAddressId", storeList.get(0).xqxx.id)
                                    .putString("schoolStoreid", storeList.get(0).mdxx.id)
                                    .putString("schoolName", storeList.get(0).xqxx.campusName);
                            //完善信息返回关闭当前页
                            if (this.flag == 2) {
                                // This single-store path posts SelectSchoolEvent, as does the picker
                                // path.
                                EventBus.getDefault().post(new SelectSchoolEvent(school));
                                finish();
                            }
                            //未登录提示过来的选择校区返回，跳转主页
                            //重新加载数据，必须要跳转到主页，下次切换对应的校区数据也能够刷新
                            if (this.flag == 3) {
                                startActivity(new Intent(this, MainActivity.class));
                                finish();
                            }
                        }
                    } else if (storeList != null && storeList.size() > 1) {
                        // getStoreList is called twice, once for the dialog's rows and once for
                        // the listener, both in storeList order, so a picked position indexes
                        // storeList directly. A null or empty store list shows nothing.
                        storeDialog = new SpinnerItemDialog(this, schoolItem.campusinfo.campusName,
                                getStoreList(storeList), new StoreListViewItemListener(this,
                                getStoreList(storeList), this.flag, storeList));
                        storeDialog.show();
                    }
                }
            }
        } catch (Exception e) {
            // Parse failures reuse the network-failure view, so the retry button reloads the
            // campus list.
            ToastUtils.getInstance().makeText(this, R.string.toast_network_abnormal_loading_failure);
            loadingView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            loadingView.showNoNetwrokView();
        }
    }

    @Override
    public void onFailure(Request request, IOException e, int flag) {
        // The no-network view appears only when an exception came back or the tag is -2; any other
        // failure leaves the screen as it is.
        if (e != null || flag == -2) {
            loadingView.showNoNetwrokView();
        }
    }

    /**
     * 组装listview的相应数据格式
     *
     * @param schoolList
     * @return
     */
    private List<SchoolModel> getDataList(List<SchoolModel> schoolList) {
        // Example: city A with campuses a1 and a2 plus city B with b1 give three rows, each
        // carrying its own city code and name; cities with a null or empty campuslist add no rows,
        // and input order is kept.
        List<SchoolModel> list = new ArrayList<>();
        if (schoolList != null && schoolList.size() > 0) {
            for (SchoolModel schoolModel : schoolList) {
                if (schoolModel.campuslist != null && schoolModel.campuslist.size() > 0) {
                    String cityname = schoolModel.cityname;
                    String citycode = schoolModel.citycode;
                    for (SchoolModel.CampusList campuslist : schoolModel.campuslist) {
                        list.add(new SchoolModel(citycode, cityname, campuslist.id, campuslist.campusName));
                    }
                }
            }
        }
        return list;
    }

    /**
     * 根据有多少门店组装相应条数
     *
     * @param schoolList
     * @return
     */
    private List<AdapterModel> getStoreList(List<SchoolModel.SchoolStoreMessage> schoolList) {
        // Maps each store message to its store id and name in the same order, so dialog positions
        // match schoolMsgList.
        List<AdapterModel> list = new ArrayList<>();
        if (schoolList != null && schoolList.size() > 0) {
            for (SchoolModel.SchoolStoreMessage schoolModel : schoolList) {
                list.add(new AdapterModel(schoolModel.mdxx.id, schoolModel.mdxx.storeName));
            }
        }
        return list;
    }

    /**
     * 选择门店条目点击事件
     */
    private class StoreListViewItemListener implements AdapterView.OnItemClickListener {
        /**
         * Applies a store picked from the dialog; flag is the activity's mode copied in at
         * construction.
         */
        private Context context;
        private List<AdapterModel> storeList;
        private int flag = 1;
        private List<SchoolModel.SchoolStoreMessage> schoolMsgList;

        public StoreListViewItemListener(Context context, List<AdapterModel> storeList, int flag, List<SchoolModel.SchoolStoreMessage> schoolMsgList) {
            this.context = context;
            this.storeList = storeList;
            this.flag = flag;
            this.schoolMsgList = schoolMsgList;
        }

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            // The displayed store name is what gets saved as schoolAddress and sent in the event.
            String school = storeList.get(arg2).getTitle();
            //首页跳转
            if (flag == 1) {
                Intent intent = getIntent();
                intent.putExtra("resultId", schoolMsgList.get(arg2).xqxx.id);
                intent.putExtra("putTitle", schoolMsgList.get(arg2).xqxx.campusName);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // The store id comes from the adapter rows while the campus fields come from the
                // matching store message at the same position.
                SharedUtils.getInstance(context).putString("schoolAddress", school)
                        .putString("schoolStoreid", storeList.get(arg2).getId())
                        .putString("schoolAddressId", schoolMsgList.get(arg2).xqxx.id)
                        .putString("schoolName", schoolMsgList.get(arg2).xqxx.campusName);
                //重新加载数据
                if (flag == 2) {
                    EventBus.getDefault().post(new SelectSchoolEvent(school));
                    finish();
                }
                //未登录提示过来的选择校区返回，跳转主页
                //重新加载数据，必须要跳转到主页，下次切换对应的校区数据也能够刷新
                if (flag == 3) {
                    startActivity(new Intent(context, MainActivity.class));
                    finish();
                }
            }
        }
    }

    /**
     * 处理返回键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //如果是未登录提示跳转过来的话，限制点击返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // From the not-logged-in prompt, back exits the whole app rather than revealing the
            // screen underneath; in other modes it just closes this screen, and keys other than
            // back are only passed on as not handled.
            if (flag == 3) {
                ExitAppUtils.getInstance().exit();
            } else {
                finish();
            }
        }
        return false;
    }
}
