/*
 * Wraps a request component that reads and changes LPR agreements, and keeps the latest agreement
 * list in a memory cache that reads return unless a refresh is forced. The list each successful
 * change returns replaces the cache. A validity token, taken before each request, lets clearCache
 * discard any response still in flight. All calls run on the given dispatcher, and while
 * isBusinessApp is true every call returns a success with an empty list or Unit without making a
 * request.
 */
package dk.brarono.okbilistkit.components.models.parking.camera_parking

import com.google.android.gms.internal.mlkit_vision_barcode.hb_2
import dk.brarono.componentkit3.Result
import dk.brarono.componentkit3.Result2
import dk.brarono.parkingkit.components.CameraParkingAgreementRequestComponent
import dk.brarono.parkingkit.components.CameraParkingComponent
import dk.brarono.parkingkit.entities.camera_parking.LPRAgreement
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class CameraParkingComponentImpl(
    private val requestComponent: CameraParkingAgreementRequestComponent,
    private val ioDispatcher: CoroutineDispatcher,
) : CameraParkingComponent {

    private val isBusinessApp = hb_2.c()
    /**
     * Replaced on each clearCache; updateCache writes only while this still equals the value a
     * request captured beforehand.
     */
    private var validityToken = UUID.randomUUID().toString()
    private var agreementsMemCache: List<LPRAgreement>? = null
    private val mutex = Mutex()

    override suspend fun getAllAgreements(forceRefresh: Boolean): Result2<List<LPRAgreement>, Exception> = withContext(ioDispatcher) {
        if (isBusinessApp) return@withContext Result2.Success(listOf())
        // Fast path outside the lock. The cache is checked again under the mutex, so callers
        // waiting behind a fetch reuse its result instead of each making their own request.
        this@CameraParkingComponentImpl.takeIf { !forceRefresh }?.agreementsMemCache?.let { return@withContext Result2.Success(it) }

        mutex.withLock {
            this@CameraParkingComponentImpl.takeIf { !forceRefresh }?.agreementsMemCache?.let {
                Result2.Success(it)
            } ?: run {
                // Taken before the request, so a clearCache during the call makes updateCache drop
                // this response.
                val token = validityToken
                when (val result = requestComponent.getAllLPRAgreements()) {
                    is Result.Success -> {
                        updateCache(result.valueOrNull, token)
                        // A success with no value caches null but returns an empty list, so the
                        // next non-forced call fetches again.
                        Result2.Success(result.valueOrNull ?: listOf())
                    }

                    is Result.Error -> result
                }
            }
        }
    }

    override suspend fun createAgreement(vehicleToken: String, cardToken: String): Result2<Unit, Exception> = withContext(ioDispatcher) {
        if (isBusinessApp) return@withContext Result2.Success(Unit)

        val token = validityToken
        when (val result = requestComponent.createLPRAgreement(vehicleToken, cardToken)) {
            is Result.Success -> {
                val agreements = result.valueOrNull ?: listOf()
                when {
                    // The response is cached only if it contains the new vehicle; otherwise the
                    // cache is left unchanged and an error is returned.
                    agreements.any { it.vehicleToken == vehicleToken } -> {
                        updateCache(agreements, token)
                        Result2.Success(Unit)
                    }

                    else -> {
                        Result2.Error(Exception("Vehicle not found in agreements"))
                    }
                }
            }

            is Result.Error -> result
        }
    }

    override suspend fun updatePayment(lprAgreementToken: String, paymentToken: String): Result2<Unit, Exception> = withContext(ioDispatcher) {
        if (isBusinessApp) return@withContext Result2.Success(Unit)

        val token = validityToken
        when (val result = requestComponent.updateLPRPayment(lprAgreementToken, paymentToken)) {
            is Result.Success -> {
                updateCache(result.valueOrNull, token)
                Result2.Success(Unit)
            }

            is Result.Error -> result
        }
    }

    override suspend fun deleteAgreement(lprAgreementToken: String): Result2<Unit, Exception> = withContext(ioDispatcher) {
        if (isBusinessApp) return@withContext Result2.Success(Unit)

        val token = validityToken
        when (val result = requestComponent.deleteLPRAgreement(lprAgreementToken)) {
            is Result.Success -> {
                updateCache(result.valueOrNull, token)
                Result2.Success(Unit)
            }

            is Result.Error -> result
        }
    }

    override fun clearCache() {
        if (isBusinessApp) return

        validityToken = UUID.randomUUID().toString()
        agreementsMemCache = null
    }

    // Skips the update when the cache was cleared after the token was taken.
    private suspend fun updateCache(agreements: List<LPRAgreement>?, token: String): Unit = withContext(ioDispatcher) {
        // Example: a request captures token "A", then clearCache sets it to "B"; "B" != "A", so
        // the stale list is not written.
        this@CameraParkingComponentImpl.takeUnless { validityToken != token }?.let {
            agreementsMemCache = agreements
        }
    }
}
