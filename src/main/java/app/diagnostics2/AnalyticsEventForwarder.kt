/*
 * Sends tracked screens and events either to a debug log or to an app events logger, depending on
 * which constructor built the instance. In logging mode every page and event is written under a
 * tag with its class's simple name. In forwarding mode pages are dropped. Each event is first
 * mapped, together with its action, to at most one event name. Only when no name results does a
 * chain of type checks run, and that chain can log several events plus a zero-amount purchase in
 * DKK. Forwarding mode needs setup() before the first event, because the logger is created there.
 */
package app.diagnostics2

import android.os.Bundle

import app.action.AddCard
import app.action.AddPaymentMethod
import app.action.DisableBiometrics
import app.action.DisableSavePin
import app.action.EnableBiometrics
import app.action.EnableSavePin
import app.action.MobilePayFuelCardType
import app.action.NavRoute
import app.action.NewsletterPermission
import app.action.OkBusinessCardType
import app.action.OkGiftCardType
import app.action.OkPrivateCardType
import app.action.OkTruckCardType
import app.action.Open
import app.action.Page
import app.action.PageRouter
import app.action.ParkingExtend
import app.action.ParkingStop
import app.action.RefreshCommand
import app.action.RestartTransaction
import app.action.SponsorAdd
import app.action.SponsorChange
import app.action.SponsorLinkReceived
import app.action.SponsorRemove
import app.action.SponsorShareLinkCreated
import app.action.Start
import app.action.StartWash
import app.action.SyncStatus
import app.action.UserLogin
import app.action.UserSignup
import app.action.VehicleAdd
import app.action.VehicleRemove

import com.facebook.appevents.AppEventsLogger

import app.bindingadapters.CardNames

import app.bindings.AppContext


import dk.brarono.trackingkit.tracking.AnalyticsTracker

import java.math.BigDecimal
import java.util.Currency

/**
 * Variant 0 writes screens and events to the app log; variant 1 forwards
 * selected events to the app event logger created in [setup].
 */
class AnalyticsEventForwarder : PageRouter {
    /**
     * This is fixed by the constructor: the no-argument form gives 1 and the DebugLogger form gives
     * 0.
     */
    @JvmField
    val variant: Int

    /**
     * For variant 0 this holds the DebugLogger. For variant 1 it stays null until setup() stores an
     * AppEventsLogger.
     */
    @JvmField
    var target: Any? = null

    /**
     * Leaves target null, so this instance is unusable for events until setup() has run.
     */
    constructor() {
        this.variant = 1
    }

    constructor(appLogger: DebugLogger) {
        this.variant = 0
        this.target = appLogger
    }

    /**
     * Reads target as the logger. While target is null it throws
     * UninitializedPropertyAccessException, just as an unset lateinit property would, so any
     * forwarded event before setup() fails. Variant 0 never reads this getter.
     */
    private val appEvents: AppEventsLogger
        get() = target as AppEventsLogger?
            ?: throw UninitializedPropertyAccessException("lateinit property appEvents has not been initialized")

    private fun doNothing() {
    }

    /**
     * In variant 0 a page of a class named Home is logged as "Home" under "tracking_screen".
     * Variant 1 ignores screens entirely.
     */
    override fun navigateToPage(screen: Page) {
        when (variant) {
            0 -> (target as DebugLogger).append(3, "tracking_screen", screen.javaClass.simpleName)
            else -> {}
        }
    }

