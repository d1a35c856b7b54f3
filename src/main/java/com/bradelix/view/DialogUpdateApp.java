/*
 * Shows an app update prompt and then either installs an APK that was already downloaded or
 * downloads a new one. setupViews picks install mode when the APK at the version's path exists and
 * its size equals the size stored under "appFileSize"; otherwise it picks download mode, and it
 * labels and shows the buttons to match. The update button requests storage permission, then
 * installs the APK, starts UpdateAppService, or goes through a confirmation dialog, depending on
 * the network type. The service receives a DownLoadReceiver that moves the progress bar and closes
 * this dialog at 100. For enforced updates, the dialog stays open with the button disabled while
 * this happens.
 */
package com.bradelix.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.android.baselibrary.utils.FileUtils;
import com.android.baselibrary.utils.LogUtils;
import com.android.baselibrary.utils.NetworkUtils;
import com.android.baselibrary.utils.SharedPrefsUtils;
import com.android.baselibrary.utils.ToastUtils;
import com.android.baselibrary.utils.VersionUtils;
import com.android.baselibrary.widget.CommonDialog;
import com.bradelix.model.UpdateAppModel;
import com.bradelix.service.UpdateAppService;
import com.bradelix.utils.CommonUtils;

import java.io.File;

public class DialogUpdateApp extends Dialog {
  /**
   * Shared by the click handlers and DownLoadReceiver; it is made visible only for enforced
   * updates.
   */
  private NumberProgressBar progressBar;
  public DialogUpdateApp(Context context, final UpdateAppModel model) {
    super(context, com.bradelix.R.style.widget_dialog_style);
    setupViews(context, model);
  }

