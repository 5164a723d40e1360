/*
 * ImageView that clips its content to a rounded rectangle and can outline that shape with a light
 * grey stroke. init reads the corner size and stroke width from dimension resources and prepares
 * the stroke paint. onLayout caches the view size. onDraw then builds the corner path from that
 * size, clips the canvas, lets ImageView draw inside the clip, and strokes the same path when the
 * outline flag is set.
 */
package com.quavidex.soundcloud.music.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quavidex.soundcloud.R;

/**
 * @desc: 圆角矩形 ImageView
 */

public class RoundRectImageView extends ImageView {

    Context context;
    int width, height;
    /**
     * Corner inset in pixels; this default is overwritten from round_rect_angle in init.
     */
    int angle = 50;// 矩形 圆角弧度
    private float roundRectStrokeWidth;
    private Paint paint;
    private boolean isDrawRect = false;//是否绘制圆角矩形

    public RoundRectImageView(Context context) {
        super(context);
        init(context);
    }

    public RoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RoundRectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public RoundRectImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public boolean isDrawRect() {
        return isDrawRect;
    }

    public void setDrawRect(boolean drawRect) {
        isDrawRect = drawRect;
        // Forces a redraw so the outline appears or disappears immediately.
        invalidate();
    }

    private void init(Context context) {
        this.context = context;
        // getDimension returns density-scaled pixels, truncated here to int.
        angle = (int) getResources().getDimension(R.dimen.round_rect_angle);
        roundRectStrokeWidth = getResources().getDimension(R.dimen.round_rect_stroke_width);

        paint = new Paint();
        paint.setStrokeWidth(roundRectStrokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#EEEEEE"));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // onDraw relies on these cached values; both stay 0 until the first layout.
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        // Each corner is a quadratic curve whose control point is the true corner, e.g. width 200,
        // angle 50: the top edge runs x 50 to 150, then curves via (200,0) to (200,50).
        path.moveTo(angle, 0);
        path.lineTo(width - angle, 0);
        path.quadTo(width, 0, width, angle);
        path.lineTo(width, height - angle);
        path.quadTo(width, height, width - angle, height);
        path.lineTo(angle, height);
        path.quadTo(0, height, 0, height - angle);
        path.lineTo(0, angle);
        path.quadTo(0, 0, angle, 0);
        canvas.clipPath(path);
        // Drawn after clipPath so the image is clipped; the outline follows so it sits on top,
        // with only its inner half visible inside the clip.
        super.onDraw(canvas);
        if (isDrawRect)
            canvas.drawPath(path, paint);
    }
}
