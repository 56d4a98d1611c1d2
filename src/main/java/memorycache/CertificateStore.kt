package memorycache

import garmeza.RawLogListResult

/**
 * The log list as last loaded, held in memory for the life of the process.
 */
class CertificateStore {
    /** The raw log list; null until one was loaded. */
    @Volatile
    var cached: RawLogListResult? = null
}
