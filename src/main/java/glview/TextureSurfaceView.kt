package glview

/** The video surface view under the name the media dispatcher uses: one class, two names. */
typealias TextureSurfaceView = video.VideoSurfaceView
