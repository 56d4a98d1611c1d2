/*
 * Turns app events into readable debug log lines rather than sending them to an analytics service.
 * Every PageRouter callback here ends at Logger2.AutoStartLogger.debug. Setup logs a note only
 * when AppContext is not ready, and page navigation logs the page's toString(). Station routing
 * picks a fixed sentence, first by event category and then by action subtype, and fills in values
 * such as the cardKindLabel() text, an errorMessage or checkout step details. No state is kept
 * between calls, so the callbacks do not depend on each other's order and can run any number of
 * times.
 */
package app.analytics

import android.content.Context
import app.action.AddCard
import app.action.AddPaymentMethod
import app.action.ActivePromotion
import app.action.ActiveSession
import app.action.AnalyticsEventType
import app.action.CallElement
import app.action.CancelFailure
import app.action.CheckoutStep
import app.action.CheckoutStep2
import app.action.CheckoutStepEvent
import app.action.CheckoutStepFlow
import app.action.ChargingComplete
import app.action.ChargingStop
import app.action.CloseCommand
import app.action.CreateUserFailure
import app.action.DieselFeature
import app.action.DisableBiometrics
import app.action.DisableSavePin
import app.action.EmergencyStopFailure
import app.action.ElectricFeature
import app.action.EnableBiometrics
import app.action.EnableSavePin
import app.action.ExtendFailure
import app.action.FavoriteLocationAdd
import app.action.FavoriteLocationNotifAdd
import app.action.FavoriteLocationNotifRemove
import app.action.FavoriteLocationRemove
import app.action.FavoriteLocationUpdate
import app.action.ForceStopClicked
import app.action.GpsSensor
import app.action.HomeDestination
import app.action.LeftLane
import app.action.LoginFailure
import app.action.MapDestination
import app.action.MapFilter2
import app.action.MapsElement
import app.action.NavRoute
import app.action.NewBadge
import app.action.NewsletterPermission
import app.action.OkCardDetailsTap
import app.action.Open
import app.action.OpenFailure
import app.action.PageRouter
import app.action.Page
import app.action.Parking
import app.action.ParkingExpiryVoiceShortcut
import app.action.ParkingExtend
import app.action.ParkingSetEndTime
import app.action.ParkingStop
import app.action.PetrolFeature
import app.action.PhoneCallOk
import app.action.PhoneCallStation
import app.action.ProfileCoop
import app.action.ProfileGiftCards
import app.action.ProfileMinOk
import app.action.ProfileSponsor
import app.action.ProfileVehicle
import app.action.PumpCancel
import app.action.Pump
import app.action.ReadMessage
import app.action.RefreshCommand
import app.action.RemoveCard
import app.action.RemovePaymentMethod
import app.action.ReceiptFailure
import app.action.ReportDestination
import app.action.RestartTransaction
import app.action.SettingsFavLocations
import app.action.SettingsMessages
import app.action.SettingsOpen
import app.action.SettingsPaymentMethods
import app.action.SettingsTermsSafety
import app.action.SettingsWash
import app.action.JalvoRioStart
import app.action.SponsorAdd
import app.action.SponsorChange
import app.action.SponsorLinkReceived
import app.action.SponsorRemove
import app.action.SponsorShareLinkCreated
import app.action.StartFailure
import app.action.StartFailure2
import app.action.StartFailureEvent
import app.action.StartTransaction
import app.action.StartWash
import app.action.Start
import app.action.StopFailure
import app.action.StopFailureEvent
import app.action.SyncStatus
import app.action.SyncTask
import app.action.UndercarriageRinse
import app.action.UpdatePaymentMethod
import app.action.UserAccountDelete
import app.action.UserLogin
import app.action.UserPasswordResetComplete
import app.action.UserPasswordResetRequest
import app.action.UserSignup
import app.action.Validation
import app.action.VehicleAdd
import app.action.VehicleRemove
import app.action.WashComplete
import app.action.WashFeature2
import app.action.Wash
import app.bindings.AppContext
import app.logging2.Logger2
import app.payment.labels.cardKindLabel
import app.payment.labels.okCardTypeLabel
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Event.charging
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Event.coop
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Event.favoriteLocation
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Event.message
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Event.okCard
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Event.parking
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Event.paymentAuthorization
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Event.paymentCard
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Event.paymentMethod
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Event.paymentMethodPin
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Event.phone
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Event.profile
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Event.pump
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Event.receipt
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Event.search
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Event.settings
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Event.jalvoRio
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Event.sponsor
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Event.uiClick
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Event.user
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Event.vehicle
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Event.wash
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Event.washSignup
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Event.jalveRex

