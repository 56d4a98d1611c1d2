/*
 * Picks a verified log list by trying, in turn, the in-memory store, the optional source, the
 * cache store and lastly the cache reader, checking each with the given public key. An earlier
 * tier wins only if it is verified and at most one day old by the injected clock. A winner from a
 * later tier is written to the store, and one from the cache tiers is also written to the source.
 * Otherwise the reader's result decides the outcome, compared with the newest entry seen and
 * wrapped by its age.
 */
package garmeza

import continuation.CertificateLoader
import diskcache.LogListSource
import loaders.LogListCache
import loaders.LogListReader
import memorycache.CertificateStore
import signature.SignatureChecker
import java.security.PublicKey
import java.time.Duration
import java.time.Instant

class CertificateCacheLoader(
    private val store: CertificateStore,
    private val logListSource: LogListSource?,
    private val cacheStore: LogListCache,
    private val cacheReader: LogListReader,
    publicKey: PublicKey,
    private val clock: () -> Instant,
) : CertificateLoader {
    private val signatureChecker: SignatureChecker = SignatureChecker(publicKey)

    companion object {
        val oneDay: Duration = Duration.ofDays(1)
        val twoWeeks: Duration = Duration.ofDays(14)
        val seventyDays: Duration = Duration.ofDays(70)

        // Only a LogListSuccess is verified. Any other result, or a verify outcome that is not a
        // VerifiedEntry, becomes null.
        private fun RawLogListResult.toVerifiedEntry(checker: SignatureChecker): VerifiedEntry? {
            return when (this) {
                is LogListSuccess -> checker
                    .verify(this)
                    .let { it as? VerifiedEntry }
                else -> null
            }
        }
    }

    override suspend fun load(): CacheLoadResult {
        val storedEntry = store.cached?.toVerifiedEntry(signatureChecker)
        // For example, an entry stamped T is returned while the clock reads up to T plus 24 hours,
        // but one minute later the next tier is tried.
        if (storedEntry != null && storedEntry.timestamp + oneDay >= clock()) {
            return storedEntry
        }
        val sourceResult = logListSource?.load()
        val sourceEntry = sourceResult?.toVerifiedEntry(signatureChecker)
        if (sourceEntry != null && sourceEntry.timestamp + oneDay >= clock()) {
            store.cached = sourceResult
            return sourceEntry
        }
        val preliminaryCacheResult = cacheStore.load()
        val preliminaryCacheEntry = preliminaryCacheResult.toVerifiedEntry(signatureChecker)
        if (preliminaryCacheEntry != null && preliminaryCacheEntry.timestamp + oneDay >= clock()) {
            store.cached = preliminaryCacheResult
            saveToSource(preliminaryCacheResult)
            return preliminaryCacheEntry
        }
        // The newest verified entry seen so far, even one too old for the one-day checks, or null
        // if none verified.
        val lastKnownResult = listOfNotNull(
            sourceEntry,
            storedEntry,
            preliminaryCacheEntry,
        ).maxByOrNull { it.timestamp }
        val cacheResult = cacheReader.load()
        val cacheEntry = signatureChecker.verify(cacheResult)
        // If the reader's result fails verification, the failure itself is returned when nothing
        // is known. Otherwise the last known entry is returned if it is within seventy days, or
        // else the failure is paired with that entry's time.
        if (cacheEntry !is VerifiedEntry) {
            return if (lastKnownResult == null) {
                cacheEntry
            } else if (lastKnownResult.timestamp + seventyDays >= clock()) {
                lastKnownResult
            } else {
                TimestampedResult(
                    timestamp = lastKnownResult.timestamp,
                    networkResult = cacheEntry,
                )
            }
        }
        // A reader entry older than the last known one is not saved; it is returned together with
        // the last known time and entries.
        if (lastKnownResult != null && cacheEntry.timestamp < lastKnownResult.timestamp) {
            return ReplacedEntry(
                oldTimestamp = lastKnownResult.timestamp,
                oldLogList = lastKnownResult.entries(),
                networkResult = cacheEntry,
            )
        }
        if (cacheEntry.timestamp + seventyDays < clock()) {
            return FreshEntry(
                networkResult = cacheEntry,
            )
        }
        // The entry is saved before the two-week check, so a stale entry is still cached.
        store.cached = cacheResult
        saveToSource(cacheResult)
        // For example, an entry 10 days old is returned as it is, one 20 days old becomes
        // StaleEntry, and one 80 days old was already returned above.
        if (cacheEntry.timestamp + twoWeeks >= clock()) {
            return cacheEntry
        } else {
            return StaleEntry(
                logList = cacheEntry.entries(),
                timestamp = cacheEntry.timestamp,
            )
        }
    }

    private suspend fun saveToSource(result: RawLogListResult) {
        logListSource?.save(result)
    }
}
