package playback

import android.media.AudioManager

/** Calls [onFocusLoss] when another app takes the audio focus (for good or for a while). */
class AudioFocusListener(private val onFocusLoss: () -> Unit) : AudioManager.OnAudioFocusChangeListener {
    override fun onAudioFocusChange(focusChange: Int) {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            onFocusLoss()
        }
    }
}
