// Stand-in for the bundled player library's missing class StarPlayerView (the view the engine draws video on).
package kr.co.tellalio.starplayer.view;

import android.content.Context;
import android.view.Gravity;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import kr.co.tellalio.axissupportlibrary.lib.StarPlayerApplication;

/**
 * A FrameLayout holding the SurfaceView that PlayerController hands to the engine. Creating it
 * also gives the library its application context.
 */
public class StarPlayerView extends FrameLayout {
    private final SurfaceView mSurfaceView;

    public StarPlayerView(Context context) {
        super(context);
        StarPlayerApplication.setAppContext(context.getApplicationContext());
        mSurfaceView = new SurfaceView(context);
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public SurfaceView getSurfaceView() {
        return mSurfaceView;
    }
}
