package com.bradelix.activity.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.bradelix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * WebViewActivity opened with the extras its callers put, per typeFlag.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private WebViewActivity open(Intent intent) {
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private String loadedUrl(WebViewActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    private String title(WebViewActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void bannerPageLoadsTheResultUrlUnderThePutTitle() {
        // as HomeRecyclerViewAdapter.openNewsTarget puts them
        WebViewActivity activity = open(new Intent()
                .putExtra("typeFlag", 5)
                .putExtra("putTitle", "开学季")
                .putExtra("result", "http://app.example/news/1.html"));

        assertEquals("http://app.example/news/1.html", loadedUrl(activity));
        assertEquals("开学季", title(activity));
    }

    @Test
    public void helpQuestionLoadsThePutUrl() {
        // as HelpAcitivity.OnItemClick puts them
        WebViewActivity activity = open(new Intent()
                .putExtra("typeFlag", 9)
                .putExtra("putTitle", "账户问题")
                .putExtra("putUrl", "http://app.example/help/account.html"));

        assertEquals("http://app.example/help/account.html", loadedUrl(activity));
        assertEquals("账户问题", title(activity));
    }

    @Test
    public void scannedCodeIsLoaded() {
        // as MainActivity.onActivityResult puts them after a scan
        WebViewActivity activity = open(new Intent()
                .putExtra("typeFlag", 6)
                .putExtra("scanCode", "http://www.shop.example/gift.htm?code=13800000000"));

        assertEquals("http://www.shop.example/gift.htm?code=13800000000", loadedUrl(activity));
    }

    @Test
    public void userProtocolFlagOpensTheFixedProtocolPage() {
        // RegActivity puts only typeFlag 1
        WebViewActivity activity = open(new Intent().putExtra("typeFlag", 1));

        assertEquals("http://app.example/protocol/user.html", loadedUrl(activity));
        assertEquals(activity.getString(R.string.title_bar_user_protocol), title(activity));
    }
}
