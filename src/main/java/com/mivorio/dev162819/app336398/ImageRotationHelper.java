package com.mivorio.dev162819.app336398;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * Holds a bitmap and the size of its bounding box after it is rotated by rotation degrees.
 */
public final class ImageRotationHelper {
    Bitmap bitmap;
    int rotatedHeight;
    int rotatedWidth;
    int rotation;
    int height;
    int width;

    public ImageRotationHelper() {
        rotation = 0;
        setBitmap(null);
    }

    /**
     * Maps the unrotated rectangle through the rotation and keeps the box size, truncated to int.
     * For example, a 100x50 image at 90 degrees gives a 50x100 box.
     */
    final void computeBounds() {
        final Matrix m = new Matrix();
        final float cx = this.width / 2;
        final float cy = this.height / 2;
        m.preTranslate(-cx, -cy);
        m.postRotate(rotation);
        m.postTranslate(cx, cx);
        final RectF r = new RectF(0.0f, 0.0f, this.width, this.height);
        m.mapRect(r);
        this.rotatedWidth = (int)r.width();
        this.rotatedHeight = (int)r.height();
    }

    /**
     * A null bitmap leaves the width, height and rotated size from the previous bitmap in place.
     */
    public final void setBitmap(final Bitmap bitmap) {
        this.bitmap = bitmap;
        if (this.bitmap != null) {
            this.width = bitmap.getWidth();
            this.height = bitmap.getHeight();
            this.computeBounds();
        }
    }
}
