/*
 * Forwards app screen views and tracking events to mParticle. At construction the tracker
 * registers with a lifecycle observer, whose initialization callback runs setup() when the
 * mParticle config is enabled. navigateToPage stores the page's analytics parameters in
 * pageContext, sends a one-time app_start event and logs a screen_view for a fixed set of screens.
 * navigateToStation either updates shared page-level and checkout-source state, or maps the event
 * to a name, type and attributes. Those attributes are merged with cached context and pageContext,
 * then logged as a plain event or, when checkout info is present, as a commerce checkout event.
 */
package app.identity

import android.content.Context

import com.mparticle.MPEvent
import com.mparticle.MParticle
import com.mparticle.commerce.CommerceEvent
import com.mparticle.commerce.Product
import com.mparticle.commerce.TransactionAttributes

import dk.brarono.componentkit3.Component
import dk.brarono.okbilistkit.components.models.application.lifecycle.LifeCycleEventsObserverComponentInterface
import dk.brarono.sharedapplication.AppConfiguration
import dk.brarono.trackingkit.tracking.AnalyticsTracker

import kotlinx.coroutines.launch

import app.analytics2.ContextComponent
import app.analytics2.StationHolder as PageLevelContextProvider

import app.action.AppStoreSwitch
import app.action.CheckoutStep as ChargingCheckout
import app.action.StartFailure as ChargingStartFailure
import app.action.HomeChargingSchedStart
import app.action.HomeChargingSchedStartEnd
import app.action.Page
import app.action.PageRouter
import app.action.ParkingPage as Parking
import app.action.CheckoutStepFlow as ParkingCheckout
import app.action.StartFailure2 as ParkingStartFailure
import app.action.CheckoutStepEvent as PumpCheckout
import app.action.OpenFailure as PumpOpenFailure
import app.action.NavRoute as TrackingEvent
import app.action.CheckoutStep2 as WashCheckout
import app.action.StartFailureEvent as WashStartFailure

import app.common.ObserverKey

import scopes.AccessToken

import app.payment.labels.screenLabel

import app.identity.FourDigitYearFilter as MParticleContextProvider
import app.identity.EventContext as MParticleEventContext

import app.logging2.Logger2 as Logger

/**
 * contextComponent supplies per-page parameters and a cache that is merged into every event.
 * pageLevelContextProvider and mParticleContextProvider hold state that navigateToStation writes
 * and later reads. appConfiguration picks the product category for checkout events.
 */
