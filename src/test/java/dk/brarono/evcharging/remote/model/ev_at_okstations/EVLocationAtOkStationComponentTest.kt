/*
 * Checks that EVLocationAtOkStationComponent keeps its station-to-location map across a restart.
 * One instance writes an entry to its cache. A second instance, built with the same cache key,
 * refreshes against a request component that always fails. The stored entry still answers station
 * 7's lookup.
 */
package dk.brarono.evcharging.remote.model.ev_at_okstations

import app.evcharging.model.EVIdentifier
import dk.brarono.cachekit.Prefs
import dk.brarono.componentkit3.Promise
import dk.brarono.evcharging.remote.entities.locationatokstation.EVLocationAtOKStationInfo
import dk.brarono.evcharging.remote.entities.locationatokstation.EVLocationAtOKStationRequestError
import dk.brarono.utilitieskit.MapCache
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** Which EV location each OK station has, as the EV map and the station pages ask it. */
@RunWith(RobolectricTestRunner::class)
class EVLocationAtOkStationComponentTest {

    @Test
    fun afterARestartTheStoredLocationsAnswerWhileTheServerCannotBeReached() {
        Prefs.initializePrefs(RuntimeEnvironment.getApplication(), "test")
        val offline = object : EVLocationAtOKStationRequestComponentProtocol {
            override fun refreshLocationAtOKStationInfo(etag: String?) =
                Promise<List<EVLocationAtOKStationInfo>, EVLocationAtOKStationRequestError, Any?>()
                    .apply { returnError(EVLocationAtOKStationRequestError.undefined) }
        }
        // Both instances share this key, which is how the second finds what the first stored.
        val key = object : EVLocationAtOKStationCacheKeyProtocol {
            override fun evLocationAtOkStationCacheKey() = "ev.at.ok"
        }
        EVLocationAtOkStationComponent(offline, key).cache
            .cache(MapCache(mutableListOf(EVLocationAtOKStationInfo(EVIdentifier("ev-7"), 7))))

        // A fresh instance plays the app after a restart: it has only what the cache kept.
        val restarted = EVLocationAtOkStationComponent(offline, key)
        restarted.refreshChargingLocationAtOKStationInfo()
        // Polls up to 50 times, about a second in all, idling the main looper between tries until
        // station 7 resolves.
        repeat(50) { if (restarted.evIdentifier(7) == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        assertEquals("ev-7", restarted.evIdentifier(7)?.value)
    }
}
