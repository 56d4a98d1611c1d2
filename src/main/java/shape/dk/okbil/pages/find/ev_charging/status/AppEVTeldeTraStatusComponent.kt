/*
 * Turns notifications from the shared EV charging sessions component into a status stream for one
 * charging token. configure subscribes under observerKey and, for each notification, dispatches
 * into stream either a status built from the matching session or a noActiveSession error.
 * finishCurrentSession forwards straight to the sessions repository. Nothing is dispatched until
 * configure has been called, because only its callback writes to stream.
 */
package shape.dk.okbil.pages.find.ev_charging.status

import evcharging.sessions.EVChargingSessionsComponent
import app.common.ObserverKey
import app.common.StateHolder
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.remote_sessions.EVChargingSessionError
import dk.brarono.evcharging.shared.entities.EVChargingSessionStatus
import app.logging2.Logger2 as Logger
import progressstatus.EVChargingProgressStatusStreamComponent

class AppEVTeldeTraStatusComponent(
    private val evChargingSessionsComponent: EVChargingSessionsComponent,
) : Component(), EVChargingProgressStatusStreamComponent {
    /**
     * Key under which this component's subscription is looked up on notificationSubscription.
     */
    private val observerKey = ObserverKey()

    // Updates pushed to the stream run through this component's async scope
    override val stream: StateHolder<Result<EVChargingSessionStatus, EVChargingSessionError>> = StateHolder { update ->
        async(update)
    }

    override fun configure(chargingToken: String) {
        evChargingSessionsComponent.notificationSubscription
            .lookupPromise(observerKey)
            .onNotification(dispatcher) { result ->
                if (result is Result.Success<*>) {
                    // A success carrying a null value dispatches nothing, so the stream keeps
                    // whatever it last held.
                    result.valueOrNull?.let { session ->
                        if (session.chargingToken == chargingToken) {
                            // Only a session whose token equals the configured one becomes a
                            // success. For example, if configure was given "A" and a session with
                            // token "B" arrives, the stream gets noActiveSession instead.
                            val active = EVChargingSessionStatus(
                                chargingToken,
                                session.status,
                                session.statusUpdate,
                                session.paymentStatus
                            )
                            Logger.log("[EVProgressFlow] $session")
                            stream.dispatch(Result.success<EVChargingSessionStatus, EVChargingSessionError>(active))
                        } else {
                            Logger.log("[EVProgressFlow] no active sessionm")
                            stream.dispatch(Result.error<EVChargingSessionStatus, EVChargingSessionError>(EVChargingSessionError.noActiveSession))
                        }
                    }
                } else {
                    // Any result that is not a success, errors included, is reported as
                    // noActiveSession and the original error is not passed on.
                    stream.dispatch(Result.error<EVChargingSessionStatus, EVChargingSessionError>(EVChargingSessionError.noActiveSession))
                }
            }
    }

    override fun finishCurrentSession(forced: Boolean) {
        evChargingSessionsComponent.repository.finishCurrentSession(forced)
    }
}
