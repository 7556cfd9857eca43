/*
 * Checks BitmapUtils.trim on a transparent bitmap with two coloured pixels and on one that is
 * entirely transparent.
 */
package com.dravovex.logo.maker.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest
{
    @Test
    public void trimCropsToTheContentBoxAndKeepsAnEmptyBitmapWhole()
    {
        Bitmap source = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        source.setPixel(10, 20, Color.RED);
        source.setPixel(30, 60, Color.BLUE);
        Bitmap trimmed = BitmapUtils.trim(source);
        // The content spans x 10 to 30 and y 20 to 60 inclusive, giving 21 by 41, with red moved
        // to (0, 0) and blue to (20, 40).
        assertEquals(21, trimmed.getWidth());
        assertEquals(41, trimmed.getHeight());
        assertEquals(Color.RED, trimmed.getPixel(0, 0));
        assertEquals(Color.BLUE, trimmed.getPixel(20, 40));

        // With no coloured pixel there is no content box, so trim must keep the full 100 by 50
        // size.
        Bitmap empty = BitmapUtils.trim(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));
        assertEquals(100, empty.getWidth());
        assertEquals(50, empty.getHeight());
    }
}
