package cn.lorreren.octopus.aspirit.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.lorreren.octopus.aspirit.R;

/**
 * 采集页面加载时的等待框，不能点外部或返回键取消，返回键交给 setKeyListener 设置的监听
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.layout_loading_dialog_view);
        setCancelable(false);
    }

    public void setKeyListener(DialogInterface.OnKeyListener keyListener) {
        setOnKeyListener(keyListener);
    }

    public void close() {
        if (isShowing()) {
            dismiss();
        }
    }
}
