package extractor

/** Where a stream can be sought to: its duration in microseconds and whether seeking works at all. */
interface SeekIndex {
    /** The stream's duration in microseconds, or -9223372036854775807 (unset) when unknown. */
    fun durationUs(): Long

    fun isSeekable(): Boolean
}
