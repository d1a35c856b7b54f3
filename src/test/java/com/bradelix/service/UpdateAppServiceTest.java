package com.bradelix.service;

import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;
import android.os.ResultReceiver;

import com.bradelix.utils.CommonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The update download (its job, from the offer to the install, is in StartupJobsTest): a stale copy of the
 * offered version does not outlive a failed download.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateAppServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void download(String version) {
        Intent intent = new Intent(app, UpdateAppService.class)
                .putExtra("apkUrl", server.url("/app.apk").toString())
                .putExtra("versionName", version)
                .putExtra("receiver", new ResultReceiver(null));
        Robolectric.setupService(UpdateAppService.class).onHandleIntent(intent);
    }

    @Test
    public void aStaleApkOfTheOfferedVersionIsRemovedEvenWhenTheDownloadFails() throws Exception {
        File stale = new File(CommonUtils.getApkPath(app, "2.1.0"));
        stale.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(stale);
        out.write("half".getBytes());
        out.close();
        server.enqueue(new MockResponse().setResponseCode(404));

        download("2.1.0");

        assertFalse(stale.exists());
    }
}
