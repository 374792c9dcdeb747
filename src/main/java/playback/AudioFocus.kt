/*
 * Builds a media-playback audio focus request whose focus changes go to an AudioFocusListener
 * wrapping the given callback.
 */
package playback

import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager

fun createAudioFocusRequest(onFocusChange: () -> Unit): AudioFocusRequest {
    // Asks for full focus gain; accepting delayed gain lets the system grant focus later rather
    // than refuse the request outright.
    return AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                .build()
        )
        .setAcceptsDelayedFocusGain(true)
        .setOnAudioFocusChangeListener(AudioFocusListener(onFocusChange))
        .build()
}
