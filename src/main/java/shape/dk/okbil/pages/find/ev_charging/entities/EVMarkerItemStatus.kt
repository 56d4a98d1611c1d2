/*
 * Models the display state of a charging-location marker and maps each state to what the marker
 * shows: speed icon, busy icon, indicator color and text. Most plain states take their speed icon
 * and visibility from the speed argument, and OutOfOrder shows neither. Selected wraps an
 * Availability and takes its indicator values from it, while unselect turns it back into the plain
 * state that availability converts to.
 */
package shape.dk.okbil.pages.find.ev_charging.entities

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import dk.brarono.okbilistkit.R
import app.barcode.BarcodeScannerBase

sealed class EVMarkerItemStatus {
    data object Available : EVMarkerItemStatus()
    data object Default : EVMarkerItemStatus()
    data object Unavailable : EVMarkerItemStatus()
    data object OutOfOrder : EVMarkerItemStatus()
    data class Selected(val availability: Availability) : EVMarkerItemStatus()

    /**
     * Selected goes back to the status derived from its availability; every other status is
     * already unselected and returns itself.
     */
    fun unselect(): EVMarkerItemStatus {
        return when (this) {
            is Selected -> availability.toEVMarkerItemStatus()
            is Available -> this
            is Default -> this
            is Unavailable -> this
            is OutOfOrder -> this
        }
    }

    @DrawableRes
    fun speedDrawable(speed: EVMarkerItemSpeed): Int? {
        // OutOfOrder is the only status that reaches the else branch, so it alone gets no speed
        // icon.
        return when (this) {
            is Selected -> speed.drawableRes
            is Available -> speed.drawableRes
            is Default -> speed.drawableRes
            is Unavailable -> speed.drawableRes
            else -> null
        }
    }

    @DrawableRes
    fun busyDrawable(): Int {
        return R.drawable.charger_status_busy_inner
    }

    @ColorInt
    fun indicatorColor(): Int {
        // Only Selected has an availability to take a color from; all other statuses use the grey
        // busy color.
        return when (this) {
            is Selected -> availability.indicatorColor
            else -> R.color.ev_busy_grey
        }
    }

    fun showSpeed(speed: EVMarkerItemSpeed): Boolean {
        return when (this) {
            is Available -> speed.show
            is Default -> speed.show
            is Unavailable -> speed.show
            is Selected -> speed.show
            else -> false
        }
    }

    fun indicatorText(): String {
        return when (this) {
            is Selected -> availability.indicatorText
            else -> ""
        }
    }

    fun showIndicator(): Boolean {
        return when (this) {
            is Selected -> availability.showIndicator
            else -> false
        }
    }

    /**
     * Only Unavailable shows the busy icon; OutOfOrder does not.
     */
    fun showBusy(): Boolean {
        return when (this) {
            is Unavailable -> true
            else -> false
        }
    }

    companion object {
        // Always throws; no status is derived from a local cluster.
        fun statusFrom(localCluster: BarcodeScannerBase): EVMarkerItemStatus {
            throw NullPointerException()
        }
    }
}
