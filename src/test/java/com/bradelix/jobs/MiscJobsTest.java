package com.bradelix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.bradelix.R;
import com.bradelix.Screens;
import com.bradelix.activity.main.MainActivity;
import com.bradelix.activity.setting.HelpAcitivity;
import com.bradelix.activity.setting.InviteFriendsActivity;
import com.bradelix.backend.BackendServer;
import com.bradelix.model.AdapterModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Inviting friends, entered from the home grid, and the help screen's feedback rule, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MiscJobsTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start();
    }

    @After
    public void tearDown() {
        // runs ButterKnife's posted re-enabling of clicks before the looper is reset for the next test
        shadowOf(Looper.getMainLooper()).idle();
        server.shutdown();
    }

    /** Invite friends from the home grid's 分享领钱: the friend who registered with the code, their count and their credit state. */
    @Test
    public void inviteFriendsFromHomeShowsFriendCountAndState() throws Exception {
        Screens.logIn(server, "13800000000");
        synchronized (server.store) {
            // what registering with the referral code R1001 keeps for the friend
            server.store.addUser("13900000009", "e10adc3949ba59abbe56e057f20f883e").put("refereecode", "R1001");
        }
        MainActivity main = Screens.open(MainActivity.class, new Intent());
        Screens.settle(main);
        GridView grid = main.findViewById(R.id.gv_integral);
        int share = 1;
        assertTrue(Screens.texts(grid.getChildAt(share)).contains("分享领钱"));
        Screens.tapRow(grid, share);
        Intent toInvite = Screens.settle(main);

        InviteFriendsActivity invite = Screens.open(InviteFriendsActivity.class, toInvite);
        Screens.settle(invite);
        String shown = Screens.texts(invite);
        assertTrue(shown, shown.contains("用户0009") && shown.contains("邀请注册（1人）"));

        Screens.clickText(invite.getWindow().getDecorView(), "邀请开通");
        Screens.settle(invite);
        Screens.frames(invite);
        shown = Screens.texts(invite);
        assertTrue(shown, shown.contains("用户0009") && shown.contains("未申请"));
    }


    /** Help: empty feedback is not sent and the screen stays. */
    @Test
    public void emptyFeedbackIsNotSent() throws Exception {
        Screens.logIn(server, "13800000000");
        HelpAcitivity help = Screens.open(HelpAcitivity.class, new Intent());
        Screens.clickText(help.getWindow().getDecorView(), help.getString(R.string.btn_help_send));
        Screens.settle(help);

        assertEquals(help.getString(R.string.text_input_feedback_content), ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.data.getJSONArray("feedback").isEmpty());
        assertFalse(help.isFinishing());
    }

    /** Help: each question group shows its own icon beside its title. */
    @Test
    public void eachHelpGroupShowsItsOwnIcon() throws Exception {
        HelpAcitivity help = Screens.open(HelpAcitivity.class, new Intent());
        GridView grid = help.findViewById(R.id.gv_help_question);
        int[] icons = {R.drawable.help_drawable_top_account_selector, R.drawable.help_drawable_top_order_selector,
                R.drawable.help_drawable_top_pay_selector, R.drawable.help_drawable_top_jifen_selector};
        String[] titles = {"账户问题", "订单问题", "支付问题", "积分问题"};

        for (int i = 0; i < icons.length; i++) {
            AdapterModel group = (AdapterModel) grid.getAdapter().getItem(i);
            assertEquals(titles[i], group.getTitle());
            assertEquals(titles[i], icons[i], group.getImgResid());
        }
    }
}
