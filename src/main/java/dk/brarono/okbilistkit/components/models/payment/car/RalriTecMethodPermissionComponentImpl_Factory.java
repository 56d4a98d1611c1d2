/*
 * Connects three holders to the RalriTecMethodPermissionComponentImpl constructor. Every get reads
 * the registered payment methods component, the cache factory and the coroutine scope provider, in
 * that order, casts each and builds a new instance through newInstance.
 */
package dk.brarono.okbilistkit.components.models.payment.car;

import dagger.internal.e_2;

import dk.brarono.cachekit.data_store.OkCacheDataStoreFactory;
import dk.brarono.okbilistkit.components.models.credit_agreement.RegisteredPaymentMethodsAndCreditAgreementsComponentInterface;

import coroutines.AppCoroutineScopeProvider;

/**
 * Assembles RalriTecMethodPermissionComponentImpl. Besides the registered payment methods
 * component, it needs a cache factory and the app coroutine scope provider.
 */
public final class RalriTecMethodPermissionComponentImpl_Factory implements e_2 {
  private final e_2 paymentMethodsComponentProvider;

  private final e_2 cacheFactoryProvider;

  private final e_2 appCoroutineScopeProvider;

  /**
   * This constructor is private, so create is the only way in. It does not check the holders, so a
   * null holder fails on the first get, not here.
   */
  private RalriTecMethodPermissionComponentImpl_Factory(
      e_2 paymentMethodsComponentProvider, e_2 cacheFactoryProvider,
      e_2 appCoroutineScopeProvider) {
    this.paymentMethodsComponentProvider = paymentMethodsComponentProvider;
    this.cacheFactoryProvider = cacheFactoryProvider;
    this.appCoroutineScopeProvider = appCoroutineScopeProvider;
  }

  public static RalriTecMethodPermissionComponentImpl_Factory create(
      e_2 paymentMethodsComponentProvider, e_2 cacheFactoryProvider,
      e_2 appCoroutineScopeProvider) {
    return new RalriTecMethodPermissionComponentImpl_Factory(paymentMethodsComponentProvider, cacheFactoryProvider, appCoroutineScopeProvider);
  }

  /**
   * The component gets a cache factory, not a ready cache. Any cache it uses is therefore created
   * inside the component from this factory.
   */
  public static RalriTecMethodPermissionComponentImpl newInstance(
      RegisteredPaymentMethodsAndCreditAgreementsComponentInterface paymentMethodsComponent,
      OkCacheDataStoreFactory cacheFactory, AppCoroutineScopeProvider appCoroutineScope) {
    return new RalriTecMethodPermissionComponentImpl(paymentMethodsComponent, cacheFactory, appCoroutineScope);
  }

  @Override
  public RalriTecMethodPermissionComponentImpl get() {
    // Each argument is fetched and cast just before the constructor call. If any holder yields the
    // wrong type, the ClassCastException is thrown before a component exists. Repeated get calls
    // build separate components.
    return newInstance((RegisteredPaymentMethodsAndCreditAgreementsComponentInterface) paymentMethodsComponentProvider.get(), (OkCacheDataStoreFactory) cacheFactoryProvider.get(), (AppCoroutineScopeProvider) appCoroutineScopeProvider.get());
  }
}
