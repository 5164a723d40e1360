/*
 * Lists user-manual entry names, one text row each, and forwards the tapped row index to an
 * optional listener. Data arrives later through setData, which swaps the whole array and redraws
 * every row; until then the list is empty.
 */
package com.quavidex.soundcloud.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavidex.soundcloud.databinding.ItemUserManualBinding;

public class UserManualAdapter extends RecyclerView.Adapter<UserManualAdapter.ViewHolder> {

    /**
     * Starts as an empty array so getItemCount returns 0 before setData is called.
     */
    private String[] names = new String[0];
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public UserManualAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the array reference rather than merging, and notifyDataSetChanged rebinds all rows
     * since no finer change is known.
     */
    public void setData(String[] names) {
        this.names = names;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemUserManualBinding binding = ItemUserManualBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.binding.tvName.setText(names[position]);

        // The index captured here stays correct because the data only changes through setData,
        // which rebinds every row.
        holder.binding.getRoot().setOnClickListener(v -> {
            onItemClick(position);
        });

    }

    private void onItemClick(int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position);
        }
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemUserManualBinding binding;

        public ViewHolder(ItemUserManualBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
