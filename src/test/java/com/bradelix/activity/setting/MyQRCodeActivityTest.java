package com.bradelix.activity.setting;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.bradelix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * MyQRCodeActivity opened with the invite link MyInfoActivity puts under putTitle.
 */
@RunWith(RobolectricTestRunner.class)
public class MyQRCodeActivityTest {

    @Test
    public void showsTheInviteLinkAsAQrCode() {
        String link = "http://www.shop.example/gift.htm?code=13800000000";
        MyQRCodeActivity activity = Robolectric.buildActivity(MyQRCodeActivity.class,
                new Intent().putExtra("putTitle", link)).setup().get();

        ImageView qrcode = activity.findViewById(R.id.iv_qrcode);
        assertEquals(link, QRCodeDecoder.syncDecodeQRCode(((BitmapDrawable) qrcode.getDrawable()).getBitmap()));
    }
}
