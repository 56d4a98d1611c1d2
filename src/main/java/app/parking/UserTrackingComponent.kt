/*
 * Reports user sign-up, login, password and validation steps as user events on the shared
 * EventDispatcher, and turns create and login errors into error messages through the delegate. The
 * delegate holds whatever the chosen constructor passed in, and each method that uses it casts it
 * to the type it needs. The promise-returning methods hand back their promise at once and start
 * asynchronous work that receives that promise and completes it later.
 */
package app.parking

import androidx.camera.camera2.internal.r0_2
import app.action.EventDispatcher
import app.action.HomeDestination
import app.action.MapDestination
import app.action.NewsletterPermission
import app.action.ReportDestination
import app.action.SyncStatus
import app.action.UserLogin
import app.action.UserPasswordResetRequest
import app.action.UserSignup
import app.action.Validation
import app.error.mapping.ErrorHandlerComponent
import app.error.mapping.ErrorMessageMapperLambda2
import app.errors.ErrorMessage
import app.location2.GeoLocation
import app.logging2.Logger2
import app.messages.ErrorMessageLambda
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.tracking.UserTrackingError
import dk.brarono.okbilistkit.components.models.tracking.UserTrackingProviderProtocol
import dk.brarono.okdevicekit.model.cache.DeviceCacheComponentInterface
import dk.brarono.okstationskit.models.OKStationsComponentProtocol
import dk.brarono.parkingkit.components.areas.ParkingAreasComponentProtocol
import dk.brarono.okbilistkit.entities.map.Route
import dk.brarono.smartdirectionskit.models.directions_picker.route_suggestions.route_calculation.DrivingRouteRequest
import dk.brarono.smartdirectionskit.models.directions_picker.route_suggestions.route_calculation.JalvoRioRouteCalculationError
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Event.user
import torsaria.flowcomponents.station.pump.PaymentMethodType

/**
 * The type of [delegate] depends on the constructor used.
 */
class UserTrackingComponent(val delegate: Any) : Component(), UserTrackingProviderProtocol {

    /**
     * The no-argument form stores a log prefix string as the delegate, which is the only form that
     * logCancelled can use.
     */
    constructor() : this("[JalvoRio] [JalvoRioFlowStatusComponent] ")

    /**
     * Casting to Any selects the primary constructor; without it the call would resolve back to
     * this same constructor.
     */
    constructor(deviceCacheComponent: DeviceCacheComponentInterface) : this(deviceCacheComponent as Any)

    constructor(stationComponent: OKStationsComponentProtocol) : this(stationComponent as Any)

    constructor(parkingAreasComponent: ParkingAreasComponentProtocol) : this(parkingAreasComponent as Any)

    override fun trackAddressInputComplete() {
        // Completing address input is reported as the SyncStatus user event.
        EventDispatcher.instance.sendEvent(user(SyncStatus.INSTANCE))
    }

    override fun trackCreateComplete() {
        EventDispatcher.instance.sendEvent(user(UserSignup.INSTANCE))
    }

    override fun trackCreateError(error: UserTrackingError) {
        // The delegate must be an ErrorHandlerComponent, or this cast throws ClassCastException
        // before any branch runs.
        val errorHandler = delegate as ErrorHandlerComponent
        // Each of the three known error kinds gets its own ErrorMessageLambda arguments, and the
        // callback runs on dispatcher. Any other kind is dropped without being tracked.
        when (error) {
            is UserTrackingError.userError ->
                errorHandler.toPromise(error).onValue(ErrorMessageLambda(2, 7, null), dispatcher)
            is UserTrackingError.requestError ->
                errorHandler.toPromise(error).onValue(ErrorMessageLambda(2, 8, null), dispatcher)
            is UserTrackingError.infoValidationError ->
                errorHandler.toPromise(error).onValue(ErrorMessageLambda(2, 9, null), dispatcher)
            else -> Unit
        }
    }


    override fun trackLoginComplete() {
        EventDispatcher.instance.sendEvent(user(UserLogin.INSTANCE))
    }

    override fun trackLoginError(error: UserTrackingError) {
        val errorHandler = delegate as ErrorHandlerComponent
        // Same pattern as trackCreateError, with a separate set of ErrorMessageLambda arguments so
        // login and sign-up errors stay apart.
        when (error) {
            is UserTrackingError.userError ->
                errorHandler.toPromise(error).onValue(ErrorMessageLambda(2, 10, null), dispatcher)
            is UserTrackingError.requestError ->
                errorHandler.toPromise(error).onValue(ErrorMessageLambda(2, 11, null), dispatcher)
            is UserTrackingError.infoValidationError ->
                errorHandler.toPromise(error).onValue(ErrorMessageLambda(2, 12, null), dispatcher)
            else -> Unit
        }
    }

    override fun trackNewsletterPermission(signedUp: Boolean) {
        EventDispatcher.instance.sendEvent(user(NewsletterPermission(signedUp)))
    }

    override fun trackResetPassword() {
        EventDispatcher.instance.sendEvent(user(UserPasswordResetRequest.INSTANCE))
    }

    override fun trackUserChoseToValidateLater() {
        // The three validation outcomes send the same Validation event and differ only in the
        // destination passed as action.
        EventDispatcher.instance.sendEvent(user(Validation(action = HomeDestination.INSTANCE)))
    }

    override fun trackUserChoseToValidateNow() {
        EventDispatcher.instance.sendEvent(user(Validation(action = MapDestination.INSTANCE)))
    }

    override fun trackUserValidationSuccess() {
        EventDispatcher.instance.sendEvent(user(Validation(action = ReportDestination.INSTANCE)))
    }

    fun logCancelled() {
        // The delegate must be the String set by the no-argument constructor. The other
        // constructors store objects of other types, so this cast throws for them.
        Logger2.AutoStartLogger.log(r0_2.i(delegate as String, "cancelled"))
    }

    /**
     * The promise is returned before the work runs; ErrorMessageMapperLambda2 receives it along
     * with this component, state and reference, and is what completes it.
     */
    fun startRequest(state: Int, reference: String?): Promise<ErrorMessage, Throwable, Any?> {
        val promise = Promise<ErrorMessage, Throwable, Any?>()
        async(ErrorMessageMapperLambda2(state, promise, this, reference, null))
        return promise
    }

    /**
     * Unlike the neighbouring methods, promiseAsync builds and returns the promise itself, and
     * FetchPaymentLambda produces the value.
     */
    fun fetchPayment(paymentIdentification: String) =
        promiseAsync<PaymentMethodType, Exception, Any?>(FetchPaymentLambda(this, paymentIdentification, null))

    fun calculateRoute(startingPoint: GeoLocation, destination: GeoLocation): Promise<Route, JalvoRioRouteCalculationError, Any?> {
        val promise = Promise<Route, JalvoRioRouteCalculationError, Any?>()
        // DrivingRouteRequest gets the promise and completes it when execute finishes, so callers
        // must observe the returned promise, not this call.
        async { DrivingRouteRequest(this, startingPoint, destination, promise).execute() }
        return promise
    }
}
