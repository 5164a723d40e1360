/*
 * Adapter for sleep-sound tiles built from four resource-id arrays read at the same position:
 * picture, title string, text-colour state list and highlight background. A tile counts as playing
 * when its localised title text occurs in curPlayUrl. That tile gets the highlight drawable and
 * the selected state, and the others get back the background they were inflated with. setSleeps
 * and setCurPlayUrl both redraw every tile. The row count follows titles, so the other three
 * arrays need at least that many entries.
 */
package com.quavidex.soundcloud.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quavidex.soundcloud.databinding.ItemSleepBinding;

/**
 * Sleep sound tiles from four parallel arrays (picture, title, colour, outline). The tile whose
 * title is contained in curPlayUrl ("mp3/<file>") is selected and shows its coloured outline.
 */
public class SleepAdapter extends RecyclerView.Adapter<SleepAdapter.ViewHolder> {
    private int[] pics = new int[0];
    private int[] titles = new int[0];
    private int[] colors = new int[0];
    private int[] bgs = new int[0];
    /**
     * Null means nothing is playing, so every tile shows its default background.
     */
    private String curPlayUrl;
    private OnItemClickListener onItemClickListener;

    public void setSleeps(int[] pics, int[] titles, int[] colors, int[] bgs) {
        this.pics = pics;
        this.titles = titles;
        this.colors = colors;
        this.bgs = bgs;
        notifyDataSetChanged();
    }

    public String getCurPlayUrl() {
        return curPlayUrl;
    }

    public void setCurPlayUrl(String curPlayUrl) {
        this.curPlayUrl = curPlayUrl;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemSleepBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        // The title is resolved for the current locale before matching, so the match depends on
        // the language shown.
        String title = context.getString(titles[position]);
        // Plain substring test. For example, curPlayUrl "mp3/Rain.mp3" marks the tile titled
        // "Rain" as playing.
        boolean playing = curPlayUrl != null && curPlayUrl.contains(title);
        holder.binding.ivSleep.setImageResource(pics[position]);
        holder.binding.tvTitle.setText(title);
        // Read as a state list, so the setSelected call below can change the text colour along
        // with the outline.
        holder.binding.tvTitle.setTextColor(ContextCompat.getColorStateList(context, colors[position]));
        // The non-playing branch restores the saved background. Otherwise a recycled holder that
        // last showed the playing tile would keep its highlight.
        holder.binding.getRoot().setBackground(playing ? ContextCompat.getDrawable(context, bgs[position]) : holder.background);
        holder.binding.getRoot().setSelected(playing);
        holder.binding.getRoot().setOnClickListener(v -> {
            // The position is taken at tap time, so a moved row reports where it is now.
            if (onItemClickListener != null) onItemClickListener.onItemClick(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        // Only titles sets the row count.
        return titles.length;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemSleepBinding binding;
        /** The tile's own background from its layout, shown while it is not playing. */
        final Drawable background;

        ViewHolder(ItemSleepBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Read in the constructor, before any bind can replace the root's background.
            background = binding.getRoot().getBackground();
        }
    }
}
