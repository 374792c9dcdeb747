package app.resource

/** The string provider local under the name the home cards use. */
val ResourceProvider get() = app.alertdialog.ResourceProvider
