/*
 * Function object that takes a GeoLocation, imported under an alias, and passes it unchanged to
 * showSearchedLocationMarker on the held MapViewModel.
 */
package shape.dk.okbil.pages.find

import app.location2.GeoLocation as LocationPointInterface

class EvSearchMapDelegateShowSearchedLocationMarker(public val model: MapViewModel) :
    (LocationPointInterface) -> Unit {
  public override fun invoke(location: LocationPointInterface) {
    model.showSearchedLocationMarker(location)
}}
