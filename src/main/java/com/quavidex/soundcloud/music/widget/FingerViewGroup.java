package com.quavidex.soundcloud.music.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Swipe-down-to-close container. A downward drag moves the content with the finger and reports the
 * offset and the matching alpha (1 at rest, 0 at a full-height drag); releasing past a quarter of
 * the height reports onFinishAction, otherwise the content springs back.
 */
public class FingerViewGroup extends FrameLayout {
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;
    private onAlphaChangedListener listener;

    public FingerViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnAlphaChangeListener(onAlphaChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - downY;
                dragging = dy > touchSlop && dy > Math.abs(ev.getRawX() - downX);
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(Math.max(0f, event.getRawY() - downY));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (getTranslationY() > getHeight() / 4f) {
                    if (listener != null) {
                        listener.onFinishAction();
                    }
                } else {
                    moveTo(0f);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float translationY) {
        setTranslationY(translationY);
        float alpha = getHeight() > 0 ? 1f - Math.min(1f, translationY / getHeight()) : 1f;
        if (listener != null) {
            listener.onTranslationYChanged(translationY);
            listener.onAlphaChanged(alpha);
        }
    }

    public interface onAlphaChangedListener {
        void onAlphaChanged(float alpha);

        void onTranslationYChanged(float translationY);

        void onFinishAction();
    }
}
