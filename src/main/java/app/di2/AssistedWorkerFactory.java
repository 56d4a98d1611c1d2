package app.di2;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import dk.brarono.appwidgets.workers.BraleTorWorker;
import dk.brarono.appwidgets.workers.SmallEVWidgetWorker;
import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol;
import evcharging.sessions.EVChargingSessionsComponent;

/**
 * One factory class serves both widget workers, chosen by workerId.
 */
public final class AssistedWorkerFactory implements WorkerAssistedFactory {
  public final int workerId;
  
  public final SwitchingProvider component;
  
  public AssistedWorkerFactory(SwitchingProvider component, int workerId) {
    this.workerId = workerId;
    this.component = component;
  }

  @Override
  public ListenableWorker create(Context appContext, WorkerParameters workerParams) {
    // Only workerId 0 gives BraleTorWorker. Every other value, including negatives, gives
    // SmallEVWidgetWorker.
    switch (this.workerId) {
      case 0:
        return new BraleTorWorker(appContext, workerParams, 
            component.component.evChargingComponentProvider.get(), 
            component.component.evChargingSessionsComponentProvider.get());
      default:
        // This constructor takes the components first and the context and parameters last, which
        // is the reverse of BraleTorWorker.
        return new SmallEVWidgetWorker(
            component.component.evChargingComponentProvider.get(), 
            component.component.evChargingSessionsComponentProvider.get(), 
            appContext, workerParams);
    }
  }
}
