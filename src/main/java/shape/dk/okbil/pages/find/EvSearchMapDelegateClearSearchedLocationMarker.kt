/*
 * Zero-argument function object that calls clearSearchedLocationMarker on its MapViewModel.
 */
package shape.dk.okbil.pages.find

class EvSearchMapDelegateClearSearchedLocationMarker(public val model: MapViewModel) :
    () -> Unit {
  public override fun invoke() {
    model.clearSearchedLocationMarker()
}}
