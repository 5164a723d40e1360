/*
 * Shows selectable modes as rows, each with an icon, title and description taken from three arrays
 * at the same index, plus a check mark on one selected row. A tap reports the row to the listener,
 * then moves the check mark and redraws every row.
 */
package com.quavidex.soundcloud.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavidex.soundcloud.databinding.ItemFountainRhythmBinding;

public class BaseLogoFunctionAdapter extends RecyclerView.Adapter<BaseLogoFunctionAdapter.ViewHolder> {

    private OnItemClickListener onItemClickListener;
    /**
     * Sets the row count. modePic and descriptions must be at least this long, or binding a later
     * row fails.
     */
    private String[] modes;
    private int[] modePic;
    private Context mContext;
    /**
     * Index of the checked row. It starts at 0, so the first row is checked until setSelect or a
     * tap changes it.
     */
    private int select;

    private String[] descriptions;

    public BaseLogoFunctionAdapter(Context context, String[] modes, String[] descriptions, int[] modePic) {
        this.mContext = context;
        this.modes = modes;
        this.modePic = modePic;
        this.descriptions = descriptions;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemFountainRhythmBinding binding = ItemFountainRhythmBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The last row hides its divider so no line trails the list; with 4 modes only position 3
        // hides it.
        if (position == modes.length - 1) {
            holder.binding.vLine.setVisibility(View.GONE);
        } else {
            holder.binding.vLine.setVisibility(View.VISIBLE);
        }
        holder.binding.ivMode.setImageResource(modePic[position]);
        holder.binding.tvMode.setText(modes[position]);
        holder.binding.tvModeDescription.setText(descriptions[position]);

        holder.binding.ivChoose.setVisibility(position == select ? View.VISIBLE : View.GONE);
        // There is no null check, so setOnItemClickListener must run before any row can be tapped.
        // The listener hears the position before select changes, and the redraw clears the old
        // mark.
        holder.binding.getRoot().setOnClickListener(view -> {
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
        ItemFountainRhythmBinding binding;

        public ViewHolder(ItemFountainRhythmBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
