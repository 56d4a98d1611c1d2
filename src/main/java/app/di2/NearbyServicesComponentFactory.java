/*
 * Builds a NearbyServicesComponent from the caller's MultipleStationSelectionComponentProtocol and
 * the product-location-status component of the application component behind the parent
 * SwitchingProvider.
 */
package app.di2;

import dk.brarono.okbilistkit.components.models.arrival.ProductLocationStatusComponentInterface;

import shape.dk.okbil.pages.find.nearby_services.NearbyServicesComponent;
import shape.dk.okbil.pages.multiplestations.MultipleStationSelectionComponentProtocol;

public final class NearbyServicesComponentFactory implements NearbyServicesComponent.Factory {
  public final SwitchingProvider parent;

  public NearbyServicesComponentFactory(SwitchingProvider parent) {
    
    
    this.parent = parent;
  }

  @Override()
  public NearbyServicesComponent create(MultipleStationSelectionComponentProtocol protocol) {
    // The protocol is passed through unchanged as the second argument; the status provider's get()
    // runs on every create.
    return new NearbyServicesComponent(parent.component.productLocationStatusComponentProvider.get(), protocol);
  }
}
