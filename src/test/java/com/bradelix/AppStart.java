package com.bradelix;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bradelix.activity.login.SplashActivity;
import com.bradelix.activity.main.SelectAreaActivity;
import com.bradelix.backend.BackendServer;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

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
            intent = Screens.settle(screen);
            show(screen);
            if (intent == null && screen instanceof SelectAreaActivity) {
                RecyclerView areas = ((SwipeRefreshRecyclerView) screen.findViewById(R.id.lv_school)).getScrollView();
                areas.getChildAt(0).performClick();
                intent = Screens.settle(screen);
            }
        }
    }

    private void show(Activity screen) throws Exception {
        View decor = screen.getWindow().getDecorView();
        System.out.println("== " + screen.getClass().getName());
        System.out.print(Screens.texts(decor));
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        File png = new File("target/start", ++shots + "-" + screen.getClass().getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + png.getPath());
    }
}
