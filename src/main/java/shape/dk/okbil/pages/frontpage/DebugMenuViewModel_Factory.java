/*
 * Builds a DebugMenuViewModel from four dependency sources held in fields. create stores them
 * through the private constructor. Each get() call reads three of them with a cast and forwards
 * the fourth as is, then newInstance calls the view model constructor with the four values in that
 * order. newInstance can also be called directly with ready values, which bypasses the sources.
 */
package shape.dk.okbil.pages.frontpage;

import coroutines.AppCoroutineScopeProvider;
import dagger.internal.e_2;
import dk.brarono.cachekit.data_store.OkCacheDataStore;
import dk.brarono.okbilistkit.components.models.payment.car.CarPreferredPaymentMethodComponent;
import javax.inject.Provider;

import java.util.Date;

public final class DebugMenuViewModel_Factory implements e_2 {
  /**
   * Its get() result is cast to a raw OkCacheDataStore, but newInstance declares
   * OkCacheDataStore<Date>, so the Date type argument is not checked at runtime.
   */
  private final e_2 userConsentCacheProvider;

  private final e_2 carPreferredPaymentMethodComponentProvider;

  private final e_2 appCoroutineScopeProvider;

  /**
   * Despite its name, this fills newInstance's errorHandlerRegistry parameter, a javax.inject
   * Provider, so match it by position.
   */
  private final e_2 cameraParkingMicroOnboardingDialogComponentProvider;

  /**
   * Only stores the sources; none is read until get() runs.
   */
  private DebugMenuViewModel_Factory(e_2 userConsentCacheProvider,
      e_2 carPreferredPaymentMethodComponentProvider,
      e_2 appCoroutineScopeProvider,
      e_2 cameraParkingMicroOnboardingDialogComponentProvider) {
    this.userConsentCacheProvider = userConsentCacheProvider;
    this.carPreferredPaymentMethodComponentProvider = carPreferredPaymentMethodComponentProvider;
    this.appCoroutineScopeProvider = appCoroutineScopeProvider;
    this.cameraParkingMicroOnboardingDialogComponentProvider = cameraParkingMicroOnboardingDialogComponentProvider;
  }

  /**
   * Each call builds a new view model and calls get() on the first three sources in argument
   * order.
   */
  @Override
  public DebugMenuViewModel get() {
    // The last argument is the provider itself, not a value obtained from it.
    return newInstance((OkCacheDataStore) userConsentCacheProvider.get(), (CarPreferredPaymentMethodComponent) carPreferredPaymentMethodComponentProvider.get(), (AppCoroutineScopeProvider) appCoroutineScopeProvider.get(), cameraParkingMicroOnboardingDialogComponentProvider);
  }

  public static DebugMenuViewModel_Factory create(e_2 userConsentCacheProvider,
      e_2 carPreferredPaymentMethodComponentProvider,
      e_2 appCoroutineScopeProvider,
      e_2 cameraParkingMicroOnboardingDialogComponentProvider) {
    return new DebugMenuViewModel_Factory(userConsentCacheProvider, carPreferredPaymentMethodComponentProvider, appCoroutineScopeProvider, cameraParkingMicroOnboardingDialogComponentProvider);
  }

  public static DebugMenuViewModel newInstance(OkCacheDataStore<Date> userConsentCache,
      CarPreferredPaymentMethodComponent carPreferredPaymentMethodComponent,
      AppCoroutineScopeProvider appCoroutineScope,
      Provider errorHandlerRegistry) {
    return new DebugMenuViewModel(userConsentCache, carPreferredPaymentMethodComponent, appCoroutineScope, errorHandlerRegistry);
  }
}
