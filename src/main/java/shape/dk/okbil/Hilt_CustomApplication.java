package shape.dk.okbil;

import android.app.Application;

import androidx.annotation.CallSuper;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.LifecycleObserver;
import androidx.work.ListenableWorker;

import app.di2.AppComponent;
import app.di2.GeneratedComponent;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.internal.DoubleCheck;

import dk.brarono.appwidgets.workers.BraleTorWorker;
import dk.brarono.appwidgets.workers.SmallEVWidgetWorker;
import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol;
import dk.brarono.okbilistkit.components.models.payment.payment_card.AppPSPPaymentMethodLoginObserverComponent;
import dk.brarono.shapeplus.killswitch.IKillSwitchCallback;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * The Hilt base of CustomApplication, in the form Hilt generates it (CustomApplication extends it,
 * as Hilt's Gradle plugin would make it do). The application component is made on its first
 * request, from this Application, and is the one the whole process uses (ServiceLocator and the
 * entry points reach it through generatedComponent()). onCreate sets CustomApplication's @Inject
 * fields from it before CustomApplication.onCreate's own code runs.
 */
public abstract class Hilt_CustomApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return new AppComponent(Hilt_CustomApplication.this);
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  /** Sets the @Inject fields once, even if onCreate runs again. */
  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      final AppComponent component = (AppComponent) ((GeneratedComponent) generatedComponent());
      final CustomApplication application = (CustomApplication) this;
      // The worker factories of the workers that are in the build, by worker class; a worker not
      // in the map is made by WorkManager's default factory.
      final Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> workers = new HashMap<>();
      workers.put(BraleTorWorker.class.getName(), (Provider) component.braleTorWorkerAssistedFactoryProvider);
      workers.put(SmallEVWidgetWorker.class.getName(), (Provider) component.smallEVWidgetWorkerAssistedFactoryProvider);
      workers.put(dk.brarono.apperrorlogging.worker.SyncErrorLogWorker.class.getName(), (Provider) component.syncErrorLogWorkerAssistedFactoryProvider);
      application.workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workers);
      application.appCoroutineScope = component.appCoroutineScopeProviderProvider.get().getScope();
      application.appScope = component.createCoroutineScope();
      application.killSwitchCallback = DoubleCheck.<IKillSwitchCallback>lazy(component.killSwitchCallbackProvider);
      application.appLifecycleListener = DoubleCheck.<LifecycleObserver>lazy(component.appLifecycleListenerProvider);
      application.pspPaymentMethodObv = DoubleCheck.<AppPSPPaymentMethodLoginObserverComponent>lazy(component.pspPaymentMethodObserverProvider);
      application.evChargingFeatureLazy = DoubleCheck.<EVChargingComponentProtocol>lazy(component.evChargingComponentProvider);
      application.appMParticleAnalyticsTracker = DoubleCheck.lazy(component.mParticleAnalyticsTrackerProvider);
      application.appFirebaseAnalyticsTracker = DoubleCheck.lazy(component.appFirebaseAnalyticsTrackerProvider);
      application.rennoFenTransactionComponent = DoubleCheck.lazy(component.rennoFenTransactionsComponentProvider);
      application.userLoginObserverAction = DoubleCheck.lazy(component.userLoginObserverComponentProvider);
      application.widgetUsedProtocol = component.widgetUsedCacheProvider.get();
      application.pspPaymentMethodsComponent = DoubleCheck.lazy(component.pspPaymentMethodsComponentProvider);
      application.vehicleAccountingDataRefresher = DoubleCheck.lazy(component.consumptionSheetsDataProvider);
      application.userConsentComponent = DoubleCheck.lazy(component.userConsentComponentProvider);
      application.presentNotificationComponent = shape.dk.okbil.pages.shared.PresentNotificationComponent_Factory.newInstance();
    }
  }
}
