/*
 * Renders a fixed list of sleep-timer choices as rows with a divider, a checkmark on the selected
 * row and, for the last row only, the custom minute count read from the hosting
 * SleepTimerActivity. The host sets the selection with setSelect and receives row taps through
 * OnItemClickListener. The adapter never changes the selection itself, so for the checkmark to
 * move the host must both call setSelect and refresh the rows.
 */
package com.quavidex.soundcloud.device.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.databinding.ItemSleepTimerBinding;
import com.quavidex.soundcloud.device.activity.SleepTimerActivity;

public class TimerAdapter extends RecyclerView.Adapter<TimerAdapter.ViewHolder> {

    /**
     * Index of the checked row; it defaults to 0, so the first choice is checked until setSelect
     * is called.
     */
    private int select;
    private Context mContext;
    private String[] timer;
    private OnItemClickListener onItemClickListener;


    /**
     * The context must be a SleepTimerActivity, because binding the last row casts it to read the
     * custom minutes.
     */
    public TimerAdapter(Context context, String[] timer) {
        this.mContext = context;
        this.timer = timer;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSleepTimerBinding binding = ItemSleepTimerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.binding.vLine.setVisibility(position == timer.length - 1 ? View.GONE : View.VISIBLE);
        holder.binding.tvMinutes.setText(timer[position]);
        holder.binding.ivChoose.setVisibility(position == select ? View.VISIBLE : View.GONE);
        // The custom line shows only when the last entry is also the selected one; for example,
        // with five entries select must be 4 and the position must be 4.
        if (select == timer.length - 1 && position == timer.length - 1) {
            holder.binding.tvCustomSleepTimer.setVisibility(View.VISIBLE);
            holder.binding.tvCustomSleepTimer.setText(mContext.getString(R.string.d_minute, ((SleepTimerActivity) mContext).getSettingMinute()));
        } else {
            holder.binding.tvCustomSleepTimer.setVisibility(View.GONE);
        }
        holder.binding.getRoot().setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return timer.length;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemSleepTimerBinding binding;

        public ViewHolder(ItemSleepTimerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
