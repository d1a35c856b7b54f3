package com.bradelix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradelix.http.OKHttpUtils;
import com.bradelix.net.HttpUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * Drives screens the way the running app does: the main looper in timed steps while the app's HTTP calls
 * (to the backend stand-in, through either generation's client) come back, and the texts a person sees.
 */
public final class Screens {

    private Screens() {
    }

    /** Runs the main looper until the screen starts another (returned) or stays unchanged for a while (null). */
    public static Intent settle(Activity screen) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        Dispatcher calls = HttpUtils.getInstance(app).getClient().dispatcher();
        Dispatcher olderCalls = olderClient().dispatcher();
        String seen = "";
        for (int step = 0, quiet = 0; step < 200 && quiet < 10; step++) {
            looper.idleFor(Duration.ofMillis(500));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            String now = texts(screen.getWindow().getDecorView());
            quiet = now.equals(seen) && calls.runningCallsCount() + olderCalls.runningCallsCount() == 0 ? quiet + 1 : 0;
            seen = now;
            Thread.sleep(100);
        }
        return null;
    }

    /** The client of the older generation's OKHttpUtils, which keeps it to itself. */
    private static OkHttpClient olderClient() {
        try {
            Field client = OKHttpUtils.class.getDeclaredField("httpClient");
            client.setAccessible(true);
            return (OkHttpClient) client.get(OKHttpUtils.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the TextViews under the view that are shown within the window, one a line. */
    public static String texts(View view) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return view.isShown() && view.getGlobalVisibleRect(new Rect()) && text.length() > 0 ? "   " + text + "\n" : "";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
