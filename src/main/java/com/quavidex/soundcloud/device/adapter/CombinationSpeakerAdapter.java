/*
 * Lists speakers identified by raw MAC byte arrays, shows each by a saved name, and reports the
 * tapped speaker's bytes to a listener. setData replaces the whole list and redraws it, and
 * getName reads names from the default MMKV store.
 */
package com.quavidex.soundcloud.device.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavidex.soundcloud.databinding.ItemCombinationSpeakerBinding;
import com.quavidex.soundcloud.main.utils.AppUtils;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class CombinationSpeakerAdapter extends RecyclerView.Adapter<CombinationSpeakerAdapter.ViewHolder> {

    private OnItemClickListener onItemClickListener;
    private List<byte[]> devices = new ArrayList<>();
    private Context mContext;

    public CombinationSpeakerAdapter(Context context) {
        this.mContext = context;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<byte[]> speakers) {
        // Copies the entries into its own list rather than keeping the caller's, so later changes
        // to the caller's list don't show until setData runs again.
        devices.clear();
        devices.addAll(speakers);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemCombinationSpeakerBinding binding = ItemCombinationSpeakerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Final so that the click lambda captures this row's array; the listener receives the
        // bytes, not the position.
        final byte[] mac = devices.get(position);
        holder.binding.tvDeviceName.setText(getName(AppUtils.byteArrayToString(mac)));
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps made before a listener is set are ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(mac);
                }
            }
        });
    }

    /**
     * Uses the string form of the MAC as the key. When no name was saved, the MAC string itself
     * comes back, so unnamed speakers show their address.
     */
    private String getName(String mac) {
        //获取设备名称
        MMKV kv = MMKV.defaultMMKV();
        return kv.decodeString(mac, mac);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(byte[] mac);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemCombinationSpeakerBinding binding;

        public ViewHolder(ItemCombinationSpeakerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
