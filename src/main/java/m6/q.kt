package m6

import com.google.android.exoplayer2.upstream.Loader
import java.util.concurrent.CountDownLatch

/**
 * Loads one track of an RTSP media period [period], the app's own class placed in this package by
 * the shrinker: [a] what it loads (the track and its RTP data loadable), [b] the loader that runs
 * the loadable. [dataChannelFactory] is the period's factory of RTP data channels.
 */
class q(
    private val period: r_2,
    track: t,
    trackId: Int,
    dataChannelFactory: Any?,
) {
    @JvmField
    val a: LoadInfo = LoadInfo(track, DataLoadable(trackId, track, dataChannelFactory))

    @JvmField
    val b: Loader = Loader("ExoPlayer:RtspMediaPeriod:RtspLoaderWrapper $trackId")

    /** A track and the loadable of its RTP data ([b]). */
    class LoadInfo(@JvmField val track: t, @JvmField val b: DataLoadable)

    /**
     * The RTP data of track [trackId]. The stand-in RTSP client receives no RTP data, so a load
     * receives nothing and lasts until it is cancelled.
     */
    class DataLoadable(
        val trackId: Int,
        val track: t,
        val dataChannelFactory: Any?,
    ) : Loader.Loadable {
        private val cancelled = CountDownLatch(1)

        override fun cancelLoad() {
            cancelled.countDown()
        }

        override fun load() {
            cancelled.await()
        }
    }
}
