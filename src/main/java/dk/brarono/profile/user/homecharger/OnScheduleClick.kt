/*
 * Click event carrying the station and charger the user wants to schedule charging for.
 */
package dk.brarono.profile.user.homecharger

import dk.brarono.evcharging.home.entities.RennoFenCharger
import dk.brarono.evcharging.home.entities.RennoFenStation

internal data class OnScheduleClick(
  val station: RennoFenStation,
  val charger: RennoFenCharger,
) : HomeChargerBaseState()
