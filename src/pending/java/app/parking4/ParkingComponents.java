package app.parking4;

import dk.brarono.okbilistkit.components.models.application.configuration.AppConfigurationModule;
import dk.brarono.okbilistkit.components.models.parking.ParkingProductParkingAreaMaxDurationComponent;
import dk.brarono.okbilistkit.components.models.parking.ParkingTransactionPaymentMethodMaxDurationComponent;
import dk.brarono.okbilistkit.components.models.parking.sessions.ParkingSessionsRefreshComponent;
import dk.brarono.okservicetimekit.OKServiceTimeComponentProtocol;
import dk.brarono.parkingkit.components.areas.ParkingAreasComponentProtocol;

import app.errors.ErrorHandlerComponent;
import app.factory2.ComponentFactory;

import torsaria.flowcomponents.parking.product_selection.end_time_validation.ParkingTransactionEndTimeValidationComponent;

public final class ParkingComponents {
   public static final ParkingComponents INSTANCE;

   static {
      ParkingComponents components = new ParkingComponents();
      // Reading the registry makes sure it is initialised.
      AppComponentRegistry registry = AppComponentRegistry.instance;
      // INSTANCE is published only after the registry's class initialisation, including all its
      // lazies, has finished.
      INSTANCE = components;
   }

   public static ParkingSessionsRefreshComponent createSessionsRefresh() {
      // Returns a new refresh component on every call, over whatever parking sessions the factory
      // returns at that time.
      return new ParkingSessionsRefreshComponent(AppComponentRegistry.instance.appState.getParkingSessions());
   }

   public static ParkingTransactionEndTimeValidationComponent createEndTimeValidation(ErrorHandlerComponent errorHandler) {
      // Combines area limits, payment-method limits, the error handler and service time.
      // errorHandler is passed through as given.
      AppComponentRegistry registry = AppComponentRegistry.instance;
      ParkingAreasComponentProtocol areasComponent = registry.appState.getParkingAreasComponent();
      ParkingProductParkingAreaMaxDurationComponent areaMaxDuration = new ParkingProductParkingAreaMaxDurationComponent(areasComponent);
      ComponentFactory factory = registry.appState;
      // Read from a static lazy, so the first call here creates the configuration module.
      AppConfigurationModule configuration = (AppConfigurationModule) ComponentFactory.appConfigurationModule.getValue();
      ParkingTransactionPaymentMethodMaxDurationComponent paymentMethodMaxDuration = new ParkingTransactionPaymentMethodMaxDurationComponent(configuration);
      OKServiceTimeComponentProtocol serviceTime = factory.getServiceTimeComponent();
      return new ParkingTransactionEndTimeValidationComponent(areaMaxDuration, paymentMethodMaxDuration, errorHandler, serviceTime);
   }
}
