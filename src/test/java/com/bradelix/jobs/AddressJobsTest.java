package com.bradelix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.android.baselibrary.utils.PreferenceHelper;
import com.bradelix.R;
import com.bradelix.Screens;
import com.bradelix.activity.address.AddressAddActivity;
import com.bradelix.activity.address.AddressManagerActivity;
import com.bradelix.activity.main.SelectAreaActivity;
import com.bradelix.activity.main.SelectSchoolNewActivity;
import com.bradelix.activity.setting.ShippingAddressActivity;
import com.bradelix.activity.setting.ShippingAddressAddActivity;
import com.bradelix.activity.setting.SettingActivity;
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

import java.util.List;

/**
 * Job 14 (jobs.md a, B): manage the shipping addresses from the settings, through
 * AddressManagerActivity and AddressAddActivity against the backend stand-in; and the older copies
 * ShippingAddressActivity and ShippingAddressAddActivity, which are still built.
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
        SettingActivity settings = Screens.open(SettingActivity.class, new Intent(app, SettingActivity.class));
        settings.findViewById(R.id.tv_account_address).performClick();
        AddressManagerActivity manager = Screens.open(AddressManagerActivity.class, shadowOf(settings).getNextStartedActivity());
        Screens.settle(manager);

        // add two, the first from the empty list's button
        manager.findViewById(R.id.btn_add_address).performClick();
        add(manager, "张三", "北区宿舍1号楼", -1);
        manager.findViewById(R.id.ll_add_address_bg).performClick();
        add(manager, "李四", "东区食堂旁", 1);
        List<JSONObject> mine = addresses();
        assertEquals(2, mine.size());
        assertEquals("1", mine.get(0).getString("isDefault"));
        assertEquals("11", mine.get(0).getString("areaId"));
        assertEquals("12", mine.get(1).getString("areaId"));
        String shown = Screens.texts(manager);
        assertTrue(shown, shown.contains("张三") && shown.contains("李四") && shown.contains(PHONE));

        // make the second the default
        row(manager, 1).findViewById(R.id.tv_default).performClick();
        Screens.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.btn_sure));
        Screens.settle(manager);
        assertEquals(app.getString(R.string.toast_setup_default_address_success), ShadowToast.getTextOfLatestToast());
        assertEquals("0", addresses().get(0).getString("isDefault"));
        assertEquals("1", addresses().get(1).getString("isDefault"));

        // edit the first
        row(manager, 0).findViewById(R.id.tv_edit).performClick();
        Intent toEdit = shadowOf(manager).getNextStartedActivity();
        AddressAddActivity edit = Screens.open(AddressAddActivity.class, toEdit);
        assertEquals("张三", ((EditText) edit.findViewById(R.id.et_receiving_personal)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_detail_address)).setText("北区宿舍2号楼");
        edit.findViewById(R.id.btn_save).performClick();
        Screens.settle(edit);
        shadowOf(manager).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        Screens.settle(manager);
        assertEquals("北区宿舍2号楼", addresses().get(0).getString("spAddr"));
        assertTrue(Screens.texts(manager).contains("北区宿舍2号楼"));

        // delete the first from its row
        row(manager, 0).findViewById(R.id.tv_delete).performClick();
        Screens.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.btn_sure));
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
        manager.findViewById(R.id.btn_add_address).performClick();
        add(manager, "张三", "北区宿舍1号楼", -1);

        row(manager, 0).findViewById(R.id.tv_edit).performClick();
        Intent toEdit = shadowOf(manager).getNextStartedActivity();
        AddressAddActivity edit = Screens.open(AddressAddActivity.class, toEdit);
        edit.findViewById(R.id.iv_operate).performClick();
        Screens.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.btn_sure));
        Screens.settle(edit);
        assertEquals(20, shadowOf(edit).getResultCode());
        shadowOf(manager).receiveResult(toEdit, 20, shadowOf(edit).getResultIntent());

        assertTrue(addresses().isEmpty());
        assertEquals(app.getString(R.string.toast_delete_address_success), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, manager.findViewById(R.id.ll_add_address_bg).getVisibility());
    }

    @Test
    public void anAddressWithoutAReceiverIsNotSent() throws Exception {
        AddressAddActivity add = Screens.open(AddressAddActivity.class, new Intent(app, AddressAddActivity.class)
                .putExtra("shippingAddressFlag", 1).putExtra("typeFlag", 1));
        assertEquals(PHONE, ((EditText) add.findViewById(R.id.et_contact_information)).getText().toString());
        ((EditText) add.findViewById(R.id.et_detail_address)).setText("北区宿舍1号楼");
        add.findViewById(R.id.btn_save).performClick();
        Screens.settle(add);

        assertEquals(app.getString(R.string.hint_text_input_receiving_personal), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertTrue(addresses().isEmpty());
    }

    /** The older copies, as the old EnterOrderActivity opens them to pick the order's address (flag 2). */
    @Test
    public void oldCopiesAddAnAddressAndPickItForTheOrder() throws Exception {
        // the school is chosen as the school picker stores it
        SelectSchoolNewActivity school = Screens.open(SelectSchoolNewActivity.class,
                new Intent(app, SelectSchoolNewActivity.class).putExtra("selectSchoolFlag", 2));
        Screens.settle(school);
        ((SwipeRefreshRecyclerView) school.findViewById(R.id.lv_school)).getScrollView().getChildAt(0).performClick();
        Screens.settle(school);
        assertEquals("c1", PreferenceHelper.getInstance(app).getString("schoolAddressId", ""));

        Intent toList = new Intent(app, ShippingAddressActivity.class).putExtra("shippingAddressFlag", 2);
        ShippingAddressActivity list = Screens.open(ShippingAddressActivity.class, toList);
        Screens.settle(list);
        list.findViewById(R.id.btn_add_address).performClick();
        ShippingAddressAddActivity add = Screens.open(ShippingAddressAddActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("演示用户", ((EditText) add.findViewById(R.id.et_receiving_personal)).getText().toString());
        ((EditText) add.findViewById(R.id.et_detail_address)).setText("北区宿舍1号楼");
        add.findViewById(R.id.btn_save).performClick();
        Screens.settle(add);

        assertTrue(add.isFinishing());
        assertTrue(list.isFinishing());
        JSONObject saved = addresses().get(0);
        assertEquals("c1", saved.getString("lyXqxxId"));
        assertEquals("北区宿舍1号楼", saved.getString("spAddr"));

        ShippingAddressActivity again = Screens.open(ShippingAddressActivity.class, toList);
        Screens.settle(again);
        assertTrue(Screens.texts(again).contains("北区校园北区宿舍1号楼"));
        ListView rows = (ListView) again.findViewById(R.id.lv_shipping_address);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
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
        if (areaRow >= 0) {
            add.findViewById(R.id.tv_location_school_value).performClick();
            Intent toArea = shadowOf(add).getNextStartedActivity();
            SelectAreaActivity area = Screens.open(SelectAreaActivity.class, toArea);
            Screens.settle(area);
            ((SwipeRefreshRecyclerView) area.findViewById(R.id.lv_school)).getScrollView().getChildAt(areaRow).performClick();
            shadowOf(add).receiveResult(toArea, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        }
        ((EditText) add.findViewById(R.id.et_receiving_personal)).setText(name);
        ((EditText) add.findViewById(R.id.et_detail_address)).setText(address);
        add.findViewById(R.id.btn_save).performClick();
        Screens.settle(add);
        assertTrue(add.isFinishing());
        shadowOf(manager).receiveResult(toAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        Screens.settle(manager);
    }

    private List<JSONObject> addresses() {
        List<JSONObject> mine = new java.util.ArrayList<>();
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
}
