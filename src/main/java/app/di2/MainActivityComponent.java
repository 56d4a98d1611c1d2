/*
 * Ties one activity instance into the graph and serves as the entry point through which that
 * activity's view models and two injected activities get their dependencies. The constructor only
 * stores the app component, the activity's retained component and the activity, and nothing else
 * is built up front. Hilt's view-model factory uses the key map to tell which classes it builds,
 * and the component builder to make them. The builder is made from the same app and retained
 * components, so each view model's component sits beneath them. The two inject methods fill the
 * station search and MobilePay checkout activities straight from the app component and keep no
 * state here.
 */
package app.di2;

import android.app.Activity;

import com.google.common.collect.ImmutableMap;

import dagger.internal.LazyClassKeyMap;

import java.util.Map;

import dagger.hilt.internal.GeneratedComponent;

import hilt.ChartData;

import shape.dk.okbil.pages.find.parking.debug_tool.parked_vehicle_list.ParkedVehicleListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import shape.dk.okbil.pages.microonboarding.welcome.MicroOnboardingWelcomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import shape.dk.okbil.pages.user_consent.UserConsentViewModel_HiltModules_KeyModule_Provide_LazyMapKey;

/**
 * The component of an injected activity: a child of the activity's retained component and of the
 * application's AppComponent, made for one activity instance by its ActivityComponentHolder. Its
 * fragments' components are built on it (FragmentComponentManager). An activity's view-model
 * factory (ActivityViewModelFactory.fromActivity) finds it as its ComponentEntryPoint.
 */
