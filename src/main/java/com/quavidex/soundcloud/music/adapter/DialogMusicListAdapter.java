/*
 * Shows the track list inside a dialog as numbered rows, each showing the title and, if present,
 * the artist after a dash, with dividers between rows. updatePlayList replaces the list and
 * rebinds all rows. Each bind rewinds the row's frame animation, then selects and animates the row
 * that MusicStateVM reports as current and playing. Taps go through a DoubleClick listener and
 * then call MusicStateVM.play with the list and the tapped position.
 */
package com.quavidex.soundcloud.music.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavidex.soundcloud.databinding.ItemDialogMusicListBinding;
import com.quavidex.soundcloud.main.utils.DoubleClick;
import com.quavidex.soundcloud.music.room.MusicInfoEntity;
import com.quavidex.soundcloud.music.viewmodel.MusicStateVM;

import java.util.ArrayList;
import java.util.List;

public class DialogMusicListAdapter extends RecyclerView.Adapter<DialogMusicListAdapter.ViewHolder> {
    /**
     * Starts empty, but updatePlayList may replace it with null; getItemCount then reports zero
     * rows.
     */
    List<MusicInfoEntity> musicList = new ArrayList<>();

    private MusicStateVM musicStateVM;

    public DialogMusicListAdapter(MusicStateVM musicStateVM) {
        this.musicStateVM = musicStateVM;
    }

    public void updatePlayList(List<MusicInfoEntity> list) {
        this.musicList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemDialogMusicListBinding itemBinding = ItemDialogMusicListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MusicInfoEntity music = musicList.get(position);
        String title = music.getTitle();
        String artist = music.getArtist();
        if (!TextUtils.isEmpty(title)) holder.binding.tvTitle.setText(title);
        // The artist is prefixed with " - "; an empty artist clears the view, so no bare dash
        // appears.
        if (!TextUtils.isEmpty(artist)) {
            holder.binding.tvArtist.setText(" - " + artist);
        } else {
            holder.binding.tvArtist.setText("");
        }
        // The divider is hidden only under the last row: with 3 tracks, position 2 hides it.
        if (position == musicList.size() - 1) {
            holder.binding.vLine.setVisibility(View.GONE);
        } else {
            holder.binding.vLine.setVisibility(View.VISIBLE);
        }
        // Addition happens before concatenation, so position 0 shows "1".
        holder.binding.tvIndex.setText(position + 1 + "");

        // A recycled holder may still be animating from an earlier row, so the animation is
        // stopped and rewound to frame 0 first.
        AnimationDrawable anim = (AnimationDrawable) holder.binding.ivPlaying.getDrawable();
        if (anim.isRunning()) {
            anim.stop();
            anim.selectDrawable(0);
        }
        // The indicator animates only when this is the current track and isMusicPlayingCommand is
        // true; otherwise it stays on the rewound frame.
        if (musicStateVM.theSamePlayMusic(music)) {
            holder.binding.tvTitle.setSelected(true);
            holder.binding.tvArtist.setSelected(true);
            holder.binding.tvIndex.setSelected(true);
            holder.binding.ivPlaying.setVisibility(View.VISIBLE);
            if (musicStateVM.isMusicPlayingCommand()) {
                startAnimation(anim);
            } else {
                stopAnimation(anim);
            }
        } else {
            holder.binding.tvTitle.setSelected(false);
            holder.binding.tvArtist.setSelected(false);
            holder.binding.tvIndex.setSelected(false);
            // INVISIBLE hides the indicator but keeps the space it takes up.
            holder.binding.ivPlaying.setVisibility(View.INVISIBLE);
            stopAnimation(anim);
        }
        // The click goes through DoubleClick.onNoDoubleClickListener; its onNoDoubleClick hook
        // hands the whole list and the tapped position to play.
        holder.binding.layItem.setOnClickListener(new DoubleClick.onNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                musicStateVM.play(musicList, position);
            }
        });
    }

    private void startAnimation(AnimationDrawable anim) {
        anim.start();
    }

    public void stopAnimation(AnimationDrawable anim) {
        anim.stop();
    }

    @Override
    public int getItemCount() {
        if (musicList == null) {
            return 0;
        }
        return musicList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ItemDialogMusicListBinding binding;

        public ViewHolder(ItemDialogMusicListBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }
}
