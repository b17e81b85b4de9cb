/*
 * Checks GlideUtil's GrayscaleTransformation on a 4×4 solid red bitmap. The output pixel must have
 * equal red, green and blue and an alpha of 0x80 within 1. NATIVE graphics mode makes Robolectric
 * compute real pixel values, so getPixel reads what the transformation drew.
 */
package com.alritec.module_base.base_util;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The gift wall shows gifts not yet received through GlideUtil's grayscale transformation. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GrayscaleTest {

    @Test
    public void grayscaleDropsTheColourAndHalvesTheAlpha() {
        Bitmap red = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        Bitmap out = GlideUtil.getInstance().new GrayscaleTransformation()
                .transform(new BitmapPoolAdapter(), red, 4, 4);
        int pixel = out.getPixel(1, 1);
        assertEquals(Color.red(pixel), Color.green(pixel));
        assertEquals(Color.red(pixel), Color.blue(pixel));
        // A delta of 1 accepts 0x7F or 0x80, since half of 255 is 127.5 and may round either way.
        assertEquals(0x80, Color.alpha(pixel), 1);
    }
}
