package com.android.baselibrary.widget.mulimageselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The selector returns the paths of the pictures picked under select_result, as
 * XyUpdatePhotoActivity reads them.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiImageSelectorActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static final ArrayList<String> PATHS = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        PATHS.clear();
        for (String name : new String[]{"a.jpg", "b.jpg", "c.jpg"}) {
            PATHS.add(folder.newFile(name).getAbsolutePath());
        }
        // a picture MediaStore still lists but whose file is gone is not shown
        PATHS.add(new File(folder.getRoot(), "gone.jpg").getAbsolutePath());
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void singleModeReturnsTheTappedPicture() {
        // the extras XyUpdatePhotoActivity sends
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiImageSelectorActivity.class)
                .putExtra("show_camera", true).putExtra("max_select_count", 1).putExtra("select_count_mode", 0);
        MultiImageSelectorActivity activity = Robolectric.buildActivity(MultiImageSelectorActivity.class, intent).setup().get();
        assertEquals(3, grid(activity).getAdapter().getCount());

        grid(activity).performItemClick(null, 1, 1);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(Arrays.asList(PATHS.get(1)), shadow.getResultIntent().getStringArrayListExtra("select_result"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void multiModeKeepsTheDefaultsAndStopsAtTheMaximum() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiImageSelectorActivity.class)
                .putExtra("max_select_count", 2).putExtra("select_count_mode", 1)
                .putExtra("default_list", new ArrayList<>(Arrays.asList(PATHS.get(0))));
        MultiImageSelectorActivity activity = Robolectric.buildActivity(MultiImageSelectorActivity.class, intent).setup().get();

        grid(activity).performItemClick(null, 2, 2);
        // a third picture is refused, and tapping a picked one again unpicks it
        grid(activity).performItemClick(null, 1, 1);
        grid(activity).performItemClick(null, 0, 0);
        grid(activity).performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());

        ((ViewGroup) root(activity).getChildAt(0)).getChildAt(2).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList(PATHS.get(2), PATHS.get(1)),
                shadowOf(activity).getResultIntent().getStringArrayListExtra("select_result"));
    }

    private static ViewGroup root(Activity activity) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * The grid under the title bar, whose last button is done.
     */
    private static GridView grid(Activity activity) {
        return (GridView) root(activity).getChildAt(1);
    }

    /**
     * MediaStore's picture table, holding PATHS.
     */
    public static class FakeMediaProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : PATHS) {
                cursor.addRow(new Object[]{path});
            }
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
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
