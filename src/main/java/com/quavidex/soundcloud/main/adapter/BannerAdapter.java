/*
 * RecyclerView adapter that pairs two int arrays by index, one of drawable ids and one of string
 * ids, into picture-and-title rows. setBanners replaces both arrays and redraws every row. A tap
 * reports the title id of the tapped row through the listener, and the listener may be set or
 * changed at any time.
 */
package com.quavidex.soundcloud.main.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavidex.soundcloud.databinding.ItemBannerBinding;

/**
 * Product banners: a picture with its title per row. A tap hands back the row's title string id,
 * which the product page shows as its title.
 */
public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.ViewHolder> {

    private OnItemClickListener onItemClickListener;
    /**
     * Empty by default, so the list shows no rows before setBanners is called.
     */
    private int[] banners = new int[0];
    private int[] titles = new int[0];

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemBannerBinding binding = ItemBannerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.ivBanner.setImageResource(banners[position]);
        holder.binding.tvTitle.setText(titles[position]);
        // The listener is checked when the tap happens, so setting it after binding still works.
        holder.binding.layItem.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                // The position is read at tap time rather than at bind time, so a row that has
                // moved reports its current title.
                onItemClickListener.onItemClick(titles[holder.getAdapterPosition()]);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts only pairs that have both a picture and a title. For example, 5 banners and 4
        // titles give 4 rows, and the fifth banner is never shown.
        return Math.min(banners.length, titles.length);
    }

    public void setBanners(int[] banners, int[] titles) {
        this.banners = banners;
        this.titles = titles;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int titleId);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemBannerBinding binding;

        ViewHolder(ItemBannerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
