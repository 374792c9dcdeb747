package app.download

import app.datastore.downloadableOnlyWifi

/** The "download videos over Wi-Fi only" key, as the settings screen writes it. */
val VIDEO_DOWNLOAD_ONLY_WIFI = downloadableOnlyWifi