    /**
     * Variant 0 logs every event by its class's simple name. Variant 1 resolves events in two
     * stages: a single-name lookup, then a fallback chain.
     */
    override fun navigateToStation(event: NavRoute) {
        when (variant) {
            0 -> (target as DebugLogger).append(3, "tracking_event", event.javaClass.simpleName)
            else -> {
                // Stage one. For paymentMethodPin, sponsor and okCard-style exhaustive matches, an
                // unlisted action throws NoWhenBranchMatchedException instead of being skipped.
                // For user, vehicle and any other event type, an unmatched action yields null. For
                // coop, a RefreshCommand action counts as added and every other action counts as
                // removed.
                val eventName: String? = when (event) {
                    is AnalyticsTracker.Event.coop ->
                        if (event.action is RefreshCommand) "ADDED_COOP_CARD" else "REMOVED_COOP_CARD"
                    is AnalyticsTracker.Event.paymentMethodPin -> when (val action = event.action) {
                        is EnableSavePin -> "ENABLED_SAVE_PIN_" + CardNames.toCardName(action.paymentMethod)
                        is DisableSavePin -> "DISABLED_SAVE_PIN_" + CardNames.toCardName(action.paymentMethod)
                        is EnableBiometrics -> "ENABLED_SAVE_PIN_BIOMETRICS_" + CardNames.toCardName(action.paymentMethod)
                        is DisableBiometrics -> "DISABLED_SAVE_PIN_BIOMETRICS_" + CardNames.toCardName(action.paymentMethod)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    is AnalyticsTracker.Event.user -> when (val action = event.action) {
                        is SyncStatus -> "PROFIL_ADDRESS_INPUTTED"
                        is NewsletterPermission -> if (action.signedUp) "ACCEPTED_NEWSLETTER" else "REJECTED_NEWSLETTER"
                        else -> null
                    }
                    is AnalyticsTracker.Event.sponsor -> when (event.action) {
                        is SponsorAdd -> "SPONSOR_ADDED"
                        is SponsorChange -> "SPONSOR_CHANGED"
                        is SponsorRemove -> "SPONSOR_REMOVED"
                        is SponsorShareLinkCreated -> "SPONSOR_LINK_CREATED"
                        is SponsorLinkReceived -> "SPONSOR_LINK_RECEIVED"
                        else -> throw NoWhenBranchMatchedException()
                    }
                    is AnalyticsTracker.Event.vehicle -> when (event.action) {
                        is VehicleAdd -> "ADD_VEHICLE"
                        is VehicleRemove -> "REMOVE_VEHICLE"
                        else -> null
                    }
                    else -> null
                }
                // For example, EnableSavePin with card name N logs "ENABLED_SAVE_PIN_N" once and
                // skips the chain below. Because the chain runs only on a null name, a user event
                // with UserLogin reaches the later user branch, while one with SyncStatus never
                // does.
                if (eventName != null) {
                    appEvents.logEvent(eventName)
                } else if (event is AnalyticsTracker.Event.pump) {
                    // For an Open action with card name N, this logs "PAYMENT", "PAYMENT_GAS" and
                    // "PAYMENT_N_GAS" in that order, then a purchase. Any other pump action logs
                    // nothing.
                    val action = event.action
                    if (action is Open) {
                        appEvents.logEvent("PAYMENT")
                        appEvents.logEvent("PAYMENT_GAS")
                        val paymentMethod = action.paymentMethod
                        appEvents.logEvent("PAYMENT_" + CardNames.toCardName(paymentMethod) + "_GAS")
                        // The purchase amount is fixed at 0 in DKK. The card name and product type
                        // travel in the parameter bundle.
                        appEvents.logPurchase(
                            BigDecimal.valueOf(0L),
                            Currency.getInstance("DKK"),
                            Bundle().apply {
                                putString("payment_method", CardNames.toCardName(paymentMethod))
                                putString("product", "FUEL")
                            },
                        )
                    }
                } else if (event is AnalyticsTracker.Event.wash) {
                    // Same four-call pattern as the pump branch, with the WASH suffix and product.
                    // Only StartWash is forwarded.
                    val action = event.action
                    if (action is StartWash) {
                        appEvents.logEvent("PAYMENT")
                        appEvents.logEvent("PAYMENT_WASH")
                        val paymentMethod = action.paymentMethod
                        appEvents.logEvent("PAYMENT_" + CardNames.toCardName(paymentMethod) + "_WASH")
                        appEvents.logPurchase(
                            BigDecimal.valueOf(0L),
                            Currency.getInstance("DKK"),
                            Bundle().apply {
                                putString("payment_method", CardNames.toCardName(paymentMethod))
                                putString("product", "WASH")
                            },
                        )
                    }
                } else if (event is AnalyticsTracker.Event.parking) {
                    // Parking actions produce different amounts of output. Start matches the pump
                    // pattern, with three events and a purchase.
                    val action = event.action
                    if (action is Start) {
                        appEvents.logEvent("PAYMENT")
                        appEvents.logEvent("PAYMENT_PARKING")
                        val paymentMethod = action.paymentMethod
                        appEvents.logEvent("PAYMENT_" + CardNames.toCardName(paymentMethod) + "_PARKING")
                        appEvents.logPurchase(
                            BigDecimal.valueOf(0L),
                            Currency.getInstance("DKK"),
                            Bundle().apply {
                                putString("payment_method", CardNames.toCardName(paymentMethod))
                                putString("product", "PARKING")
                            },
                        )
                    } else if (action is RestartTransaction) {
                        // Restart logs no card-specific event, but it still records a zero
                        // purchase that carries the card name.
                        appEvents.logEvent("PAYMENT")
                        appEvents.logEvent("PARKING_RESTARTED")
                        appEvents.logPurchase(
                            BigDecimal.valueOf(0L),
                            Currency.getInstance("DKK"),
                            Bundle().apply {
                                putString("payment_method", CardNames.toCardName(action.paymentMethod))
                                putString("product", "PARKING")
                            },
                        )
                    } else if (action is ParkingExtend) {
                        // Extend logs two events and no purchase. Stop, below, logs only one
                        // event.
                        appEvents.logEvent("PAYMENT")
                        appEvents.logEvent("PARKING_EXTENDED")
                    } else if (action is ParkingStop) {
                        appEvents.logEvent("PARKING_STOPPED")
                    }
                } else if (event is AnalyticsTracker.Event.okCard) {
                    val action = event.action
                    if (action is AddCard) {
                        // Builds the suffix from the card type. For example, MobilePayFuelCardType
                        // gives "ADDED_OK_CARD_FLEET". An unlisted card type throws
                        // NoWhenBranchMatchedException before anything is logged.
                        val cardTypeName = when (action.cardType) {
                            is OkPrivateCardType -> "OK_CARD_PRIVATE"
                            is OkBusinessCardType -> "OK_CARD_BUSINESS"
                            is OkTruckCardType -> "OK_CARD_TRUCK"
                            is MobilePayFuelCardType -> "OK_CARD_FLEET"
                            is OkGiftCardType -> "OK_CARD_GIFTCARD"
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // The card-specific event is followed by the standard
                        // registration-complete event, with OK_CARD as its method.
                        appEvents.logEvent("ADDED_$cardTypeName")
                        appEvents.logEvent(
                            "fb_mobile_complete_registration",
                            Bundle().apply { putString("RegistrationMethod", "OK_CARD") },
                        )
                    }
                } else if (event is AnalyticsTracker.Event.paymentCard) {
                    // Any AddPaymentMethod action logs one fixed event name plus a registration
                    // with the PAYMENT_CARD method. Other paymentCard actions log nothing.
                    if (event.action is AddPaymentMethod) {
                        appEvents.logEvent("ADDED_DANKORT")
                        appEvents.logEvent(
                            "fb_mobile_complete_registration",
                            Bundle().apply { putString("RegistrationMethod", "PAYMENT_CARD") },
                        )
                    }
                } else if (event is AnalyticsTracker.Event.user) {
                    // Reached only for user actions that stage one mapped to null. Login and
                    // signup each log their own profile event, and both send the registration
                    // event with the LOGIN method.
                    val action = event.action
                    if (action is UserLogin) {
                        appEvents.logEvent("PROFIL_LOGIN")
                        appEvents.logEvent(
                            "fb_mobile_complete_registration",
                            Bundle().apply { putString("RegistrationMethod", "LOGIN") },
                        )
                    } else if (action is UserSignup) {
                        appEvents.logEvent("PROFIL_CREATE")
                        appEvents.logEvent(
                            "fb_mobile_complete_registration",
                            Bundle().apply { putString("RegistrationMethod", "LOGIN") },
                        )
                    }
                }
            }
        }
    }

    /**
     * Variant 1 creates its AppEventsLogger here, and navigateToStation needs that logger. Calling
     * setup() again replaces the existing logger.
     */
    override fun setup() {
        // Variant 0 has nothing to do because its constructor already stored the logger in target.
        when (variant) {
            0 -> {}
            else -> target = AppEventsLogger.newLogger(AppContext.get())
        }
    }
}
