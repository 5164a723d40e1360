/*
 * Plays one looping sound from the app's assets through a single MediaPlayer and reports changes
 * to an ISleepListener. playUrl resets the player and loads the asset, and the prepared callback
 * then starts playback and calls the listener's start. The playState field guards each transition:
 * suspend acts only while playing and resume only while suspended.
 */
package com.quavidex.soundcloud.main.model

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.util.Log
import com.quavidex.soundcloud.SoundApp
import java.io.IOException

class SleepModel(private val listener: ISleepListener) {
    private val TAG = "SleepModel"

    private val STATE_INIT = 0
    private val STATE_PLAY = 1
    private val STATE_STOP = 2
    private val STATE_SUSPEND = 3
    /**
     * Becomes STATE_PLAY only in onPrepared or resume, so isPlaying() is false while a new source
     * is still preparing.
     */
    private var playState: Int = STATE_INIT

    private lateinit var mediaPlayer: MediaPlayer

    /**
     * Kept here so each new source loaded in play() starts at the last level set.
     */
    private var volume: Float = 0.8f

    init {
        initPlayer()
    }

    fun playUrl(url: String) {
        Log.e(TAG, "playUrl$url")
        // MediaPlayer accepts a new data source only in its idle state, which reset() returns it
        // to.
        reset()
        play(url)
    }

    fun stop() {
        mediaPlayer.stop()
        listener.stop()
        // Resume ignores STATE_STOP, so after stop only playUrl makes sound again.
        playState = STATE_STOP
    }

    fun resume() {
        if (playState == STATE_SUSPEND) {
            mediaPlayer.start()
            playState = STATE_PLAY
            listener.resume()
        }
    }

    fun suspend() {
        // Only a playing sound is suspended, so a stopped one stays out of resume().
        if (playState != STATE_PLAY) return
        mediaPlayer.pause()
        playState = STATE_SUSPEND
        listener.suspend()
    }

    fun isPlaying(): Boolean {
        return playState == STATE_PLAY
    }

    fun setVolume(volume: Float) {
        this.volume = volume
        mediaPlayer.setVolume(volume, volume)
        listener.volume(volume)
    }

    // Plays the given asset file in a loop; playback starts once preparation completes.
    private fun play(url: String) {
        try {
            val assetFd = SoundApp.getInstance().applicationContext.assets.openFd(url)
            mediaPlayer.setDataSource(assetFd.fileDescriptor, assetFd.startOffset, assetFd.length)
            // Closing the asset descriptor here is fine once setDataSource has returned.
            assetFd.close()
            mediaPlayer.isLooping = true
            mediaPlayer.setVolume(volume, volume)
            mediaPlayer.prepareAsync()
        } catch (e: IOException) {
            Log.e(TAG, "IOException:$e")
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "IllegalArgumentException:$e")
        } catch (e: SecurityException) {
            Log.e(TAG, "SecurityException:$e")
        } catch (e: IllegalStateException) {
            Log.e(TAG, "IllegalStateException:$e")
        }
    }

    private fun reset() {
        playState = STATE_INIT
        mediaPlayer.stop()
        mediaPlayer.reset()
    }

    private fun initPlayer() {
        mediaPlayer = MediaPlayer()
        val audioAttributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .build()
        mediaPlayer.setAudioAttributes(audioAttributes)
        mediaPlayer.setOnPreparedListener { onPrepared() }
        mediaPlayer.setOnCompletionListener { onComplete() }
        // Returning true marks the error as handled, so the completion listener is not called
        // afterwards.
        mediaPlayer.setOnErrorListener { _, _, _ ->
            onError()
            true
        }
    }

    private fun onComplete() {
        Log.e(TAG, "onComplete")
        // The listener is not told, so callers learn of the change only through isPlaying().
        playState = STATE_INIT
    }

    private fun onPrepared() {
        Log.e(TAG, "onPrepared")
        mediaPlayer.start()
        playState = STATE_PLAY
        listener.start()
    }

    private fun onError() {
        Log.e(TAG, "onError")
        playState = STATE_INIT
    }

    interface ISleepListener {
        fun resume()
        fun suspend()
        fun stop()
        fun start()
        fun volume(volume: Float)
    }

}
