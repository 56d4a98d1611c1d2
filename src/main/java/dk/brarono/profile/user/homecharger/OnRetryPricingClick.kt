/*
 * Event asking to retry loading pricing for the given station.
 */
package dk.brarono.profile.user.homecharger

import dk.brarono.evcharging.home.entities.RennoFenStation

internal data class OnRetryPricingClick(
  val station: RennoFenStation,
) : HomeChargerBaseState()
