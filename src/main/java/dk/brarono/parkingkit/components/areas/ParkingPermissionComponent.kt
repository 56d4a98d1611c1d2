package dk.brarono.parkingkit.components.areas

import app.bindings.AppContext
import app.errors.DismissEvent
import app.errors.ErrorHandlerComponent
import app.errors.HandledErrorDecision
import app.errors.InvalidState
import app.errors.Marker
import app.errors.RetryEvent
import app.errors.ShowErrorEvent
import app.errors.ValidState
import app.errors.ValidationState
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.handleable.exception.HandleableException
import kotlinx.coroutines.launch

/**
 * ParkingPermissionComponent is a promise-based service that allows to answer questions regarding the parking permission of a park area.
 */
internal class ParkingPermissionComponent(
    private val errorHandler: Marker
) : Component(), ParkingPermissionComponentProtocol {
    // Set once the user has chosen to start parking despite the warning
    private var isSafeguardOverruled = false

    /**
     * canStartParking returns a promise that resolves with value Unit if parking may be started,
     * but otherwise fails with `ParkingPermissionError`
     */
    override fun canStartParking(): Promise<Unit, ParkingPermissionError, Any?> = promiseAsync {
        // Once the user has overruled the warning, this instance never asks again.
        if (isSafeguardOverruled) {
            return@promiseAsync success(Unit)
        }

        val appContext = AppContext.instance
        val env = appContext.urlProvider

        // Outside the parking production environment, parking starts with no warning.
        if (!env.isParkingProdEnvironment()) {
            return@promiseAsync success(Unit)
        }

        val message =
            "Det anbefales ikke at starte en parkering i denne konfiguration:\n\n${env.appConfigurationDescription()}"
        val permissionError = ParkingPermissionError.notPermitted(message).apply {
            // Not handled yet, so the error handler presents it to the user.
            isHandled = false
        }
        // The cast throws ClassCastException unless errorHandler is an ErrorHandlerComponent.
        val component = errorHandler as ErrorHandlerComponent
        val choices = listOf(
            ShowErrorEvent.instance,
            DismissEvent.instance
        )
        val decisionPromise = Promise<ValidationState, HandleableException, Any?>()
        // Let the error handler present the warning and report the user's choice
        component.coroutineScope.launch {
            component.showError(permissionError, choices, decisionPromise)
        }
        // Suspends this async body until showError settles the promise. A failed promise yields
        // null.
        val s = decisionPromise.waitForResult().valueOrNull
        return@promiseAsync when (s) {
            is ValidState, is InvalidState -> {
                // The user already saw the warning, so the returned error is marked handled.
                error(ParkingPermissionError.notPermitted(message).apply { isHandled = true })
            }
            is HandledErrorDecision -> {
                when (s.decision) {
                    is ShowErrorEvent, is RetryEvent -> {
                        error(ParkingPermissionError.notPermitted(message).apply { isHandled = true })
                    }
                    // DismissEvent, the only other decision.
                    else -> {
                        // Dismiss means proceed anyway. It is remembered so later calls succeed at
                        // once.
                        isSafeguardOverruled = true
                        success(Unit)
                    }
                }
            }
            // The decision promise failed (null), so the original unhandled error is returned.
            else -> error(permissionError)
        }
    }

}
