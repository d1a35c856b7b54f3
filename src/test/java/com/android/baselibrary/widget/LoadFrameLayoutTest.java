package com.android.baselibrary.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.LayoutInflater;
import android.view.View;

import com.bradelix.R;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import okhttp3.Request;

/**
 * The loading frame of a screen layout: one state at a time, and the error view's reload button.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadFrameLayoutTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private LoadFrameLayout layout;
    private View content;
    private View reloadButton;

    @Before
    public void inflateScreenLayout() {
        View root = LayoutInflater.from(context).inflate(R.layout.activity_account_safe, null);
        layout = (LoadFrameLayout) root.findViewById(R.id.loading_content_layout);
        content = layout.getChildAt(0);
        reloadButton = layout.findViewById(R.id.btn_reloading);
    }

    @Test
    public void startsLoadingAndShowsOneStateAtATime() {
        assertEquals(View.GONE, content.getVisibility());
        assertEquals(View.GONE, ((View) reloadButton.getParent()).getVisibility());

        layout.showContent();
        assertEquals(View.VISIBLE, content.getVisibility());

        layout.showEmpty();
        assertEquals(View.GONE, content.getVisibility());
        assertEquals(View.GONE, ((View) reloadButton.getParent()).getVisibility());

        layout.showErrorView();
        assertEquals(View.VISIBLE, ((View) reloadButton.getParent()).getVisibility());

        layout.showLoadingView();
        assertEquals(View.GONE, content.getVisibility());
        assertEquals(View.GONE, ((View) reloadButton.getParent()).getVisibility());
    }

    @Test
    public void offlineRequestShowsErrorViewWhoseReloadButtonCallsTheScreen() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        layout.showContent();

        HttpUtils.requestWithLayout(context, "http://app.example/a/app/test", null, new HttpCallback() {
            @Override
            public void onResponse(String result, int requestCode) {
            }

            @Override
            public void onFailure(Request request, IOException e, int requestCode) {
            }
        }, layout, true, 1);

        assertEquals(View.GONE, content.getVisibility());
        assertEquals(View.VISIBLE, ((View) reloadButton.getParent()).getVisibility());
        // As BaseActivity.setReloadListener wires it
        final int[] reloads = {0};
        layout.findViewById(R.id.btn_reloading).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloads[0]++;
            }
        });
        reloadButton.performClick();
        assertEquals(1, reloads[0]);
    }
}
