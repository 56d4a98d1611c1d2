/*
 * Keeps a per-payment-method list of shared vehicles, plus one suggested vehicle, in a disk cache
 * with a network fallback. vehicles() reads the cached list first. Only when that yields nothing
 * does it get the app id, fetch from the service, persist the result and return it. The returned
 * list is sorted by name without regard to case and mapped to provider vehicles. pullVehicles
 * refreshes the cache in the background. setSuggestedVehicle stores a vehicle found by name
 * through vehicles(), and suggestedVehicle() reads that stored vehicle back; both cache files are
 * keyed by paymentMethodId.
 */
package dk.brarono.okbilistkit.components.models.vehicles

import app.network.retrofit.RetroPromise
import api.ApiComponent
import dk.brarono.cachekit.DiskPersistenceInterface
import dk.brarono.cachekit.SerializationComponentInterface
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.entities.vehicles.GetSharedVehiclesRequest
import dk.brarono.okbilistkit.entities.vehicles.GetSharedVehiclesResponse
import dk.brarono.okbilistkit.entities.vehicles.SharedVehicle
import dk.brarono.okdevicekit.model.identification.app.AppIdentificationComponentInterface
import java.io.IOException
import torsaria.paymentauthorization.okcard.providers.OKCardVehicleProviderVehicle

/**
 * paymentMethodId only names the cache files, while paymentMethodToken is what goes into the
 * network request body.
 */
