/*
 * Assembles a StateComponent from eleven dependencies: two serializers (one for
 * StateComponentState, one for StateMigration), disk persistence, coop campaign and membership,
 * app configuration, launch mode, registered payment methods and their types, credit agreement
 * state, and login observation. create keeps the eleven e_2 sources in fields. get() asks each
 * source for a value in constructor order, casts it and forwards them all to newInstance, which
 * constructs the component. Nothing is cached here, so each get() yields a fresh StateComponent
 * built from whatever the sources return at that moment.
 */
package dk.brarono.okbilistkit.components.models;

import dagger.internal.e_2;

import dk.brarono.cachekit.DiskPersistenceInterface;
import dk.brarono.cachekit.SerializationComponentKotlinxInterface;
import dk.brarono.okbilistkit.components.models.coop.CoopCampaignComponentInterface;
import dk.brarono.okbilistkit.components.models.coop.CoopMembershipComponentInterface;
import dk.brarono.okbilistkit.components.models.credit_agreement.CreditAgreementStateComponentInterface;
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface;
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodTypeComponentInterface;
import dk.brarono.okbilistkit.entities.state.StateComponentState;
import dk.brarono.okbilistkit.entities.state.StateMigration;
import dk.brarono.okdevicekit.model.user.UserLoginObserverComponentInterface;

import app.bindings.AppConfigurationProvider2;

import app.launch.LaunchModeProvider;

public final class StateComponent_Factory implements e_2 {
  /**
   * Source for the StateComponentState serializer, the first constructor argument.
   */
  private final e_2 serializationComponentProvider;

  /**
   * Source for the StateMigration serializer. It is cast to the same raw interface as the field
   * above, so swapping these two sources would pass every cast.
   */
  private final e_2 serializationComponentLegacyProvider;

  /**
   * Source for the DiskPersistenceInterface passed as cacheComponent.
   */
  private final e_2 cacheComponentProvider;

  private final e_2 coopCampaignComponentProvider;

  private final e_2 coopMembershipComponentProvider;

  private final e_2 appConfigurationComponentProvider;

  /**
   * get() casts this source's value to LaunchModeProvider.
   */
  private final e_2 appLaunchComponentProvider;

  private final e_2 paymentMethodsComponentProvider;

  private final e_2 paymentMethodsTypeComponentProvider;

  private final e_2 creditAgreementStateComponentProvider;

  private final e_2 userLoginObserverComponentProvider;

  /**
   * Private; create is the entry point. All eleven parameters share the type e_2, so argument
   * order is the only thing tying each source to its role.
   */
  private StateComponent_Factory(
      e_2 serializationComponentProvider,
      e_2 serializationComponentLegacyProvider,
      e_2 cacheComponentProvider,
      e_2 coopCampaignComponentProvider,
      e_2 coopMembershipComponentProvider,
      e_2 appConfigurationComponentProvider,
      e_2 appLaunchComponentProvider,
      e_2 paymentMethodsComponentProvider,
      e_2 paymentMethodsTypeComponentProvider,
      e_2 creditAgreementStateComponentProvider,
      e_2 userLoginObserverComponentProvider) {
    this.serializationComponentProvider = serializationComponentProvider;
    this.serializationComponentLegacyProvider = serializationComponentLegacyProvider;
    this.cacheComponentProvider = cacheComponentProvider;
    this.coopCampaignComponentProvider = coopCampaignComponentProvider;
    this.coopMembershipComponentProvider = coopMembershipComponentProvider;
    this.appConfigurationComponentProvider = appConfigurationComponentProvider;
    this.appLaunchComponentProvider = appLaunchComponentProvider;
    this.paymentMethodsComponentProvider = paymentMethodsComponentProvider;
    this.paymentMethodsTypeComponentProvider = paymentMethodsTypeComponentProvider;
    this.creditAgreementStateComponentProvider = creditAgreementStateComponentProvider;
    this.userLoginObserverComponentProvider = userLoginObserverComponentProvider;
  }

  @Override
  public StateComponent get() {
    // The casts are to raw types, so the generic parameters of the two serializer arguments are
    // not checked at runtime; only the interface type is. Arguments are evaluated left to right,
    // so the sources are queried in field order, and a source that throws stops the build before
    // later sources are asked.
    return newInstance((SerializationComponentKotlinxInterface) serializationComponentProvider.get(), (SerializationComponentKotlinxInterface) serializationComponentLegacyProvider.get(), (DiskPersistenceInterface) cacheComponentProvider.get(), (CoopCampaignComponentInterface) coopCampaignComponentProvider.get(), (CoopMembershipComponentInterface) coopMembershipComponentProvider.get(), (AppConfigurationProvider2) appConfigurationComponentProvider.get(), (LaunchModeProvider) appLaunchComponentProvider.get(), (RegisteredPaymentMethodComponentInterface) paymentMethodsComponentProvider.get(), (RegisteredPaymentMethodTypeComponentInterface) paymentMethodsTypeComponentProvider.get(), (CreditAgreementStateComponentInterface) creditAgreementStateComponentProvider.get(), (UserLoginObserverComponentInterface) userLoginObserverComponentProvider.get());
  }

  /**
   * Performs no checks: a null source is stored as is and fails with a NullPointerException only
   * when get() calls it.
   */
  public static StateComponent_Factory create(
      e_2 serializationComponentProvider,
      e_2 serializationComponentLegacyProvider,
      e_2 cacheComponentProvider,
      e_2 coopCampaignComponentProvider,
      e_2 coopMembershipComponentProvider,
      e_2 appConfigurationComponentProvider,
      e_2 appLaunchComponentProvider,
      e_2 paymentMethodsComponentProvider,
      e_2 paymentMethodsTypeComponentProvider,
      e_2 creditAgreementStateComponentProvider,
      e_2 userLoginObserverComponentProvider) {
    return new StateComponent_Factory(serializationComponentProvider, serializationComponentLegacyProvider, cacheComponentProvider, coopCampaignComponentProvider, coopMembershipComponentProvider, appConfigurationComponentProvider, appLaunchComponentProvider, paymentMethodsComponentProvider, paymentMethodsTypeComponentProvider, creditAgreementStateComponentProvider, userLoginObserverComponentProvider);
  }

  /**
   * Direct construction path for callers that already hold the resolved dependencies. Here the two
   * serializers are typed, so the compiler does tell StateComponentState apart from
   * StateMigration.
   */
  public static StateComponent newInstance(
      SerializationComponentKotlinxInterface<StateComponentState> serializationComponent,
      SerializationComponentKotlinxInterface<StateMigration> serializationComponentLegacy,
      DiskPersistenceInterface cacheComponent, CoopCampaignComponentInterface coopCampaignComponent,
      CoopMembershipComponentInterface coopMembershipComponent,
      AppConfigurationProvider2 appConfigurationComponent,
      LaunchModeProvider appLaunchComponent,
      RegisteredPaymentMethodComponentInterface paymentMethodsComponent,
      RegisteredPaymentMethodTypeComponentInterface paymentMethodsTypeComponent,
      CreditAgreementStateComponentInterface creditAgreementStateComponent,
      UserLoginObserverComponentInterface userLoginObserverComponent) {
    return new StateComponent(serializationComponent, serializationComponentLegacy, cacheComponent, coopCampaignComponent, coopMembershipComponent, appConfigurationComponent, appLaunchComponent, paymentMethodsComponent, paymentMethodsTypeComponent, creditAgreementStateComponent, userLoginObserverComponent);
  }
}
