/*
 * Turns the sorter's nearest-first lists of nearby points into Arrival values and republishes them
 * as a replayed stream. configure must run first: it starts the sorter and feeds its output into
 * handleSorted. handleSorted splits the points by two per-point distance thresholds and hands them
 * to Arrival.with, and the result goes out through notifyOf. isConfigured turns repeat calls into
 * no-ops.
 */
package dk.brarono.okarrivalkit.internal

import androidx.annotation.VisibleForTesting
import dk.brarono.componentkit3.Component
import dk.brarono.okarrivalkit.publics.Arrival
import dk.brarono.okarrivalkit.publics.ArrivalComponentProtocol
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kz.y
import app.logging2.Logger2.AutoStartLogger

internal class ArrivalComponent(
    private val pointOfInterestSortingComponent: PointOfInterestSortingComponent,
) : Component(), ArrivalComponentProtocol {

    private var isConfigured = false

    /**
     * replay = 1 gives each new collector the latest arrival at once, and only that one value is
     * kept.
     */
    private val _arrivalFlow: MutableSharedFlow<Arrival> =
        MutableSharedFlow(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val arrivalFlow: Flow<Arrival> =
        y.m(_arrivalFlow.asSharedFlow())

    override fun configure() {
        // MainActivity and CarSession both configure; only the first starts the sorter and its
        // collection, so there is one ordered stream of arrivals.
        if (isConfigured) {
            AutoStartLogger.verbose("[Arrival] is already configured!")
            return
        }
        isConfigured = true
        coroutineScope.launch {
            AutoStartLogger.verbose("[Arrival]")

            pointOfInterestSortingComponent.configure()

            pointOfInterestSortingComponent
                .nearbyPointOfInterest
                .collect(::handleSorted)
        }
    }

    @VisibleForTesting
    internal fun handleSorted(nearbyPointsOfInterest: List<NearbyPointOfInterest>) {
        AutoStartLogger.verbose(nearbyPointsOfInterest.toString())
        // No nearby points at all means not arrived, with no actionable points.
        if (nearbyPointsOfInterest.isEmpty()) {
            notifyOf(arrival = Arrival.notArrived())
            return
        }

        val arrivals = nearbyPointsOfInterest
            .filter {
                it.distanceFromUserInMeters <=
                    it.pointOfInterest.arrivalThreshold.arrivedDistanceThreshold
            }

        // This list is filtered independently of arrivals. For example, a point 30 m away with
        // thresholds of 20 m for arrived and 50 m for actionable lands only here, which yields a
        // not-arrived value that still allows actions.
        val allows = nearbyPointsOfInterest
            .filter { it.distanceFromUserInMeters <= it.pointOfInterest.arrivalThreshold.actionableDistanceThreshold }

        val arrival = Arrival.with(
            nearbyPointsOfInterest = arrivals,
            allowsActions = allows,
        )

        AutoStartLogger.verbose("$logScope arrived: ${arrivals.map { it.id }}, allows: ${allows.map { it.id }}")
        notifyOf(arrival)
    }

    /**
     * Emitted in place, so arrivals keep the order they were sorted in; with DROP_OLDEST tryEmit
     * always succeeds, so handleSorted stays a plain, non-suspending function.
     */
    private fun notifyOf(arrival: Arrival) {
        _arrivalFlow.tryEmit(arrival)
    }

    companion object {
        /**
         * Prefix for the summary log line in handleSorted.
         */
        private const val logScope = "[GPS] [Arrival]"
    }
}
