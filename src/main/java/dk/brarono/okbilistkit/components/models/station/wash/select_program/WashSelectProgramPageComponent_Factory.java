/*
 * Builds WashSelectProgramPageComponent from five injected dependencies: the vehicles component, a
 * vehicle resolver, the preferred payment method component, customized data for the select program
 * page and the recommended payment methods component. Unlike the simple and JalveRex select
 * program factories in this package, it needs no caller argument, so it implements Provider
 * directly. create keeps the five providers. Every get resolves them in declaration order and
 * passes them to newInstance, which calls the constructor in the same order. Each get returns a
 * new page component.
 */
package dk.brarono.okbilistkit.components.models.station.wash.select_program;

import dagger.internal.Provider;

import dk.brarono.okbilistkit.components.models.credit_agreement.RecommendedPaymentMethodsComponentInterface;
import dk.brarono.okbilistkit.components.models.free_wash.WashSelectProgramCustomizedDataComponentProtocol;
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethodComponentInterface;
import dk.brarono.okbilistkit.components.models.vehicles.VehicleResolverComponentProtocol;
import dk.brarono.okdevicekit.model.vehicles.VehiclesComponentInterface;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class WashSelectProgramPageComponent_Factory implements Provider<WashSelectProgramPageComponent> {
  // Supplies the vehicles component. It is kept as a provider so each page built gets whatever
  // instance the provider returns at that moment.
  private final Provider<VehiclesComponentInterface> vehiclesComponentProvider;

  // The vehicle resolver reaches the constructor as its second argument, under the parameter name
  // vehicleResolverComponentProtocol.
  private final Provider<VehicleResolverComponentProtocol> vehicleResolverComponentProvider;

  private final Provider<PreferredPaymentMethodComponentInterface> preferredPaymentMethodsComponentProvider;

  // Provider of the customized data protocol, resolved fourth on each get.
  private final Provider<WashSelectProgramCustomizedDataComponentProtocol> washSelectProgramCustomizedDataComponentProvider;

  private final Provider<RecommendedPaymentMethodsComponentInterface> recommendedPaymentMethodsComponentProvider;

  private WashSelectProgramPageComponent_Factory(
      Provider<VehiclesComponentInterface> vehiclesComponentProvider,
      Provider<VehicleResolverComponentProtocol> vehicleResolverComponentProvider,
      Provider<PreferredPaymentMethodComponentInterface> preferredPaymentMethodsComponentProvider,
      Provider<WashSelectProgramCustomizedDataComponentProtocol> washSelectProgramCustomizedDataComponentProvider,
      Provider<RecommendedPaymentMethodsComponentInterface> recommendedPaymentMethodsComponentProvider) {
    this.vehiclesComponentProvider = vehiclesComponentProvider;
    this.vehicleResolverComponentProvider = vehicleResolverComponentProvider;
    this.preferredPaymentMethodsComponentProvider = preferredPaymentMethodsComponentProvider;
    this.washSelectProgramCustomizedDataComponentProvider = washSelectProgramCustomizedDataComponentProvider;
    this.recommendedPaymentMethodsComponentProvider = recommendedPaymentMethodsComponentProvider;
  }

  @Override
  public WashSelectProgramPageComponent get() {
    // All five providers are queried on every call, left to right. If one throws, later providers
    // are not asked and no component is built.
    return newInstance(vehiclesComponentProvider.get(), vehicleResolverComponentProvider.get(), preferredPaymentMethodsComponentProvider.get(), washSelectProgramCustomizedDataComponentProvider.get(), recommendedPaymentMethodsComponentProvider.get());
  }

  public static WashSelectProgramPageComponent_Factory create(
      Provider<VehiclesComponentInterface> vehiclesComponentProvider,
      Provider<VehicleResolverComponentProtocol> vehicleResolverComponentProvider,
      Provider<PreferredPaymentMethodComponentInterface> preferredPaymentMethodsComponentProvider,
      Provider<WashSelectProgramCustomizedDataComponentProtocol> washSelectProgramCustomizedDataComponentProvider,
      Provider<RecommendedPaymentMethodsComponentInterface> recommendedPaymentMethodsComponentProvider) {
    return new WashSelectProgramPageComponent_Factory(vehiclesComponentProvider, vehicleResolverComponentProvider, preferredPaymentMethodsComponentProvider, washSelectProgramCustomizedDataComponentProvider, recommendedPaymentMethodsComponentProvider);
  }

  // Each parameter type differs, so a mistake in argument order fails at compile time. When adding
  // a dependency, keep this list, create and the constructor's parameter order aligned.
  public static WashSelectProgramPageComponent newInstance(
      VehiclesComponentInterface vehiclesComponent,
      VehicleResolverComponentProtocol vehicleResolverComponentProtocol,
      PreferredPaymentMethodComponentInterface preferredPaymentMethodsComponent,
      WashSelectProgramCustomizedDataComponentProtocol washSelectProgramCustomizedDataComponent,
      RecommendedPaymentMethodsComponentInterface recommendedPaymentMethodsComponent) {
    return new WashSelectProgramPageComponent(vehiclesComponent, vehicleResolverComponentProtocol, preferredPaymentMethodsComponent, washSelectProgramCustomizedDataComponent, recommendedPaymentMethodsComponent);
  }
}
