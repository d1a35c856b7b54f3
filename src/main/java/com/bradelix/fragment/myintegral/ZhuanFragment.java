/*
 * Offers ways to earn points through three tappable entries bound by ButterKnife. The sign-in
 * entry opens the sign-in screen, the shopping entry opens the credit screen with typeFlag 2, and
 * the credit entry only shows the stay-tuned toast. Both screens are started through the host
 * activity's startActivityForResult with request code 16. Any result therefore goes to that
 * activity's onActivityResult rather than to this fragment.
 */
package com.bradelix.fragment.myintegral;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.baselibrary.utils.ToastUtils;
import com.bradelix.R;
import com.bradelix.activity.setting.MyIntegralCreditActivity;
import com.bradelix.activity.setting.MyIntegralSignInActivity;
import com.bradelix.fragment.BaseFragment;

/**
 * 我的积分--赚积分
 */
public class ZhuanFragment extends BaseFragment {

    public static ZhuanFragment newInstance() {
        ZhuanFragment fragment = new ZhuanFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_integral_zhuan, container, false);
        // This bind wires the @OnClick handler to the three views; without it, taps do nothing.
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    private void initView(View view) {

    }

    @OnClick({R.id.tv_integral_qiandao, R.id.tv_integral_xinyong, R.id.tv_integral_gouwu})
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.tv_integral_qiandao: // 签到
                Intent intent = new Intent(getActivity(), MyIntegralSignInActivity.class);
                getActivity().startActivityForResult(intent, 16);
                break;
            case R.id.tv_integral_xinyong: // 信用积分
                ToastUtils.getInstance().makeText(getActivity(), R.string.text_stay_tuned);
                break;
            case R.id.tv_integral_gouwu: // 购物积分
                creditActivity(2);
                break;
        }
    }

    private void creditActivity(int typeFlag) {
        Intent intent = new Intent(getActivity(), MyIntegralCreditActivity.class);
        // The flag travels as the typeFlag extra, and this fragment only ever sends 2.
        intent.putExtra("typeFlag", typeFlag);
        getActivity().startActivityForResult(intent, 16);
    }

}
