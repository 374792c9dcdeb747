/*
 * Service-scoped component type that exposes the notification, download, job and player entry
 * points. It declares nothing itself.
 */
package app.di;

import app.notification.NotificationEntryPoint;
import app.download3.DownloadEntryPoint;
import download.master.jobs.JobModule;
import app.download.starplayer.StarPlayerEntryPoint;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ModuleComponent implements ServiceComponent, NotificationEntryPoint, DownloadEntryPoint, JobModule, StarPlayerEntryPoint, GeneratedComponent {}
