/*
 * Lists question strings one per row and reports the tapped row's position to an optional
 * listener. setData replaces the array and redraws the whole list.
 */
package com.quavidex.soundcloud.device.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavidex.soundcloud.databinding.ItemGuideToUseBinding;

public class GuideToUseAdapter extends RecyclerView.Adapter<GuideToUseAdapter.ViewHolder> {

    private OnItemClickListener onItemClickListener;
    /**
     * Starts as an empty array, so before setData the list has zero rows instead of failing.
     */
    private String[] asks = new String[0];
    private Context mContext;

    public GuideToUseAdapter(Context context) {
        this.mContext = context;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(String[] asks) {
        this.asks = asks;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemGuideToUseBinding binding = ItemGuideToUseBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.tvAsk.setText(asks[position]);
        // The position is captured at bind time. Because setData redraws every row, captured
        // positions are renewed after each data change.
        holder.binding.getRoot().setOnClickListener(view -> onItemClick(position));
    }

    /**
     * Sends every tap through one null check, so taps before setOnItemClickListener do nothing.
     */
    private void onItemClick(int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position);
        }
    }

    @Override
    public int getItemCount() {
        return asks.length;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int select);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemGuideToUseBinding binding;

        public ViewHolder(ItemGuideToUseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
