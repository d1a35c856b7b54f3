package com.bradelix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.bradelix.R;
import com.bradelix.Screens;
import com.bradelix.activity.address.AddressAddActivity;
import com.bradelix.activity.address.AddressManagerActivity;
import com.bradelix.activity.main.SelectAreaActivity;
import com.bradelix.activity.main.SelectSchoolNewActivity;
import com.bradelix.activity.setting.SettingActivity;
import com.bradelix.activity.setting.ShippingAddressActivity;
import com.bradelix.activity.setting.ShippingAddressAddActivity;
import com.bradelix.backend.BackendServer;
import com.bradelix.model.AddressModel;
import com.mylhyl.crlayout.SwipeRefreshListView;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Manage the shipping addresses, entered as the app joins it (the Me tab's setting icon, then 地址管理 in
 * the settings), through AddressManagerActivity and AddressAddActivity against the backend stand-in; and
 * the older copies ShippingAddressActivity and ShippingAddressAddActivity, which no built screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest {

    /** The seeded account; its password is 123456. */
    private static final String PHONE = "13800000000";

    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        Screens.signIn();
    }

    @After
    public void tearDown() {
        server.shutdown();
    }

    @Test
    public void addEditMakeDefaultAndDeleteAddresses() throws Exception {
        SettingActivity settings = AccountJobsTest.settings(AccountJobsTest.meTab());
        click(settings, R.string.text_setting_address);
        AddressManagerActivity manager = Screens.open(AddressManagerActivity.class, shadowOf(settings).getNextStartedActivity());
        Screens.settle(manager);

        // add two, the first from the empty list's button, the second from the bar under the list
        click(manager, R.string.title_bar_text_shipping_address_add);
        add(manager, "张三", "北区宿舍1号楼", -1);
        click(manager, R.string.title_bar_text_shipping_address_add);
        add(manager, "李四", "东区食堂旁", 1);
        List<JSONObject> mine = addresses();
        assertEquals(2, mine.size());
        assertEquals("1", mine.get(0).getString("isDefault"));
        assertEquals("11", mine.get(0).getString("areaId"));
        assertEquals("12", mine.get(1).getString("areaId"));
        String shown = Screens.texts(manager);
        assertTrue(shown, shown.contains("张三") && shown.contains("李四") && shown.contains(PHONE));

        // make the second the default
        Screens.tap(row(manager, 1).findViewById(R.id.tv_default));
        Screens.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), word(R.string.btn_sure));
        Screens.settle(manager);
        assertEquals(word(R.string.toast_setup_default_address_success), ShadowToast.getTextOfLatestToast());
        assertEquals("0", addresses().get(0).getString("isDefault"));
        assertEquals("1", addresses().get(1).getString("isDefault"));

        // edit the first
        Screens.tap(row(manager, 0).findViewById(R.id.tv_edit));
        Intent toEdit = shadowOf(manager).getNextStartedActivity();
        AddressAddActivity edit = Screens.open(AddressAddActivity.class, toEdit);
        shown = Screens.texts(edit);
        assertTrue(shown, shown.contains(word(R.string.title_bar_text_shipping_address_edit)) && shown.contains("张三"));
        ((EditText) edit.findViewById(R.id.et_detail_address)).setText("北区宿舍2号楼");
        Screens.tap(edit.findViewById(R.id.btn_save));
        Screens.settle(edit);
        shadowOf(manager).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        Screens.settle(manager);
        assertEquals("北区宿舍2号楼", addresses().get(0).getString("spAddr"));
        assertTrue(Screens.texts(manager).contains("北区宿舍2号楼"));

        // delete the first from its row
        Screens.tap(row(manager, 0).findViewById(R.id.tv_delete));
        Screens.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), word(R.string.btn_sure));
        Screens.settle(manager);
        assertEquals(1, addresses().size());
        assertEquals("李四", addresses().get(0).getString("recvrName"));
        shown = Screens.texts(manager);
        assertFalse(shown, shown.contains("张三"));
    }

    @Test
    public void deleteFromTheEditScreen() throws Exception {
        AddressManagerActivity manager = Screens.open(AddressManagerActivity.class,
                new Intent(app, AddressManagerActivity.class).putExtra("shippingAddressFlag", 1));
        Screens.settle(manager);
        click(manager, R.string.title_bar_text_shipping_address_add);
        add(manager, "张三", "北区宿舍1号楼", -1);

        Screens.tap(row(manager, 0).findViewById(R.id.tv_edit));
        Intent toEdit = shadowOf(manager).getNextStartedActivity();
        AddressAddActivity edit = Screens.open(AddressAddActivity.class, toEdit);
        Screens.tap(edit.findViewById(R.id.iv_operate));
        Screens.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), word(R.string.btn_sure));
        Screens.settle(edit);
        assertTrue(edit.isFinishing());
        shadowOf(manager).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        Screens.settle(manager);

        assertTrue(addresses().isEmpty());
        assertEquals(word(R.string.toast_delete_address_success), ShadowToast.getTextOfLatestToast());
        assertFalse(Screens.texts(manager).contains("张三"));
        assertFalse(manager.findViewById(R.id.ll_add_address_bg).isShown());
    }

    @Test
    public void anAddressWithoutAReceiverIsNotSent() throws Exception {
        AddressAddActivity add = Screens.open(AddressAddActivity.class, new Intent(app, AddressAddActivity.class)
                .putExtra("shippingAddressFlag", 1).putExtra("typeFlag", 1));
        assertTrue(Screens.texts(add).contains(PHONE));
        ((EditText) add.findViewById(R.id.et_detail_address)).setText("北区宿舍1号楼");
        Screens.tap(add.findViewById(R.id.btn_save));
        Screens.settle(add);

        assertEquals(word(R.string.hint_text_input_receiving_personal), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertTrue(addresses().isEmpty());
    }

    /** The older copies, as only the older order screen opens them (flag 2): the address is saved with the chosen school and picked for the order. */
    @Test
    public void oldCopiesAddAnAddressAndPickItForTheOrder() throws Exception {
        // the school chosen on the school picker
        SelectSchoolNewActivity school = Screens.open(SelectSchoolNewActivity.class,
                new Intent(app, SelectSchoolNewActivity.class).putExtra("selectSchoolFlag", 2));
        Screens.settle(school);
        Screens.tap(((SwipeRefreshRecyclerView) school.findViewById(R.id.lv_school)).getScrollView().getChildAt(0));
        Screens.settle(school);

        Intent toList = new Intent(app, ShippingAddressActivity.class).putExtra("shippingAddressFlag", 2);
        ShippingAddressActivity list = Screens.open(ShippingAddressActivity.class, toList);
        Screens.settle(list);
        click(list, R.string.title_bar_text_shipping_address_add);
        ShippingAddressAddActivity add = Screens.open(ShippingAddressAddActivity.class, shadowOf(list).getNextStartedActivity());
        ((EditText) add.findViewById(R.id.et_detail_address)).setText("北区宿舍1号楼");
        Screens.tap(add.findViewById(R.id.btn_save));
        Screens.settle(add);

        assertTrue(add.isFinishing());
        JSONObject saved = addresses().get(0);
        assertEquals("c1", saved.getString("lyXqxxId"));
        assertEquals("演示用户", saved.getString("recvrName"));

        ShippingAddressActivity again = Screens.open(ShippingAddressActivity.class, toList);
        Screens.settle(again);
        assertTrue(Screens.texts(again).contains("北区校园北区宿舍1号楼"));
        Screens.tapRow((ListView) again.findViewById(R.id.lv_shipping_address), 0);
        assertTrue(again.isFinishing());
        assertEquals(saved.getString("id"), ((AddressModel) shadowOf(again).getResultIntent()
                .getSerializableExtra("serializableItem")).id);
    }

    /**
     * Fills the add screen the manager just started (picking that row of the area list, or keeping the
     * home area for -1), saves, and hands its result back to the manager.
     */
    private void add(AddressManagerActivity manager, String name, String address, int areaRow) throws InterruptedException {
        Intent toAdd = shadowOf(manager).getNextStartedActivity();
        AddressAddActivity add = Screens.open(AddressAddActivity.class, toAdd);
        String shown = Screens.texts(add);
        assertTrue(shown, shown.contains(word(R.string.text_address_receiver)) && shown.contains(word(R.string.text_address_area))
                && shown.contains(word(R.string.text_address_detail)));
        if (areaRow >= 0) {
            Screens.tap(add.findViewById(R.id.tv_location_school_value));
            Intent toArea = shadowOf(add).getNextStartedActivity();
            SelectAreaActivity area = Screens.open(SelectAreaActivity.class, toArea);
            Screens.settle(area);
            Screens.tap(((SwipeRefreshRecyclerView) area.findViewById(R.id.lv_school)).getScrollView().getChildAt(areaRow));
            shadowOf(add).receiveResult(toArea, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
            assertTrue(Screens.texts(add).contains("朝阳区"));
        }
        ((EditText) add.findViewById(R.id.et_receiving_personal)).setText(name);
        ((EditText) add.findViewById(R.id.et_detail_address)).setText(address);
        Screens.tap(add.findViewById(R.id.btn_save));
        Screens.settle(add);
        assertTrue(add.isFinishing());
        shadowOf(manager).receiveResult(toAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        Screens.settle(manager);
    }

    private List<JSONObject> addresses() {
        List<JSONObject> mine = new ArrayList<>();
        for (Object o : server.store.data.getJSONArray("addresses")) {
            if ("1001".equals(((JSONObject) o).getString("lyHyxxId"))) {
                mine.add((JSONObject) o);
            }
        }
        return mine;
    }

    private static View row(AddressManagerActivity manager, int position) {
        ListView list = ((SwipeRefreshListView) manager.findViewById(R.id.refresh_listview)).getScrollView();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** A person's tap on the shown text of that word on the screen; the main looper then runs what it posted. */
    private void click(Activity screen, int wordId) {
        Screens.clickText(screen.getWindow().getDecorView(), word(wordId));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String word(int id) {
        return app.getString(id);
    }
}
