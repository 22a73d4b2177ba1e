/*
 * Tracks whether the app holds audio focus and lets subclasses react when focus changes.
 * requestFocus builds one focus-change listener, keeps it and reuses it, then asks AudioManager
 * for lasting focus, sets hasFocus from the result and reports that result to the optional
 * callback. The listener sends focus gains to onFocusGained and losses to onFocusLost.
 * abandonFocus releases focus and drops the listener, so the next request builds a fresh one.
 */
package unnamed

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build

/**
 * 音频焦点获取引用类。
 * <p>
 * 1. 在基类维护一个音频焦点获取的引用。
 * 2. 提供方法供子类判断引用情况，还有更新引用的方法。
 * 3. 提供获取和释放音频焦点方法，并回调给子类。
 *
 */
abstract class AudioFocusHelper {

    /**
     * Built lazily by requestFocus and reused by later requests until abandonFocus sets it back to
     * null.
     */
    private var focusChangeListener: AudioManager.OnAudioFocusChangeListener? = null
    var hasFocus = false
        private set

    fun isFocused() = hasFocus

    /**
     * Clears the listener so the next requestFocus builds a new one. hasFocus is set to false.
     */
    fun abandonFocus(context: Context) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.abandonAudioFocus(focusChangeListener)
        focusChangeListener = null
        hasFocus = false
    }

    /**
     * 尝试获取音频焦点。
     */
    fun requestFocus(context: Context, callback: Callback2<Boolean>? = null) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The listener keeps the lock from the call that created it, so later requests that reuse
        // the listener do not use their own new lock.
        val focusLock = Any()

        // 如果未注册音频焦点变化的监听回调，则先创建一个
        if (focusChangeListener == null) {
            // A gain goes to onFocusGained, and all three kinds of loss, including transient and
            // duckable ones, go to onFocusLost; any other code is ignored.
            focusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
                when (focusChange) {
                    AudioManager.AUDIOFOCUS_GAIN -> {
                        synchronized(focusLock) {
                            onFocusGained()
                        }
                    }
                    AudioManager.AUDIOFOCUS_LOSS -> {
                        synchronized(focusLock) {
                            onFocusLost()
                        }
                    }
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                        synchronized(focusLock) {
                            onFocusLost()
                        }
                    }
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                        synchronized(focusLock) {
                            onFocusLost()
                        }
                    }
                }
            }
        }

        // 请求获取音频焦点
        val focusResult = run {
            // API 26 and above use an AudioFocusRequest with media/music attributes, and older
            // versions use the stream-based overload; the !! is safe because the listener was
            // assigned just above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).setAudioAttributes(
                        AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
                ).setOnAudioFocusChangeListener(focusChangeListener!!).build()
                audioManager.requestAudioFocus(focusRequest)
            } else {
                audioManager.requestAudioFocus(
                        focusChangeListener /* 音频焦点变更监听 */,
                        AudioManager.STREAM_MUSIC /* 音频流 */,
                        AudioManager.AUDIOFOCUS_GAIN /* 音频焦点长久獲得 */
                )
            }
        }
        // A delayed grant is treated like a failure, so hasFocus is false and the callback gets
        // false; an unknown result code leaves hasFocus unchanged and the callback is not called.
        when (focusResult) {
            AudioManager.AUDIOFOCUS_REQUEST_FAILED -> {
                // 音频焦点获取失败
                hasFocus = false
                callback?.accept(false)
            }
            AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> {
                // 音频焦点获取成功
                hasFocus = true
                callback?.accept(true)
            }
            AudioManager.AUDIOFOCUS_REQUEST_DELAYED -> {
                // 音频焦点延时获取
                hasFocus = false
                callback?.accept(false)
            }
        }
    }

    /**
     * Overrides that skip super leave hasFocus true after a loss, because only this class can
     * write hasFocus.
     */
    open fun onFocusLost() {
        hasFocus = false
    }

    fun onFocusGained() {
        hasFocus = true
    }
}
