/*
 * Adapter for a three-page mini player strip. Page p shows the track at curIndex + p - 1, wrapped
 * around the play list, so the middle page is the current track between its neighbours. setMusics
 * and setCurUrl redraw every page. setCurIndex only moves the index and does not notify, so the
 * caller must refresh the strip itself. An empty list yields no pages.
 */
package com.quavidex.soundcloud.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavidex.soundcloud.databinding.ItemMiniControlBinding;
import com.quavidex.soundcloud.music.room.MusicInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Mini player strip: always three pages, previous / current / next track of the play list, so
 * page 1 is the current track.
 */
public class MiniControlAdapter extends RecyclerView.Adapter<MiniControlAdapter.ViewHolder> {
    private final Context context;
    private List<MusicInfoEntity> musics = new ArrayList<>();
    /**
     * Index of the current track in musics, starting at 0.
     */
    private int curIndex;
    private OnItemClickListener onItemClickListener;

    public MiniControlAdapter(Context context) {
        this.context = context;
    }

    public void setMusics(List<MusicInfoEntity> musics) {
        // The list is kept by reference, and curIndex is not reset; the modulo in onBindViewHolder
        // keeps it in range.
        this.musics = musics;
        notifyDataSetChanged();
    }

    /**
     * Marks the track with this url as current; an unknown url keeps the current index.
     */
    public void setCurUrl(String url) {
        // The first match wins, so duplicate urls resolve to the earliest track; entries with a
        // null url are skipped, and a null argument matches nothing.
        for (int i = 0; i < musics.size(); i++) {
            if (musics.get(i).url != null && musics.get(i).url.equals(url)) {
                curIndex = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Moves the current index one step forward (next) or back, wrapping around the list.
     */
    public void setCurIndex(boolean next) {
        if (musics.isEmpty()) return;
        // Adding the size before the modulo keeps the result non-negative. With 4 tracks, stepping
        // back from 0 gives (0 - 1 + 4) % 4 = 3, and stepping forward from 3 gives (3 + 1 + 4) % 4
        // = 0.
        curIndex = (curIndex + (next ? 1 : -1) + musics.size()) % musics.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemMiniControlBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int size = musics.size();
        // The double modulo wraps both ways, because Java's % keeps the sign. With 5 tracks and
        // curIndex 0, page 0 gives ((-1 % 5) + 5) % 5 = 4, the last track. With a single track
        // every page shows it.
        MusicInfoEntity music = musics.get(((curIndex + position - 1) % size + size) % size);
        holder.binding.tvName.setText(music.getTitle());
        holder.binding.tvArtist.setText(music.getArtist());
        holder.binding.getRoot().setOnClickListener(v -> {
            // Reports the page position, 0 to 2, not the index of the track.
            if (onItemClickListener != null) onItemClickListener.onItemClick(v, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        // Always three pages once the list has a track, repeating tracks when there are fewer than
        // three.
        return musics.isEmpty() ? 0 : 3;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemMiniControlBinding binding;

        ViewHolder(ItemMiniControlBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
