/*
 * Shows one gain slider per EQ band with a label for each band, and forwards slider events to a
 * listener together with the band index. Gains are kept as signed values and shifted by 12 to and
 * from SeekBar progress. setTextArrays must supply the labels before rows bind, and setData
 * replaces the gains and redraws.
 */
package com.quavidex.soundcloud.device.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavidex.soundcloud.databinding.BtEqRecycleItemFrequencyBinding;

public class EqBarListAdapter extends RecyclerView.Adapter<EqBarListAdapter.ViewHolder> {

    /**
     * Defaults to ten zero gains, so ten rows appear before setData is called.
     */
    private int[] mProgresses = new int[10];
    private int selectSeekbar = -1;
    /**
     * Indexed by position like the gains, so it must hold at least getItemCount entries before the
     * list binds.
     */
    private String[] text = null;
    private final Context mContext;
    private OnSeekBarChangeListener listener;

    public EqBarListAdapter(Context context) {
        this.mContext = context;
    }

    public void setTextArrays(String[] array) {
        text = array;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(int[] gains) {
        // Keeps the caller's array; if it is null, getItemCount returns 0.
        mProgresses = gains;
        notifyDataSetChanged();
    }


    public void setOnSeekBarChangeListener(OnSeekBarChangeListener onSeekBarChangeListener) {
        this.listener = onSeekBarChangeListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BtEqRecycleItemFrequencyBinding binding = BtEqRecycleItemFrequencyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ViewHolder holder = new ViewHolder(binding);
        // Holders are never recycled, so each row keeps the position its listeners captured at
        // bind time.
        holder.setIsRecyclable(false);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.tvGain.setText(text[position]);
        // Maps gain to progress: -12 becomes 0, 0 becomes 12, and +5 becomes 17.
        holder.binding.seekbar.setProgress(mProgresses[position] + 12);

        holder.binding.seekbar.setOnTouchListener((view, event) -> {
            // Stops the parent list from taking over the drag so the slide stays on the bar.
            // Returning false lets the SeekBar still handle the touch.
            view.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        });
        holder.binding.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Reverses the shift, so progress 17 is reported as gain +5. fromUser separates
                // drags from setProgress calls.
                int realProgress = progress - 12;
                if (listener != null) {
                    listener.onProgressChanged(seekBar, realProgress, fromUser, position);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Records the band being dragged before the listener is told.
                selectSeekbar = position;
                int realProgress = seekBar.getProgress() - 12;
                if (listener != null) {
                    listener.onStartTrackingTouch(seekBar, realProgress, position);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int realProgress = seekBar.getProgress() - 12;
                if (listener != null) {
                    listener.onStopTrackingTouch(seekBar, realProgress, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        if (mProgresses != null)
            return mProgresses.length;
        else return 0;
    }

    public interface  OnSeekBarChangeListener {
        void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser, int position);

        void onStartTrackingTouch(SeekBar seekBar, int progress, int position);

        void onStopTrackingTouch(SeekBar seekBar, int progress, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        BtEqRecycleItemFrequencyBinding binding;

        public ViewHolder(BtEqRecycleItemFrequencyBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
