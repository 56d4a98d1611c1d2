/*
 * Click event carrying the home-charger station and charger that a confirmation applies to.
 */
package dk.brarono.profile.user.homecharger

import dk.brarono.evcharging.home.entities.RennoFenCharger
import dk.brarono.evcharging.home.entities.RennoFenStation

internal data class OnConfirmationClick(
  val station: RennoFenStation,
  val charger: RennoFenCharger,
) : HomeChargerBaseState()
