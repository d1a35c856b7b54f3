package com.bradelix.utils.socialsdk;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.util.Random;

/** A WeChat share's thumbnail: a picture too big for the limit even at the lowest quality still gives a picture. */
@RunWith(RobolectricTestRunner.class)
public class SocialImageUtilsTest {
    @Test
    public void aPictureStillTooBigAtTheLowestQualityIsKeptAtThatQuality() {
        Bitmap noise = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        Random random = new Random(1);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 400; y++) {
                noise.setPixel(x, y, 0xff000000 | random.nextInt(0xffffff));
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        noise.compress(Bitmap.CompressFormat.PNG, 100, png);

        byte[] thumb = SocialImageUtils.compressToSize(png.toByteArray(), 1.0F);

        assertTrue(thumb.length > 0);
        assertNotNull(BitmapFactory.decodeByteArray(thumb, 0, thumb.length));
    }
}
