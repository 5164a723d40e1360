/*
 * Lists devices by MAC byte array for multi-select, then shows each device's connection progress.
 * In the normal state a tap toggles a row in selectDevices and the row shows a checked or
 * unchecked box. After setConnecting(true), selected rows instead show a connecting, connected or
 * disconnected icon, driven by addConnectDevice and addDisconnectDevice. Callers read results
 * through the getters, which return the same list objects the adapter keeps updating.
 */
package com.quavidex.soundcloud.device.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.databinding.ItemDeviceBinding;
import com.quavidex.soundcloud.main.utils.AppUtils;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.ViewHolder> {

    private OnItemClickListener onItemClickListener;
    /**
     * Rows in display order. setData stores the caller's list itself, so later changes to that
     * list show once the adapter is notified.
     */
    private List<byte[]> devices = new ArrayList<>();
    /**
     * Membership is checked with contains, and a byte array equals only itself, so the same array
     * objects held in devices are the ones that get toggled and matched here.
     */
    private List<byte[]> selectDevices = new ArrayList<>();
    private List<byte[]> connectDevices = new ArrayList<>();
    private List<byte[]> disconnectDevices = new ArrayList<>();
    /**
     * Switches onBindViewHolder between the selection view and the connection-status view.
     */
    private boolean connecting = false;
    private Context mContext;

    public DeviceAdapter(Context context) {
        this.mContext = context;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<byte[]> devices) {
        this.devices = devices;
        // Status results from an earlier attempt are dropped, while the selection is kept.
        connectDevices.clear();
        disconnectDevices.clear();
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemDeviceBinding binding = ItemDeviceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final byte[] mac = devices.get(position);
        if (connecting) {
            holder.binding.ivSelect.setVisibility(View.GONE);
            holder.binding.ivDeviceState.setVisibility(View.VISIBLE);
            // Connected takes precedence over disconnected, and a selected device in neither list
            // counts as still connecting and spins.
            if (selectDevices.contains(mac)) {
                if (connectDevices.contains(mac)) {
                    holder.binding.ivDeviceState.setImageResource(R.mipmap.sub_device_connected);
                    // Clearing matters because a reused row may still carry the spinning animation
                    // from a device bound to it earlier.
                    holder.binding.ivDeviceState.clearAnimation();
                } else if (disconnectDevices.contains(mac)) {
                    holder.binding.ivDeviceState.setImageResource(R.mipmap.sub_device_disconnect);
                    holder.binding.ivDeviceState.clearAnimation();
                } else {
                    holder.binding.ivDeviceState.setImageResource(R.mipmap.sub_device_connecting);
                    startLoading(holder.binding.ivDeviceState);
                }
            } else {
                // Unselected devices keep an unchecked box while connecting, so they stay listed
                // but show no status.
                holder.binding.ivSelect.setVisibility(View.VISIBLE);
                holder.binding.ivSelect.setSelected(false);
                holder.binding.ivDeviceState.setVisibility(View.GONE);
            }
        } else {
            holder.binding.ivSelect.setVisibility(View.VISIBLE);
            holder.binding.ivSelect.setSelected(selectDevices.contains(mac));
            holder.binding.ivDeviceState.setVisibility(View.GONE);
        }
        holder.binding.tvName.setText(getName(AppUtils.byteArrayToString(mac)));
        // The toggle works in both states; while connecting, selecting a row turns it into a
        // spinning status row. Every tap redraws all rows.
        holder.binding.getRoot().setOnClickListener(view -> {
            if (selectDevices.contains(mac)) {
                selectDevices.remove(mac);
            } else {
                selectDevices.add(mac);
            }
            notifyDataSetChanged();
        });
    }

    private void startLoading(ImageView imageView) {
        // Loads the rotation from resources on each bind, so each connecting row gets its own
        // animation instance.
        Animation rotate = AnimationUtils.loadAnimation(mContext, R.anim.loading_animation);
        imageView.startAnimation(rotate);
    }

    private String getName(String mac) {
        //获取设备名称
        MMKV kv = MMKV.defaultMMKV();
        return kv.decodeString(mac, mac);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setConnecting(boolean startPairing) {
        connecting = startPairing;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void addConnectDevice(byte[] connectDevice) {
        boolean exists = false;
        String macAddress = AppUtils.byteArrayToString(connectDevice);
        for (byte[] device : connectDevices) {
            String connectDeviceMac = AppUtils.byteArrayToString(device);
            if (macAddress.equals(connectDeviceMac)) {
                exists = true;
                break;
            }
        }
        if (!exists) {
            connectDevices.add(connectDevice);
            notifyDataSetChanged();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void addDisconnectDevice(byte[] disconnectDevice) {
        boolean exists = false;
        String macAddress = AppUtils.byteArrayToString(disconnectDevice);
        for (byte[] device : disconnectDevices) {
            String disconnectDeviceMac = AppUtils.byteArrayToString(device);
            if (macAddress.equals(disconnectDeviceMac)) {
                exists = true;
                break;
            }
        }
        if (!exists) {
            disconnectDevices.add(disconnectDevice);
            notifyDataSetChanged();
        }
    }

    public List<byte[]> getConnectDevices() {
        return connectDevices;
    }

    public List<byte[]> getDisconnectDevices() {
        return disconnectDevices;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<byte[]> getSelectDevices() {
        return selectDevices;
    }

    public interface OnItemClickListener {
        void onItemClick(int select);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemDeviceBinding binding;

        public ViewHolder(ItemDeviceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
