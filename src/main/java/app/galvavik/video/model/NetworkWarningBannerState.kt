package app.galvavik.video.model

import app.player3.OverlayVisibility

/** The video lesson screen's name for the network banner's visibility. */
typealias NetworkWarningBannerState = OverlayVisibility
