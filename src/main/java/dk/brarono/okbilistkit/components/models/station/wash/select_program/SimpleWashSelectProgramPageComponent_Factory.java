/*
 * Builds SimpleWashSelectProgramPageComponent from three parts: a shared wash product memory cache
 * provider given by the caller at get time, plus a wash products request component and a preferred
 * payment method component taken from injected providers. Because of that runtime argument it is
 * not itself a Provider. SimpleWashSelectProgramPageComponent_Factory_Impl exposes it through the
 * component's Factory interface. create stores the two providers, and every get resolves both and
 * hands all three values to newInstance.
 */
package dk.brarono.okbilistkit.components.models.station.wash.select_program;

import dagger.internal.Provider;

import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethodComponentInterface;
import dk.brarono.okbilistkit.components.pages.find.station.popover.wash.SharedWashProductDataMemoryCacheProviderInterface;

import torsaria.flowcomponents.station.wash.WashProductsRequestComponentInterface;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SimpleWashSelectProgramPageComponent_Factory {
  private final Provider<WashProductsRequestComponentInterface> washProductsRequestComponentProvider;

  // Resolved after the wash products request provider on each get, as the argument order dictates.
  private final Provider<PreferredPaymentMethodComponentInterface> preferredPaymentMethodsComponentProvider;

  private SimpleWashSelectProgramPageComponent_Factory(
      Provider<WashProductsRequestComponentInterface> washProductsRequestComponentProvider,
      Provider<PreferredPaymentMethodComponentInterface> preferredPaymentMethodsComponentProvider) {
    this.washProductsRequestComponentProvider = washProductsRequestComponentProvider;
    this.preferredPaymentMethodsComponentProvider = preferredPaymentMethodsComponentProvider;
  }

  public SimpleWashSelectProgramPageComponent get(
      SharedWashProductDataMemoryCacheProviderInterface sharedWashProductDataMemoryCacheProvider) {
    // The caller's cache goes first, followed by the two injected values; the constructor and
    // newInstance use that same order.
    return newInstance(sharedWashProductDataMemoryCacheProvider, washProductsRequestComponentProvider.get(), preferredPaymentMethodsComponentProvider.get());
  }

  public static SimpleWashSelectProgramPageComponent_Factory create(
      Provider<WashProductsRequestComponentInterface> washProductsRequestComponentProvider,
      Provider<PreferredPaymentMethodComponentInterface> preferredPaymentMethodsComponentProvider) {
    return new SimpleWashSelectProgramPageComponent_Factory(washProductsRequestComponentProvider, preferredPaymentMethodsComponentProvider);
  }

  public static SimpleWashSelectProgramPageComponent newInstance(
      SharedWashProductDataMemoryCacheProviderInterface sharedWashProductDataMemoryCacheProvider,
      WashProductsRequestComponentInterface washProductsRequestComponent,
      PreferredPaymentMethodComponentInterface preferredPaymentMethodsComponent) {
    return new SimpleWashSelectProgramPageComponent(sharedWashProductDataMemoryCacheProvider, washProductsRequestComponent, preferredPaymentMethodsComponent);
  }
}
