package video

import android.content.Context
import android.graphics.SurfaceTexture
import android.opengl.GLSurfaceView
import android.os.Handler
import android.os.Looper
import android.view.Surface
import com.google.android.exoplayer2.ExoPlayer
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The GL surface view a player's video is drawn into: the surface texture the scene renders from,
 * the [Surface] made from it, and the [listeners] whose players draw into that surface. A new
 * texture moves every listener's player to a new surface; detaching releases both.
 */
class VideoSurfaceView(context: Context) : GLSurfaceView(context) {
    @JvmField
    var surfaceTexture: SurfaceTexture? = null

    @JvmField
    var surface: Surface? = null

    @JvmField
    val listeners = CopyOnWriteArrayList<Listener>()

    /** A player that draws into this view's surface. */
    class Listener(@JvmField val player: ExoPlayer)

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Posted after a texture switch already queued: the players leave the surface before the
        // surface and its texture are released.
        Handler(Looper.getMainLooper()).post(com.google.firebase.firestore.remote.o(this, 8))
    }
}
