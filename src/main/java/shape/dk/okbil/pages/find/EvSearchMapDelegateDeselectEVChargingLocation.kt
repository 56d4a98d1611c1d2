/*
 * Zero-argument function object that forwards each call to deselectEVChargingLocation on the
 * MapEvents it holds.
 */
package shape.dk.okbil.pages.find

import shape.dk.okbil.pages.find.state_machines.MapEvents

class EvSearchMapDelegateDeselectEVChargingLocation(public val mapEvents: MapEvents) :
    () -> Unit {
  public override fun invoke() {
    mapEvents.deselectEVChargingLocation()
}}
