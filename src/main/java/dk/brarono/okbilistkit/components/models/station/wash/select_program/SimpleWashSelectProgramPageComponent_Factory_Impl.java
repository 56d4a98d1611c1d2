/*
 * Lets code that holds a SimpleWashSelectProgramPageComponent.Factory create page components by
 * passing only the shared wash product cache provider. Each request is forwarded to
 * SimpleWashSelectProgramPageComponent_Factory.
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
public final class SimpleWashSelectProgramPageComponent_Factory_Impl implements SimpleWashSelectProgramPageComponent.Factory {
  private final SimpleWashSelectProgramPageComponent_Factory delegateFactory;

  public SimpleWashSelectProgramPageComponent_Factory_Impl(
      SimpleWashSelectProgramPageComponent_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SimpleWashSelectProgramPageComponent create(
      SharedWashProductDataMemoryCacheProviderInterface sharedWashProductDataMemoryCacheProvider) {
    // The delegate supplies the two injected dependencies, so each create call yields a new
    // component built around the given cache.
    return delegateFactory.get(sharedWashProductDataMemoryCacheProvider);
  }

  // Each of these two static methods makes a new Impl and wraps it in an InstanceFactory, so the
  // returned provider keeps giving that one Impl. They differ only in the Provider type returned.
  public static Provider<SimpleWashSelectProgramPageComponent.Factory> createFactoryProvider(
      SimpleWashSelectProgramPageComponent_Factory delegateFactory) {
    return InstanceFactory.create(new SimpleWashSelectProgramPageComponent_Factory_Impl(delegateFactory));
  }

  public static javax.inject.Provider<SimpleWashSelectProgramPageComponent.Factory> create(
      SimpleWashSelectProgramPageComponent_Factory delegateFactory) {
    return InstanceFactory.create(new SimpleWashSelectProgramPageComponent_Factory_Impl(delegateFactory));
  }
}
