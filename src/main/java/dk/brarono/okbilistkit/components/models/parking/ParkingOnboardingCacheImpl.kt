/*
 * Implements the parking onboarding cache by passing each call unchanged to a wrapped Boolean
 * cache. Storage, reads, removal and the flow all come from that cache.
 */
package dk.brarono.okbilistkit.components.models.parking

import androidx.compose.runtime.internal.StabilityInferred
import dk.brarono.cachekit.OKCacheProtocol
import kotlinx.coroutines.flow.Flow

@StabilityInferred(parameters = 0)
class ParkingOnboardingCacheImpl(
	private val cache: OKCacheProtocol<Boolean>
) : ParkingOnboardingCache {
	override fun cache(data: Boolean) {
		cache.cache(data)
	}

	override val cacheFlow: Flow<Boolean?>
		get() = cache.cacheFlow

	override fun readCache(): Boolean {
		return cache.readCache()
	}

	override fun readCacheOrNull(): Boolean? {
		return cache.readCacheOrNull()
	}

	override fun removeCache() {
		cache.removeCache()
	}

}
