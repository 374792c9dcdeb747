/*
 * Adapts a HostActivity to the PagingSourceFactory call interface: calling it reports the activity
 * as fully drawn and returns null.
 */
package app.dispatch;

import functions.PagingSourceFactory;

public final class ReportFullyDrawnTask implements PagingSourceFactory {
  public final HostActivity activity;

  public ReportFullyDrawnTask(HostActivity activity) {
    this.activity = activity;
  }

  @Override
  public final Object call() {
    HostActivity activity = this.activity;
    activity.reportFullyDrawn();
    return null;
  }
}
