/*
 * setCount turns the number into text, records whether it is positive and invalidates; draw reads
 * those two fields. Geometry is taken from the bounds at each draw, so a resize needs no extra
 * call. Alpha and colour filters are accepted and ignored.
 */
package com.vd.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * A red circle with a white count in the top right corner of its bounds; a count of 0 draws
 * nothing.
 */
public class BadgeDrawable extends Drawable {

    private final Paint badgePaint;
    private final Paint textPaint;
    private String count = "";
    private boolean willDraw;

    public BadgeDrawable(Context context) {
        badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        badgePaint.setColor(Color.RED);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // Eleven scaled pixels, so the text size follows the user's font-size setting.
        textPaint.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!willDraw) {
            return;
        }
        Rect bounds = getBounds();
        // For bounds (0, 0, 64, 40) the radius is 40 / 4 = 10, which puts the centre at (54, 10)
        // in the top right corner.
        float radius = Math.min(bounds.width(), bounds.height()) / 4f;
        float centerX = bounds.right - radius;
        float centerY = bounds.top + radius;
        canvas.drawCircle(centerX, centerY, radius, badgePaint);
        // the text's baseline sits below the centre by about a third of its size
        canvas.drawText(count, centerX, centerY + textPaint.getTextSize() / 3f, textPaint);
    }

    public void setCount(int count) {
        this.count = Integer.toString(count);
        // Zero or a negative count hides the badge, though the text is still updated.
        willDraw = count > 0;
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
