/*
 * Wraps one charging location with the title, subtitle and letter strings shown for it.
 */
package shape.dk.okbil.pages.multiplestations.evcharging

import dk.brarono.evcharging.shared.entities.EVChargingLocation

public class ItemMultipleChargingLocationViewModel(
  public val location: EVChargingLocation,
  public val title: String,
  public val subTitle: String,
  public val letter: String,
)
