package com.quavidex.soundcloud.device.utils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A lifecycle-aware observable. When created with single set to true, it only delivers a value
 * after an explicit call to setValue() or call(), and each such value is delivered to at most
 * one observer.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    /**
     * One flag serves all observers: in single mode the first observer to see a value consumes it
     * and the rest skip it.
     */
    private final AtomicBoolean mPending = new AtomicBoolean(false);
    private final boolean single;

    public SingleLiveEvent(boolean single) {
        this.single = single;
    }

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {

        // The wrapper also keeps an observer that registers later from receiving a value that was
        // already consumed.
        if (single) {
            // Observe the internal MutableLiveData
            super.observe(owner, t -> {
                if (mPending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            });
        } else {
            super.observe(owner, observer);
        }

    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        if (single) {
            // Set before dispatch so the wrapper sees the flag while super.setValue delivers.
            mPending.set(true);
        }
        super.setValue(t);
    }

    /**
     * Emits a null value.
     */
    @MainThread
    public void call() {
        setValue(null);
    }
}
