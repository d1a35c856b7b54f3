package com.bradelix.activity.setting;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.Bind;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.bradelix.R;
import com.bradelix.activity.BaseActivity;

/**
 * 我的二维码：把 putTitle 传来的邀请链接生成二维码显示
 */
public class MyQRCodeActivity extends BaseActivity {

    @Bind(R.id.iv_qrcode)
    ImageView ivQrcode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_qrcode;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.title_bar_text_my_qrcode);
        ivQrcode.setImageBitmap(QRCodeEncoder.syncEncodeQRCode(getIntent().getStringExtra("putTitle"),
                BGAQRCodeUtil.dp2px(this, 200)));
    }
}
