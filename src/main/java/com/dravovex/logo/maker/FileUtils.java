/*
 * Stores images as PNG files in one folder per DirType under the app's private files directory.
 * getDirectory builds and creates the folder, and saveBitmapToLocal calls it before writing, so a
 * caller can save without preparing the folder first.
 */
package com.dravovex.logo.maker;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils
{
    private FileUtils()
    {
    }

    /**
     * The app's folder for images of this type, made if it is missing.
     */
    public static File getDirectory(DirType type, Context context)
    {
        // For example, TEXT gives the folder "text" directly under getFilesDir.
        File dir = new File(context.getFilesDir(), type.name().toLowerCase());
        // The result is ignored, and mkdirs also returns false when the folder already exists.
        dir.mkdirs();
        return dir;
    }

    /**
     * Writes the bitmap as a new PNG file in the folder for its type and returns the file's path,
     * or null if it could not be written.
     */
    public static String saveBitmapToLocal(DirType type, Bitmap bitmap, Context context)
    {
        try
        {
            // createTempFile puts a unique number between prefix and suffix and creates the file,
            // so repeated saves keep earlier images instead of overwriting them.
            File file = File.createTempFile("image", ".png", getDirectory(type, context));
            try (FileOutputStream out = new FileOutputStream(file))
            {
                // PNG is lossless, so Android ignores the quality value of 100.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file.getPath();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
