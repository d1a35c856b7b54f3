/*
 * Downloads an APK from the URL passed in the starting intent, saves it under a path chosen by
 * version name, and opens the system package installer when the download finishes. onHandleIntent
 * sets up the shared notification builder first. It then streams the response body to the file in
 * 10 KB chunks, and each time the whole percent changes it redraws the notification and sends the
 * percent to the caller's ResultReceiver. updateProgress and installApk depend on the builder and
 * manager that initNotification creates. They post under one id, so each post replaces the
 * previous one.
 */
package com.bradelix.service;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import com.android.baselibrary.utils.PreferenceHelper;
import com.android.baselibrary.utils.TempFileUtil;
import com.bradelix.BaseApplication;
import com.bradelix.R;
import com.bradelix.net.HttpUtils;
import com.bradelix.utils.CommonUtils;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class UpdateAppService extends IntentService {

    private String tag = "UpdateAppService";
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    /**
     * A fixed id means progress and completion posts update one notification instead of stacking
     * new ones.
     */
    private int notificationId = 102;

    public UpdateAppService() {
        super("UpdateAppService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        BufferedSource source = null;
        BufferedSink sink = null;

        initNotification();

        String apkUrl = intent.getStringExtra("apkUrl");
        // versionName picks the destination path, so each version downloads to its own file.
        String versionName = intent.getStringExtra("versionName");

        // A file left from an earlier attempt at the same version is removed, so the write below
        // starts from an empty file.
        if (TempFileUtil.exists(CommonUtils.getApkPath(this, versionName)))
            TempFileUtil.delete(CommonUtils.getApkPath(this, versionName));

        // The caller's channel for progress; it is used inside the read loop and again after
        // cleanup.
        final ResultReceiver receiver = intent.getParcelableExtra("receiver");
        try {
            Request request = new Request.Builder()
                    .url(apkUrl)
                    .build();

            Call call = HttpUtils.getInstance(getApplicationContext()).getClient().newCall(request);
            // execute() blocks until headers arrive, which works here because IntentService
            // handles each intent on a worker thread.
            Response response = call.execute();
            if (response.isSuccessful()) {

                if (!TempFileUtil.exists(CommonUtils.getApkPath(this, versionName))) {
                    TempFileUtil.mkdirs(CommonUtils.getApkPath(this, versionName));
                }
                File file = new File(CommonUtils.getApkPath(this, versionName));

                // Content-Length as reported by the server; it is also saved to preferences as a
                // string under appFileSize.
                long fileSize = response.body().contentLength();
                PreferenceHelper.getInstance(this).put("appFileSize", String.valueOf(fileSize));

                source = Okio.buffer(response.body().source()); //文件来源

                sink = Okio.buffer(Okio.sink(file)); //目标文件

                long total = 0;

                int bufferSize = 10240;    //缓冲区大小 10kB

                byte[] bytes = new byte[bufferSize];

                int progress = 0;

                int readedBytes = 0;

                while ((readedBytes = source.read(bytes)) != -1) {    //每次读取缓冲区大小字节

                    total += readedBytes;

                    sink.write(bytes, 0, readedBytes);

                    // Multiplying before dividing in long arithmetic keeps the whole-number
                    // percent and avoids int overflow. For example, with fileSize 2,000,000 and
                    // total 30,720 after three full reads, 3,072,000 / 2,000,000 gives 1.
                    int newProgress = (int)(100 * total / fileSize);

                    if (newProgress != progress) { //如果进度与之前进度相等，则不更新，如果更新太频繁，否则会造成界面卡顿
                        progress = newProgress;
                        updateProgress(progress);
                        Bundle bundle = new Bundle();
                        bundle.putInt("progress", progress);
                        // The percent goes into the bundle under "progress" with result code 8344;
                        // the closing send below uses the same code.
                        receiver.send(8344, bundle);
                    }
                }

                // Reached only when the response was successful and the loop read to end of
                // stream.
                installApk(file);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each close has its own try, so a failure closing the sink does not skip closing the
            // source.
            if (sink != null)
                try {
                    sink.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            if (source != null)
                try {
                    source.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        // Reached after a completed download, a non-successful response or a caught exception
        // alike, so in each of those cases the caller gets a final 100.
        Bundle bundle = new Bundle();
        bundle.putInt("progress", 100);
        receiver.send(8344, bundle);
    }

    private void initNotification() {

//        设置点击不做处理
        Intent intent = new Intent();
        // Wraps an Intent with no target so the notification has a tap action that does nothing;
        // FLAG_CANCEL_CURRENT drops any matching PendingIntent with request code 0.
        PendingIntent emptyIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        notificationBuilder = new NotificationCompat.Builder(this);

        // setDefaults(0) turns off sound, vibration and lights, and setOngoing(false) lets the
        // user swipe the notification away.
        notificationBuilder.setWhen(System.currentTimeMillis())
                .setContentIntent(emptyIntent)
                .setDefaults(0)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setOngoing(false)
                .setSmallIcon(R.mipmap.ic_launcher_notify);

    }

    private void updateProgress(int progress) {

        // The bar's maximum is 100, so the percent maps straight onto it; title, text and ticker
        // are rewritten on each call.
        notificationBuilder.setContentTitle(getString(R.string.text_app_update_downloading))
                .setContentText(getString(R.string.text_app_update_current_progress) + progress + "%")
                .setTicker(getString(R.string.text_app_update_downloading))
                .setProgress(100, progress, false);

        Intent emptyIntent = new Intent();
        PendingIntent emptyPendingIntent = PendingIntent.getActivity(this, 0, emptyIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        notificationBuilder.setContentIntent(emptyPendingIntent);

        notificationManager.notify(notificationId, notificationBuilder.build());

    }

    private void installApk(File file) throws IOException {

        notificationBuilder.setContentTitle(getString(R.string.text_app_update_downloading_success))
                .setContentText(getString(R.string.text_app_update_downloading_success))
                .setProgress(100, 100, false);

        // Runs chmod 644 as a separate process; start() returns without waiting for the command to
        // finish.
        String [] commland = {"chmod","644",file.toString()};
        ProcessBuilder builder = new ProcessBuilder(commland);
        builder.start();

        Intent installAppIntent = new Intent(Intent.ACTION_VIEW);

        if (Build.VERSION.SDK_INT >= 24) {
            installAppIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = FileProvider.getUriForFile(BaseApplication.instance, "com.bradelix.fileProvider", file);
            installAppIntent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            installAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = Uri.fromFile(file);
            installAppIntent.setDataAndType(uri, "application/vnd.android.package-archive");
        }

        startActivity(installAppIntent);

        // FLAG_UPDATE_CURRENT keeps the existing PendingIntent but refreshes it with this install
        // intent, so tapping the finished notification opens the installer again.
        PendingIntent downloadFinishPendingIntent = PendingIntent.getActivity(this, 0, installAppIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(downloadFinishPendingIntent);

        Notification notification = notificationBuilder.build();
        // The assignment replaces all flags the builder set with FLAG_AUTO_CANCEL alone, so the
        // notification clears when tapped.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(notificationId, notification);

    }

}
