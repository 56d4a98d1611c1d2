/*
 * Reports progress for one parking session as hours and minutes through a single long-lived
 * promise. monitorStatus subscribes to session list changes and starts a repeating timer. A change
 * that contains the matching token stores that session and sends an update right away. Each timer
 * tick sends a fresh update for the last stored session. stopMonitoring removes the observer,
 * cancels the timer and clears the stored session.
 */
package dk.brarono.okbilistkit.components.models.parking.sessions.status

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okservicetimekit.OKServiceTimeComponentProtocol
import dk.brarono.parkingkit.components.sessions.ParkingSessionsComponentProtocol
import dk.brarono.parkingkit.entities.LocalParkingSession
import app.common.ObserverKey
import app.common.TimeInterval
import torsaria.flowcomponents.ParkingProgressStatusComponentProtocol
import torsaria.flowcomponents.ParkingProgressStatusUpdate
import java.util.Date
import java.util.Timer
import java.util.TimerTask

class ParkingSessionStatusComponent(
        private val parkingSessionsComponent: ParkingSessionsComponentProtocol,
        private val parkingServiceTimeComponent: OKServiceTimeComponentProtocol,
        private val parkingSessionId: String
) : Component(), ParkingProgressStatusComponentProtocol {

    /**
     * Stays null until an observed list contains the matching token, so timer ticks before that
     * send nothing.
     */
    private var parkingSessionReference: LocalParkingSession? = null
    private var timer: Timer? = null

    /**
     * The same promise is returned on every monitorStatus call, and updates reach callers only
     * through notify, never through resolve.
     */
    private val promise = Promise<Any?, Throwable, Any?>()
    private val observerKey = ObserverKey()

    /**
     * Its milliSeconds value is used as both the first delay and the period of the timer.
     */
    private val pollingInterval = TimeInterval(20000)

    override fun monitorStatus(): Promise<Any?, Throwable, Any?> {
        async {
            parkingSessionsComponent
                    .observeParkingSessions(observerKey)
                    .onNotification(dispatcher) { handleUpdatedParkingSessions(it as List<LocalParkingSession>) }

            // A second monitorStatus call without stopMonitoring replaces this reference, and the
            // earlier timer keeps running.
            timer = Timer("com.shape.okbilist.parking-session-update-status-timer")
            val timerTask = object : TimerTask() {
                override fun run() {
                    // Timer ticks run on the timer's own thread, so handleTimerFired moves the
                    // work back into async before it reads shared state.
                    handleTimerFired()
                }
            }
            timer?.scheduleAtFixedRate(timerTask, pollingInterval.milliSeconds.toLong(), pollingInterval.milliSeconds.toLong())
        }

        return promise
    }

    override fun stopMonitoring() {
        async {
            parkingSessionsComponent.removeParkingSessionsObserver(observerKey)
            timer?.cancel()
            timer = null
            parkingSessionReference = null
        }
    }

    private fun handleTimerFired() {
        async {
            val parkingSession = parkingSessionReference ?: return@async
            val progress = statusForSession(parkingSession)
            promise.notify(progress)
        }
    }

    private suspend fun handleUpdatedParkingSessions(parkingSessions: List<LocalParkingSession>) {
        // Lists without the matching token are ignored, and the last stored session stays in use.
        val updatedParkingSession = parkingSessions.firstOrNull {
            it.parkingSession.token == parkingSessionId
        } ?: return

        parkingSessionReference = updatedParkingSession
        val progress = statusForSession(updatedParkingSession)
        promise.notify(progress)
    }

    private suspend fun statusForSession(parkingSession: LocalParkingSession) : ParkingProgressStatusUpdate {
        val serviceTimeResult = parkingServiceTimeComponent.currentTime().waitForResult()
        // Falls back to the device clock when the service time has no value.
        val currentDate = serviceTimeResult.valueOrNull ?: Date()

        val oneMinuteInMilliseconds = 60L * 1000
        val oneHourInMilliseconds = 60L * oneMinuteInMilliseconds
        val isAutomaticCameraParking = parkingSession.parkingSession.isAutomaticCameraParking

        // Camera parking counts elapsed time, manual parking counts remaining time
        val differenceInMilliseconds = if (isAutomaticCameraParking) {
            currentDate.time - parkingSession.parkingSession.startTime().time
        } else {
            parkingSession.parkingSession.endTime().time - currentDate.time
        }

        // Example: 5,430,000 ms gives 1 hour, 30 minutes and 30 seconds, which rounds to 1 hour 31
        // minutes. A negative difference gives negative parts, so its seconds never reach 30.
        var hours = differenceInMilliseconds / oneHourInMilliseconds
        var minutes = (differenceInMilliseconds % oneHourInMilliseconds / oneMinuteInMilliseconds)
        val seconds = (differenceInMilliseconds % oneHourInMilliseconds % oneMinuteInMilliseconds / 1000)
        // Round to the nearest minute
        if (seconds >= 30) {
            minutes += 1
            // Example: 3 hours 59 minutes 45 seconds rounds to 4 hours 0 minutes.
            if (minutes == 60L) {
                minutes = 0L
                hours += 1
            }
        }

        // Both cases carry the full session, so subscribers can read details beyond the time.
        return if (isAutomaticCameraParking) {
            ParkingProgressStatusUpdate.Automatic(hours, minutes, parkingSession)
        } else {
            ParkingProgressStatusUpdate.Manual(hours, minutes, parkingSession)
        }
    }
}
