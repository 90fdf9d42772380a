// The support library's IconCompat under its obfuscated name: an icon of a bitmap.
package android.support.v4.graphics.drawable;

import android.graphics.Bitmap;

public class IconCompat {
    private final Bitmap bitmap;

    private IconCompat(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static IconCompat a(Bitmap bitmap) {
        return new IconCompat(bitmap);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
