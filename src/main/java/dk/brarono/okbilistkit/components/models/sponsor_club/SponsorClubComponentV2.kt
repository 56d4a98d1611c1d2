/*
 * Resolves which sponsor club each payment method uses by joining shallow payment-method records
 * from the service provider with the full club list. The club list is loaded from a local JSON
 * cache first and from the request component second. Public methods return a Promise at once and
 * fill it later inside an async block, while helpers block on inner Promises with waitForResult.
 * After a select or remove succeeds, the joined list is rebuilt and pushed to every observer
 * Promise kept in a weak map. Club data is served only while the user preferences feature is
 * ENABLED.
 */
package dk.brarono.okbilistkit.components.models.sponsor_club

import app.common.ObserverKey
import app.errors.ErrorHandlerComponent
import app.errors.ValidationState
import app.errors.Marker

import dk.brarono.cachekit.OKCache
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponentInterface
import dk.brarono.okbilistkit.features.features.UserFeature
import dk.brarono.okbilistkit.features.features.UserPreferencesFeature
import dk.brarono.okdevicekit.entities.SponsorClub
import dk.brarono.okdevicekit.entities.errors.SponsorClubError

import dialogs.NavigationPresenterCreator

import featurekit.FeatureHolder

import shape.dk.featurekitandroid.FeatureAvailability

import kotlinx.serialization.builtins.ListSerializer

import java.util.WeakHashMap

/**
 * Combines a service provider for payment-method links, a request component for the club
 * catalogue, a permission provider and an error handler; it owns the cache and the observer map.
 */
