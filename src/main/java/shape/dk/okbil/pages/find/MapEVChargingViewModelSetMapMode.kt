/*
 * Function object that applies a given MapMode to the held MapViewModel via setMapMode.
 */
package shape.dk.okbil.pages.find

class MapEVChargingViewModelSetMapMode(public val model: MapViewModel) :
    (MapViewModel.MapMotionState.MapMode) -> Unit {
  public override fun invoke(mapMode: MapViewModel.MapMotionState.MapMode) {
    model.setMapMode(mapMode)
}}
