package com.bradelix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradelix.activity.login.SplashActivity;
import com.bradelix.activity.main.SelectAreaActivity;
import com.bradelix.backend.BackendServer;
import com.bradelix.net.HttpUtils;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import okhttp3.Dispatcher;

/**
 * The start command (see README): runs the app from its launcher against the backend stand-in, and for
 * each screen it reaches prints the activity's class and shown texts and saves a screenshot under
 * target/start/. On the first start it picks the first area offered, as a person would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private int shots;

    @Test
    public void start() throws Exception {
        BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, SplashActivity.class);
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(type, intent).setup().get();
            intent = settle(app, screen);
            show(screen);
            if (intent == null && screen instanceof SelectAreaActivity) {
                RecyclerView areas = ((SwipeRefreshRecyclerView) screen.findViewById(R.id.lv_school)).getScrollView();
                areas.getChildAt(0).performClick();
                intent = settle(app, screen);
            }
        }
    }

    /** Runs the main looper in timed steps until the screen starts another or stays unchanged for a while. */
    private static Intent settle(Application app, Activity screen) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        Dispatcher calls = HttpUtils.getInstance(app).getClient().dispatcher();
        String seen = "";
        for (int step = 0, quiet = 0; step < 200 && quiet < 10; step++) {
            looper.idleFor(Duration.ofMillis(500));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            String now = texts(screen.getWindow().getDecorView());
            quiet = now.equals(seen) && calls.runningCallsCount() == 0 ? quiet + 1 : 0;
            seen = now;
            Thread.sleep(100);
        }
        return null;
    }

    private void show(Activity screen) throws Exception {
        View decor = screen.getWindow().getDecorView();
        System.out.println("== " + screen.getClass().getName());
        System.out.print(texts(decor));
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        File png = new File("target/start", ++shots + "-" + screen.getClass().getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + png.getPath());
    }

    /** The texts of the TextViews under the view that are shown within the window, one a line. */
    private static String texts(View view) {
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