class MParticleAnalyticsTracker internal constructor(
    internal val context: Context,
    internal val tracker: MParticleEnvironmentConfig,
    private val contextComponent: ContextComponent,
    internal val identityTracker: UserIdentityManager,
    private val pageLevelContextProvider: PageLevelContextProvider,
    private val mParticleContextProvider: MParticleContextProvider,
    private val appConfiguration: AppConfiguration,
    lifeCycleEventsObserverComponent: LifeCycleEventsObserverComponentInterface,
    coroutineScope: AccessToken
) : PageRouter, Component() {

    /**
     * Used here only for debug notes: calls made while it is false still go to mParticle, with a
     * log line saying setup has not finished.
     */
    var setupDone = false
    /**
     * Makes app_start go out once per tracker instance, on the first navigateToPage call.
     */
    private var appStartTracked = false
    /**
     * Holds the parameters of the last page passed to navigateToPage. They are merged into every
     * later event until the next page replaces them, and the map is empty before the first page.
     */
    internal var pageContext: Map<String, String> = emptyMap()
        private set
    /**
     * Identifies this tracker's registration with the lifecycle observer.
     */
    private val observerKey = ObserverKey()

    init {
        coroutineScope.launch {
            // Setup runs from the observer's initialization callback rather than directly in the
            // constructor; when tracker.enabled is false nothing here starts mParticle.
            lifeCycleEventsObserverComponent.handleInitialization(observerKey, coroutineScope) {
                if (tracker.enabled) {
                    setup()
                }
            }
        }
    }

    override fun navigateToPage(page: Page) {
        if (!setupDone) Logger.AutoStartLogger.debug("track(screen:${page}) called before AppMParticleAnalyticsTracker was setup.")

        val metaDataMap = contextComponent.buildAnalyticsParams(page)

        // Save metaDataMap for use in navigateToStation
        pageContext = metaDataMap

        // Track app start when first screen is shown
        if (!appStartTracked) {
            appStartTracked = true
            // Runs after pageContext is assigned, so the app_start event carries the first
            // screen's parameters in its attributes.
            navigateToStation(AnalyticsTracker.Event.appStart)
        }

        // Only the screens listed in this branch produce a screen_view; every other Page is just
        // noted in the debug log and dropped.
        when (page) {
            is AnalyticsTracker.Screen.stationOverview,
            is AnalyticsTracker.Screen.messages,
            is AnalyticsTracker.Screen.messageDetail,

            is AnalyticsTracker.Screen.onboardingLandingPage,
            is AnalyticsTracker.Screen.onboardingLocationPermission,
            is AnalyticsTracker.Screen.onboardingMarketingPermission,
            is AnalyticsTracker.Screen.onboardingPushNotificationPermission,
            is AnalyticsTracker.Screen.onboardingFinished,

            is AnalyticsTracker.Screen.userLoginSuggest,
            is AnalyticsTracker.Screen.userEmailType,
            is AnalyticsTracker.Screen.alternativeUserEmailType,
            is AnalyticsTracker.Screen.userLogin,
            is AnalyticsTracker.Screen.userFirstLogin,
            is AnalyticsTracker.Screen.userCreate,
            is AnalyticsTracker.Screen.userCreatePassword,
            is AnalyticsTracker.Screen.userOrderNewPassword,
            is AnalyticsTracker.Screen.userConsent,
            is AnalyticsTracker.Screen.userAddress,
            is AnalyticsTracker.Screen.userCreationConfirmed,
            is AnalyticsTracker.Screen.userValidationSuggestion,
            is AnalyticsTracker.Screen.userValidation,
            is AnalyticsTracker.Screen.Profile,
            is AnalyticsTracker.Screen.settings,

            is AnalyticsTracker.Screen.addVehicle,
            is AnalyticsTracker.Screen.wash,

            is AnalyticsTracker.Screen.velteTecSubscription,
            is AnalyticsTracker.Screen.SponsorClubs,
            is AnalyticsTracker.Screen.coopOverview,
            is AnalyticsTracker.Screen.paymentList,
            is AnalyticsTracker.Screen.creditAgreementFullPaymentList,
            is AnalyticsTracker.Screen.OkCardList,
            is AnalyticsTracker.Screen.vehicles,
            is AnalyticsTracker.Screen.messageSettings,
            is AnalyticsTracker.Screen.favoriteLocations,
            is AnalyticsTracker.Screen.homeChargingPromotion,
            is AnalyticsTracker.Screen.homeChargingChargerList,
            is AnalyticsTracker.Screen.homeChargingSchedule,
            is AnalyticsTracker.Screen.homeChargingPriceDetails,
            is AnalyticsTracker.Screen.homeChargingGraphDetails,
            is AnalyticsTracker.Screen.homeChargingHowToArticle,
            is AnalyticsTracker.Screen.homeChargingLocationOverview,
            is AnalyticsTracker.Screen.homeTeldeTra,
            is AnalyticsTracker.Screen.homeChargingReceipt,
            is AnalyticsTracker.Screen.electricityPrices,
            is AnalyticsTracker.Screen.electricityPricesZone,
            is AnalyticsTracker.Screen.homeChargingPriceDetailsSolar,
            is AnalyticsTracker.Screen.homeChargingPriceDetailsElectricHeating,
            is AnalyticsTracker.Screen.homeChargingPriceDetailsNoElectricalProduct,
            is AnalyticsTracker.Screen.priceDetailsWithElectricalProduct,
            is AnalyticsTracker.Screen.homeChargingMarketingNoElectricalProduct,
            is AnalyticsTracker.Screen.homeChargingMarketingVariableProduct,

            is AnalyticsTracker.Screen.receiptList,
            is AnalyticsTracker.Screen.receiptDetails,
            is AnalyticsTracker.Screen.terms,
            is AnalyticsTracker.Screen.appSwitch,
            is AnalyticsTracker.Screen.VehicleAccounting,
            is AnalyticsTracker.Screen.GiftCards,
            is AnalyticsTracker.Screen.SelbeRixChargingPoints,

            is AnalyticsTracker.Screen.okServices,
            is AnalyticsTracker.Screen.washSettings,
            is AnalyticsTracker.Screen.assistance -> {
                val screenLabel = page.screenLabel()
                Logger.AutoStartLogger.debug("[mParticle] logScreen: $screenLabel, context: $metaDataMap")
                // Every listed screen is sent under the same name, screen_view, so screens are
                // told apart only by the values in metaDataMap. When MParticle.getInstance()
                // returns null nothing is sent.
                MParticle.getInstance()?.logScreen(
                    "screen_view",
                    metaDataMap
                )
            }

            else -> {
                // The label is used only for the debug log line.
                val screenLabel = page.screenLabel()
                Logger.AutoStartLogger.debug("[mParticle] Skipping screen_view for: $screenLabel")
            }
        }
    }

    override fun navigateToStation(event: TrackingEvent) {

        // Handle pageLevel event separately
        if (event is AnalyticsTracker.Event.tabChanged) {
            // tabChanged only updates page-level state for later context; it is not itself sent to
            // mParticle.
            pageLevelContextProvider.stationInfo = event.pageLevel
            return
        }

        // Remember where checkout was started from, unless the parking flow from the front page already set it
        if (event is AnalyticsTracker.Event.checkoutSource) {
            // A flag set by parkingFlowStartedFromFrontPage turns the next checkoutSource into a
            // no-op that only clears the flag. Example: parkingFlowStartedFromFrontPage sets
            // destination to Parking and the flag to true. The next checkoutSource clears the flag
            // and keeps Parking, and a second checkoutSource then overwrites destination.
            if (mParticleContextProvider.enabled) {
                mParticleContextProvider.enabled = false
                return
            }
            mParticleContextProvider.destination = event.source
            return
        }

        // Handle parking flow started from front page
        if (event is AnalyticsTracker.Event.parkingFlowStartedFromFrontPage) {
            mParticleContextProvider.destination = Parking
            mParticleContextProvider.enabled = true
            return
        }

        // Map the event to the mParticle event to log, if any
        val eventContext: MParticleEventContext? = when (event) {
            is AnalyticsTracker.Event.appStart -> MParticleEventContext("app_start", MParticle.EventType.Navigation)

            is AnalyticsTracker.Event.pump -> when (val action = event.action) {
                is PumpOpenFailure -> MParticleEventContext(
                    "service_error",
                    customAttributes = mapOf("action" to "Pump Open Failure")
                )
                is PumpCheckout -> MParticleEventContext(
                    "checkout",
                    customAttributes = mParticleContextProvider.destination?.let { source ->
                        mapOf("page_level_1" to source.title, "page_level_2" to "Br\u00e6ndstof transaktion")
                    } ?: emptyMap(),
                    checkoutInfo = action.checkoutInfo
                )
                else -> null
            }

            is AnalyticsTracker.Event.wash -> when (val action = event.action) {
                is WashStartFailure -> MParticleEventContext(
                    "service_error",
                    customAttributes = mapOf("action" to "Wash Start Failure")
                )
                is WashCheckout -> MParticleEventContext(
                    "checkout",
                    customAttributes = mParticleContextProvider.destination?.let { source ->
                        mapOf("page_level_1" to source.title, "page_level_2" to "Vask transaktion")
                    } ?: emptyMap(),
                    checkoutInfo = action.checkoutInfo
                )
                else -> null
            }

            is AnalyticsTracker.Event.parking -> when (val action = event.action) {
                is ParkingStartFailure -> MParticleEventContext(
                    "service_error",
                    customAttributes = mapOf("action" to "Parking Start Failure")
                )
                is ParkingCheckout -> MParticleEventContext(
                    "checkout",
                    customAttributes = mParticleContextProvider.destination?.let { source ->
                        mapOf("page_level_1" to source.title, "page_level_2" to "Parkering transaktion")
                    } ?: emptyMap(),
                    checkoutInfo = action.checkoutInfo
                )
                else -> null
            }

            is AnalyticsTracker.Event.charging -> when (val action = event.action) {
                is ChargingStartFailure -> MParticleEventContext(
                    "service_error",
                    customAttributes = mapOf("action" to "Charging Start Failure")
                )
                is ChargingCheckout -> MParticleEventContext(
                    "checkout",
                    customAttributes = mParticleContextProvider.destination?.let { source ->
                        mapOf("page_level_1" to source.title, "page_level_2" to "Opladning transaktion")
                    } ?: emptyMap(),
                    checkoutInfo = action.checkoutInfo
                )
                else -> null
            }

            is AnalyticsTracker.Event.homeCharging -> when (event.action) {
                // homeCharging actions are matched by equality with the singleton INSTANCE values
                // rather than by type.
                HomeChargingSchedStart.INSTANCE -> MParticleEventContext(
                    "charging_schedule_created",
                    customAttributes = mapOf("action" to "With Start Time")
                )
                HomeChargingSchedStartEnd.INSTANCE -> MParticleEventContext(
                    "charging_schedule_created",
                    customAttributes = mapOf("action" to "With Start And End Time")
                )
                else -> null
            }

            is AnalyticsTracker.Event.appSwitch -> when (event.action) {
                is AppStoreSwitch -> MParticleEventContext(
                    "app_switch",
                    customAttributes = mapOf("action" to "Private App to Home App Store")
                )
                else -> throw NoWhenBranchMatchedException()
            }

            else -> null
        }

        // Log event if it maps to an mParticle event
        eventContext?.let {
            // Checkout events take page_level_1 and page_level_2 from
            // mParticleContextProvider.destination, which nothing here clears. A checkout
            // therefore carries the title of the last recorded source, even one from an earlier
            // flow. With no source recorded, it carries no page_level keys from the event.
            val eventName = it.eventName

            if (!setupDone) Logger.AutoStartLogger.debug("track(event:$eventName) called before AppMParticleAnalyticsTracker was setup.")

            // Combine metadata with page context
            val contextData = contextComponent.cache.toMap()
            // Later maps win on duplicate keys, so event attributes override pageContext, which
            // overrides the cache. Example: cache page_level_1=A, pageContext page_level_1=B and
            // checkout page_level_1=C give C.
            val combinedCustomAttributes = contextData + pageContext + it.customAttributes

            // Handle checkout events - use logCommerceEvent with the checkout info
            val scrollEffect = it.checkoutInfo

            if (scrollEffect != null) {

                // Every product of a checkout gets the same category, which depends only on the
                // app configuration.
                val category = when (appConfiguration) {
                    AppConfiguration.consumer -> "Privat"
                    AppConfiguration.business -> "Erhverv"
                }

                // Add platform context for checkout events
                val allAttributes = combinedCustomAttributes.toMutableMap()
                // This key and the three checkout keys below are written after the merge. They
                // override any same-named key from the cache, pageContext or event attributes.
                allAttributes["platform"] = "app"

                val stepNr = scrollEffect.stepNumber
                val productList = scrollEffect.products

                // The step number goes both into the commerce event's checkoutStep and, as a
                // string, into the attributes.
                allAttributes["c_checkout_step"] = stepNr.toString()
                allAttributes["c_checkout_name"] = scrollEffect.stepName
                allAttributes["screen_title"] = scrollEffect.screenTitle

                // Build products from the checkout info
                val products = productList.map { cartProduct ->
                    // Build product attributes map with product_type, product_event and the non-blank custom attributes
                    val productAttributes = mutableMapOf<String, String>(
                        "product_type" to "singleBuy",
                        "product_event" to "singleBuy-checkout"
                    )

                    // Custom attributes are copied after the two defaults, so a non-blank
                    // product_type or product_event from the cart product replaces them. Blank
                    // values are skipped entirely, including ones that would have replaced a
                    // default.
                    for ((key, value) in cartProduct.customAttributes) {
                        if (!value.isBlank()) {
                            productAttributes[key] = value
                        }
                    }

                    // A missing price becomes 0.0 for the product amount, while unitPrice is set
                    // only when a price exists.
                    val builder = Product.Builder(cartProduct.name, cartProduct.id, cartProduct.price ?: 0.0)
                        .quantity(1.0) // Each product counts as 1 quantity
                        .category(category)
                        .customAttributes(productAttributes)
                    
                    cartProduct.variant?.let { builder.variant(it) }
                    cartProduct.price?.let { builder.unitPrice(it) }
                    builder.build()
                }

                // Calculate total revenue (sum of product amounts times quantities)
                val totalRevenue = productList.sumOf { product ->
                    (product.price ?: 0.0) * 1.0 // quantity is always 1
                }

                // Revenue is the sum of the known prices, with missing ones counted as 0. Example:
                // prices 50.0, null and 25.5 give 75.5.
                val transactionAttributes = TransactionAttributes()
                    .setRevenue(totalRevenue)

                // Add transaction ID if present
                scrollEffect.transactionId?.let {
                    // Without a transaction id, the transaction attributes carry revenue only.
                    transactionAttributes.setId(it)
                }

                val firstProduct = products.firstOrNull()
                if (firstProduct != null) {
                    // CommerceEvent.Builder needs an initial product, so the first product seeds
                    // it and the rest are appended in cart order.
                    val commerceEventBuilder = CommerceEvent.Builder("checkout", firstProduct)
                        .checkoutStep(stepNr)
                        .transactionAttributes(transactionAttributes)
                        .customAttributes(allAttributes)

                    // Add remaining products
                    products.drop(1).forEach { commerceEventBuilder.addProduct(it) }

                    val commerceEvent = commerceEventBuilder.build()

                    Logger.AutoStartLogger.debug("[mParticle] logCommerceEvent: checkout step $stepNr, products: ${products.size}")

                    MParticle.getInstance()?.logEvent(commerceEvent)
                } else {
                    // With an empty product list, nothing is sent for this checkout step.
                    Logger.AutoStartLogger.warn("[mParticle] logCheckoutEvent: no products in checkout info")
                }
            } else {
                // Log regular events using logEvent
                Logger.AutoStartLogger.debug("[mParticle] logEvent: $eventName, context: $combinedCustomAttributes")
                // Non-checkout events use the event type from the event context and get no
                // platform or checkout keys.
                MParticle.getInstance()?.logEvent(
                    MPEvent.Builder(eventName, it.eventType)
                        .customAttributes(combinedCustomAttributes)
                        .build()
                )
            }
        }
    }


    /**
     * setupDone is flipped once mParticle has been started with the current user's identity, so
     * events logged in between are sent before identity setup has finished.
     */
    override fun setup() {
        // As at construction: mParticle is started only when its config is enabled (the app's
        // analytics set-up calls this on every tracker).
        if (!tracker.enabled) return
        // setup() returns as soon as the coroutine is launched, before mParticle has been started.
        coroutineScope.launch {
            MParticleSetupCoroutine(this@MParticleAnalyticsTracker).setup()
            // Stays false if MParticleSetupCoroutine.setup throws or the coroutine is cancelled
            // before this line.
            setupDone = true
        }
    }

}
