/*
 * Click event asking to show more about the given station.
 */
package dk.brarono.profile.user.homecharger

import dk.brarono.evcharging.home.entities.RennoFenStation

internal data class OnSeeMoreClick(
  val station: RennoFenStation,
) : HomeChargerBaseState()
