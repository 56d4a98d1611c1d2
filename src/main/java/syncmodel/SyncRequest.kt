package syncmodel

/** A piece of work to bring the stored data up to date. */
fun interface SyncRequest {
    suspend fun perform()
}
