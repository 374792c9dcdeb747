package app.resources

/** The string provider local under the name the recent-klass row uses. */
val LocalResourceProvider get() = app.alertdialog.ResourceProvider
