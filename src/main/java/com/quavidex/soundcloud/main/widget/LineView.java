/*
 * Holds a copy of the band gains and redraws the polyline whenever setData replaces them.
 */
package com.quavidex.soundcloud.main.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the EQ curve: one point per band, gains from -12 (bottom) to +12 (top), joined by a line.
 */
public class LineView extends View {
    private static final int MAX_GAIN = 12;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Starting empty makes onDraw draw nothing until setData is called.
     */
    private int[] data = new int[0];

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#2E7DF6"));
    }

    public void setData(int[] data) {
        // Because of the copy, later edits to the caller's array show only after another setData.
        // A null array throws here.
        this.data = data.clone();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.length == 0) {
            return;
        }
        float step = getWidth() / (float) data.length;
        float half = getHeight() / 2f;
        path.reset();
        for (int i = 0; i < data.length; i++) {
            float x = step * (i + 0.5f);
            // Gains are clamped to plus or minus 12 and mapped linearly. With a 500 by 200 view
            // and 5 bands, x runs 50, 150 up to 450; a gain of 6 gives y 50, 0 gives 100, and 20
            // is treated as 12 and gives 0.
            float y = half - half * Math.max(-MAX_GAIN, Math.min(MAX_GAIN, data[i])) / MAX_GAIN;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, paint);
    }
}
