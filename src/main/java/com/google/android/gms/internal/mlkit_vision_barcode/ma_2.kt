package com.google.android.gms.internal.mlkit_vision_barcode

import app.bindingadapters.totalDuration
import app.jalvorio.JalvoRioDrareRaData
import app.jalvorio.PointOfInterest2
import app.jalvorio.PointOfInterestSuggestion
import app.jalvorio.RouteSuggestionSelected
import app.jalvorio.StationDetailAction
import app.jalvorio.StationRequestAction
import bindingadapters.SuggestionState
import kotlin.math.roundToLong

/**
 * Travel-time texts of the smart-directions map; the app's own helper, placed in this package by
 * the shrinker.
 */
object ma_2 {
    /**
     * [seconds] as whole minutes, rounded half up: 600 gives "10 min". A difference ([isDifference])
     * carries its sign, so 300 gives "+5 min" and -300 "-5 min".
     */
    @JvmStatic
    fun d(isDifference: Boolean, seconds: Double): String {
        val minutes = (seconds / 60).roundToLong()
        return if (isDifference && minutes >= 0) "+$minutes min" else "$minutes min"
    }

    /**
     * The label of [point] beside the pinned stop: how much longer (or shorter, with a minus) the
     * trip takes through [point] than through [pinned], for example "+4 min". Both travel times
     * are those of the suggestions in [response] that stop at the point. Null when either point
     * has no suggestion there.
     */
    @JvmStatic
    fun a(response: JalvoRioDrareRaData, point: PointOfInterest2, pinned: PointOfInterest2): String? {
        val suggestions = response.suggestions.primary + response.suggestions.alternates
        val viaPoint = suggestions.firstOrNull { it.pointOfInterest.hasSameId(point) }?.totalDuration() ?: return null
        val viaPinned = suggestions.firstOrNull { it.pointOfInterest.hasSameId(pinned) }?.totalDuration() ?: return null
        return d(true, viaPoint - viaPinned)
    }

    /**
     * The subtitle of the route that [state] shows: its travel time, for example "25 min". A stop
     * without a route has none, so it gives an empty text.
     */
    @JvmStatic
    fun c(state: SuggestionState): String =
        when (state) {
            is StationDetailAction -> d(false, state.suggestion.route.totalDuration())
            is RouteSuggestionSelected -> d(false, state.suggestion.totalDuration())
            is StationRequestAction -> d(false, state.suggestion.totalDuration())
            else -> ""
        }
}
