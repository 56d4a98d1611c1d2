/*
 * Keeps a provider informed about a selected parking end time, measured against the server clock.
 * Either initiating overload stores the end time, rearms a repeating timer aligned to the next
 * whole minute and pushes one set of details at once; each tick and each updatedEndTime call
 * recomputes the details the same way through updateDetails. Every computation fetches the server
 * time first and falls back to the device clock if that fails. When an existing session's end time
 * is known, each update also tells the provider whether the selection lies before or after it, and
 * invalidate clears the state and stops the timer.
 */
package torsaria.flowcomponents.parking.confirm

import app.logging2.Logger2
import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import dk.brarono.componentkit3.Component
import dk.brarono.okservicetimekit.OKServiceTimeComponentProtocol
import torsaria.flowcomponents.ParkingProduct
import torsaria.flowcomponents.parking.product_selection.end_time_validation.ParkingProductEndTimeValidationDetails
import java.util.Calendar
import java.util.Date
import java.util.Timer
import java.util.TimerTask

class ParkingConfirmEndTimeValidationComponent(

    private val parkingConfirmEndTimeValidationProvider: ParkingConfirmEndTimeValidationProviderProtocol,
    private val parkingServerTimeComponent: OKServiceTimeComponentProtocol

) : Component(), ParkingConfirmEndTimeValidationComponentProtocol {

    /**
     * End time that timer ticks recompute against; null means no validation is active and ticks do
     * nothing.
     */
    private var currentEndTime: Date? = null
    /**
     * Set only by the three-date initiating overload and reset to null by the product overload;
     * while null no before/after callback is sent.
     */
    private var existingSessionEndTime: Date? = null
    /**
     * Optional free allowance in minutes; when set it is converted to seconds for the details, so
     * 15 minutes becomes 900.
     */
    private var freeMinutes: Int? = null

    /**
     * Runs handleTimerFired on the timer's own background thread; it is cancelled and replaced on
     * each setup.
     */
    private var timer: Timer? = null

    private fun handleEndTimeRelatedToDefaultEndTime(endTime: Date) {

        val defaultEndTime = this.existingSessionEndTime ?: return

        // A selection equal to the existing end time counts as after, since only a strictly
        // earlier time takes the prior branch.
        if (endTime.time < defaultEndTime.time) {

            this.parkingConfirmEndTimeValidationProvider.selectedEndTimePriorToDefaultEndTime()
        } else {

            this.parkingConfirmEndTimeValidationProvider.selectedEndTimeAfterToDefaultEndTime()
        }
    }

    /**
     * Reads the end time at fire time, so a later updatedEndTime is picked up by the next tick
     * without rescheduling.
     */
    private fun handleTimerFired() = async {

        val endTime = this@ParkingConfirmEndTimeValidationComponent.currentEndTime ?: return@async

        val currentServerTimeResult = this@ParkingConfirmEndTimeValidationComponent.parkingServerTimeComponent.currentTime().waitForResult()
        val currentServerTime = currentServerTimeResult.valueOrNull ?: Date()

        this@ParkingConfirmEndTimeValidationComponent.updateDetails(
            currentServerTime,
            endTime
        )
    }

    private suspend fun setUpEndTime(endTime: Date) {

        Logger2.AutoStartLogger.log("[setupDefaultEndTime] $endTime")

        val currentServerTimeResult =
            this@ParkingConfirmEndTimeValidationComponent.parkingServerTimeComponent.currentTime().waitForResult()

        val currentServerTime = currentServerTimeResult.valueOrNull ?: Date()

        updateDetails(currentTime = currentServerTime, endTime = endTime)
    }

    private fun updateDetails(currentTime: Date, endTime: Date) {

        // The free-minutes entry is null unless freeMinutes is set.
        val details = ParkingProductEndTimeValidationDetails(
            nd_2.g(nd_2.d(currentTime), endTime),
            nd_2.r(nd_2.d(currentTime), endTime),
            endTime,
            !nd_2.h(currentTime, endTime),
            /* Free minutes are passed on in seconds */
            this.freeMinutes?.let { minutes ->
                nd_2.a(currentTime, minutes * 60)
            }
        )

        // Details go out before the before/after callback, so the provider already has the new
        // details when that callback arrives.
        this.parkingConfirmEndTimeValidationProvider.updatedEndTimeDetails(details)
        this.handleEndTimeRelatedToDefaultEndTime(endTime)
    }

    private suspend fun setupTimer() {

        // Stops a previously armed timer first, so repeated initiating calls don't leave several
        // timers firing.
        this.timer?.cancel()
        this.timer = null

        val currentServerTimeResult = this.parkingServerTimeComponent.currentTime().waitForResult()
        val currentServerTime = currentServerTimeResult.valueOrNull ?: Date()

        val calendar = Calendar.getInstance()
        calendar.time = currentServerTime

        // At server time 12:00:45 the first tick fires after 15 seconds and then every 60 seconds;
        // at exactly :00 it waits a full 60 seconds.
        val secondsUntilNextMinute = 60 - calendar[Calendar.SECOND]

        val localTimer = Timer()

        localTimer.schedule(
            object : TimerTask() {
                override fun run() {

                    this@ParkingConfirmEndTimeValidationComponent.handleTimerFired()
                }
            },
            secondsUntilNextMinute.toLong() * 1_000,
            /* Update details every minute */
            60_000
        )

        this.timer = localTimer
    }

    override fun initiating(parkingProduct: ParkingProduct) {
        async {

        // Starts validation for a new product; clearing the existing-session end time below means
        // no before/after callback follows.
        this@ParkingConfirmEndTimeValidationComponent.currentEndTime = parkingProduct.endTime

        this@ParkingConfirmEndTimeValidationComponent.timer?.cancel()
        this@ParkingConfirmEndTimeValidationComponent.timer = null

        this@ParkingConfirmEndTimeValidationComponent.existingSessionEndTime = null

        // The timer is armed before the immediate update, so details are sent without waiting for
        // the first tick.
        this@ParkingConfirmEndTimeValidationComponent.setupTimer()

        this@ParkingConfirmEndTimeValidationComponent.setUpEndTime(
            parkingProduct.endTime
        )
    }
    }

    override fun initiating(
        existingSessionStartTime: Date,
        existingSessionEndTime: Date,
        selectedEndTime: Date
    ) {
        async {

        // Starts validation for a change to a running session; storing its end time enables the
        // before/after callbacks, and free minutes are cleared.
        this@ParkingConfirmEndTimeValidationComponent.currentEndTime = selectedEndTime
        this@ParkingConfirmEndTimeValidationComponent.existingSessionEndTime =
            existingSessionEndTime
        this@ParkingConfirmEndTimeValidationComponent.freeMinutes = null

        this@ParkingConfirmEndTimeValidationComponent.timer?.cancel()
        this@ParkingConfirmEndTimeValidationComponent.timer = null
        this@ParkingConfirmEndTimeValidationComponent.setupTimer()

        this@ParkingConfirmEndTimeValidationComponent.setUpEndTime(
            selectedEndTime
        )
    }
    }

    override fun updatedEndTime(endTime: Date) {
        async {

        // Stores a copy, so later changes to the caller's Date don't alter what ticks use; the
        // timer keeps its schedule.
        this@ParkingConfirmEndTimeValidationComponent.currentEndTime = Date(endTime.time)

        val now = this@ParkingConfirmEndTimeValidationComponent.parkingServerTimeComponent.currentTime().waitForResult()

        this@ParkingConfirmEndTimeValidationComponent.updateDetails(
            now.valueOrNull ?: Date(),
            endTime
        )
    }
    }

    override fun invalidate() {
        async {

        // Clearing the end time makes a tick that still runs return early; existingSessionEndTime
        // stays until the next initiating call.
        this@ParkingConfirmEndTimeValidationComponent.currentEndTime = null
        this@ParkingConfirmEndTimeValidationComponent.freeMinutes = null

        this@ParkingConfirmEndTimeValidationComponent.timer?.cancel()
        this@ParkingConfirmEndTimeValidationComponent.timer = null
    }
    }
}
