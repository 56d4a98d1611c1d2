package shape.dk.okbil.pages.find

import shape.dk.location.LocationPointInterface

/**
 * Hands the searched location straight to the model for marker display.
 */
class EvSearchMapDelegateShowSearchedLocationMarker(public val model: MapViewModel) :
    (LocationPointInterface) -> Unit {
  public override fun invoke(location: LocationPointInterface) {
    model.showSearchedLocationMarker(location)
}}
