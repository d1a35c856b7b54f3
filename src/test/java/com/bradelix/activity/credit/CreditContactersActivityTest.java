package com.bradelix.activity.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bradelix.R;
import com.bradelix.model.ContacterModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * CreditContactersActivity lists the phone book sorted by letter and hands the tapped contact back with the
 * whole phone book (names and numbers without dashes), which the emergency-contacts step sends on.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditContactersActivityTest {

    /** The phone book: name, number, sort key. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"王五", "138-0000-0002", "WANG WU"});
            cursor.addRow(new Object[]{"李四", "13800000001", "LI SI"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void tappedContactIsReturnedWithThePhoneBook() {
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        CreditContactersActivity activity = Robolectric.buildActivity(CreditContactersActivity.class).setup().get();

        ListView list = activity.findViewById(R.id.lv_contacters);
        assertEquals(2, list.getAdapter().getCount());
        // sorted by letter: LI SI before WANG WU
        list.getAdapter().getView(0, null, list).findViewById(R.id.ll_contact_bg).performClick();

        assertEquals(16, shadowOf(activity).getResultCode());
        ContacterModel picked = (ContacterModel) shadowOf(activity).getResultIntent().getSerializableExtra("contacterInfo");
        assertEquals("李四", picked.name);
        assertEquals("13800000001", picked.number);
        JSONArray book = JSON.parseArray(shadowOf(activity).getResultIntent().getStringExtra("phoneBook"));
        assertEquals(2, book.size());
        assertEquals("13800000002", book.getJSONObject(1).getString("phonenum"));
        assertEquals("王五", book.getJSONObject(1).getString("xm"));
        assertTrue(activity.isFinishing());
    }
}