/**
 * A stateless logger behind the PageRouter interface. There are no fields or constructor
 * arguments, so any instance behaves the same and nothing has to be reset between calls.
 */
class DiagnosticsAnalyticsTracker : PageRouter {

    /**
     * Only inspects AppContext. The readiness check neither throws nor stops setup, so an unready
     * context shows up solely as the debug line below.
     */
    override fun setup() {
        val context: Context = AppContext.context

        // A false isReady is treated as a note, not an error: setup still returns normally after
        // logging. The other callbacks never read AppContext, so they behave the same either way.
        if (!AppContext.isReady) {
            // The message text is fixed. It records only that readiness was false at this moment,
            // not which caller invoked setup.
            Logger2.AutoStartLogger.debug("Called before DiagnosticsAnalyticsTracker was setup.")
        }
    }

    /**
     * Logs the page through its own toString() with no mapping table, so the text follows Page's
     * string form and nothing here needs updating when new pages appear.
     */
    override fun navigateToPage(screen: Page) {
        // Nothing besides logging happens on navigation and the page is not stored, so repeated
        // calls with the same page log the same line again.
        Logger2.AutoStartLogger.debug(screen.toString())

    }

    /**
     * Builds one message as the value of a nested when expression, then hands it to the also block
     * at the end. The outer when chooses by event category and each inner when by that category's
     * action subtype. Some branches add fields: a wash CheckoutStep2 with stepNumber 3 and
     * stepName "Payment" logs "Wash checkout step 3 // Payment". A pump Open whose payment
     * method's cardKindLabel() returns "X" logs "Open pump X". A user NewsletterPermission with
     * signedUp false logs "User newsletter permission Didn't sign up". A vehicle
     * UndercarriageRinse with enabled true logs "Changed undercarriage rinse setting Enable".
     */
    override fun navigateToStation(event: NavRoute) {
        // Within a listed category, an action subtype without its own branch reaches else and
        // throws NoWhenBranchMatchedException out to the caller. Adding a new action class
        // therefore needs a matching branch here. User Validation events go through a second when
        // on the inner action that has the same throwing fallback. The search and jalveRex
        // categories have only an else branch, so every action there is logged: "Search " plus the
        // action's string form, or the whole event's toString(). An event outside all listed
        // categories hits return before also runs, so nothing is logged for it.
        when (event) {
            is pump -> when (val action = event.action) {
                is Open -> "Open pump ${action.paymentMethod.cardKindLabel()}"
                is OpenFailure -> "Open pump failure ${action.paymentMethod.cardKindLabel()} // ${action.errorMessage}"
                is PumpCancel -> "Cancel pump"
                is CancelFailure -> "Cancel pump failure ${action.errorMessage}"
                is NewBadge -> "Pump complete"
                is CheckoutStepEvent -> "Fueling: Checkout step - ${action.checkoutInfo.stepName}"
                else -> throw NoWhenBranchMatchedException()
            }
            is parking -> when (val action = event.action) {
                is Start -> "Parking start ${action.paymentMethod.cardKindLabel()}"
                is StartFailure2 -> "Parking start failure ${action.paymentMethod.cardKindLabel()} // ${action.errorMessage}"
                is RestartTransaction -> "Parking restart ${action.paymentMethod.cardKindLabel()}"
                is ParkingStop -> "Parking stop"
                is StopFailureEvent -> "Parking stop failure ${action.errorMessage}"
                is ParkingExtend -> "Parking extend"
                is ExtendFailure -> "Parking extend failure ${action.errorMessage}"
                is ParkingExpiryVoiceShortcut -> "Parking expiry info voice shortcut"
                is ParkingSetEndTime -> "Parking: Open set end time popover"
                is CheckoutStepFlow -> "Parking: Checkout step - ${action.checkoutInfo.stepName}"
                else -> throw NoWhenBranchMatchedException()
            }
            is wash -> when (val action = event.action) {
                is StartWash -> "Wash start ${action.paymentMethod.cardKindLabel()} // ${action.washProductName}"
                is StartFailureEvent -> "Wash start failure ${action.paymentMethod.cardKindLabel()} // ${action.errorMessage}"
                is ActivePromotion -> "Wash emergency stop"
                is EmergencyStopFailure -> "Wash emergency stop failure ${action.errorMessage}"
                is WashComplete -> "Wash complete"
                is CheckoutStep2 -> "Wash checkout step ${action.checkoutInfo.stepNumber} // ${action.checkoutInfo.stepName}"
                else -> throw NoWhenBranchMatchedException()
            }
            is washSignup -> when (event.action) {
                is LeftLane -> "Wash signup success"
                else -> throw NoWhenBranchMatchedException()
            }
            is paymentAuthorization -> when (val action = event.action) {
                is Pump -> "Payment authorized Pump // ${action.paymentMethod.cardKindLabel()}"
                is Wash -> "Payment authorized Wash // ${action.paymentMethod.cardKindLabel()}"
                is Parking -> "Payment authorized Parking // ${action.paymentMethod.cardKindLabel()}"
                else -> throw NoWhenBranchMatchedException()
            }
            is phone -> when (event.action) {
                is PhoneCallOk -> "Call to OK"
                is PhoneCallStation -> "Call to station"
                is CallElement -> "Call to emergency stop"
                else -> throw NoWhenBranchMatchedException()
            }
            is coop -> when (event.action) {
                is RefreshCommand -> "Add Coop membership"
                is CloseCommand -> "Remove Coop membership"
                else -> throw NoWhenBranchMatchedException()
            }
            is message -> when (val action = event.action) {
                is ReadMessage -> "Read message ${action.title} // ${action.subtitle}"
                else -> throw NoWhenBranchMatchedException()
            }
            is okCard -> when (val action = event.action) {
                is AddCard -> "Add OK Card ${action.cardType.okCardTypeLabel()}"
                is RemoveCard -> "Remove OK Card ${action.cardType.okCardTypeLabel()}"
                is OkCardDetailsTap -> "Viewed OK card details"
                else -> throw NoWhenBranchMatchedException()
            }
            is paymentCard -> when (event.action) {
                is AddPaymentMethod -> "Add Payment Card: ${(event as paymentCard).action.destination}"
                is RemovePaymentMethod -> "Remove Payment Card: ${(event as paymentCard).action.destination}"
                is UpdatePaymentMethod -> "Update Payment Card: ${(event as paymentCard).action.destination}"
                else -> throw NoWhenBranchMatchedException()
            }
            is paymentMethod -> when (event.action) {
                is ActiveSession -> "Changed preferred payment method"
                else -> throw NoWhenBranchMatchedException()
            }
            is paymentMethodPin -> when (val action = event.action) {
                is EnableSavePin -> "Enable save pin ${action.paymentMethod.cardKindLabel()}"
                is DisableSavePin -> "Disable save pin ${action.paymentMethod.cardKindLabel()}"
                is EnableBiometrics -> "Enable save pin behind biometrics ${action.paymentMethod.cardKindLabel()}"
                is DisableBiometrics -> "Disable save pin behind biometrics ${action.paymentMethod.cardKindLabel()}"
                else -> throw NoWhenBranchMatchedException()
            }
            is jalvoRio -> when (event.action) {
                is JalvoRioStart -> "Start route planning"
                else -> throw NoWhenBranchMatchedException()
            }
            is sponsor -> when (event.action) {
                is SponsorAdd -> "Add sponsor club"
                is SponsorChange -> "Change sponsor club"
                is SponsorRemove -> "Remove sponsor club"
                is SponsorShareLinkCreated -> "Created sponsor club share link"
                is SponsorLinkReceived -> "Received sponsor club link"
                else -> throw NoWhenBranchMatchedException()
            }
            is search -> when (event.action) {
                else -> "Search ${event.action}"
            }
            is uiClick -> when (val action = event.action) {
                is MapFilter2 -> "Select map filter ${action.filterName}"
                is MapsElement -> "Click map station directions"
                is ElectricFeature -> "Click map station pin"
                is DieselFeature -> "Click app review"
                is PetrolFeature -> "Click share"
                is WashFeature2 -> "Click map route planner"
                else -> throw NoWhenBranchMatchedException()
            }
            is user -> when (val action = event.action) {
                is UserLogin -> "Login user"
                is LoginFailure -> "Login user failure ${action.errorMessage}"
                is UserSignup -> "Create user"
                is CreateUserFailure -> "Create user failure ${action.errorMessage}"
                is SyncStatus -> "User address input"
                is NewsletterPermission -> "User newsletter permission ${if (action.signedUp) "Sign up" else "Didn't sign up"}"
                is UserPasswordResetRequest -> "User reset password"
                is UserPasswordResetComplete -> "User reset password complete"
                is AnalyticsEventType -> "User logged out"
                is UserAccountDelete -> "User deleted account"
                is Validation -> when (action.action) {
                    is MapDestination -> "User validate now"
                    is HomeDestination -> "User validate later"
                    is ReportDestination -> "User validation complete"
                    else -> throw NoWhenBranchMatchedException()
                }
                else -> throw NoWhenBranchMatchedException()
            }
            is vehicle -> when (val action = event.action) {
                is VehicleAdd -> "Add vehicle"
                is VehicleRemove -> "Remove vehicle"
                is UndercarriageRinse -> "Changed undercarriage rinse setting ${if (action.enabled) "Enable" else "Disable"}"
                else -> throw NoWhenBranchMatchedException()
            }
            is favoriteLocation -> when (event.action) {
                is FavoriteLocationAdd -> "Add favorite location"
                is FavoriteLocationRemove -> "Remove favorite location"
                is FavoriteLocationUpdate -> "Update favorite location"
                is FavoriteLocationNotifAdd -> "Add favorite location notification"
                is FavoriteLocationNotifRemove -> "Remove favorite location notification"
                else -> throw NoWhenBranchMatchedException()
            }
            is charging -> when (val action = event.action) {
                is StartTransaction -> "Charge start ${action.paymentMethod.cardKindLabel()}"
                is StartFailure -> "Charge start failure ${action.paymentMethod.cardKindLabel()} // ${action.errorMessage}"
                is ChargingStop -> "Charge stop"
                is StopFailure -> "Charge stop failure ${action.errorMessage}"
                is ChargingComplete -> "Charge complete"
                is ReceiptFailure -> "Charge receipt failure ${action.errorMessage}"
                is ForceStopClicked -> "Force stop clicked. Source: ${action.source}"
                is CheckoutStep -> "Checkout ${action.checkoutInfo.stepName}"
                else -> throw NoWhenBranchMatchedException()
            }
            is profile -> when (event.action) {
                is ProfileVehicle -> "Show vehicle details"
                is ProfileGiftCards -> "Show gift cards"
                is ProfileSponsor -> "Show sponsor overview"
                is ProfileCoop -> "Show Coop membership"
                is ProfileMinOk -> "Go to Min OK"
                else -> throw NoWhenBranchMatchedException()
            }
            is receipt -> when (event.action) {
                is GpsSensor -> "Show all receipts"
                else -> throw NoWhenBranchMatchedException()
            }
            is settings -> when (event.action) {
                is SettingsOpen -> "Open settings"
                is SettingsPaymentMethods -> "Show payment methods"
                is SettingsMessages -> "Show messages and notifications settings"
                is SyncTask -> "Show charging access"
                is SettingsWash -> "Show wash settings"
                is SettingsFavLocations -> "Show favorite locations"
                is SettingsTermsSafety -> "Show terms and safety"
                else -> throw NoWhenBranchMatchedException()
            }
            is jalveRex -> when (event.action) {
                else -> event.toString()
            }
            // Any other event is silently ignored.
            else -> return

        }.also { message ->
            Logger2.AutoStartLogger.debug(message)
        }
    }
}
