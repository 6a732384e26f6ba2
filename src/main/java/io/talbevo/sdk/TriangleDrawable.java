/*
 * Draws a filled triangle in one of four directions with an anti-aliased paint, white by default.
 * The path is rebuilt whenever the bounds change, or on first draw if none exists yet. Alpha,
 * color and color filter all go to the paint rather than to the ColorDrawable's own color.
 */
package io.talbevo.sdk;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;

public final class TriangleDrawable extends ColorDrawable {
    public Path path;
    public final Paint paint = new Paint(1);
    public final int shape;

    public TriangleDrawable(int shape) {
        this.paint.setColor(-1);
        this.shape = shape;
    }

    // Shape 0 points left, 1 up, 2 right and 3 down.
    public final synchronized void buildPath(Rect rect) {
        // Points use only the rect's width and height, so the triangle is drawn from the canvas
        // origin, not from rect.left and rect.top. Halves use integer division, so width 101 puts
        // the apex at 50. A shape outside 0 to 3 leaves the path empty and nothing is drawn.
        this.path = new Path();
        int currentShape = this.shape;
        if (currentShape != 0) {
            if (currentShape != 1) {
                if (currentShape != 2) {
                    if (currentShape == 3) {
                        Path path = this.path;
                        path.moveTo(0.0f, 0.0f);
                        this.path.lineTo(rect.width() / 2, rect.height());
                        this.path.lineTo(rect.width(), 0.0f);
                        this.path.lineTo(0.0f, 0.0f);
                    }
                } else {
                    Path path = this.path;
                    path.moveTo(0.0f, 0.0f);
                    this.path.lineTo(rect.width(), rect.height() / 2);
                    this.path.lineTo(0.0f, rect.height());
                    this.path.lineTo(0.0f, 0.0f);
                }
            } else {
                Path path = this.path;
                path.moveTo(0.0f, rect.height());
                this.path.lineTo(rect.width() / 2, 0.0f);
                this.path.lineTo(rect.width(), rect.height());
                this.path.lineTo(0.0f, rect.height());
            }
        } else {
            Path path = this.path;
            path.moveTo(rect.width(), rect.height());
            this.path.lineTo(0.0f, rect.height() / 2);
            this.path.lineTo(rect.width(), 0.0f);
            this.path.lineTo(rect.width(), rect.height());
        }
        this.path.close();
    }

    @Override // android.graphics.drawable.ColorDrawable, android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        canvas.drawColor(0);
        if (this.path == null) {
            // Covers a draw that happens before any bounds change has built the path.
            buildPath(getBounds());
        }
        canvas.drawPath(this.path, this.paint);
    }

    @Override // android.graphics.drawable.ColorDrawable, android.graphics.drawable.Drawable
    public final int getOpacity() {
        if (this.paint.getColorFilter() != null) {
            return -3;
        }
        // The top byte of the color is its alpha: 255 gives OPAQUE (-1), 0 gives TRANSPARENT (-2),
        // and any other value such as 128 gives TRANSLUCENT (-3), as does any color filter.
        int alpha = this.paint.getColor() >>> 24;
        if (alpha != 0) {
            return alpha != 255 ? -3 : -1;
        }
        return -2;
    }

    @Override // android.graphics.drawable.Drawable
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        // Keeps the path matched to the new size before the next draw.
        buildPath(rect);
    }

    @Override
    public final void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public final void setColor(int color) {
        this.paint.setColor(color);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }
}
