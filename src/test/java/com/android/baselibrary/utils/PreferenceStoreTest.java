package com.android.baselibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.SpannableStringBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The five preference classes share one store: what one writes, another reads.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void loginTypedIntoEditTextsIsReadBackThroughEveryOtherClass() {
        // LoginActivity stores the EditText contents (Editables) through PreferenceHelper
        PreferenceHelper.getInstance(context)
                .put("loginAccount", new SpannableStringBuilder("13800138000"))
                .put("loginPwd", new SpannableStringBuilder("abc123"))
                .put("isAutoLogin", true);

        assertEquals("13800138000", SharedUtils.getInstance(context).getString("loginAccount", ""));
        assertEquals("abc123", SharedUtils.getInstance(context).getString("loginPwd", ""));
        assertEquals("13800138000", SharedPreferencesUtils.getInstance(context).getString("loginAccount", ""));
        assertEquals("13800138000", PreferenceUtils.getInstance(context).getString("loginAccount", ""));
        assertTrue(SharedUtils.getInstance(context).getBoolean("isAutoLogin", false));
    }

    @Test
    public void sessionValuesCrossBetweenPreferenceHelperAndSharedUtils() {
        PreferenceHelper.getInstance(context).putInt("loginCartCount", 3)
                .put("appFileSize", String.valueOf(2048L));
        SharedUtils.getInstance(context).putBoolean("isLogin", true).putString("loginUuid", "u-1");

        assertEquals(3, SharedUtils.getInstance(context).getInt("loginCartCount", 0));
        assertEquals("2048", SharedPrefsUtils.getInstance(context).getString("appFileSize", ""));
        assertTrue(PreferenceHelper.getInstance(context).getBoolean("isLogin", false));
        assertEquals("u-1", PreferenceHelper.getInstance(context).getString("loginUuid", ""));
        // an unknown key gives the caller's default
        assertEquals("none", SharedUtils.getInstance(context).getString("loginMemberid", "none"));
    }
}
