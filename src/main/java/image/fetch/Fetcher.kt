package image.fetch

/**
 * Loads the data of one image request; null when it has nothing to return.
 */
interface Fetcher {
    suspend fun fetch(): FetchResult?
}