public class SharedVehicleListComponent(
    private val paymentMethodId: String,
    private val paymentMethodToken: String,
    private val appIdentificationComponent: AppIdentificationComponentInterface,
    private val serializationComponent: SerializationComponentInterface,
    private val cacheComponent: DiskPersistenceInterface,
    private val service: GetSharedVehicles
) : ApiComponent(), SharedVehicleListComponentInterface {

    // region Supporting Items
    public interface GetSharedVehicles {
        public fun getSharedVehicles(getSharedVehiclesRequest: GetSharedVehiclesRequest): RetroPromise
    }

    public interface Factory {
        public fun create(paymentMethodId: String, paymentMethodToken: String): SharedVehicleListComponent
    }

    /**
     * Errors extend IOException, so the loaders' catch blocks capture them; each case is a
     * singleton object, so equality checks against them work.
     */
    public sealed class Error: IOException() {
        public object appIdError: Error()
        public object cacheError: Error()
        public object sharedVehiclesError: Error()
        public object noSuggestion: Error()
    }
    // endregion

    // region Properties
    private val suggestedVehicleCacheFileName = "suggested_vehicle"
    private val cacheFileName = "shared_vehicles"

    private fun suggestedVehicleCacheName(paymentMethodId: String): String {
        // With paymentMethodId "42" this gives "suggested_vehicle42.json"; there is no separator
        // between prefix and id.
        return "$suggestedVehicleCacheFileName${paymentMethodId}" + ".json"
    }

    private fun cacheName(paymentMethodId: String): String {
        // With paymentMethodId "42" this gives "shared_vehicles42.json", distinct from the
        // suggested-vehicle file for the same id.
        return "$cacheFileName${paymentMethodId}" + ".json"
    }
    // endregion

    // region Helper Functions
    private fun torsaRiaVehicles(sharedVehicles: List<SharedVehicle>): List<OKCardVehicleProviderVehicle> {
        // Keeps input order and copies only name and requiresOdometer into the provider type's
        // name and odometerRequired.
        return sharedVehicles.map {
            OKCardVehicleProviderVehicle(
                name = it.name,
                odometerRequired = it.requiresOdometer
            )
        }
    }

    private suspend fun fetchSharedVehicles(paymentMethodToken: String, appId: String): Promise<List<SharedVehicle>, IOException, Void> {
        val deferred = deferred<List<SharedVehicle>, IOException, Void>()

        val requestBody = GetSharedVehiclesRequest(token = paymentMethodToken)

        val networkRequest = service.getSharedVehicles(requestBody)
        // The response is parsed as GetSharedVehiclesResponse; any non-Success result is collapsed
        // into a bare IOException, so callers cannot tell network failures from parse failures.
        val result = this.request<GetSharedVehiclesResponse>(networkRequest)

        when (result) {
            is Result.Success -> {
                deferred.returnValue(result.value.sharedVehicles)
            }
            else -> {
                deferred.returnError(IOException())
            }
        }

        return deferred
    }

    private suspend fun persist(vehicles: List<SharedVehicle>, paymentMethodId: String) {
        // If serialization yields no value, nothing is written and no error is reported; the
        // result of the cache write is not examined here.
        val data = this.serializationComponent.serialize(vehicles.toTypedArray()).waitForResult().valueOrNull ?: return
        this.cacheComponent.persist(data, this.cacheName(paymentMethodId))
    }

    private suspend fun loadCache(paymentMethodId: String): Promise<List<SharedVehicle>, IOException, Void> {
        val deferred = deferred<List<SharedVehicle>, IOException, Void>()

        try {
            val retrieved = cacheComponent.retrieveData(cacheName(paymentMethodId)).waitForResult()
            if (retrieved.valueOrNull == null) {
                // A missing value rethrows the reported error, which the catch below turns into
                // the promise's error.
                throw if (retrieved.errorOrNull == Error.cacheError) Error.cacheError else retrieved.errorOrNull!!
            }
            // The list is stored as a JSON array, so it is read back as Array<SharedVehicle> and
            // converted to a List.
            val parsed = serializationComponent.deserialize(retrieved.valueOrNull!!, Array<SharedVehicle>::class.java).waitForResult()
            if (parsed.valueOrNull == null) {
                throw if (parsed.errorOrNull == Error.cacheError) Error.cacheError else parsed.errorOrNull!!
            }
            deferred.returnValue(parsed.valueOrNull!!.toList())
        } catch (e: IOException) {
            deferred.returnError(e)
        }

        return deferred
    }

    /**
     * Same flow as loadCache, but reads a single SharedVehicle from the suggested-vehicle file.
     */
    private suspend fun loadSuggestedVehicleCache(paymentMethodId: String): Promise<SharedVehicle, IOException, Void> {
        val deferred = deferred<SharedVehicle, IOException, Void>()

        try {
            val retrieved = cacheComponent.retrieveData(suggestedVehicleCacheName(paymentMethodId)).waitForResult()
            if (retrieved.valueOrNull == null) {
                throw if (retrieved.errorOrNull == Error.cacheError) Error.cacheError else retrieved.errorOrNull!!
            }
            val parsed = serializationComponent.deserialize(retrieved.valueOrNull!!, SharedVehicle::class.java).waitForResult()
            if (parsed.valueOrNull == null) {
                throw if (parsed.errorOrNull == Error.cacheError) Error.cacheError else parsed.errorOrNull!!
            }
            deferred.returnValue(parsed.valueOrNull!!)
        } catch (e: IOException) {
            deferred.returnError(e)
        }

        return deferred
    }

    private suspend fun persist(vehicle: SharedVehicle, paymentMethodId: String) {
        val data = serializationComponent.serialize(vehicle).waitForResult().valueOrNull ?: return
        cacheComponent.persist(data, suggestedVehicleCacheName(paymentMethodId))
    }

    private fun sortVehicleListByName(vehicleList: List<SharedVehicle>): List<SharedVehicle> {
        // Ignoring case changes the order: "audi" and "BMW" sort as audi, BMW rather than BMW,
        // audi; sortedWith is stable, so equal names keep cache order.
        return vehicleList.sortedWith { vehicle1, vehicle2 ->
            vehicle1.name.compareTo(vehicle2.name, ignoreCase = true)
        }
    }
    // endregion

    // region public API
    override fun pullVehicles() {
        // Fire-and-forget: a missing app id or failed fetch ends silently and leaves the existing
        // cache untouched.
        async {
            val appId = this.appIdentificationComponent.appId().waitForResult().valueOrNull as String? ?: return@async

            val response = this.fetchSharedVehicles(this.paymentMethodToken, appId).waitForResult().valueOrNull ?: return@async

            this.persist(response, this.paymentMethodId)
        }
    }

    override fun setSuggestedVehicle(vehicleName: String) {
        async {
            // May trigger a network fetch if the list cache is empty; the name must match exactly,
            // with case, and no match leaves any earlier suggestion in place.
            val vehicles = vehicles().waitForResult().valueOrNull ?: return@async
            val vehicle = vehicles.find { it.name == vehicleName } ?: return@async

            // vehicles() returns provider vehicles, so the match is converted back to
            // SharedVehicle for serialization.
            val vehicleToCache = SharedVehicle(
                name = vehicle.name,
                requiresOdometer = vehicle.odometerRequired
            )

            this.persist(vehicleToCache, this.paymentMethodId)
        }
    }

    override fun suggestedVehicle(): Promise<OKCardVehicleProviderVehicle, Exception, Void> = promiseAsync {
        val result = this@SharedVehicleListComponent.loadSuggestedVehicleCache(this@SharedVehicleListComponent.paymentMethodId).waitForResult()
        // Any failure, including a missing cache file or bad JSON, is reported uniformly as
        // noSuggestion.
        if (result.valueOrNull == null) {
            return@promiseAsync error(Error.noSuggestion)
        }

        success(OKCardVehicleProviderVehicle(name = result.valueOrNull!!.name, odometerRequired = result.valueOrNull!!.requiresOdometer))
    }

    override fun vehicles(): Promise<List<OKCardVehicleProviderVehicle>, Exception, Void> = promiseAsync {
        // A readable cache always wins, so fresh server data only arrives through pullVehicles or
        // when the cache fails to load.
        val sharedVehicles = this@SharedVehicleListComponent.loadCache(this@SharedVehicleListComponent.paymentMethodId).waitForResult().valueOrNull
        if (sharedVehicles != null) {
            val sorted = this@SharedVehicleListComponent.sortVehicleListByName(sharedVehicles)
            return@promiseAsync success(this@SharedVehicleListComponent.torsaRiaVehicles(sorted))
        }

        val appId = this@SharedVehicleListComponent.appIdentificationComponent.appId().waitForResult().valueOrNull as String?
        if (appId == null) {
            return@promiseAsync error(Error.appIdError)
        }

        val response = this@SharedVehicleListComponent.fetchSharedVehicles(this@SharedVehicleListComponent.paymentMethodToken, appId).waitForResult().valueOrNull
        if (response == null) {
            return@promiseAsync error(Error.sharedVehiclesError)
        }

        // Persisting before returning lets the next call be served from cache; a failed write does
        // not affect this result.
        this@SharedVehicleListComponent.persist(response, this@SharedVehicleListComponent.paymentMethodId)
        val sortedResponse = this@SharedVehicleListComponent.sortVehicleListByName(response)

        return@promiseAsync success(this@SharedVehicleListComponent.torsaRiaVehicles(sortedResponse))
    }
    // endregion
}
