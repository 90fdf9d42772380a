/*
 * Picasso transformation that turns a loaded bitmap into a rounded icon of the same size.
 */
package a2z.Mobile.BaseMultiEvent.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.squareup.picasso.Transformation;

// The bitmap drawn inset by margin px, its corners rounded by radius px, on transparent.
public class IconTransformation implements Transformation {
    private final int radius;
    private final int margin;

    public IconTransformation(int radius, int margin) {
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // For a 48 by 48 source with margin 4, the image is scaled into the square from 4 to 44,
        // which leaves a 4 px transparent border.
        RectF bounds = new RectF(margin, margin, source.getWidth() - margin, source.getHeight() - margin);
        Path corners = new Path();
        corners.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        Canvas canvas = new Canvas(output);
        // Clipping to the rounded path before drawing cuts the corners, and the rest of the
        // ARGB_8888 output stays transparent.
        canvas.clipPath(corners);
        canvas.drawBitmap(source, null, bounds, new Paint(Paint.FILTER_BITMAP_FLAG));
        // The source is recycled because a new bitmap is returned in its place.
        source.recycle();
        return output;
    }

    @Override
    public String key() {
        // Both parameters are in the key, so Picasso caches icons with different radius or margin
        // separately.
        return "icon(radius=" + radius + ", margin=" + margin + ")";
    }
}
