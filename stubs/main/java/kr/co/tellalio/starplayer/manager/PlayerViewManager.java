// Stand-in for the bundled player library's missing class PlayerViewManager.
package kr.co.tellalio.starplayer.manager;

import android.view.SurfaceView;
import android.view.ViewGroup;

import kr.co.tellalio.libaxis.IAxisVout;
import kr.co.tellalio.starplayer.view.StarPlayerView;

/**
 * Sizes the video surface inside the StarPlayerView from the video's size and the aspect type:
 * 0 fits the whole picture, 1 fills the view, any other value shows the picture at its own size.
 */
public class PlayerViewManager {
    private final StarPlayerView mPlayerView;
    private int mAspect;
    private int mVideoWidth;
    private int mVideoHeight;
    private double mSar = 1.0;

    public PlayerViewManager(StarPlayerView playerView) {
        mPlayerView = playerView;
    }

    public void onNewLayout(IAxisVout vout, int width, int height, int visibleWidth, int visibleHeight, int sarNum, int sarDen) {
        mVideoWidth = visibleWidth > 0 ? visibleWidth : width;
        mVideoHeight = visibleHeight > 0 ? visibleHeight : height;
        mSar = sarNum > 0 && sarDen > 0 ? (double) sarNum / sarDen : 1.0;
        changeSurfaceLayout(vout);
    }

    public void setAspect(int type) {
        mAspect = type;
    }

    public void changeSurfaceLayout(IAxisVout vout) {
        int viewWidth = mPlayerView.getWidth();
        int viewHeight = mPlayerView.getHeight();
        if (!vout.areViewsAttached() || mVideoWidth <= 0 || mVideoHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) return;

        double videoWidth = mVideoWidth * mSar;
        double ratio = videoWidth / mVideoHeight;
        int width;
        int height;
        if (mAspect == 0) {
            if ((double) viewWidth / viewHeight < ratio) {
                width = viewWidth;
                height = (int) (viewWidth / ratio);
            } else {
                width = (int) (viewHeight * ratio);
                height = viewHeight;
            }
        } else if (mAspect == 1) {
            width = viewWidth;
            height = viewHeight;
        } else {
            width = (int) videoWidth;
            height = mVideoHeight;
        }

        SurfaceView surface = mPlayerView.getSurfaceView();
        ViewGroup.LayoutParams lp = surface.getLayoutParams();
        lp.width = width;
        lp.height = height;
        surface.setLayoutParams(lp);
    }

    public int getVideoWidth() {
        return mVideoWidth;
    }

    public int getVideoHeight() {
        return mVideoHeight;
    }
}
