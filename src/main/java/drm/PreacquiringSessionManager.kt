package drm

import android.os.Looper
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.analytics.PlayerId
import com.google.android.exoplayer2.drm.DrmSession
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.drm.DrmSessionManager

/**
 * A DRM session manager that acquires its sessions from [delegate] and keeps the sessions acquired
 * ahead of playback ([preacquisitions]); it counts its prepares, and knows the [playbackLooper] the
 * sessions are acquired on.
 */
class PreacquiringSessionManager(private val delegate: DrmSessionManager) {
    @JvmField
    var prepareCount: Int = 0

    @JvmField
    var playbackLooper: Looper? = null

    @JvmField
    val preacquisitions: MutableSet<SessionPreacquisition> = LinkedHashSet()

    fun prepare() {
        if (prepareCount++ == 0) {
            delegate.prepare()
        }
    }

    /** The last release releases the preacquired sessions and the delegate. */
    fun release() {
        if (--prepareCount != 0) {
            return
        }
        releasePreacquisitions()
        delegate.release()
    }

    /**
     * A session for [format] on [looper]. When it fails and [shouldReleasePreacquiredSessionsBeforeRetrying],
     * the preacquired sessions are released and the acquisition is tried once more.
     */
    fun acquireSession(
        looper: Looper,
        eventDispatcher: DrmSessionEventListener.EventDispatcher?,
        format: Format,
        shouldReleasePreacquiredSessionsBeforeRetrying: Boolean,
    ): DrmSession? {
        if (playbackLooper !== looper) {
            playbackLooper = looper
            delegate.setPlayer(looper, PlayerId.UNSET)
        }
        val session = delegate.acquireSession(eventDispatcher, format) ?: return null
        if (session.state != DrmSession.STATE_ERROR ||
            !shouldReleasePreacquiredSessionsBeforeRetrying ||
            preacquisitions.isEmpty()
        ) {
            return session
        }
        session.release(eventDispatcher)
        releasePreacquisitions()
        return delegate.acquireSession(eventDispatcher, format)
    }

    private fun releasePreacquisitions() {
        for (preacquisition in preacquisitions.toList()) {
            preacquisition.released = true
            preacquisition.session?.release(preacquisition.eventDispatcher)
            preacquisition.session = null
        }
        preacquisitions.clear()
    }
}
