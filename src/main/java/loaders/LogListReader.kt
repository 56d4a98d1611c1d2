package loaders

import garmeza.RawLogListResult

/**
 * The log list as published, downloaded from the network.
 */
interface LogListReader {
    suspend fun load(): RawLogListResult
}
