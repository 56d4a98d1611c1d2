/*
 * Produces the PricingServiceInterface by giving PricingModule a base URL String and a
 * RetrofitFactory, each drawn from its own provider. get() resolves both providers on every call,
 * base URL first, and passes them to the static pricingService. That method makes the single
 * module call and runs vc_2.a on the result before returning it.
 */
package dk.brarono.evcharging.pricing.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import dk.brarono.evcharging.pricing.PricingServiceInterface;

import api.RetrofitFactory;

public final class PricingModule_PricingServiceFactory implements e_2 {
  private final PricingModule module;

  private final e_2 baseUrlProvider;

  private final e_2 defaultRetrofitCreatorInterfaceProvider;

  private PricingModule_PricingServiceFactory(PricingModule module, e_2 baseUrlProvider,
      e_2 defaultRetrofitCreatorInterfaceProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.defaultRetrofitCreatorInterfaceProvider = defaultRetrofitCreatorInterfaceProvider;
  }

  @Override
  public PricingServiceInterface get() {
    // The casts fix the expected types: a base URL provider that yields a non-String, or a factory
    // provider that yields a non-RetrofitFactory, throws ClassCastException here before the module
    // is called.
    return pricingService(module, (String) baseUrlProvider.get(), (RetrofitFactory) defaultRetrofitCreatorInterfaceProvider.get());
  }

  public static PricingModule_PricingServiceFactory create(PricingModule module,
      e_2 baseUrlProvider, e_2 defaultRetrofitCreatorInterfaceProvider) {
    return new PricingModule_PricingServiceFactory(module, baseUrlProvider, defaultRetrofitCreatorInterfaceProvider);
  }

  public static PricingServiceInterface pricingService(PricingModule instance, String baseUrl,
      RetrofitFactory defaultRetrofitCreatorInterface) {
    PricingServiceInterface pricingService = instance.pricingService(baseUrl, defaultRetrofitCreatorInterface);
    vc_2.a(pricingService);
    return pricingService;
  }
}
