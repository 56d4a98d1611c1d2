/*
 * Validates a chosen parking end time against server time and pushes the results to the provider.
 * Either initiating overload resets the state, reports a minimum end time, starts a timer aligned
 * to whole minutes and installs a default end time; updatedEndTime swaps in the user's end time.
 * Every change and every tick recomputes duration and validity through updateDetails, and
 * invalidate clears the end time and stops the timer so nothing more is reported. Both initiating
 * paths set minEndTime before starting the timer, so a tick never reads it unset.
 */
package torsaria.flowcomponents.parking.product_selection.end_time_validation

import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import dk.brarono.componentkit3.Component
import dk.brarono.okservicetimekit.OKServiceTimeComponentProtocol
import java.util.Calendar
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import app.logging2.Logger2
import torsaria.flowcomponents.parking.product_selection.initial_product.ParkingProductInitialProduct

class ParkingProductEndTimeValidationComponent(
    private val parkingAreaId: String,
    private val parkingProductEndTimeValidationProvider: ParkingProductEndTimeValidationProviderProtocol,
    private val parkingServerTimeComponent: OKServiceTimeComponentProtocol
) : Component(), ParkingProductEndTimeValidationComponentProtocol {

    /**
     * The end time being validated; while null, updateDetails reports nothing.
     */
    private var currentEndTime: Date? = null
    private var defaultEndTime: Date? = null
    /**
     * Set only by the existing-session path; while null, the before and after callbacks are
     * skipped.
     */
    private var existingSessionEndTime: Date? = null
    /**
     * When set, details include a free-until time built from the current time and this value.
     */
    private var freeMinutes:Int? = null
    private lateinit var minEndTime: Date
    /**
     * Ticks once a minute from setupTimer; each initiating call and invalidate cancel it and set
     * it to null.
     */
    private var timer: Timer? = null

    override fun initiating(initialProduct: ParkingProductInitialProduct) {

        async {

            currentEndTime = null

            timer?.cancel()
            timer = null

            existingSessionEndTime = null

            minEndTime = initialProduct.minEndTime
            freeMinutes = initialProduct.freeMinutes

            // Falls back to the device clock when the server time has no value.
            val currentTime = parkingServerTimeComponent
                .currentTime()
                .waitForResult()
                .valueOrNull ?: Date()

            setupMinEndTimeWith(currentTime, initialProduct.minEndTime)

            setupTimer(currentTime)

            // A new product starts with its start time as the selected end time.
            setupDefaultEndTime(initialProduct.startTime())
        }
    }

    override fun invalidate() {

        async {

            currentEndTime = null
            // minEndTime and existingSessionEndTime are left as they are.
            freeMinutes = null

            timer?.cancel()
            timer = null
        }
    }

    override fun updatedEndTime(endTime: Date) {

        async {

            // Copied, so later changes to the caller's mutable Date do not alter the stored value.
            currentEndTime = Date(endTime.time)

            val currentTime = parkingServerTimeComponent
                .currentTime()
                .waitForResult()
                .valueOrNull ?: Date()

            updateDetails(currentTime)
        }
    }

    override fun initiating(existingSessionStartTime: Date, existingSessionEndTime: Date) {

        async {

            currentEndTime = null
            freeMinutes = null

            timer?.cancel()
            timer = null

            this@ParkingProductEndTimeValidationComponent.existingSessionEndTime =
                existingSessionEndTime

            val currentTime = parkingServerTimeComponent
                .currentTime()
                .waitForResult()
                .valueOrNull ?: Date()

            // The minimum is the later of server time and session start; a session that started at
            // 10:00, checked at 10:20, gets a minimum of 10:20.
            if (currentTime > existingSessionStartTime) {
                minEndTime = currentTime
                setupMinEndTimeWith(currentTime = currentTime, currentTime)
            } else {
                minEndTime = existingSessionStartTime
                setupMinEndTimeWith(currentTime = currentTime, existingSessionStartTime)
            }

            setupTimer(currentTime)

            // Default end time is the existing session's end time plus 30 minutes
            setupDefaultEndTime(
                defaultEndTime = nd_2.y(
                    nd_2.a(
                        existingSessionEndTime,
                        30 * 60
                    )
                )
            )
        }
    }

    private fun handleEndTimeRelatedToDefaultEndTime(endTime: Date) {

        // The comparison is against the existing session's end time, so only sessions being
        // extended get these callbacks.
        val existingSessionEndTime = existingSessionEndTime ?: return

        if (endTime.time < existingSessionEndTime.time) {
            parkingProductEndTimeValidationProvider.selectedEndTimePriorToDefaultEndTime()
        } else {
            parkingProductEndTimeValidationProvider.selectedEndTimeAfterToDefaultEndTime()
        }
    }

    private fun handleTimerFired() {

        async {

            val currentTime = parkingServerTimeComponent
                .currentTime()
                .waitForResult()
                .valueOrNull ?: Date()

            // The stored minEndTime is not moved, so once it has passed, every later tick reports
            // the current time as the new minimum.
            if (minEndTime.before(currentTime)) {
                setupMinEndTimeWith(currentTime = currentTime, currentTime)
            }

            updateDetails(currentTime)
        }
    }

    private fun setupDefaultEndTime(defaultEndTime: Date) {

        this.defaultEndTime = Date(defaultEndTime.time)

        Logger2.AutoStartLogger.info("[setupDefaultEndTime] $defaultEndTime")

        // Set before the async block below, so updateDetails finds an end time to report.
        currentEndTime = defaultEndTime

        parkingProductEndTimeValidationProvider.setSelectedEndTime(defaultEndTime)

        async {

            val currentTime = parkingServerTimeComponent
                .currentTime()
                .waitForResult()
                .valueOrNull ?: Date()

            updateDetails(currentTime)
        }

        handleEndTimeRelatedToDefaultEndTime(defaultEndTime)
    }

    private fun setupMinEndTimeWith(currentTime: Date, minEndTime: Date) {

        parkingProductEndTimeValidationProvider.setMinEndTime(
            minEndTime = Date(minEndTime.time),
            minEndDurationMinutes = nd_2.q(
                Date(currentTime.time),
                minEndTime
            ) ?: 0
        )
    }

    private fun setupTimer(currentTime: Date) {

        timer?.cancel()

        timer = Timer().also {

            val calendar = Calendar.getInstance()

            calendar.time = currentTime

            // Fire at the start of the next minute, then every minute
            val delay = (60 - calendar.get(Calendar.SECOND)) * 1000L

            it.schedule(
                object : TimerTask() {
                    override fun run() {
                        handleTimerFired()
                    }
                },
                delay,
                60 * 1000L
            )
        }
    }

    private fun updateDetails(currentTime:Date) {

        // After invalidate clears the end time, any update that still runs returns here.
        val currentEndTime = currentEndTime ?: return

        // Negated below into isSelectedEndTimeValid.
        val maxDurationExceeded = nd_2.h(
            currentTime,
            currentEndTime
        )

        // Null when freeMinutes is unset, as after invalidate or on the existing-session path.
        val freeMinutesEndDate = freeMinutes
            ?.let { nd_2.a(currentTime, it * 60) }

        val details = ParkingProductEndTimeValidationDetails(
            durationHours = nd_2.g(
                nd_2.d(currentTime),
                nd_2.d(currentEndTime)
            ),
            durationMinutes = nd_2.r(
                nd_2.d(currentTime),
                nd_2.d(currentEndTime)
            ),
            endDate = currentEndTime,
            isSelectedEndTimeValid = !maxDurationExceeded,
            freeUntilTime = freeMinutesEndDate
        )

        Logger2.AutoStartLogger.debug("[handleTimerFired] details: $details")

        parkingProductEndTimeValidationProvider.updatedEndTimeDetails(details)

        // Re-runs the before and after check on every details update, ticks included, not only on
        // user changes.
        handleEndTimeRelatedToDefaultEndTime(currentEndTime)
    }
}
