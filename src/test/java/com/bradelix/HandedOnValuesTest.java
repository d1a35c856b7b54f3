package com.bradelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.android.baselibrary.utils.PreferenceHelper;
import com.bradelix.activity.main.MainActivity;
import com.bradelix.activity.main.SelectAreaSearchActivity;
import com.bradelix.db.area.AreaModel2;
import com.bradelix.model.UserModel;
import com.bradelix.model.event.SelectSchoolEvent;
import com.bradelix.utils.CommonUtils;
import com.bradelix.utils.SignUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Values one part of the app hands on to another: the request signature's encoding, the login session,
 * the tab MainActivity opens and the area an address search picks.
 */
@RunWith(RobolectricTestRunner.class)
public class HandedOnValuesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void signingEncodesSpacesAsPercent20() {
        Map<String, String> params = new HashMap<>();
        params.put("nickname", "Li Lei");
        params.put("areaid", "7");

        assertEquals("areaid=7&nickname=Li%20Lei", SignUtils.buildQueryString(params, true));
    }

    @Test
    public void aLoginReplyWithoutMemberInfoDoesNotMarkTheUserLoggedIn() {
        UserModel user = new UserModel();
        user.setUuid("u-1");

        CommonUtils.saveUserSession(app, user);

        assertFalse(PreferenceHelper.getInstance(app).getBoolean("isLogin", false));
    }

    @Test
    public void mainOpensTheRequestedTabOnAFreshStart() {
        Intent intent = new Intent(app, MainActivity.class).putExtra("currentPager", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        assertEquals(2, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void areaSearchForAnAddressHandsThePickBackAndKeepsTheHomeArea() {
        PreferenceHelper.getInstance(app).put("areaId", "home").put("areaName", "Home");
        Intent intent = new Intent(app, SelectAreaSearchActivity.class).putExtra("selectSchoolFlag", 1);
        SelectAreaSearchActivity search = Robolectric.buildActivity(SelectAreaSearchActivity.class, intent).setup().get();
        Picks picks = new Picks();
        EventBus.getDefault().register(picks);
        try {
            search.onAreaItemClick(null, 0, new AreaModel2("c1", "cs1", "City", "a9", "s9", "North"));
        } finally {
            EventBus.getDefault().unregister(picks);
        }

        assertEquals(1, picks.events.size());
        assertEquals("a9", picks.events.get(0).getSchoolId());
        assertEquals("North", picks.events.get(0).getSchoolAddress());
        assertEquals("home", PreferenceHelper.getInstance(app).getString("areaId", ""));
        assertTrue(search.isFinishing());
    }

    /** Collects the picks posted on the bus. */
    public static class Picks {
        final List<SelectSchoolEvent> events = new ArrayList<>();

        @Subscribe
        public void onEvent(SelectSchoolEvent event) {
            events.add(event);
        }
    }
}
