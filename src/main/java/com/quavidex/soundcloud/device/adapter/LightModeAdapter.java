/*
 * Shows light mode names as single-choice rows with a check mark and divider lines. The mode array
 * comes in through the constructor. A tap tells the listener the position, then moves the mark by
 * updating select and redrawing.
 */
package com.quavidex.soundcloud.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavidex.soundcloud.databinding.ItemLightModeBinding;

public class LightModeAdapter extends RecyclerView.Adapter<LightModeAdapter.ViewHolder> {

    private OnItemClickListener onItemClickListener;
    private String[] modes;
    private Context mContext;
    /**
     * Starts at 0, so the first mode is checked until setSelect or a tap changes it.
     */
    private int select;

    public LightModeAdapter(Context context, String[] modes) {
        this.mContext = context;
        this.modes = modes;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemLightModeBinding binding = ItemLightModeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The final row hides its divider; with 3 modes only position 2 does.
        if (position == modes.length - 1) {
            holder.binding.vLine.setVisibility(View.GONE);
        } else {
            holder.binding.vLine.setVisibility(View.VISIBLE);
        }
        holder.binding.tvMode.setText(modes[position]);

        holder.binding.ivChoose.setVisibility(position == select ? View.VISIBLE : View.GONE);
        holder.binding.getRoot().setOnClickListener(view -> {
            // The listener is called with no null check, so it must be set before the user can
            // tap. The position is read at click time rather than taken from the bind.
            onItemClickListener.onItemClick(holder.getAdapterPosition());
            select = holder.getAdapterPosition();
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return modes.length;
    }

    /**
     * Only stores the index; the caller must refresh the list for the mark to move.
     */
    public void setSelect(int select) {
        this.select = select;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int select);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemLightModeBinding binding;

        public ViewHolder(ItemLightModeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
