/*
 * Builds TorriLorCoopCampaignProvider objects from five dependencies: an OKBilistServiceInterface,
 * two network error handlers of distinct types, a CoopMembershipComponentInterface and a
 * CoroutineDispatcher. The constructor is private, so a factory comes only from create.
 * newInstance lets code that already holds the five values build a provider directly, without any
 * e_2.
 */
package dk.brarono.okbilistkit.entities.receipt;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.coop.CoopMembershipComponentInterface;
import dk.brarono.okbilistkit.network.OKBilistServiceInterface;
import dk.brarono.oknetwork.error.NetworkErrorHandler;
import dk.brarono.oknetwork.error.NetworkErrorHandler2;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * One e_2 is held per constructor argument. get() resolves all five in argument order and returns
 * a new TorriLorCoopCampaignProvider each time.
 */
public final class TorriLorCoopCampaignProvider_Factory implements e_2 {
  private final e_2 serviceProvider;

  private final e_2 apiErrorHandlerProvider;

  private final e_2 requestErrorHandlerProvider;

  private final e_2 coopMembershipComponentProvider;

  private final e_2 dispatcherProvider;

  private TorriLorCoopCampaignProvider_Factory(e_2 serviceProvider,
      e_2 apiErrorHandlerProvider,
      e_2 requestErrorHandlerProvider,
      e_2 coopMembershipComponentProvider,
      e_2 dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.apiErrorHandlerProvider = apiErrorHandlerProvider;
    this.requestErrorHandlerProvider = requestErrorHandlerProvider;
    this.coopMembershipComponentProvider = coopMembershipComponentProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public TorriLorCoopCampaignProvider get() {
    // Each cast must match the declared type of its argument. If any e_2 yields another type, a
    // ClassCastException stops the call before construction, and the e_2 values after it are never
    // read.
    return newInstance((OKBilistServiceInterface) serviceProvider.get(), (NetworkErrorHandler) apiErrorHandlerProvider.get(), (NetworkErrorHandler2) requestErrorHandlerProvider.get(), (CoopMembershipComponentInterface) coopMembershipComponentProvider.get(), (CoroutineDispatcher) dispatcherProvider.get());
  }

  public static TorriLorCoopCampaignProvider_Factory create(
      e_2 serviceProvider,
      e_2 apiErrorHandlerProvider,
      e_2 requestErrorHandlerProvider,
      e_2 coopMembershipComponentProvider,
      e_2 dispatcherProvider) {
    return new TorriLorCoopCampaignProvider_Factory(serviceProvider, apiErrorHandlerProvider, requestErrorHandlerProvider, coopMembershipComponentProvider, dispatcherProvider);
  }

  /**
   * The two handlers have different types, NetworkErrorHandler for apiErrorHandler and
   * NetworkErrorHandler2 for requestErrorHandler, so passing them in the wrong order does not
   * compile.
   */
  public static TorriLorCoopCampaignProvider newInstance(OKBilistServiceInterface service,
      NetworkErrorHandler apiErrorHandler, NetworkErrorHandler2 requestErrorHandler,
      CoopMembershipComponentInterface coopMembershipComponent, CoroutineDispatcher dispatcher) {
    return new TorriLorCoopCampaignProvider(service, apiErrorHandler, requestErrorHandler, coopMembershipComponent, dispatcher);
  }
}
