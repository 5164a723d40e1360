/*
 * Lists system messages with pull-to-refresh and page-by-page load-more, and opens
 * MessageContentActivity for a tapped message. Refresh resets the page counter to 1 and load-more
 * increments it; both request that page from MessageListVM. A list from the view model goes to the
 * adapter and ends both spinners. An error shows a toast and hands back a load-more page. Every
 * resume starts an automatic refresh, so the list reloads after returning from a message.
 */
package com.quavidex.soundcloud.profile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.databinding.ActivityMessageCenterBinding;
import com.quavidex.soundcloud.main.activity.BaseActivity;
import com.quavidex.soundcloud.profile.adapter.MessageAdapter;
import com.quavidex.soundcloud.profile.bean.MessageListBean;
import com.quavidex.soundcloud.profile.viewmodel.MessageListVM;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class MessageCenterActivity extends Hilt_MessageCenterActivity {
    private MessageListVM messageListVM;
    private MessageAdapter mAdapter;
    private String lastTime;
    /**
     * Current page number, reset to 1 on refresh and sent to the view model as a string.
     */
    private int index;

    @Override
    protected ActivityMessageCenterBinding getViewBinding() {
        return ActivityMessageCenterBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        binding.tvEmptyTip.setText(R.string.no_system_news);
        initVM();
        initUI();
        initListener();
        // The header hides its last-update time until the first list arrives; showList then
        // enables it.
        binding.refreshHeader.setEnableLastTime(false);
    }

    private void initVM() {
        messageListVM = new ViewModelProvider(this).get(MessageListVM.class);
        messageListVM.getErrorMsg().observe(this, this::showErrorMsg);
        messageListVM.getMessageList().observe(this, this::showList);
    }

    private void showList(List<MessageListBean.RowsBean> rowsBeanList) {
        // An empty list shows the empty tip, and the list still goes to the adapter.
        if (rowsBeanList.size() != 0) {
            binding.tvEmptyTip.setVisibility(View.GONE);
        } else {
            binding.tvEmptyTip.setVisibility(View.VISIBLE);
        }
        mAdapter.setData(rowsBeanList);
        // Both finish calls run whichever gesture started the load, so whichever spinner is active
        // stops.
        binding.refresh.finishLoadMore();
        binding.refresh.finishRefresh();
        lastTime = getCurTime();
        binding.refreshHeader.setEnableLastTime(true);
    }

    private void showErrorMsg(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            showToastDialog(msg);
        }
        // A failed load-more gives its page back, so the next one asks for that page again.
        if (index > 1) {
            index--;
        }
        binding.refresh.finishLoadMore();
        binding.refresh.finishRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the refresh animation, which fires the refresh listener and so requests page 1.
        binding.refresh.autoRefresh();
    }

    private void refreshMessageList() {
        index = 1;
        // The boolean is false for this refresh and true for load-more below.
        messageListVM.getMessageList(index + "", false);
    }

    private String getCurTime() {
        long systemTime = System.currentTimeMillis();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone(getTimeZone()));
        return dateFormat.format(systemTime);
    }

    public String getTimeZone() {
        TimeZone timeZone = TimeZone.getDefault();
        return timeZone.getDisplayName(false, TimeZone.SHORT);
    }

    private void loadMoreMessageList() {
        // After a refresh at page 1, the next load-more requests "2"; if that fails, showErrorMsg
        // sets the counter back to 1.
        index = index + 1;
        messageListVM.getMessageList(index + "", true);
    }

    private void initUI() {
        binding.layTitle.btnLeft.setImageResource(R.mipmap.back);
        binding.layTitle.tvTitle.setText(R.string.message);
        binding.refresh.setOnRefreshListener(refreshlayout -> refreshMessageList());
        binding.refresh.setOnLoadMoreListener(refreshlayout -> loadMoreMessageList());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mAdapter = new MessageAdapter(this);
        binding.rvMessage.setLayoutManager(linearLayoutManager);
        binding.rvMessage.setHasFixedSize(true);
        binding.rvMessage.setNestedScrollingEnabled(false);
        binding.rvMessage.setAdapter(mAdapter);
        // The tapped row's bean goes in as the INTENT_MESSAGE extra, which MessageContentActivity
        // reads back as a Serializable.
        mAdapter.setItemClickListener(bean -> {
            Intent intent = new Intent(MessageCenterActivity.this, MessageContentActivity.class);
            intent.putExtra("INTENT_MESSAGE", bean);
            startActivity(intent);
        });
    }

    private void initListener() {
        binding.layTitle.btnLeft.setOnClickListener(view -> finish());
    }
}
