/*
 * Keeps one boolean state, draws it as a rounded track with a round knob, and turns taps into
 * toggle requests.
 */
package com.quavidex.soundcloud.main.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch. A tap asks the listener to toggle (toggleToOn when off, toggleToOff when on); the
 * listener decides and calls setOpened. Without a listener a tap toggles the state directly.
 */
public class SwitchView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean opened;
    private OnStateChangedListener listener;

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only a clickable view gets the taps that lead to performClick.
        setClickable(true);
    }

    public boolean isOpened() {
        return opened;
    }

    /**
     * Does not notify the listener, so a listener can call it from toggleToOn or toggleToOff
     * without looping.
     */
    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        // The super call keeps the click sound, accessibility events and any OnClickListener
        // working. The method always returns true.
        super.performClick();
        if (listener == null) {
            setOpened(!opened);
        } else if (opened) {
            listener.toggleToOff(this);
        } else {
            listener.toggleToOn(this);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The preferred size is 52 by 30 dp, for example 104 by 60 px at density 2, which
        // resolveSize shrinks or replaces to meet the parent's constraints.
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        // A corner radius of half the height rounds both ends of the track fully.
        float r = h / 2f;
        rect.set(0, 0, getWidth(), h);
        paint.setColor(opened ? Color.parseColor("#2E7DF6") : Color.parseColor("#D0D0D0"));
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        // The knob sits at either end of the track with a radius of 0.8 of half the height. For
        // example, height 60 gives r 30 and a knob radius of 24.
        canvas.drawCircle(opened ? getWidth() - r : r, r, r * 0.8f, paint);
    }

    public interface OnStateChangedListener {
        void toggleToOn(SwitchView view);

        void toggleToOff(SwitchView view);
    }
}
