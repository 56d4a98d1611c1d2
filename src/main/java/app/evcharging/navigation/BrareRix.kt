/*
 * Parcelable navigation key whose only data is an optional BrareRixAppSheetIdentifier.
 */
package app.evcharging.navigation

import dk.brarono.consumption_overview_domain.BrareRixAppSheetIdentifier
import kotlinx.parcelize.Parcelize

@Parcelize
data class BrareRix(
    val identifier: BrareRixAppSheetIdentifier?
) : ParcelableNavKey()
