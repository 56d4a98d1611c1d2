/*
 * Describes a charger's availability for the EV map markers, and derives from it whether to show a
 * count indicator, what text and colour it has, and which marker status to use. Colours are looked
 * up through the global app context each time they are read.
 */
package shape.dk.okbil.pages.find.ev_charging.entities

import androidx.core.content.ContextCompat
import app.bindings.AppContext
import dk.brarono.okdevicekit.R

/**
 * Available and Unavailable carry the count they are given, while OutOfOrder and Unknown fix it at
 * -1.
 */
sealed class Availability(val count: Int) {

    data class Available(private val _count: Int) : Availability(_count) {
        override fun toEVMarkerItemStatus(): EVMarkerItemStatus = EVMarkerItemStatus.Available
    }

    data class Unavailable(private val _count: Int) : Availability(_count) {
        override fun toEVMarkerItemStatus(): EVMarkerItemStatus = EVMarkerItemStatus.Unavailable
    }

    data object OutOfOrder : Availability(-1) {
        override fun toEVMarkerItemStatus(): EVMarkerItemStatus = EVMarkerItemStatus.OutOfOrder
    }

    data object Unknown : Availability(-1) {
        override fun toEVMarkerItemStatus(): EVMarkerItemStatus = EVMarkerItemStatus.Default
    }

    /**
     * Only the two cases that carry a count return true.
     */
    val showIndicator: Boolean
        get() = when (this) {
            is Available -> true
            is Unavailable -> true
            OutOfOrder -> false
            Unknown -> false
        }

    /**
     * Available(3) gives "3"; OutOfOrder gives "-1", a case where showIndicator is false.
     */
    val indicatorText: String
        get() = count.toString()

    // Only available chargers get the highlight color; everything else is grey
    val indicatorColor: Int
        get() = when (this) {
            is Available -> ContextCompat.getColor(AppContext.getContext(), R.color.app_cvi_maroon_700)
            is Unavailable -> ContextCompat.getColor(AppContext.getContext(), dk.brarono.okbilistkit.R.color.app_cvi_cold_grey_600)
            OutOfOrder -> ContextCompat.getColor(AppContext.getContext(), dk.brarono.okbilistkit.R.color.app_cvi_cold_grey_600)
            Unknown -> ContextCompat.getColor(AppContext.getContext(), dk.brarono.okbilistkit.R.color.app_cvi_cold_grey_600)
        }

    /**
     * Each case picks its own status, and Unknown maps to Default.
     */
    abstract fun toEVMarkerItemStatus(): EVMarkerItemStatus
}
