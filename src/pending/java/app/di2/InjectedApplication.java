/*
 * Builds an Android Application base that, on its first onCreate, fetches dependencies from an
 * injection component and writes them into fields of the CustomApplication subclass. A component
 * manager, created with the instance, supplies that component; generatedComponent exposes it, and
 * onCreate casts it to AppComponent. A few fields take instances from provider get calls, most
 * take the result of passing a provider to dagger.internal.b_2.a, and the worker factory is built
 * from a map of two worker class names to their providers.
 */
package app.di2;

import android.app.Application;

import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;

import cache.flow.WidgetUsedCache;
import com.google.common.collect.ImmutableMap;
import coroutinescope.AppCoroutineScope;
import listeners.CompoundListener;
import shape.dk.okbil.CustomApplication;

/**
 * Only a CustomApplication may extend this class, because onCreate casts this to it.
 */
public abstract class InjectedApplication extends Application implements dagger.hilt.internal.GeneratedComponentManager {
  /**
   * Public and non-final, so other code can read or set it; if it is already true when onCreate
   * runs, none of the subclass fields are assigned.
   */
  public boolean injected = false;

  /**
   * Final and built during construction, so every generatedComponent call goes to the same
   * manager; the CompoundListener receives this instance and the number 15.
   */
  public final ud.h componentManager = 
      new ud.h(new CompoundListener(this, 15));
  
  @Override
  public final Object generatedComponent() {
    // onCreate casts this result to AppComponent, so a component of any other type makes onCreate
    // throw ClassCastException.
    return componentManager.generatedComponent();
  }
  
  /**
   * ImmutableMap.of throws on duplicate keys, so the two worker class name keys in the factory map
   * must stay distinct.
   */
  @Override
  public void onCreate() {
    // The flag makes the fields be assigned only once, even if onCreate is called again.
    if (!injected) {
      // All fields are assigned before super.onCreate() runs.
      injected = true;
      /* Inject application */
      final AppComponent component = (AppComponent) ((GeneratedComponent) componentManager.generatedComponent());
      ((CustomApplication) this).sharedModule = 
          (WidgetUsedCache) component.widgetUsedCacheProvider.get();
      ((CustomApplication) this).appLifecycleListener = 
          dagger.internal.b_2.a(component.appLifecycleListenerProvider);
      ((CustomApplication) this).pspPaymentMethodObserver = 
          dagger.internal.b_2.a(component.pspPaymentMethodObserverProvider);
      ((CustomApplication) this).appCoroutineScope = 
          (AppCoroutineScope) component.coroutineScopeProvider.get();
      ((CustomApplication) this).workerFactory = 
          WorkerFactoryModule_ProvideFactoryFactory.provideFactory(ImmutableMap.of(
              "dk.brarono.appwidgets.workers.BraleTorWorker", component.braleTorWorkerProvider,
              "dk.brarono.appwidgets.workers.SmallEVWidgetWorker", component.smallEVWidgetWorkerProvider));
      // The result is discarded; only the call on eagerInitProvider is made.
      dagger.internal.b_2.a(component.eagerInitProvider);
      ((CustomApplication) this).evChargingFeatureLazy = 
          dagger.internal.b_2.a(component.evChargingComponent);
      ((CustomApplication) this).secondaryFeatureLazy = dagger.internal.b_2.a(component.secondaryFeatureProvider);
      ((CustomApplication) this).evSessionsRefreshGate = dagger.internal.b_2.a(component.evSessionsRefreshGateProvider);
      ((CustomApplication) this).walletRefreshGate = dagger.internal.b_2.a(component.walletRefreshGateProvider);
      ((CustomApplication) this).killSwitchCallbackLazy = dagger.internal.b_2.a(component.killSwitchCallbackProvider);
      ((CustomApplication) this).appScope = component.createCoroutineScope();
      ((CustomApplication) this).walletFeatureLazy = dagger.internal.b_2.a(component.walletFeatureProvider);
      ((CustomApplication) this).parkingFeatureLazy = dagger.internal.b_2.a(component.parkingFeatureProvider);
      ((CustomApplication) this).campaignFeatureLazy = dagger.internal.b_2.a(component.campaignFeatureProvider);
      ((CustomApplication) this).paymentFeatureLazy = dagger.internal.b_2.a(component.paymentFeatureProvider);
    }
    // Runs after injection, so later code can read the assigned fields.
    super.onCreate();
  }
}
