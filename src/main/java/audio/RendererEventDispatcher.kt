package audio

import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.video.VideoRendererEventListener

/**
 * Hands a renderer's audio and video events to the player's [listener], which takes both kinds
 * (posted on the listener's thread by the dispatcher's caller).
 */
class RendererEventDispatcher(@JvmField val listener: Listener) {
    /** The player's listener for its renderers' audio and video events. */
    interface Listener : AudioRendererEventListener, VideoRendererEventListener
}
