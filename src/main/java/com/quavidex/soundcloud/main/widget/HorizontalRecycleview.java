/*
 * RecyclerView subclass with no behaviour of its own, made only through its two-argument layout
 * constructor.
 */
package com.quavidex.soundcloud.main.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView holding the EQ band sliders in one row.
 */
public class HorizontalRecycleview extends RecyclerView {

    public HorizontalRecycleview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
