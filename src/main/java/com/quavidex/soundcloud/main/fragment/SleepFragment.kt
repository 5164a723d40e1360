/*
 * Lists twelve sleep sounds in a two-column staggered grid and plays the chosen one through an
 * activity-scoped SleepViewModel. initAllMembersData calls initUI first because it creates
 * mAdapter; initData fills it and the initVM observers update it. A tap finds an mp3 asset whose
 * path contains the item's localized title and passes that path to the view model. Play state and
 * volume from the view model drive the volume seek bar, and hiding the fragment stops playback.
 */
package com.quavidex.soundcloud.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.quavidex.soundcloud.R
import com.quavidex.soundcloud.SoundApp
import com.quavidex.soundcloud.databinding.FragmentSleepBinding
import com.quavidex.soundcloud.main.adapter.SleepAdapter
import com.quavidex.soundcloud.main.bean.EventBusMessage
import com.quavidex.soundcloud.main.viewmodel.SleepViewModel
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Observable
import java.io.IOException
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class SleepFragment : Hilt_SleepFragment<FragmentSleepBinding>() {

    /**
     * Obtained from the activity's ViewModelProvider, so fragments of the same activity get the
     * same instance and share play state.
     */
    private lateinit var sleepVM: SleepViewModel

    private lateinit var mAdapter: SleepAdapter

    /**
     * The four arrays are parallel: index i in each describes the same sound. titles is also used
     * for the asset lookup, so every array must keep the same order and length.
     */
    private lateinit var pics: IntArray
    private lateinit var titles: IntArray
    private lateinit var colors: IntArray
    private lateinit var bgs: IntArray

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSleepBinding {
        return FragmentSleepBinding.inflate(inflater, container, false)
    }

    /**
     * initUI must run first; initData and initVM use mAdapter, and reading a lateinit before it is
     * set throws.
     */
    override fun initAllMembersData(savedInstanceState: Bundle?) {
        initUI()
        initData()
        initListener()
        initVM()
    }

    private fun initVM() {
        sleepVM = ViewModelProvider(requireActivity()).get(SleepViewModel::class.java)
        // While playing, the adapter gets the current url so it can mark the item, and the volume
        // controls are enabled; otherwise the url is cleared and the controls are dimmed to half
        // alpha.
        sleepVM.playStateLiveData.observe(requireActivity()) {
            if (it) {
                mAdapter.curPlayUrl = sleepVM.url
                binding.sbVolume.isEnabled = true
                binding.layVolume.alpha = 1f
            } else {
                mAdapter.curPlayUrl = null
                binding.sbVolume.isEnabled = false
                binding.layVolume.alpha = 0.5f
            }
        }
        sleepVM.volumeLiveData.observe(requireActivity()) {
            // Volume is scaled by ten to give seek bar progress, and toInt truncates; for example
            // 0.75 becomes 7.
            binding.sbVolume.progress = (it * 10).toInt()
        }
    }

    private fun initListener() {
        binding.sbVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            // Only the position where the drag ends is sent, so a drag produces one setVolume call
            // instead of one per step.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                sleepVM.setVolume(seekBar.progress)
            }
        })
    }

    private fun initData() {
        pics = intArrayOf(
            R.mipmap.wind_ringtone_pic,
            R.mipmap.fan_sound_pic,
            R.mipmap.waves_pic,
            R.mipmap.campfire_pic,
            R.mipmap.train_pic,
            R.mipmap.turnover_pic,
            R.mipmap.bird_sound_pic,
            R.mipmap.water_drip_pic,
            R.mipmap.raining_pic,
            R.mipmap.summer_evening_pic,
            R.mipmap.country_in_the_morning_pic,
            R.mipmap.clock_pic
        )

        titles = intArrayOf(
            R.string.sleep_wind_ringtone,
            R.string.sleep_fan_sound,
            R.string.sleep_waves,
            R.string.sleep_campfire,
            R.string.sleep_train,
            R.string.sleep_turnover,
            R.string.sleep_bird_sound,
            R.string.sleep_water_drip,
            R.string.sleep_raining,
            R.string.sleep_summer_evening,
            R.string.sleep_country_in_the_morning,
            R.string.sleep_clock
        )

        colors = intArrayOf(
            R.color.color_wind_ringtone,
            R.color.color_fan_sound,
            R.color.color_waves,
            R.color.color_campfire,
            R.color.color_train,
            R.color.color_turnover,
            R.color.color_bird_sound,
            R.color.color_water_drip,
            R.color.color_raining,
            R.color.color_summer_evening,
            R.color.color_country_in_the_morning,
            R.color.color_clock
        )

        bgs = intArrayOf(
            R.drawable.line_sleep_wind_ringtone,
            R.drawable.line_sleep_fan_sound,
            R.drawable.line_sleep_waves,
            R.drawable.line_sleep_campfire,
            R.drawable.line_sleep_train,
            R.drawable.line_sleep_turnover,
            R.drawable.line_sleep_bird_sound,
            R.drawable.line_sleep_water_drip,
            R.drawable.line_sleep_raining,
            R.drawable.line_sleep_summer_evening,
            R.drawable.line_sleep_country_in_the_morning,
            R.drawable.line_sleep_clock
        )

        // Passes the arrays to the adapter that initUI created; the grid shows items only after
        // this call.
        mAdapter.setSleeps(pics, titles, colors, bgs)
    }

    private fun initUI() {
        binding.rvSleeps.setHasFixedSize(true)
        binding.rvSleeps.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        mAdapter = SleepAdapter()
        binding.rvSleeps.adapter = mAdapter
        // The position indexes titles, which initData fills during setup, before any tap can
        // arrive.
        mAdapter.setOnItemClickListener { position ->
            Observable.timer(100, TimeUnit.MILLISECONDS).subscribe {
                getPlayUrl(getString(titles[position]))?.let {
                    sleepVM.playUrl(it)
                }
            }
        }
    }

    /**
     * Scans assets/mp3 in the order assets.list returns and gives the first full path containing
     * name, case-sensitively. For example, "Train" matches "mp3/Train.mp3". The match is tested
     * against the whole path, prefix included. It returns null if nothing matches, the list is
     * null or listing throws.
     */
    private fun getPlayUrl(name: String): String? {
        try {
            val list = SoundApp.getInstance().assets.list("mp3")
            list?.forEach { fileName ->
                if (getAssetUrl(fileName).contains(name)) {
                    return getAssetUrl(fileName)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * The path is relative to the assets root, with no leading slash, which is the form
     * AssetManager expects.
     */
    private fun getAssetUrl(fileName: String): String {
        return "mp3/$fileName"
    }

    /**
     * When shown, the volume controls are disabled until playStateLiveData reports playback; when
     * hidden, the shared view model stops playback.
     */
    override fun onShowFragment(isShow: Boolean) {
        super.onShowFragment(isShow)
        if (isShow) {
            binding.sbVolume.isEnabled = false
            binding.layVolume.alpha = 0.5f
        } else sleepVM.stopPlay()
    }

    /**
     * Only delegates to super; the annotation keeps this override registered with EventBus and
     * delivers on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun getEventBus(eventBusMessage: EventBusMessage) {
        super.getEventBus(eventBusMessage)
    }

}
