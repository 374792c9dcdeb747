package download.master.jobs;

import com.melroren.qube.player.download.master.DownloadMasterService;

/**
 * The service component is cast to this type to inject DownloadMasterService.
 */
public interface JobModule {
  void inject(DownloadMasterService downloadMasterService);
}
