package app.evcharging.navigation

import kotlinx.parcelize.Parcelize

/** Profile navigation key of the demo-mode page (the settings' demo row); no fields. */
@Parcelize
data object DemoMode : ParcelableNavKey()

/** Profile navigation key of the demo location search (the demo page's location row); no fields. */
@Parcelize
data object DemoLocationSearch : ParcelableNavKey()
