package app.download3;

import com.melroren.qube.player.download.exoplayer.VideoContentDownloadService;

/**
 * The service component is cast to this type to inject VideoContentDownloadService.
 */
public interface DownloadEntryPoint {
  void inject(VideoContentDownloadService videoContentDownloadService);
}
