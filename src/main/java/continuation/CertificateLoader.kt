package continuation

import garmeza.CacheLoadResult

/**
 * Loads the certificate-transparency log list, verified and checked against the cache rules.
 */
interface CertificateLoader {
    suspend fun load(): CacheLoadResult
}
