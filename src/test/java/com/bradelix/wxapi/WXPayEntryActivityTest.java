package com.bradelix.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.baselibrary.utils.PreferenceHelper;
import com.bradelix.R;
import com.bradelix.activity.credit.RepaymentPaySuccessActivity;
import com.bradelix.model.event.PayEntryEvent;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * WeChat's pay response handed to WXPayEntryActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    private final List<PayEntryEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(PayEntryEvent event) {
        events.add(event);
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    private PayResp payResp(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return resp;
    }

    @Test
    public void paidRepaymentPostsPayEntryEventAndOpensTheRepaymentResult() {
        // RepaymentActivity writes weixinRecharge 3 before starting WeChat pay
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).putInt("weixinRecharge", 3);
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();

        activity.onResp(payResp(BaseResp.ErrCode.ERR_OK));

        assertEquals(1, events.size());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RepaymentPaySuccessActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelledPayPostsNothing() {
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();

        activity.onResp(payResp(BaseResp.ErrCode.ERR_USER_CANCEL));

        assertTrue(events.isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.toast_pay_cancel), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
