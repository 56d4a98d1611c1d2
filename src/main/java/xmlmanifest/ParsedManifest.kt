package xmlmanifest

/**
 * A Smooth Streaming manifest as read from its XML document. Times are in units of [timescale]
 * ticks a second; a [duration] of 0 means unknown, and a live manifest keeps [dvrWindowLength]
 * ticks of media behind its live edge. [protectionSystemId] and [protectionData] are set when the
 * media is protected.
 */
class ParsedManifest(
    val baseUri: String,
    val majorVersion: Int,
    val minorVersion: Int,
    val timescale: Long,
    val duration: Long,
    val dvrWindowLength: Long,
    val lookAheadCount: Int,
    val isLive: Boolean,
    val protectionSystemId: String?,
    val protectionData: ByteArray?,
    val streams: List<Stream>,
) {
    /**
     * One stream of the manifest ("video", "audio" or "text"): its qualities and the start time of
     * each of its chunks, whose addresses follow [urlTemplate].
     */
    class Stream(
        val type: String,
        val subType: String?,
        val name: String?,
        val language: String?,
        val urlTemplate: String,
        val timescale: Long,
        val maxWidth: Int,
        val maxHeight: Int,
        val displayWidth: Int,
        val displayHeight: Int,
        val qualities: List<Quality>,
        val chunkStartTimes: List<Long>,
        val lastChunkDuration: Long,
    )

    /** One quality level of a stream: its bitrate, codec and, for video, its size. */
    class Quality(
        val index: Int,
        val bitrate: Int,
        val fourCC: String?,
        val codecPrivateData: String?,
        val maxWidth: Int,
        val maxHeight: Int,
        val samplingRate: Int,
        val channels: Int,
    )
}
