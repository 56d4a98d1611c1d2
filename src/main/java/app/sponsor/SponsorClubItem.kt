/*
 * Wraps a sponsor club for a list row, with observable visibilities and an enabled flag a layout
 * can bind to. The primary flag is decided once in init: hiddenVisibility is GONE either way, and
 * exactly one of secondaryVisibility and primaryVisibility is VISIBLE.
 */
package app.sponsor

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import dk.brarono.okdevicekit.entities.SponsorClub

class SponsorClubItem(
    val sponsorClub: SponsorClub,
    val listener: SponsorClubSelectionViewModel?,
    isPrimary: Boolean,
    isEnabled: Boolean
) {

    val hiddenVisibility = ObservableInt()
    val primaryVisibility = ObservableInt()
    val secondaryVisibility = ObservableInt()
    val enabled = ObservableBoolean(isEnabled)

    val primary: Boolean
    init {

        // Primary sets secondaryVisibility VISIBLE and primaryVisibility GONE; non-primary does
        // the reverse.
        primary = if (isPrimary) {
            hiddenVisibility.set(View.GONE)
            secondaryVisibility.set(View.VISIBLE)
            primaryVisibility.set(View.GONE)
            true
        } else {
            hiddenVisibility.set(View.GONE)
            secondaryVisibility.set(View.GONE)
            primaryVisibility.set(View.VISIBLE)
            false
        }
    }
}
