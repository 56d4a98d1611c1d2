package app.analytics.flows

import app.logging2.Logger2
import app.jalvorio.PointOfInterest2
import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.home.entities.RennoFenUpdateRequest
import jalvorio.JalvoRioPageComponent
import java.util.ArrayList
import java.util.Date

/**
 * Holds the inputs for one schedule update. The same instance can be called again to resend the
 * same request.
 */
class UpdateLambda(
    private val requestComponent: RequestComponent,
    private val chargingToken: String,
    private val scheduledStart: Date?,
    private val scheduledEnd: Date?,
) {

    /**
     * Sends an [RennoFenUpdateRequest] with the scheduled times for [chargingToken].
     */
    suspend fun updateSchedule(): Any? {
        Logger2.AutoStartLogger.verbose("[HomeChargeUpdate] prepare req")
        val req = RennoFenUpdateRequest(
            scheduledStart = scheduledStart,
            scheduledEnd = scheduledEnd
        )

        Logger2.AutoStartLogger.verbose("[HomeChargeUpdate] make req")
        // The api result is returned untyped, and callers decide how to read it.
        return requestComponent.api.updateSchedule(chargingToken, req)
    }

    companion object {
    /**
     * Finds the point of [points] nearest to the last of [actualPoints], adds it
     * to [actualPoints] and routes the remaining points.
     */
    suspend fun routeTo(
        points: ArrayList<PointOfInterest2>,
        actualPoints: ArrayList<PointOfInterest2>,
        component: JalvoRioPageComponent,
    ): Result<*, *> {
        // when all destinations are visited return the route
        if (points.isEmpty()) return component.success<ArrayList<PointOfInterest2>, Throwable>(actualPoints)

        // without a current location there is no route
        val actual = actualPoints.lastOrNull() ?: return component.success<List<PointOfInterest2>, Throwable>(emptyList())

        // the remaining point nearest to the current location
        val res = points.minByOrNull {
            // Ranks points by raw distance value to the last routed point. On equal distances,
            // minByOrNull keeps the first one in list order.
            it.location.distanceTo(actual.location).value
        } ?: return component.success<ArrayList<PointOfInterest2>, Throwable>(actualPoints)

        // the points left to route after the nearest one
        val nextDestinations = points.filterTo(ArrayList()) {
            // Drops every point sharing the nearest one's id, so points with duplicate ids are
            // visited only once.
            !it.hasSameId(res)
        }

        // add the nearest point to the route
        actualPoints += listOf(res)

        // route the remaining points and return the resulting route
        val routed = routeTo(nextDestinations, actualPoints, component)
        return component.success<Any, Throwable>(routed.valueOrNull!!)
    }
    }
}
