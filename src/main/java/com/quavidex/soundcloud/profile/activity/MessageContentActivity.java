/*
 * Shows one message passed in as the INTENT_MESSAGE extra: its title, its content and a creation
 * date relative to today. A message with non-empty content is marked read by id through
 * MessageDBManager before its text is shown. The date label shows the time as HH:mm for today,
 * "Yesterday", or the full yyyy-MM-dd date.
 */
package com.quavidex.soundcloud.profile.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.databinding.ActivityMessageContentBinding;
import com.quavidex.soundcloud.main.activity.BaseActivity;
import com.quavidex.soundcloud.profile.bean.MessageListBean;
import com.quavidex.soundcloud.profile.room.MessageDBManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class MessageContentActivity extends BaseActivity<ActivityMessageContentBinding> {
    private MessageListBean.RowsBean message;

    @Override
    protected ActivityMessageContentBinding getViewBinding() {
        return ActivityMessageContentBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        message = (MessageListBean.RowsBean) getIntent().getSerializableExtra("INTENT_MESSAGE");
        initUI();
        initListener();
        // A message with empty content is left unread.
        if (null != message && !TextUtils.isEmpty(message.getContent())) {
            MessageDBManager.getInstance().setMessageRead(message.getId());
        }
        initData();
    }

    private void initData() {
        // Started without a message, the screen keeps its layout text.
        if (message == null) {
            return;
        }
        binding.tvContent.setText(message.getTitle());
        binding.tvAnswer.setText(message.getContent());
        binding.tvDate.setText(getDateValue(message.getCreateTime()));
    }

    private String getDateValue(String dateStr) {
        String day = getCurDay();
        String messageTime = formatDate("yyyy-MM-dd HH:mm", dateStr);
        // The stored time is read as GMT+0 and printed in the device zone, so "today" means today
        // in local time and HH:mm shows the local hour.
        if (messageTime.contains(day)) {
            return formatDate("HH:mm", dateStr);
        }
        // Yesterday is judged from the local yyyy-MM-dd form, which isYesterday parses again in
        // the default zone.
        if (isYesterday(formatDate("yyyy-MM-dd", dateStr))) {
            return "Yesterday";
        }
        return formatDate("yyyy-MM-dd", dateStr);
    }

    /**
     * Compares with the day before today, calendar year first, then day of year; so December 31
     * counts as yesterday on January 1.
     */
    private boolean isYesterday(String time) {
        Calendar todayCal = Calendar.getInstance();
        todayCal.setTime(new Date(System.currentTimeMillis()));
        todayCal.add(Calendar.DAY_OF_YEAR, -1);

        Calendar otherCal = Calendar.getInstance();
        Date date = null;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd").parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        otherCal.setTime(date);

        // Both calendars use the default zone, so year and day-of-year compare local dates and
        // ignore the time of day.
        int subDay = otherCal.get(Calendar.YEAR) - todayCal.get(Calendar.YEAR);

        if (subDay == 0) {
            subDay = otherCal.get(Calendar.DAY_OF_YEAR) - todayCal.get(Calendar.DAY_OF_YEAR);
            if (subDay == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns today as yyyy-MM-dd in the default zone; getDateValue looks for it as a substring of
     * the message's formatted time.
     */
    private String getCurDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        Calendar cd = Calendar.getInstance();
        return sdf.format(cd.getTime());
    }

    /**
     * Parses showDateStr as yyyy-MM-dd HH:mm:ss in GMT+0 and reformats it with the given pattern
     * in the default zone. For example, at UTC+2 a stored 23:30:00 becomes 01:30 on the next day.
     * Input that does not parse yields an empty string.
     */
    private String formatDate(String dateFormatToStr, String showDateStr) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        String showTime = "";
        try {
            Date date = sf.parse(showDateStr);
            SimpleDateFormat dateFormatTo = new SimpleDateFormat(dateFormatToStr);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            showTime = dateFormatTo.format(c.getTime());
        } catch (ParseException e) {
            return "";
        }
        return showTime;
    }

    private void initUI() {
        binding.layTitle.btnLeft.setImageResource(R.mipmap.back);
        binding.layTitle.tvTitle.setText(R.string.message);
    }

    private void initListener() {
        binding.layTitle.btnLeft.setOnClickListener(view -> finish());
    }
}
