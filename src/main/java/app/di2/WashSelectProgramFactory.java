/*
 * Builds a SimpleWashSelectProgramPageComponent from a wash product cache supplied by the caller,
 * plus two dependencies from the SwitchingProvider's graph.
 */
package app.di2;

import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethodComponentInterface;
import dk.brarono.okbilistkit.components.models.station.wash.select_program.SimpleWashSelectProgramPageComponent;
import dk.brarono.okbilistkit.components.pages.find.station.popover.wash.SharedWashProductDataMemoryCacheProviderInterface;

public final class WashSelectProgramFactory implements SimpleWashSelectProgramPageComponent.Factory {
  public final SwitchingProvider component;
  
  public WashSelectProgramFactory(SwitchingProvider component) {
    this.component = component;
  }

  @Override
  public SimpleWashSelectProgramPageComponent create(SharedWashProductDataMemoryCacheProviderInterface cacheProvider) {
    // On each call the graph's create method makes the wash products request component, while the
    // preferred payment method component comes from its provider.
    return new SimpleWashSelectProgramPageComponent(cacheProvider, 
        component.component.createWashProductsRequestComponent(), 
        component.component.preferredPaymentMethodComponentProvider.get());
  }
}
