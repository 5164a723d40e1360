/*
 * Displays albums as rows with a rounded cover image and a name, and reports taps by album name.
 * updatePlayList replaces the list and rebinds all rows. Each bind loads the cover through Glide
 * using the adapter's Context. A click is forwarded to the registered OnListItemClickListener, if
 * one is set.
 */
package com.quavidex.soundcloud.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.databinding.MusicAlbumsItemBinding;
import com.quavidex.soundcloud.main.utils.AppUtils;
import com.quavidex.soundcloud.music.bean.AlbumInfoBean;

import java.util.List;

/**
 * 专辑列表
 */
public class AlbumsAdapter extends RecyclerView.Adapter<AlbumsAdapter.ListHolder> {
    /**
     * Passed to Glide.with for every cover load and held for the adapter's lifetime.
     */
    Context context;
    List<AlbumInfoBean> albumList;

    public AlbumsAdapter(Context context) {
        this.context = context;
    }

    public void updatePlayList(List<AlbumInfoBean> list) {
        this.albumList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MusicAlbumsItemBinding binding = MusicAlbumsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ListHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ListHolder holder, int position) {
        AlbumInfoBean albumInfoBean = albumList.get(position);
        holder.binding.tvTitle.setText(albumInfoBean.getAlbumName());
        String img = albumInfoBean.getAlbumPic();
        // Both the corner radius (6) and the square target size (73 by 73) go through
        // AppUtils.Dp2Px, so every cover is decoded at the same fixed size with rounded corners.
        // The default album image is shown when loading img fails.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(AppUtils.Dp2Px(6)))
                .override(AppUtils.Dp2Px(73), AppUtils.Dp2Px(73));
        options.error(R.mipmap.music_albums_pic_default);
        Glide.with(context).load(img).apply(options).into(holder.binding.imgAlbum);

        // The listener field is read when the tap happens, not when the row is bound. A listener
        // set after binding therefore still gets clicks, and with none set the tap does nothing.
        holder.binding.layItem.setOnClickListener(view -> {
            if (onListItemClickListener != null) {
                onListItemClickListener.onItemClick(albumInfoBean.getAlbumName());
            }
        });
    }

    @Override
    public int getItemCount() {
        if (albumList == null) {
            return 0;
        }
        return albumList.size();
    }

    /**
     * Listeners receive only the album name string, not the position or the AlbumInfoBean.
     */
    private OnListItemClickListener onListItemClickListener;
    public interface OnListItemClickListener {
        void onItemClick(String albumName);
    }

    public void setOnListItemClickListener(OnListItemClickListener onListItemClickListener) {
        this.onListItemClickListener = onListItemClickListener;
    }
    class ListHolder extends RecyclerView.ViewHolder {
        MusicAlbumsItemBinding binding;

        public ListHolder(MusicAlbumsItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
