package loaders

import garmeza.RawLogListResult

/**
 * The log list that ships with the app, read from its resources.
 */
interface LogListCache {
    suspend fun load(): RawLogListResult
}
