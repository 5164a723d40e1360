/*
 * Shows EQ presets as rows with a name, an icon and a check mark on the selected preset. Taps only
 * report the position; the caller sets the selection through setSelect and must refresh the list
 * for the mark to move.
 */
package com.quavidex.soundcloud.device.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavidex.soundcloud.databinding.ItemEqModeBinding;

public class EqModeAdapter extends RecyclerView.Adapter<EqModeAdapter.ViewHolder> {

    private OnItemClickListener onItemClickListener;
    /**
     * Null until setData runs, and getItemCount reads its length, so setData must come before the
     * list binds.
     */
    private String[] modes;
    /**
     * Parallel to modes and needs at least as many entries.
     */
    private int[] imageModes;
    private Context mContext;
    private int select;

    public EqModeAdapter(Context context) {
        this.mContext = context;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(String[] modes, int[] imageModes) {
        this.modes = modes;
        this.imageModes = imageModes;
        // Selects the last preset by default; with 6 modes, index 5 is checked.
        this.select = modes.length - 1;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemEqModeBinding binding = ItemEqModeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new EqModeAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.tvMode.setText(modes[position]);
        holder.binding.ivMode.setImageResource(imageModes[position]);

        holder.binding.ivChoose.setVisibility(position == select ? View.VISIBLE : View.GONE);
        // A tap changes neither select nor the display; the listener is expected to handle both.
        holder.binding.getRoot().setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return modes.length;
    }

    /**
     * Stores the index without redrawing.
     */
    public void setSelect(int select) {
        this.select = select;
    }

    public int getSelect() {
        return select;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int select);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemEqModeBinding binding;

        public ViewHolder(ItemEqModeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
