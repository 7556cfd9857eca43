/*
 * Crops a bitmap to the smallest rectangle holding every pixel that isn't Color.TRANSPARENT. It
 * reads all pixels once, then finds the left, top, right and bottom edges in four scans. Each scan
 * stops at the first visible pixel it meets.
 */
package com.dravovex.logo.maker.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

public class BitmapUtils
{
    private BitmapUtils()
    {
    }

    public static Bitmap trim(Bitmap source)
    {
        int firstX = 0, firstY = 0;
        int lastX = source.getWidth();
        int lastY = source.getHeight();
        int[] pixels = new int[source.getWidth() * source.getHeight()];
        source.getPixels(pixels, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());
        // Pixels are row-major with stride width, so the pixel at (x, y) sits at x + y * width.
        loop:
        for (int x = 0; x < source.getWidth(); x++)
        {
            for (int y = 0; y < source.getHeight(); y++)
            {
                if (pixels[x + y * source.getWidth()] != Color.TRANSPARENT)
                {
                    firstX = x;
                    break loop;
                }
            }
        }
        loop:
        for (int y = 0; y < source.getHeight(); y++)
        {
            // Columns left of firstX are already known to be empty, so this scan and the ones
            // after it skip them.
            for (int x = firstX; x < source.getWidth(); x++)
            {
                if (pixels[x + y * source.getWidth()] != Color.TRANSPARENT)
                {
                    firstY = y;
                    break loop;
                }
            }
        }
        loop:
        for (int x = source.getWidth() - 1; x >= firstX; x--)
        {
            for (int y = source.getHeight() - 1; y >= firstY; y--)
            {
                if (pixels[x + y * source.getWidth()] != Color.TRANSPARENT)
                {
                    // lastX and lastY are exclusive bounds, one past the last visible column or
                    // row.
                    lastX = x + 1;
                    break loop;
                }
            }
        }
        loop:
        for (int y = source.getHeight() - 1; y >= firstY; y--)
        {
            for (int x = source.getWidth() - 1; x >= firstX; x--)
            {
                if (pixels[x + y * source.getWidth()] != Color.TRANSPARENT)
                {
                    lastY = y + 1;
                    break loop;
                }
            }
        }
        // Example: in a 10x10 bitmap whose visible pixels span x 2..5 and y 3..7, this crops at
        // (2, 3) with a size of 4x5. A fully transparent bitmap keeps the starting bounds and
        // comes back at its full size.
        return Bitmap.createBitmap(source, firstX, firstY, lastX - firstX, lastY - firstY);
    }

}
