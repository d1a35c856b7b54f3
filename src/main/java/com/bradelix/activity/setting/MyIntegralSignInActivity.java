/*
 * Daily sign-in screen: initView fetches the member's points total, and the button posts a sign-in
 * request, with both responses arriving in onSuccess under different flags. The points query is
 * bound to loadingView and contentView, and the loading view's retry callback re-sends that same
 * query. The sign-in call is not tied to those views. After a successful sign-in the new total is
 * shown, result code 17 is set and the activity closes.
 */
package com.bradelix.activity.setting;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.ToastUtils;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.http.OKHttpUtils;
import com.bradelix.http.RequestParams;
import com.bradelix.http.ResultCallBack;
import com.bradelix.view.LoadingView;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

/**
 * Description:每日签到页面 <br>
 */
public class MyIntegralSignInActivity extends BaseActivity implements ResultCallBack {
    @Bind(R.id.llay_content_view)
    LinearLayout contentView;
    @Bind(R.id.loading_view)
    LoadingView loadingView;
    @Bind(R.id.tv_my_integral)
    TextView tvMyIntegral;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_integral_daily_sign_in);
    }

    @Override public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(MyIntegralSignInActivity.this);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.title_bar_text_daily_sign_in);
        // Retry only repeats the points query, never a failed sign-in.
        loadingView.setLoadingClickListener(new LoadingView.OnInternetLoadingListener() {
            @Override public void OnAgainLoading() {
                sendRequest();
            }
        });
        sendRequest();//查询积分请求
    }

    //查询积分请求
    private void sendRequest() {
        Map<String, String> paramsMap = new RequestParams(this).getMemberidParams();
        OKHttpUtils.postAsync(this, "https://backend.shop.example/a/app/queryPoints", paramsMap, this, loadingView,
                contentView, true);
    }

    /**
     * 每日签到请求
     */
    @OnClick(R.id.btn_sign_in)
    public void onClickEvent() {
        Map<String, String> paramsMap = new RequestParams(this).getDailySignInParams();
        // Flag 2 tags this response so onSuccess can tell it apart from the points query, which is
        // handled under flag 1.
        OKHttpUtils.postAsync(this, "https://backend.shop.example/a/app/checkInScore", paramsMap, this, false, 2);
    }

    @Override public void onSuccess(String response, int flag) {
        if (flag == 1) {
            // Reads result.pointsSum; when the field is absent the empty-string default clears the
            // text view.
            String resultJson = JsonUtils.getString(response, "result", "");
            tvMyIntegral.setText(JsonUtils.getString(resultJson, "pointsSum", ""));
        }
        if (flag == 2) {
            ToastUtils.getInstance().showSuccessText(MyIntegralSignInActivity.this, R.string.text_daily_sign_in_success);
            String resultJson = JsonUtils.getString(response, "result", "");
            tvMyIntegral.setText(JsonUtils.getString(resultJson, "pointsSum", ""));
            // Returns result code 17 with the original intent, so the caller can tell that the
            // sign-in completed.
            setResult(17, getIntent());
            finish();
        }
    }

    @Override public void onFailure(Request request, IOException e, int flag) {
        // Only a non-null exception or flag -2 switches to the no-network view; other failures
        // leave the screen unchanged.
        if (e != null || (flag == -2)) {
            loadingView.showNoNetwrokView();
        }
    }
}
