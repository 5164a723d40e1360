/*
 * Shows message rows in a RecyclerView list with title, content, a relative date and an unread red
 * dot, and setData refills the list as a whole. On each bind, getDateValue turns the UTC creation
 * string into a label. It calls formatDate with different output patterns and consults getCurDay
 * and isYesterday to choose a time, "Yesterday" or a date. A row tap passes its bean to the
 * registered listener and then redraws every row.
 */
package com.quavidex.soundcloud.profile.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavidex.soundcloud.databinding.ItemMessageBinding;
import com.quavidex.soundcloud.profile.bean.MessageListBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {


    private final Context mContext;
    private List<MessageListBean.RowsBean> messages = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public MessageAdapter(Context context) {
        this.mContext = context.getApplicationContext();
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<MessageListBean.RowsBean> list) {
        messages.clear();
        messages.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemMessageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MessageListBean.RowsBean message = messages.get(position);
        holder.binding.tvTitle.setText(message.getTitle());
        holder.binding.tvContent.setText(message.getContent());
        holder.binding.tvDate.setText(getDateValue(message.getCreateTime()));
        holder.binding.getRoot().setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(message);
            }
            // Rebinds every row after the listener runs, so a read flag it changes is reflected by
            // the red dot.
            notifyDataSetChanged();
        });

        // INVISIBLE rather than GONE keeps the dot's space in the row layout.
        if (message.isRead()) {
            holder.binding.ivRed.setVisibility(View.INVISIBLE);
        } else {
            holder.binding.ivRed.setVisibility(View.VISIBLE);
        }
    }

    // Today shows the time, yesterday shows "Yesterday", older shows the date
    private String getDateValue(String dateString) {
        String curDay = getCurDay();
        // Compared in local time: a "23:30:00" UTC entry, in a zone two hours ahead, falls on the
        // following local day at 01:30, and it is labeled "01:30" when that day is today.
        String messageTime = formatDate("yyyy-MM-dd HH:mm", dateString);
        // If parsing failed, messageTime is "" and cannot contain curDay. Then isYesterday also
        // fails on "", and the label ends as "".
        if (messageTime.contains(curDay)) {
            return formatDate("HH:mm", dateString);
        } else {
            // The "yyyy-MM-dd" string passed here is already local, matching the default zone that
            // isYesterday parses it in.
            if (isYesterday(formatDate("yyyy-MM-dd", dateString))) {
                return "Yesterday";
            } else {
                return formatDate("yyyy-MM-dd", dateString);
            }
        }
    }

    /**
     * True only when the date falls on the day before today: the same calendar year and day of
     * year. For example, December 31 on January 1.
     */
    private boolean isYesterday(String day) {
        Calendar pre = Calendar.getInstance();
        Date predate = new Date(System.currentTimeMillis());
        pre.setTime(predate);
        pre.add(Calendar.DAY_OF_YEAR, -1);

        Calendar cal = Calendar.getInstance();
        try {
            // Only the leading "yyyy-MM-dd" part is read. If parsing fails, cal stays at now, a day
            // after pre, and the result is false.
            cal.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(day));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Both calendars must share a year before days of year are compared, so a date one year
        // earlier with the same day of year gives false.
        if (cal.get(Calendar.YEAR) == (pre.get(Calendar.YEAR))) {
            int diffDay = cal.get(Calendar.DAY_OF_YEAR)
                    - pre.get(Calendar.DAY_OF_YEAR);
            return diffDay == 0;

        }
        return false;

    }

    /**
     * Device-zone "yyyy-MM-dd" for today, matching formatDate's local output, so the contains
     * check in getDateValue compares dates in the same zone.
     */
    private String getCurDay() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(c.getTime());
    }

    // Parses a UTC "yyyy-MM-dd HH:mm:ss" string and formats it in local time with the given pattern
    @SuppressLint("SimpleDateFormat")
    private String formatDate(String format, String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        try {
            Date d = sdf.parse(date);//格式化为当前时区时间
            // The output formatter keeps the device default zone, which is where the UTC instant
            // becomes local time. On a parse failure, every pattern gets "".
            SimpleDateFormat outFormat = new SimpleDateFormat(format);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d);
            return outFormat.format(calendar.getTime());
        } catch (ParseException e) {
            return "";
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemMessageBinding binding;

        public ViewHolder(@NonNull ItemMessageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    public interface OnItemClickListener {
        void onItemClick(MessageListBean.RowsBean bean);
    }
}
