// Stand-in for the bundled player library's missing class StarPlayerPView (the live player's view).
package kr.co.tellalio.starplayer.view;

import android.content.Context;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import kr.co.tellalio.axissupportlibrary.lib.StarPlayerApplication;

/**
 * ExoPlayer's StyledPlayerView, which LivPlayerController drives (setPlayer, setResizeMode).
 * Creating it also gives the library its application context.
 */
public class StarPlayerPView extends StyledPlayerView {

    public StarPlayerPView(Context context) {
        super(context);
        StarPlayerApplication.setAppContext(context.getApplicationContext());
    }
}
