/*
 * Shows artist names as plain text rows and reports which name was tapped. updatePlayList replaces
 * the list and rebinds all rows. Each click looks up the listener when the tap happens and passes
 * it the artist string.
 */
package com.quavidex.soundcloud.music.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavidex.soundcloud.databinding.MusicArtistsItemBinding;

import java.util.List;

/**
 * 歌手列表
 */
public class ArtistsAdapter extends RecyclerView.Adapter<ArtistsAdapter.ListHolder> {
    /**
     * Null until updatePlayList runs; getItemCount returns zero for null, so onBindViewHolder
     * never reads it before then.
     */
    List<String> artistList;

    public void updatePlayList(List<String> list) {
        this.artistList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MusicArtistsItemBinding binding = MusicArtistsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ListHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ListHolder holder, int position) {
        String artist = artistList.get(position);
        holder.binding.tvTitle.setText(artist);

        // With no listener registered the tap is ignored. Since the field is read inside the
        // lambda, a listener set later also applies to rows already bound.
        holder.binding.layItem.setOnClickListener(view -> {
            if (onListItemClickListener != null) {
                onListItemClickListener.onItemClick(artist);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (artistList == null) {
            return 0;
        }
        return artistList.size();
    }

    class ListHolder extends RecyclerView.ViewHolder {
        MusicArtistsItemBinding binding;

        public ListHolder(MusicArtistsItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Receives the artist string itself, not its position in the list.
     */
    private OnListItemClickListener onListItemClickListener;
    public interface OnListItemClickListener {
        void onItemClick(String artist);
    }

    public void setOnListItemClickListener(OnListItemClickListener onListItemClickListener) {
        this.onListItemClickListener = onListItemClickListener;
    }
}
