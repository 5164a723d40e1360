/*
 * Product catalogue screen: a vertical RecyclerView of banners, with earphone and speaker tabs
 * that swap between two banner sets. Tapping a banner opens ProductActivity with that banner's
 * title resource id. initUI must run before initData, because initData calls updateBannerTitle,
 * which uses mAdapter. A "not in list" link opens SupportActivity.
 */
package com.quavidex.soundcloud.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.databinding.FragmentProductBinding;
import com.quavidex.soundcloud.main.activity.ProductActivity;
import com.quavidex.soundcloud.main.activity.SupportActivity;
import com.quavidex.soundcloud.main.adapter.BannerAdapter;
import com.quavidex.soundcloud.main.bean.EventBusMessage;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@AndroidEntryPoint
public class ProductFragment extends Hilt_ProductFragment<FragmentProductBinding> {

    /**
     * Banner and title arrays are parallel: the same index pairs an image with its title string.
     */
    private int[] earPhoneBanners;
    private int[] earPhoneTitles;
    private int[] speakerBanners;
    private int[] speakerTitles;

    @Override
    protected FragmentProductBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentProductBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        initUI();
        initData();
        initListener();
    }

    private void initListener() {
        binding.tvEarphone.setOnClickListener(view -> updateBannerTitle(true));

        binding.tvSpeaker.setOnClickListener(view -> updateBannerTitle(false));

        binding.tvNotInList.setOnClickListener(view -> startActivity(new Intent(requireActivity(), SupportActivity.class)));

    }

    private void updateBannerTitle(boolean isEarPhone) {
        // Both arrays are picked by the same flag, so images and titles always come from the same
        // set.
        mAdapter.setBanners(isEarPhone ? earPhoneBanners : speakerBanners, isEarPhone ? earPhoneTitles : speakerTitles);
        binding.tvEarphone.setSelected(isEarPhone);
        binding.tvSpeaker.setSelected(!isEarPhone);
        // INVISIBLE hides the inactive tab's indicator but keeps its space in the layout.
        binding.ivEarphone.setVisibility(isEarPhone ? View.VISIBLE : View.INVISIBLE);
        binding.ivSpeaker.setVisibility(isEarPhone ? View.INVISIBLE : View.VISIBLE);
    }

    private void initData() {
        earPhoneBanners = new int[]{R.mipmap.earphone_banner_01, R.mipmap.earphone_banner_02};
        earPhoneTitles = new int[]{R.string.earphone_1, R.string.earphone_2};
        speakerBanners = new int[]{R.mipmap.speaker_banner_01, R.mipmap.speaker_banner_02};
        speakerTitles = new int[]{R.string.speaker_1, R.string.speaker_2};
        // The earphone tab starts selected. This call needs mAdapter, which initUI created.
        updateBannerTitle(true);

    }

    @Override
    protected void onShowFragment(boolean show) {
        super.onShowFragment(show);
    }

    private void initUI() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
        // The list's size does not depend on its contents, so RecyclerView can skip re-measuring
        // itself when items change.
        binding.rvDevices.setHasFixedSize(true);
        binding.rvDevices.setLayoutManager(linearLayoutManager);
        mAdapter = new BannerAdapter();
        binding.rvDevices.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(titleId -> {
            Intent intent = new Intent(requireActivity(), ProductActivity.class);
            // Passes the clicked banner's title string id to ProductActivity under the key "INTENT_TITLE".
            intent.putExtra("INTENT_TITLE", titleId);
            startActivity(intent);
        });
    }

    /**
     * Set in initUI; null until then.
     */
    private BannerAdapter mAdapter;

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(EventBusMessage eventBusMessage) {
        super.getEventBus(eventBusMessage);
        // Throws NullPointerException if the message field is null; otherwise the event is
        // ignored.
        Objects.requireNonNull(eventBusMessage.message);
    }
}
