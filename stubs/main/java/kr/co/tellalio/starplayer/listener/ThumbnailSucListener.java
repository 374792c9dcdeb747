// Stand-in for the bundled player library's missing class ThumbnailSucListener.
package kr.co.tellalio.starplayer.listener;

public interface ThumbnailSucListener {
    void onSuccess(byte[] thumbnail);
}
