package extractor

/** A [SeekIndex] for a stream that can't be sought in: only its [durationUs] is known. */
class UnseekableIndex(private val durationUs: Long) : SeekIndex {
    override fun durationUs(): Long = durationUs

    override fun isSeekable(): Boolean = false
}
