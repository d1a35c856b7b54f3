package com.bradelix;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.baselibrary.utils.PreferenceHelper;
import com.bradelix.activity.login.LoginActivity;
import com.bradelix.backend.BackendServer;
import com.bradelix.http.OKHttpUtils;
import com.bradelix.model.UserModel;
import com.bradelix.net.HttpUtils;
import com.bradelix.utils.CommonUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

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
            String now = texts(screen);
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

    /** The texts shown on the screen, one a line. */
    public static String texts(Activity screen) {
        return texts(screen.getWindow().getDecorView());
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

    /** Opens that screen with the intent (pointed at it) as Robolectric builds it: created, started, resumed. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** A person's tap on a shown view with a size: the click, then the main looper runs what it posted (ButterKnife takes the next click only then). */
    public static void tap(View view) {
        assertSeen(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A person's tap on that row of a list or grid, shown and with a size: the list hands it on as it does a tap on a row. */
    public static void tapRow(AdapterView<?> list, int position) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertNotNull("no row " + position, row);
        assertSeen(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps that bottom tab of the main screen; the pager then scrolls to its page as frames are drawn. */
    public static void tapTab(Activity main, int index) {
        tap(((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0)).getChildAt(index));
        frames(main);
    }

    /** Draws the screen frame by frame while the main looper runs, as the display does: a pager's scroll ends only so. */
    public static void frames(Activity screen) {
        View decor = screen.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            decor.draw(canvas);
        }
    }

    /** Taps the nearest view taking clicks around the first shown text under root that reads exactly that. */
    public static void clickText(View root, String text) {
        View v = withText(root, text);
        assertNotNull("nothing shows " + text, v);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    /** Fails unless a person can see the view, scrolled to as a person would: shown, within the window, more than 0 px each way. */
    private static void assertSeen(View view) {
        assertTrue(view + " is not shown", view.isShown());
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        assertTrue(view + " has no size on screen", view.getGlobalVisibleRect(new Rect()) && view.getWidth() > 0 && view.getHeight() > 0);
    }

    /** The first shown TextView under the view reading exactly that text, null if none. */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()
                && view.getGlobalVisibleRect(new Rect())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The EditText of a form field: the view itself, or the one inside the app's field views. */
    public static EditText field(Activity screen, int id) {
        View v = screen.findViewById(id);
        return v instanceof EditText ? (EditText) v : (EditText) v.findViewById(R.id.et_content);
    }

    /** Types the text into that field of the screen. */
    public static void type(Activity screen, int id, String text) {
        field(screen, id).setText(text);
    }

    /** The last shown dialog of that type. */
    public static Dialog shownDialog(Class<? extends Dialog> type) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            found = type.isInstance(d) && d.isShowing() ? d : found;
        }
        assertNotNull(type.getSimpleName() + " shown", found);
        return found;
    }

    /** The area 海淀区 (11, store 101) chosen, as SelectAreaActivity stores it. */
    public static void chooseArea() {
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication())
                .put("areaId", "11").put("areaName", "海淀区").put("areaStoreId", "101");
    }

    /** The area chosen and the account of that phone logged in: what SelectArea and Login store (saveUserSession). */
    public static JSONObject logIn(BackendServer server, String phone) {
        Application app = RuntimeEnvironment.getApplication();
        chooseArea();
        PreferenceHelper.getInstance(app).put("loginAccount", phone);
        JSONObject user;
        synchronized (server.store) {
            user = server.store.login(server.store.userByPhone(phone));
        }
        CommonUtils.saveUserSession(app, JSON.parseObject(user.toJSONString(), UserModel.class));
        return user;
    }

    /** A bill xf1 of user 1001's for that order in 3 periods of that amount, 30 days apart, the first due that many days from today, added to the stand-in. */
    public static JSONObject bill(BackendServer server, String order, String tradeType, double trade, double period, int firstDueInDays) {
        JSONObject b = new JSONObject();
        b.put("xfBillId", "xf1");
        b.put("userId", "1001");
        b.put("marchBillId", order);
        b.put("tradeMoney", trade);
        b.put("fqqs", "3");
        b.put("orderFlag", "1");
        b.put("tradeType", tradeType);
        b.put("shopDesc", "无线蓝牙耳机");
        JSONArray periods = new JSONArray();
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DAY_OF_MONTH, firstDueInDays);
        for (int i = 1; i <= 3; i++) {
            JSONObject p = new JSONObject();
            p.put("dqqs", String.valueOf(i));
            p.put("dhMoney", period);
            p.put("dqHkr", new SimpleDateFormat("yyyy-MM-dd").format(due.getTime()));
            periods.add(p);
            due.add(Calendar.DAY_OF_MONTH, 30);
        }
        b.put("periods", periods);
        server.store.data.getJSONArray("bills").add(b);
        return b;
    }

    /** The area chosen, then the seeded account (password 123456) logged in on the login screen, which closes. */
    public static void signIn() throws InterruptedException {
        chooseArea();
        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, R.id.et_phone, "13800000000");
        type(login, R.id.et_pwd, "123456");
        tap(login.findViewById(R.id.btn_login));
        settle(login);
        assertTrue(login.isFinishing());
        assertTrue(PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).getBoolean("isLogin", false));
    }
}
