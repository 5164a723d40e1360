/*
 * Shows feedback rows in a RecyclerView list. setData copies rows into the adapter's own list and
 * redraws. onBindViewHolder fills each row with content, answer, a local creation time and a red
 * dot that stays visible while the row is unread. Creation times arrive as UTC "yyyy-MM-dd
 * HH:mm:ss" strings, and formatDate converts them to the device zone. A row tap hands its bean to
 * the registered listener, then redraws the whole list.
 */
package com.quavidex.soundcloud.profile.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavidex.soundcloud.databinding.ItemFeedbackBinding;
import com.quavidex.soundcloud.profile.bean.FeedbackListBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class FeedbackAdapter extends RecyclerView.Adapter<FeedbackAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Owned by the adapter: setData copies into it rather than keeping the caller's list, so later
     * changes to that list only show after another setData call.
     */
    private final List<FeedbackListBean.RowsBean> feedbacks = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public FeedbackAdapter(Context context) {
        this.mContext = context.getApplicationContext();
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<FeedbackListBean.RowsBean> list) {
        feedbacks.clear();
        feedbacks.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemFeedbackBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FeedbackListBean.RowsBean feedback = feedbacks.get(position);
        holder.binding.tvContent.setText(feedback.getContent());
        holder.binding.tvAnswer.setText(feedback.getAnswer());
        // entries from today show only the time
        holder.binding.tvDate.setText(formatDate(feedback.getCreateTime()).replaceAll(getCurDay(), ""));
        holder.binding.getRoot().setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(feedback);
            }
            // Runs after the listener, so any change it makes to the bean's read flag is redrawn
            // as the red dot; every row is rebound, not only the tapped one.
            notifyDataSetChanged();
        });

        // INVISIBLE rather than GONE keeps the dot's space, so read and unread rows line up the
        // same.
        if (feedback.isRead()) {
            holder.binding.ivRed.setVisibility(View.INVISIBLE);
        } else {
            holder.binding.ivRed.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Today as "yyyy-MM-dd" in the device zone, the same zone and leading pattern that formatDate
     * outputs, so the strip in onBindViewHolder matches only today's rows. A match leaves a
     * leading space before the "HH:mm" time.
     */
    private String getCurDay() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(c.getTime());
    }

    // Parses a UTC "yyyy-MM-dd HH:mm:ss" string and formats it as local "yyyy-MM-dd HH:mm"
    @SuppressLint("SimpleDateFormat")
    private String formatDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Input is read as UTC, while the output formatter keeps the device default zone, so
        // "23:30:00" UTC shows as "01:30" on the next day in a zone two hours ahead.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        try {
            Date d = sdf.parse(date);//格式化为当前时区时间
            SimpleDateFormat outFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d);
            return outFormat.format(calendar.getTime());
        } catch (ParseException e) {
            return "";
        }
    }

    @Override
    public int getItemCount() {
        return feedbacks.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemFeedbackBinding binding;

        public ViewHolder(@NonNull ItemFeedbackBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    public interface OnItemClickListener {
        void onItemClick(FeedbackListBean.RowsBean bean);
    }
    private String timeZone;

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

}
