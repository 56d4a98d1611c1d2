package drm

import com.google.android.exoplayer2.drm.DrmSession
import com.google.android.exoplayer2.drm.DrmSessionEventListener

/**
 * A DRM session acquired ahead of playback from [manager] on the playback thread: the [session]
 * once acquired (it reports to [eventDispatcher]), and whether this preacquisition was [released].
 */
class SessionPreacquisition(
    @JvmField val manager: PreacquiringSessionManager,
    @JvmField val eventDispatcher: DrmSessionEventListener.EventDispatcher?,
) {
    @JvmField
    var session: DrmSession? = null

    @JvmField
    var released: Boolean = false
}
