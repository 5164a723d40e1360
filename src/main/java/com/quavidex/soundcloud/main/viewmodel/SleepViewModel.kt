/*
 * Bridges the screen to SleepModel: it passes itself as the model's listener and turns each model
 * event into LiveData values and calls on SleepAudioFocusUtils. init() must run before playUrl,
 * because playUrl and every listener callback except volume use audioFocusUtils.
 */
package com.quavidex.soundcloud.main.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.quavidex.soundcloud.SoundApp
import com.quavidex.soundcloud.main.model.SleepModel
import com.quavidex.soundcloud.music.localmusic.MusicPlatformDelegate
import com.quavidex.soundcloud.music.utils.SleepAudioFocusUtils

class SleepViewModel(application: Application) : AndroidViewModel(application), SleepModel.ISleepListener {
    private val TAG = SleepViewModel::class.simpleName

    private var sleepModel: SleepModel = SleepModel(this)

    private lateinit var audioFocusUtils: SleepAudioFocusUtils

    /**
     * The selected sound, or "" when none is selected; playUrl compares against it to toggle.
     */
    var url: String = ""

    val playStateLiveData = MutableLiveData<Boolean>()
    val volumeLiveData = MutableLiveData<Float>()

    fun init(musicPlatformDelegate: MusicPlatformDelegate) {
        // A screen made again (e.g. turned) calls this on the same model; the old session goes.
        if (::audioFocusUtils.isInitialized) audioFocusUtils.release()
        audioFocusUtils = SleepAudioFocusUtils(SoundApp.getInstance(), sleepModel, musicPlatformDelegate)
    }

    fun playUrl(url: String) {
        // Selecting the sound that is already playing toggles it off
        if (this.url == url && sleepModel.isPlaying()) {
            sleepModel.stop()
            this.url = ""
        } else {
            this.url = url
            // These run before preparation completes, and start() repeats them once the sound
            // really begins.
            audioFocusUtils.updatePlaybackState(true)
            audioFocusUtils.adjustAudioManagerListener(true)
            sleepModel.playUrl(url)
        }
    }

    fun stopPlay(){
        sleepModel.stop()
        url = ""
    }

    fun setVolume(volume: Int) {
        // Maps the integer level to the player's 0.0 to 1.0 range, e.g. 8 gives 0.8, the model's
        // default.
        sleepModel.setVolume(volume / 10F)
    }

    override fun resume() {
        audioFocusUtils.updatePlaybackState(true)
        audioFocusUtils.adjustAudioManagerListener(true)
        // postValue may be called from any thread; rapid posts can merge so observers see only the
        // last value.
        playStateLiveData.postValue(true)
    }

    override fun suspend() {
        audioFocusUtils.updatePlaybackState(false)
        playStateLiveData.postValue(false)
    }

    override fun start() {
        audioFocusUtils.updatePlaybackState(true)
        audioFocusUtils.adjustAudioManagerListener(true)
        playStateLiveData.postValue(true)
    }

    override fun stop() {
        // Unlike start and resume, stop and suspend do not call adjustAudioManagerListener.
        audioFocusUtils.updatePlaybackState(false)
        playStateLiveData.postValue(false)
    }

    override fun volume(volume: Float) {
        volumeLiveData.postValue(volume)
    }

    override fun onCleared() {
        // The screen that made this model is gone for good, and its media session goes with it.
        audioFocusUtils.release()
    }

}
