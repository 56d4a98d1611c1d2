/*
 * Adapts JalveRexSelectProgramPageComponent_Factory to the
 * JalveRexSelectProgramPageComponent.Factory interface. Code that depends on that interface can
 * then build components by supplying only the shared wash product cache provider.
 */
package dk.brarono.okbilistkit.components.models.station.wash.select_program;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import dk.brarono.okbilistkit.components.pages.find.station.popover.wash.SharedWashProductDataMemoryCacheProviderInterface;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class JalveRexSelectProgramPageComponent_Factory_Impl implements JalveRexSelectProgramPageComponent.Factory {
  private final JalveRexSelectProgramPageComponent_Factory delegateFactory;

  public JalveRexSelectProgramPageComponent_Factory_Impl(
      JalveRexSelectProgramPageComponent_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public JalveRexSelectProgramPageComponent create(
      SharedWashProductDataMemoryCacheProviderInterface sharedWashProductDataMemoryCacheProvider) {
    // All work is delegated: the delegate fetches the injected VehicleMarker and calls the
    // constructor.
    return delegateFactory.get(sharedWashProductDataMemoryCacheProvider);
  }

  // Both static methods wrap a new Impl in an InstanceFactory that hands back that same Impl on
  // every get. They differ only in returning the dagger or the javax.inject Provider type.
  public static Provider<JalveRexSelectProgramPageComponent.Factory> createFactoryProvider(
      JalveRexSelectProgramPageComponent_Factory delegateFactory) {
    return InstanceFactory.create(new JalveRexSelectProgramPageComponent_Factory_Impl(delegateFactory));
  }

  public static javax.inject.Provider<JalveRexSelectProgramPageComponent.Factory> create(
      JalveRexSelectProgramPageComponent_Factory delegateFactory) {
    return InstanceFactory.create(new JalveRexSelectProgramPageComponent_Factory_Impl(delegateFactory));
  }
}
