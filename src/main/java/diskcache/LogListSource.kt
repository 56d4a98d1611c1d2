package diskcache

import garmeza.RawLogListResult

/**
 * A persistent store of the raw log list (on disk), which outlives the process.
 */
interface LogListSource {
    /** The stored log list; null when none was stored. */
    suspend fun load(): RawLogListResult?

    /** Stores [result] in place of the one stored before. */
    suspend fun save(result: RawLogListResult)
}
