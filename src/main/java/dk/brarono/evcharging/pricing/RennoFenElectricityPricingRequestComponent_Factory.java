/*
 * Supplies RennoFenElectricityPricingRequestComponent instances to Dagger: create stores four
 * providers, and each get() reads one value from every provider, casts it to the constructor's
 * parameter type and passes them to newInstance.
 */
package dk.brarono.evcharging.pricing;

import dagger.internal.e_2;

import dk.brarono.oknetwork.error.NetworkErrorHandler;
import dk.brarono.oknetwork.error.NetworkErrorHandler2;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Dagger factory for RennoFenElectricityPricingRequestComponent. Its four providers are resolved in
 * constructor order.
 */
public final class RennoFenElectricityPricingRequestComponent_Factory implements e_2 {
   private final e_2 apiErrorHandlerProvider;
   private final e_2 requestErrorHandlerProvider;
   private final e_2 serviceProvider;
   private final e_2 dispatcherProvider;

   /**
    * Private, so the static create method is the only way to build a factory.
    */
   private RennoFenElectricityPricingRequestComponent_Factory(e_2 apiErrorHandlerProvider, e_2 requestErrorHandlerProvider, e_2 serviceProvider, e_2 dispatcherProvider) {
      this.apiErrorHandlerProvider = apiErrorHandlerProvider;
      this.requestErrorHandlerProvider = requestErrorHandlerProvider;
      this.serviceProvider = serviceProvider;
      this.dispatcherProvider = dispatcherProvider;
   }

   @Override
   public RennoFenElectricityPricingRequestComponent get() {
      // Nothing is cached: every get() asks each provider again and builds a new component; a
      // provider yielding the wrong type fails here with ClassCastException.
      return newInstance((NetworkErrorHandler)this.apiErrorHandlerProvider.get(), (NetworkErrorHandler2)this.requestErrorHandlerProvider.get(), (PricingServiceInterface)this.serviceProvider.get(), (CoroutineDispatcher)this.dispatcherProvider.get());
   }

   public static RennoFenElectricityPricingRequestComponent_Factory create(e_2 apiErrorHandlerProvider, e_2 requestErrorHandlerProvider, e_2 serviceProvider, e_2 dispatcherProvider) {
      return new RennoFenElectricityPricingRequestComponent_Factory(apiErrorHandlerProvider, requestErrorHandlerProvider, serviceProvider, dispatcherProvider);
   }

   /**
    * Takes ready values instead of providers; get() delegates to it after resolving them.
    */
   public static RennoFenElectricityPricingRequestComponent newInstance(NetworkErrorHandler apiErrorHandler, NetworkErrorHandler2 requestErrorHandler, PricingServiceInterface service, CoroutineDispatcher dispatcher) {
      return new RennoFenElectricityPricingRequestComponent(apiErrorHandler, requestErrorHandler, service, dispatcher);
   }
}
