// Stand-in for the bundled player library's missing class MediaInitManager: the native playback engine (libaxis) can't be had.
package kr.co.tellalio.starplayer.manager;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import java.util.concurrent.CopyOnWriteArrayList;

import kr.co.tellalio.libaxis.IAxisVout;
import kr.co.tellalio.libaxis.Media;
import kr.co.tellalio.libaxis.MediaPlayer;
import kr.co.tellalio.starplayer.util.StarPlayerInstance;

/**
 * Plain stand-in for the engine wrapper. With no engine nothing decodes: loading a media reports
 * an error event (266) and leaves nothing open, so play() refuses. Position, volume, rate, audio
 * delay, the play lock and the video output's attachment are kept as set.
 */
public class MediaInitManager {
    public static final int DIRECT_LEFT = 0;
    public static final int DIRECT_RIGHT = 1;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final VideoOutput mVout = new VideoOutput();
    private MediaPlayer.EventListener mListener;
    private boolean mPlayLock;
    private boolean mRelease;
    private boolean mPlaying;
    private long mLength;
    private long mTime;
    private int mVolume = 100;
    private float mRate = 1.0f;
    private float mAudioDelay;

    public MediaInitManager(Context context) {
        StarPlayerInstance.setLibAxis(this);
    }

    public void setEventListener(MediaPlayer.EventListener listener) {
        mListener = listener;
    }

    public void loadMedia(Uri uri, int option, String header, String spkId, Media.EventListener listener, boolean hwAcc) {
        loadMedia(uri, option, header, spkId, listener, null, hwAcc);
    }

    public void loadMedia(Uri uri, int option, String header, String spkId, Media.EventListener listener, String token, boolean hwAcc) {
        if (mPlayLock) return;
        mRelease = false;
        mPlaying = false;
        mLength = 0;
        mTime = 0;
        send(266);
    }

    public boolean play() {
        if (mPlayLock || mRelease || mLength <= 0) return false;
        mPlaying = true;
        send(260);
        return true;
    }

    public void pause() {
        if (!mPlaying) return;
        mPlaying = false;
        send(261);
    }

    public void stop() {
        mPlaying = false;
        send(262);
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void setPlayLock(boolean lock) {
        mPlayLock = lock;
    }

    public boolean isRelease() {
        return mRelease;
    }

    public void release() {
        if (mPlaying) stop();
        mRelease = true;
    }

    public void mediaPlayerRelease() {
        release();
        mVout.detachViews();
    }

    public long getLength() {
        return mLength;
    }

    public long getDuration() {
        return mLength;
    }

    public long getTime() {
        return mTime;
    }

    public void seekToPosition(long position, long length) {
        moveTo(position);
    }

    public void seekToPosition(float fraction) {
        moveTo((long) (fraction * mLength));
    }

    public void seek(long amount, int direction) {
        moveTo(direction == DIRECT_LEFT ? mTime - amount : mTime + amount);
    }

    public void setRate(float rate) {
        mRate = rate;
    }

    public void setVolume(int volume) {
        mVolume = volume;
    }

    public int getVolume() {
        return mVolume;
    }

    public void syncAudioDelay(float delay) {
        mAudioDelay = delay;
    }

    public float getAudioDelay() {
        return mAudioDelay;
    }

    /**
     * A frame of the media at the given fraction; without a decoder there is none.
     */
    public byte[] extractThumbnail(float position, Context context, Uri uri, String spkId) {
        return null;
    }

    public IAxisVout getAxisVout() {
        return mVout;
    }

    private void moveTo(long time) {
        mTime = Math.max(0, Math.min(time, mLength));
        send(267);
    }

    private void send(final int type) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) mListener.onEvent(new MediaPlayer.Event(type, 0f, mTime));
            }
        });
    }

    /**
     * The engine's video output: which SurfaceView it draws on, whether it is attached, and who
     * hears about it.
     */
    private static class VideoOutput implements IAxisVout {
        private final CopyOnWriteArrayList<Callback> mCallbacks = new CopyOnWriteArrayList<>();
        private SurfaceView mView;
        private boolean mAttached;

        @Override
        public void setVideoView(SurfaceView view) {
            mView = view;
        }

        @Override
        public void addCallback(Callback callback) {
            mCallbacks.addIfAbsent(callback);
        }

        @Override
        public void removeCallback(Callback callback) {
            mCallbacks.remove(callback);
        }

        @Override
        public void attachViews() {
            if (mView == null || mAttached) return;
            mAttached = true;
            for (Callback c : mCallbacks) c.onSurfacesCreated(this);
        }

        @Override
        public void detachViews() {
            if (!mAttached) return;
            mAttached = false;
            for (Callback c : mCallbacks) c.onSurfacesDestroyed(this);
        }

        @Override
        public boolean areViewsAttached() {
            return mAttached;
        }
    }
}