  /**
   * model must be non-null, since its fields are read throughout setup and in the click handlers.
   */
  private void setupViews(final Context context, final UpdateAppModel model) {
    View root = LayoutInflater.from(context)
      .inflate(com.bradelix.R.layout.dialog_update_app, null, true);
    Window window = getWindow();
    WindowManager.LayoutParams lp = window.getAttributes();
    window.setGravity(Gravity.CENTER);
    window.setAttributes(lp);
    setCanceledOnTouchOutside(false);
    // 强制更新时不可取消
    setCancelable(!model.isEnforceUpdate);
    setContentView(root);
    TextView newVersion = (TextView) root.findViewById(com.bradelix.R.id.tv_new_version);
    TextView currentVersion = (TextView) root.findViewById(com.bradelix.R.id.tv_current_version);
    TextView updateMsg = (TextView) root.findViewById(com.bradelix.R.id.tv_update_msg);
    Button btnNotNow = (Button) root.findViewById(com.bradelix.R.id.btn_not_now);
    final Button btnUpdateNow = (Button) root.findViewById(com.bradelix.R.id.btn_update_now);
    View line = root.findViewById(com.bradelix.R.id.line_dialog_btn_view);
    progressBar = (NumberProgressBar) root.findViewById(com.bradelix.R.id.pb_progress);

    newVersion.setText(context.getResources().getString(com.bradelix.R.string
            .text_app_update_dialog_new_version,
      model.version));
    updateMsg.setText(model.updateLog);

    // The stored size is parsed with a fallback of 0. For example, a 1024-byte file against a
    // stored size of 0 does not match, so the dialog offers a fresh download.
    long nFileSize = FileUtils.getFileSize(CommonUtils.getApkPath(context, model.version));
    long nCurrentFileSize = CommonUtils.parseLongOrDefault(SharedPrefsUtils.getInstance(context).getString("appFileSize", ""), 0);

    LogUtils.print("AppUtils", "fileSize>>>" + nFileSize + "   currentFileSize>>>>" + nCurrentFileSize);

    // Install mode needs both conditions: the file exists and its size equals the stored size; a
    // file of any other size falls back to download mode.
    boolean isCurrentSize = nFileSize == nCurrentFileSize ? true : false;

    boolean isDownLoad = FileUtils.isFileExists(CommonUtils.getApkPath(context, model.version));

    // In install mode, both buttons are shown even for enforced updates; cancelability is still
    // set from isEnforceUpdate above.
    if (isDownLoad && isCurrentSize) {
      btnNotNow.setText(context.getResources().getString(com.bradelix.R.string.text_app_update_dialog_not_install));
      btnUpdateNow.setText(context.getResources().getString(com.bradelix.R.string.text_app_update_dialog_now_install));
      currentVersion.setText(context.getResources().getString(com.bradelix.R.string.text_app_update_dialog_new_version_download));
      btnNotNow.setVisibility(View.VISIBLE);
      line.setVisibility(View.VISIBLE);
      btnUpdateNow.setBackgroundResource(com.bradelix.R.drawable.material_dialog_button_yes);
    } else {
      currentVersion.setText(context.getResources().getString(com.bradelix.R.string
              .text_app_update_dialog_current_version,
        VersionUtils.getVersionName(context)));
      if (model.isEnforceUpdate) {
        btnNotNow.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btnUpdateNow.setBackgroundResource(com.bradelix.R.drawable.listview_corner_round_red_selector);
      } else {
        btnNotNow.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
        btnUpdateNow.setBackgroundResource(com.bradelix.R.drawable.material_dialog_button_yes);
      }
    }

    btnNotNow.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });

    btnUpdateNow.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        // Requires an Activity context for the cast.
        new com.tbruyelle.rxpermissions.RxPermissions((Activity) context)
          .request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}).subscribe(new rx.functions.Action1<Boolean>() {
          @Override
          public void call(Boolean granted) {
            if (!granted) {
              ToastUtils.getInstance().showToast(context, com.bradelix.R.string.toast_permissions_write_storage_prompt);
            } else {
              // This block only adjusts the dialog. An enforced update on network type 1 locks the
              // button and shows the progress bar; a non-enforced update dismisses the dialog. An
              // enforced update on any other network type leaves the dialog unchanged until the
              // confirmation dialog is answered.
              if (model.isEnforceUpdate && NetworkUtils.getNetworkType(context) == 1) {
                btnUpdateNow.setEnabled(false);
                btnUpdateNow.setText(context.getResources()
                  .getString(com.bradelix.R.string.text_app_update_downloading));
                progressBar.setVisibility(View.VISIBLE);
              } else if (!model.isEnforceUpdate) {
                dismiss();
              }

              // isDownLoad and isCurrentSize were fixed when the dialog was built, so a file that
              // appears afterwards is not seen here. In install mode, the dialog closes and the
              // saved APK is installed without any network check.
              if (isDownLoad && isCurrentSize) {
                dismiss();
                installApk(context, new File(CommonUtils.getApkPath(context, model.version)));
              } else {
                if (NetworkUtils.getNetworkType(context) == 1) {
                  Intent intent = new Intent(context, UpdateAppService.class);
                  intent.putExtra("apkUrl", model.downloadUrl);
                  intent.putExtra("versionName", model.version);
                  // The receiver travels in the intent so the service can report progress back to
                  // this dialog's progress bar.
                  intent.putExtra("receiver", new DownLoadReceiver(new Handler()));
                  context.startService(intent);
                } else {
                  //非wifi网络时弹出提示框
                  showNotWifiDialog(context, model, btnUpdateNow);
                }
              }
            }

          }
        });

      }
    });
  }

  /**
   * Asks for confirmation before downloading on a network type other than 1. Continuing requests
   * the permission again, repeats the enforced and non-enforced dialog handling, and starts the
   * same service. Cancelling closes only the confirmation dialog.
   */
  private void showNotWifiDialog(final Context context, final UpdateAppModel model, final Button btnUpdateNow) {
    final CommonDialog builder = new CommonDialog(context);
    builder.setMessage(context.getResources()
      .getString(com.bradelix.R.string.text_app_update_dialog_download_not_wifi))
      .setPositiveButton(context.getResources()
          .getString(com.bradelix.R.string.text_app_update_dialog_continuance_download),
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {

            new com.tbruyelle.rxpermissions.RxPermissions((Activity) context)
              .request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}).subscribe(new rx.functions.Action1<Boolean>() {
              @Override
              public void call(Boolean granted) {
                if (!granted) {
                  ToastUtils.getInstance().showToast(context, com.bradelix.R.string.toast_permissions_not_prompt);
                } else {

                  if (model.isEnforceUpdate) {
                    btnUpdateNow.setEnabled(false);
                    btnUpdateNow.setText(context.getResources()
                      .getString(com.bradelix.R.string.text_app_update_downloading));
                    progressBar.setVisibility(View.VISIBLE);
                  } else {
                    dismiss();
                  }
                  Intent intent = new Intent(context, UpdateAppService.class);
                  intent.putExtra("apkUrl", model.downloadUrl);
                  intent.putExtra("versionName", model.version);
                  intent.putExtra("receiver", new DownLoadReceiver(new Handler()));
                  context.startService(intent);
                }

              }
            });

          }
        })
      .setNegativeButton(context.getResources()
        .getString(com.bradelix.R.string.text_app_update_dialog_cancel_download), new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          builder.dismissDialog();
        }
      });

    builder.showDialog();
  }

  /**
   * On SDK 24 and above, a content URI from the FileProvider authority replaces the file URI.
   * Because setFlags overwrites, that intent carries only the read grant and not the
   * FLAG_ACTIVITY_NEW_TASK that the older branch sets.
   */
  private void installApk(Context context, File file) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    if (Build.VERSION.SDK_INT >= 24) {
      //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致   参数3  共享的文件
      Uri apkUri =
        FileProvider.getUriForFile(context, "com.bradelix.fileProvider", file);
      //添加这一句表示对目标应用临时授权该Uri所代表的文件
      intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
    } else {
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      Uri uri = Uri.fromFile(file);
      intent.setDataAndType(uri, "application/vnd.android.package-archive");
    }
    context.startActivity(intent);

  }

  @SuppressLint("ParcelCreator")
  private class DownLoadReceiver extends ResultReceiver {
    public DownLoadReceiver(Handler handler) {
      super(handler);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
      super.onReceiveResult(resultCode, resultData);
      // Only result code 8344 is handled; other codes are ignored. An absent "progress" entry
      // reads as 0 from the Bundle. The dialog closes only when progress equals exactly 100.
      if (resultCode == 8344) {
        int progress = resultData.getInt("progress");
        progressBar.setProgress(progress);
        if (progress == 100) {
          dismiss();
        }
      }
    }
  }

}