class SponsorClubComponentV2(
    private val serviceProvider: SponsorClubServiceProviderInterface,
    private val feature: FeatureHolder<UserFeature>,
    private val requestComponent: SponsorClubsRequestComponentInterface,
    private val sponsorClubPermissionServiceProvider: SponsorClubPermissionServiceProviderInterface,
    private val errorhandler: Marker
) : Component(),
    SponsorClubComponentInterfaceV2 {

    /// Caches
    private val cacheFileName = "sponsor_clubs.json"
    /**
     * Holds the full club list between runs: sponsorClubs reads it before any request, and persist
     * and updateSponsorClubs overwrite it.
     */
    private val cache =
        OKCache<List<SponsorClub>>(
            cacheFileName,
            true,
            ListSerializer(SponsorClub.serializer())
        )

    // Observers
    private val observers =
        WeakHashMap<ObserverKey, Promise<List<PaymentMethodSponsorClub>, Throwable, Any?>>()

    /// Interface Methods

    override fun canSelectSponsorClub(
        navigationPresenterCreator: NavigationPresenterCreator,
        userCoordinatorStatus: UserCoordinatorStatusComponentInterface
    ): Promise<Unit, Throwable, Any?> {
        // Passes the call straight through; this class adds no checks of its own.
        return sponsorClubPermissionServiceProvider.canSelectSponsorClub(
            navigationPresenterCreator,
            userCoordinatorStatus
        )
    }

    /**
     * The returned Promise is stored under observerKey in a WeakHashMap. The entry disappears once
     * the key is no longer strongly referenced elsewhere, and a second call with the same key
     * replaces the earlier Promise.
     */
    override fun observePaymentMethodSponsorClubs(observerKey: ObserverKey): Promise<List<PaymentMethodSponsorClub>, Throwable, Any?> {

        val response = Promise<List<PaymentMethodSponsorClub>, Throwable, Any?>()

        async {
            // Registration happens inside the async block, so a change handled before this block
            // runs is not delivered to this observer.
            observers[observerKey] = response

            serviceProvider.observePaymentMethodSponsorClubs(observerKey)
                .onNotification(dispatcher) { paymentMethodSponsorClubs: List<ShallowPaymentMethodSponsorClub>? ->
                    val sponsorClubs =
                        getModifiablePaymentMethodSponsorClubs(paymentMethodSponsorClubs)

                    // A null result comes from a null shallow list, so the observer gets an error
                    // instead of a notification.
                    if (sponsorClubs == null) {
                        response.returnError(SponsorClubError.unknown())
                        return@onNotification
                    }

                    response.notify(sponsorClubs)
                }
        }

        return response
    }

    /**
     * One-shot form of the observe call: it waits for the service list once and joins it with the
     * club list the same way.
     */
    override fun paymentMethodSponsorClubs(): Promise<List<PaymentMethodSponsorClub>, Throwable, Any?> {
        val response = Promise<List<PaymentMethodSponsorClub>, Throwable, Any?>()

        async {
            val servicePromise = serviceProvider.paymentMethodSponsorClubs()
            val sponsorClubs = getModifiablePaymentMethodSponsorClubs(servicePromise.waitForResult().valueOrNull)
            if (sponsorClubs != null) {
                response.returnValue(sponsorClubs)
            } else {
                response.returnError(SponsorClubError.unknown())
            }
        }

        return response
    }

    /**
     * Convert shallow representation to a model that includes sponsor clubs from our list
     *
     */
    private suspend fun getModifiablePaymentMethodSponsorClubs(
        shallowPaymentMethodSponsorClubs: List<ShallowPaymentMethodSponsorClub>?
    ): List<PaymentMethodSponsorClub>? {
        // Get all available SponsorClubs
        val sponsorClubs = sponsorClubs().waitForResult().valueOrNull

        // Find the ones that matches the paymentmethod clubs
        return shallowPaymentMethodSponsorClubs?.flatMap { paymentMethodClubShallow ->
            val paymentMethodSponsorClubs = ArrayList<PaymentMethodSponsorClub>()
            // Each shallow entry yields one output entry per matching club, or exactly one with a
            // null club. Example: sponsorClubId 7 with club 7 in the list gives (method, club 7);
            // a null id, a missing 7, or a failed club fetch gives (method, null).
            var clubSelected = false
            val shallowSponsorClubId = paymentMethodClubShallow.sponsorClubId
            sponsorClubs?.forEach { sponsorClub ->
                if (shallowSponsorClubId != null && sponsorClub.id == shallowSponsorClubId) {
                    clubSelected = true
                    paymentMethodSponsorClubs.add(
                        PaymentMethodSponsorClub(
                            paymentMethodClubShallow.paymentMethod,
                            sponsorClub
                        )
                    )
                }
            }
            if (!clubSelected) {
                paymentMethodSponsorClubs.add(
                    PaymentMethodSponsorClub(
                        paymentMethodClubShallow.paymentMethod,
                        null
                    )
                )
            }
            // flatMap concatenates these per-entry lists, so several clubs sharing one id would
            // produce several entries for a single payment method.
            paymentMethodSponsorClubs
        }?.filter {
            // The when is exhaustive over SponsorClubType: device entries are always kept, and OK
            // card entries are kept only when the card restrictions allow changing the club.
            when (it.paymentMethod) {
                SponsorClubType.device -> true
                is SponsorClubType.okCard -> (it.paymentMethod as SponsorClubType.okCard).card.restrictions.sponsorClubCanBeChanged
            }
        }
    }

    /**
     * Reports the outcome to the caller first, then refreshes observers, so the caller may resume
     * before the observers are notified.
     */
    override fun removeSponsorClubFor(paymentMethod: SponsorClubType): Promise<Unit, Throwable, Any?> {
        val response = Promise<Unit, Throwable, Any?>()

        async {
            serviceProvider.removeSponsorClubFor(paymentMethod).run {
                val error = waitForResult().errorOrNull
                if (error == null) {
                    response.returnValue(Unit)
                    handleSponsorClubsChanged()
                } else {
                    // The handler writes to a throwaway Promise that is not awaited, so the caller
                    // always gets SponsorClubError.unknown() whatever the handler decides.
                    handleError(error as SponsorClubError, Promise()).run {
                        response.returnError(SponsorClubError.unknown())
                    }
                }
            }
        }

        return response
    }

    override fun selectPaymentMethodSponsorClub(
        paymentMethod: SponsorClubType,
        sponsorClubId: Int
    ): Promise<Unit, Throwable, Any?> {
        val response = Promise<Unit, Throwable, Any?>()

        async {
            serviceProvider.selectPaymentMethodSponsorClub(paymentMethod, sponsorClubId).run {
                val error = waitForResult().errorOrNull

                if (error == null) {
                    response.returnValue(Unit)
                    handleSponsorClubsChanged()
                } else {
                    // Here the handler's Promise is awaited, so the caller's error arrives only
                    // after the error handler finishes its recovery attempt, and it is still
                    // SponsorClubError.unknown().
                    Promise<Unit, Throwable, Any?>().also { handleError(error as SponsorClubError, it) }.run {
                        waitForResult()
                        response.returnError(SponsorClubError.unknown())
                    }
                }
            }
        }

        return response
    }

    /**
     * Goes through sponsorClubs, so the feature check and cache rules apply; if the list is
     * unavailable the result is sponsorClubNotFound rather than the underlying error.
     */
    override fun sponsorClubWithId(id: Int): Promise<SponsorClub, Throwable, Any?> {
        val response = Promise<SponsorClub, Throwable, Any?>()

        async {
            // Find sponsor club with ID
            sponsorClubs().run {
                val sponsorClub =
                    waitForResult().valueOrNull?.firstOrNull() { it.id == id }
                if (sponsorClub != null) {
                    response.returnValue(sponsorClub)
                } else {
                    response.returnError(
                        SponsorClubComponentError.sponsorClubNotFound()
                    )
                }
            }
        }

        return response
    }

    /**
     * Steps run in a fixed order: feature gate, then cache, then network. A non-null cached list
     * ends the call early, so the network is not consulted while the cache can be read.
     */
    override fun sponsorClubs(): Promise<List<SponsorClub>, Throwable, Any?> {
        val response = Promise<List<SponsorClub>, Throwable, Any?>()

        async {
            val userPreferenceFeature = feature.get().userPreferencesFeature.get() as UserPreferencesFeature
            if (userPreferenceFeature.availability != FeatureAvailability.ENABLED) {
                response.returnError(SponsorClubComponentError.sponsorClubsNotAllowed())
            } else {
                // Load from cache
                loadSponsorClubCache().run {
                    waitForResult().valueOrNull?.also {
                        response.returnValue(it)
                        // Returns from the whole async block, which skips the request below.
                        return@async
                    }
                }

                // Load from request component
                requestComponent.sponsorClubs().run {
                    waitForResult().run {
                        if (valueOrNull != null) {
                            // persist is not awaited, so the value can be returned before the
                            // cache write finishes.
                            persist(valueOrNull!!)
                            response.returnValue(valueOrNull!!)
                        } else {
                            // A request error is passed on unchanged; a result with neither value
                            // nor error becomes sponsorClubsUnavailable.
                            if (errorOrNull != null) {
                                response.returnError(errorOrNull!!)
                            } else {
                                response.returnError(
                                    SponsorClubComponentError.sponsorClubsUnavailable()
                                )
                            }
                        }
                    }
                }
            }
        }

        return response
    }

    /**
     * Fire-and-forget refresh that bypasses the cache read and only rewrites the cache. A disabled
     * feature, a request error or a null value ends it silently, and observers are not notified.
     */
    override fun updateSponsorClubs() {

        async {
            val userPreferenceFeature = feature.get().userPreferencesFeature.get() as UserPreferencesFeature
            if (userPreferenceFeature.availability != FeatureAvailability.ENABLED) {
                return@async
            }
            val result = requestComponent.sponsorClubs().waitForResult()
            if (result.errorOrNull != null) {
                return@async
            }

            if (result.valueOrNull == null) {
                return@async
            }
            persist(result.valueOrNull!!)
        }
    }

    /**
     * Results are written only into the given Promise, never thrown. An already handled error is
     * returned as is; otherwise the recovery outcome decides whether it gets marked handled.
     */
    private suspend fun handleError(
        error: SponsorClubError,
        response: Promise<Unit, Throwable, Any?>
    ) {
        var handledError = error

        // Error has already been handled so just return it.
        if (handledError.isHandled) {
            response.returnError(handledError)
            return
        }

        // Forward to errorhandler.
        val validationState =
            (errorhandler as ErrorHandlerComponent).recoverFromErrorReversed(handledError)
                .waitForResult().valueOrNull as ValidationState?
        if (validationState == null) {
            // If recovery gives no ValidationState, the original error is replaced by
            // SponsorClubError.unknown().
            response.returnError(SponsorClubError.unknown())
            return
        }

        // The same error object is mutated, so its isHandled flag reflects isValid() for every
        // holder of that instance.
        handledError.isHandled = validationState.isValid()
        response.returnError(handledError)
    }

    /**
     * Rebuilds the joined list through paymentMethodSponsorClubs. If that fails, observers are
     * simply not notified.
     */
    private suspend fun handleSponsorClubsChanged() {
        // Get paymentMethodSponsorClubs
        paymentMethodSponsorClubs().waitForResult().valueOrNull?.also {
            notifyObservers(it)
        }
    }

    /// Private

    private fun loadSponsorClubCache(): Promise<List<SponsorClub>, Throwable, Any?> {
        // Any exception from reading the cache, such as a missing or malformed file, becomes
        // deserializationError, which sponsorClubs treats as a cache miss.
        val response = Promise<List<SponsorClub>, Throwable, Any?>()

        async {
            val sponsorClubs = try {
                cache.readCache()
            } catch (exception: Exception) {
                response.returnError(SponsorClubComponentError.deserializationError())
                return@async
            }

            response.returnValue(sponsorClubs)
        }

        return response
    }

    private fun notifyObservers(
        paymentMethodSponsorClubs: List<PaymentMethodSponsorClub>
    ) {
        // Sends the same list to every observer still in the map; entries whose keys were
        // collected are skipped.
        observers.values.forEach {
            it.notify(paymentMethodSponsorClubs)
        }
    }

    private fun persist(sponsorClubs: List<SponsorClub>): Promise<Boolean, Throwable, Any?> {

        val response = Promise<Boolean, Throwable, Any?>()

        async {
            // Overwrites the cache with the given list, then always reports true.
            cache.cache(sponsorClubs)
            response.returnValue(true)
        }

        return response
    }

}
