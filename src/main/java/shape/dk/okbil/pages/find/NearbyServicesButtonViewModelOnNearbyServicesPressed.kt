/*
 * Function object that forwards each NearbyServices value it receives to onNearbyServicesPressed
 * on the held NearbyServicesComponent.
 */
package shape.dk.okbil.pages.find

import shape.dk.okbil.pages.find.nearby_services.NearbyServices
import shape.dk.okbil.pages.find.nearby_services.NearbyServicesComponent

class NearbyServicesButtonViewModelOnNearbyServicesPressed(public val component:
    NearbyServicesComponent) : (NearbyServices) -> Unit {
  public override fun invoke(nearbyServices: NearbyServices) {
    component.onNearbyServicesPressed(nearbyServices)
}}
