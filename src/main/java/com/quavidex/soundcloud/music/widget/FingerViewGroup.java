/*
 * Steals a mostly vertical downward drag from its children, then moves itself by the drag distance
 * and reports translation and a fading alpha to one listener. onInterceptTouchEvent and
 * onTouchEvent share the down point in downX and downY, so distance is always measured from the
 * last ACTION_DOWN either of them saw. On release the view either asks the listener to finish or
 * returns to zero.
 */
package com.quavidex.soundcloud.music.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Swipe-down-to-close container: follows a downward drag, reports alpha and translation, and asks
 * to finish when released past a quarter of its height; otherwise it springs back.
 */
public class FingerViewGroup extends FrameLayout {
    /**
     * Platform minimum distance in pixels before a move counts as a drag; used only when deciding
     * to intercept.
     */
    private final int touchSlop;
    private float downX, downY;
    private onAlphaChangedListener listener;

    public FingerViewGroup(Context context) {
        this(context, null);
    }

    public FingerViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FingerViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnAlphaChangeListener(onAlphaChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getRawX();
            downY = ev.getRawY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getRawY() - downY;
            // Intercepts only a downward drag past the slop that is steeper than 45 degrees: with
            // slop 16, dy 30 and dx 10 intercepts, while dy 30 and dx 40 leaves the gesture to the
            // child.
            return dy > touchSlop && dy > Math.abs(ev.getRawX() - downX);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Clamped at zero so an upward drag never lifts the view above its resting place or pushes
        // alpha above 1.
        float dy = Math.max(0, event.getRawY() - downY);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a real release can finish; a cancel always springs back. With height 800
                // the threshold is 200, so releasing at dy 250 finishes while 150 springs back. A
                // finish leaves the view at its current translation.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && dy > getHeight() / 4f) {
                    if (listener != null) listener.onFinishAction();
                } else {
                    moveTo(0);
                }
                return true;
        }
        // Other actions, such as extra pointers, get the default FrameLayout handling.
        return super.onTouchEvent(event);
    }

    private void moveTo(float dy) {
        setTranslationY(dy);
        if (listener == null) return;
        listener.onTranslationYChanged(dy);
        // Alpha falls linearly with distance, so dy 200 over height 800 gives 0.75; before layout
        // the height is 0 and full alpha is reported instead of dividing by zero.
        listener.onAlphaChanged(getHeight() > 0 ? Math.max(0f, 1f - dy / getHeight()) : 1f);
    }

    public interface onAlphaChangedListener {
        void onAlphaChanged(float alpha);

        void onTranslationYChanged(float translationY);

        void onFinishAction();
    }
}
