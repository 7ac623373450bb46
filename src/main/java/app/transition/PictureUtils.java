/*
 * Renders an android.graphics.Picture into a new Bitmap through Bitmap.createBitmap(Picture).
 */
package app.transition;

import android.graphics.Bitmap;
import android.graphics.Picture;

public abstract class PictureUtils {
    public static Bitmap toBitmap(Picture picture) {
        return Bitmap.createBitmap(picture);
    }
}
