/*
 * Shows a list of tracks as numbered rows and marks the one MusicStateVM reports as the current
 * track. updatePlayList swaps in a new list and rebinds every row. Each bind fills the title,
 * artist and index, then resets the row's frame animation. It then selects the views and runs or
 * halts the animation based on theSamePlayMusic and isMusicPlayingCommand. Tapping a row passes
 * the whole list and that row's position to MusicStateVM.play.
 */
package com.quavidex.soundcloud.music.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavidex.soundcloud.databinding.MusicAlbumListItemBinding;
import com.quavidex.soundcloud.music.room.MusicInfoEntity;
import com.quavidex.soundcloud.music.viewmodel.MusicStateVM;

import java.util.List;

/**
 * 专辑
 */
public class AlbumListAdapter extends RecyclerView.Adapter<AlbumListAdapter.ListHolder> {
    /**
     * Null until updatePlayList is first called; getItemCount reports zero for null, so no row is
     * bound before then. The caller's list is kept by reference, not copied.
     */
    List<MusicInfoEntity> musicList;
    private MusicStateVM musicStateVM;

    public AlbumListAdapter(MusicStateVM musicStateVM) {
        this.musicStateVM = musicStateVM;
    }

    public void updatePlayList(List<MusicInfoEntity> list) {
        this.musicList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MusicAlbumListItemBinding itemBinding = MusicAlbumListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ListHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ListHolder holder, int position) {
        MusicInfoEntity music = musicList.get(position);
        String title = music.getTitle();
        String artist = music.getArtist();
        if (!TextUtils.isEmpty(title)) holder.binding.tvTitle.setText(title);
        if (!TextUtils.isEmpty(artist)) holder.binding.tvArtist.setText(artist);
        else holder.binding.tvArtist.setText("");
        // Integer addition runs before string concatenation, so position 2 shows "3", not "21".
        holder.binding.tvIndex.setText(position + 1 + "");

        // A recycled holder may still be animating from the row it showed before, so its
        // AnimationDrawable is stopped and rewound to frame 0 before this row's state is applied.
        AnimationDrawable anim = (AnimationDrawable) holder.binding.imgPlaying.getDrawable();
        if (anim.isRunning()) {
            anim.stop();
            anim.selectDrawable(0);
        }
        // Only the current track gets selected text and a visible indicator; it animates only
        // while playing, otherwise it stays on the first frame chosen above.
        if (musicStateVM.theSamePlayMusic(music)) {
            holder.binding.tvTitle.setSelected(true);
            holder.binding.tvArtist.setSelected(true);
            holder.binding.tvIndex.setSelected(true);
            holder.binding.imgPlaying.setVisibility(View.VISIBLE);
            if (musicStateVM.isMusicPlayingCommand()) {
                startAnimation(anim);
            } else {
                stopAnimation(anim);
            }
        } else {
            holder.binding.tvTitle.setSelected(false);
            holder.binding.tvArtist.setSelected(false);
            holder.binding.tvIndex.setSelected(false);
            holder.binding.imgPlaying.setVisibility(View.GONE);
            stopAnimation(anim);
        }
        // Because the full list goes along with the tapped index, play receives the whole list and
        // which entry was picked.
        holder.binding.layItem.setOnClickListener(view -> musicStateVM.play(musicList, position));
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

    class ListHolder extends RecyclerView.ViewHolder {
        MusicAlbumListItemBinding binding;
        public ListHolder(MusicAlbumListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