public final class MainActivityComponent implements GeneratedComponent, ChartData,
    app.hilt.ComponentEntryPoint,
    dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, app.login2.LoginFactoryHolder,
    dk.brarono.okbilistkit.components.models.payment.mobilepay.ReepayPaymentActivity_GeneratedInjector,
    dk.brarono.feature.common.station.search.FindStationSearchActivity_GeneratedInjector {
  /**
   * The source of every binding the two inject methods read, and one of the two parents handed to
   * each view model's component builder.
   */
  public final AppComponent applicationComponent;

  /**
   * Read only by getViewModelComponentBuilder, so each view model's component is a child of the
   * retained scope, not of this activity instance's component.
   */
  public final ActivityRetainedComponent activityRetainedComponent;

  /**
   * The one activity instance this component was made for; it is stored as given, with no null
   * check.
   */
  public final Activity activity;

  /** This component, as the fragment components built on it take it. */
  public final MainActivityComponent self = this;

  /**
   * Stores its three arguments as they come. A null app or retained component is kept and only
   * fails once an inject or builder method dereferences it.
   */
  public MainActivityComponent(AppComponent applicationComponent,
      ActivityRetainedComponent activityRetainedComponent, Activity activity) {
    this.applicationComponent = applicationComponent;
    this.activityRetainedComponent = activityRetainedComponent;
    this.activity = activity;
  }

  /**
   * The classes of the view models that this activity's view-model factory hands to
   * HiltViewModelFactory: every @HiltViewModel class, with or without an assisted factory, by its
   * binary name (the keys of HiltViewModelFactory's two maps).
   */
  public Map<Class<?>, Boolean> viewModelKeys() {
    // Keys are binary class names held as strings, and every value is true. LazyClassKeyMap lets a
    // lookup by Class match on that class's name, so no listed view-model class has to be loaded
    // to build the map. Three keys come from generated LazyMapKey constants instead of literals
    // but hold the same kind of name. buildOrThrow throws on a repeated name, so adding an entry
    // that is already present makes the first call fail. The expected size is only a capacity hint
    // and does not limit the entries.
    return LazyClassKeyMap.of(ImmutableMap.<String, Boolean>builderWithExpectedSize(71)
        .put("tallenor.ui.RalriTecViewModel", true)
        .put("app.assistance2.AssistanceViewModel", true)
        .put("app.assistance2.AssistanceViewModel2", true)
        .put("app.config2.BusinessPaymentViewModel", true)
        .put("app.compose8.PaymentMethodViewModel", true)
        .put("shape.dk.okbil.pages.frontpage.DebugMenuViewModel", true)
        .put("shape.dk.okbil.pages.find.parking.debug_tool.drive_screen.DriveScreenViewModel", true)
        .put("access_groups.EvAccessGroupViewModel", true)
        .put("app.galvezo.ChargingFlowViewModel", true)
        .put("app.evcharging.colorcodes.RennoFenColorCodesViewModel", true)
        .put("coroutines2.ChargerViewModel", true)
        .put("app.charging.ConnectorOverviewViewModel", true)
        .put("app.charger.edit.EditChargerImageViewModel", true)
        .put("app.rennofen.help.HelpViewModel", true)
        .put("app.rennofen.inputcable.RennoFenWarnViewModel", true)
        .put("evcharging.lock.LockSettingsViewModel", true)
        .put("app.fragments.OnboardingViewModel", true)
        .put("ui.ChargingViewModel", true)
        .put("dk.brarono.evcharging.home.feature.charging_flow.progress.RennoFenProgressViewModel", true)
        .put("dk.brarono.evcharging.home.feature.charging_flow.receipt.RennoFenReceiptViewModel", true)
        .put("app.rennofen.steps.RennoFenStepViewModel", true)
        .put("app.rennofen.info.RennoFenInfoViewModel", true)
        .put("app.rennofen.overview.RennoFenOverviewViewModel", true)
        .put("app.evonboarding.completed.EVOnboardingCompletedViewModel", true)
        .put("app.evonboarding.EVOnboardingViewModel", true)
        .put("app.content.ContentViewModel", true)
        .put("app.profilesection.ProfileSectionViewModel", true)
        .put("app.details.DetailsViewModel", true)
        .put("app.station2.StationSearchViewModel", true)
        .put("app.vehicleoverview.VehicleOverviewViewModel", true)
        .put("app.creditagreements.CreditAgreementsViewModel", true)
        .put("app.messagefeed.MessageFeedViewModel", true)
        .put("app.compose.lambdas3.HomeAppSwitchViewModel", true)
        .put("app.rennofen.landing.RennoFenLandingViewModel", true)
        .put("app.messages.compose.MessagesSettingsViewModel", true)
        .put("app.onboarding.addvehicle.MicroOnboardingAddVehicleViewModel", true)
        .put("shape.dk.okbil.pages.microonboarding.finished.MicroOnboardingFinishedViewModel", true)
        .put(ParkedVehicleListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, true)
        .put("paymentconfirm.PaymentMethodConfirmationViewModel", true)
        .put("paymentmethods.navigation.PaymentMethodsViewModel", true)
        .put("renvazo.RenvaZoViewModel", true)
        .put("app.vehicledetails.VehicleDetailsViewModel", true)
        .put("app.receipts2.ReceiptListViewModel", true)
        .put("app.paymentvehicles.PaymentVehiclesViewModel", true)
        .put("app.account.AccountViewModel", true)
        .put("app.sponsor.SponsorSupportViewModel", true)
        .put("app.usersettings.UserSettingsViewModel", true)
        .put("app.staticpage.StaticPageViewModel", true)
        .put(UserConsentViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, true)
        .put("app.compose.ui2.UserViewModel", true)
        .put("dk.brarono.profile.vehicles.VehicleListViewModel", true)
        .put("dk.brarono.profile.wash_preferences.WashPreferencesViewModel", true)
        .put("app.addvehicle.AddVehicleViewModel", true)
        .put("app.charging.ConfirmationViewModel", true)
        .put("app.evcharging.navigation.NavigationViewModel", true)
        .put("guidedetail.GuideDetailsViewModel", true)
        .put("giftcards.GiftCardsViewModel", true)
        .put("app.favoritelocations.FavoriteLocationsViewModel", true)
        .put("app.jalverex.JalveRexViewModel", true)
        .put("app.station.StationDetailsViewModel", true)
        .put("app.charging.schedule.ChargingSessionViewModel", true)
        .put("app.receipts.viewmodel.ReceiptFilterViewModel", true)
        .put("app.settings.SettingsViewModel", true)
        .put("app.compose.screens.ServiceDetailsViewModel", true)
        .put("app.ui.previews.InvitationViewModel", true)
        .put("q00.d0", true)
        .put("dk.brarono.smartcharging.ChargingPlanNavigationViewModel", true)
        .put("uh.o", true)
        .put("sj.m", true)
        .put("jk.s", true)
        .put("gm.e", true)
        .put("shape.dk.okbil.pages.microonboarding.MicroOnboardingFlowViewModel", true)
        .put(MicroOnboardingWelcomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, true)
        .put("dk.brarono.smartcharging.screen.notification_config.NotificationConfigViewModel", true)
        .put("zo.k", true)
        .put("pt.f", true)
        .put("jt.k", true)
        .put("ot.p", true)
        .put("vehicledetails.VehicleDetailsViewModel", true)
        .put("app.consumption.action.BrareRixViewModel2", true)
        .put("app.payment.onboarding.MicroOnboardingViewModel", true)
        .put("app.ui.lambdas.FaqViewModel", true)
        .put("app.evcharging.onboarding.OnboardingViewModel", true)
        .put("evcharging.home.ui.ChargerSettingsViewModel", true)
        .put("app.calsalio.AndroidAutoOnboardingViewModel", true)
        .buildOrThrow());
  }

  /** The view-model classes Hilt's own factory (hiltViewModel()) builds through this activity. */
  @Override
  public Map<Class<?>, Boolean> getViewModelKeys() {
    // Each call builds a fresh map through viewModelKeys, so two calls never return the same
    // instance.
    return viewModelKeys();
  }

  /** Hilt's own factory builds each view model's component through this builder. */
  @Override
  public dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder() {
    // Every call returns a new builder with both parents. The app component supplies app-wide
    // bindings, and the retained component places each view model's component under the retained
    // scope.
    return new hilt.ViewModelFactoriesComponent.Builder(applicationComponent, activityRetainedComponent);
  }

  /** The station search: the station purchase flow that a chosen station starts (AppComponent). */
  @Override
  public void injectFindStationSearchActivity(
      dk.brarono.feature.common.station.search.FindStationSearchActivity findStationSearchActivity) {
    // The station purchase flow creator comes from createStationComponent at injection time, not
    // through a provider, so it is obtained again for each search activity that is injected.
    findStationSearchActivity.stationPurchaseFlowCreatorComponent = applicationComponent.createStationComponent();
  }

  /** The MobilePay checkout: the app's one MobilePay transaction (AppComponent, case 1004). */
  @Override
  public void injectReepayPaymentActivity(
      dk.brarono.okbilistkit.components.models.payment.mobilepay.ReepayPaymentActivity reepayPaymentActivity) {
    // The transaction component is taken from its provider each time a checkout activity is
    // injected. It is set through the generated members injector rather than by direct field
    // assignment. Whether repeated injections share one instance depends on that provider's scope.
    dk.brarono.okbilistkit.components.models.payment.mobilepay.ReepayPaymentActivity_MembersInjector.injectMobilePayTransactionComponent(
        reepayPaymentActivity, applicationComponent.mobilePayTransactionComponentProvider.get());
  }
}
