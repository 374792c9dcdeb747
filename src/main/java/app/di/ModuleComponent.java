package app.di;

import app.notification.NotificationEntryPoint;
import app.download3.DownloadEntryPoint;
import download.master.jobs.JobModule;
import app.download.starplayer.StarPlayerEntryPoint;

/**
 * Adds no members of its own; concrete subclasses implement every entry point listed.
 */
public abstract class ModuleComponent implements NotificationEntryPoint, DownloadEntryPoint, JobModule, StarPlayerEntryPoint, vy.a_2 {}
