/*
 * Builds a FrontPageViewModel from twenty dependency sources held in final fields. create stores
 * them through the private constructor. Each get() call turns them into arguments in a fixed order
 * and hands them to newInstance, which calls the view model constructor unchanged. Eighteen
 * sources are read at once and cast, and the fourth and fifth are wrapped instead. The argument
 * position, not the field name, decides which view model parameter a source fills.
 */
package shape.dk.okbil.pages.frontpage;

import dagger.internal.b_2;
import dagger.internal.e_2;

import app.charging2.RennoFenFlowFactory;
import app.evcharging.onboarding.SheetContract;
import app.location.LocationNavigator;
import app.navigation.routing.BottomNavigationDispatcher;
import app.station.purchase.StationPurchaseComponent;
import analytics2.AnalyticsTracker;
import dk.brarono.cachekit.OKCacheProtocol;
import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol;
import dk.brarono.evcharging.remote.model.restricted.EVRestrictedLocationsComponentProtocol;
import dk.brarono.feature.common.frontpage.FrontPageSettings;
import dk.brarono.okbilistkit.components.models.application.demo.AppDemoComponentInterface;
import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFinishedComponent;
import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFlowComponent;
import dk.brarono.parkingkit.components.price.ParkingAreaPriceComponentProtocol;
import dagger.Lazy;

import shape.dk.okbil.pages.frontpage.foryou.ForYouFrontPageComponent;
import shape.dk.okbil.pages.frontpage.nearby_services.FrontPageNearbyServicesComponent;
import shape.dk.okbil.pages.frontpage.whatsnew.WhatsNewBannerTriggerComponent;
import shape.dk.okbil.pages.microonboarding.domain.MicroOnboardingGuideVisibilityCache;

public final class FrontPageViewModel_Factory implements e_2 {
  /**
   * Position 1: its result is cast to StationPurchaseComponent.
   */
  private final e_2 stationPurchaseFlowCreatorComponentProvider;

  /**
   * Position 2: its result is cast to EVChargingComponentProtocol.
   */
  private final e_2 evChargingComponentProvider;

  /**
   * Position 3: its result is cast to FrontPageNearbyServicesComponent.
   */
  private final e_2 nearbyServicesComponentProvider;

  /**
   * Position 4, one of the two sources that get() never reads in this factory. Together with the
   * next field it is the only pair that can be swapped without a failing cast, because both land
   * in Lazy parameters.
   */
  private final e_2 activeTransactionStateProvider;

  /**
   * Position 5, the second source that is wrapped instead of read.
   */
  private final e_2 activeTransactionActionsProvider;

  private final e_2 evChargingFlowCreatorComponentProvider;

  /**
   * Position 7: feeds the RennoFenFlowFactory parameter, not a component type.
   */
  private final e_2 rennoFenChargingComponentProvider;

  /**
   * Position 8: its result is cast to AnalyticsTracker.
   */
  private final e_2 rennoFenAnalyticsTrackerProvider;

  /**
   * Position 9: its result is cast to the raw OKCacheProtocol while newInstance declares
   * OKCacheProtocol<FrontPageSettings>, so only the outer type is checked at runtime.
   */
  private final e_2 frontPageSettingsCacheProvider;

  /**
   * Position 10: its result is cast to ParkingAreaPriceComponentProtocol.
   */
  private final e_2 parkingAreaPriceComponentProvider;

  private final e_2 tabBarControllerProvider;

  /**
   * Position 12: its result is cast to ForYouFrontPageComponent.
   */
  private final e_2 forYouFrontPageComponentProvider;

  /**
   * Position 13: its result is cast to FrontPageStationObserverComponent, the same type that
   * FrontPageStationObserverComponent_Factory's get() returns.
   */
  private final e_2 frontPageStationObserverComponentProvider;

  /**
   * Position 14: its result is cast to MicroOnboardingFlowComponent.
   */
  private final e_2 microOnboardingFlowComponentProvider;

  /**
   * Position 15: despite the name, its result is cast to SheetContract.
   */
  private final e_2 evRestrictedOnBoardingComponentProvider;

  /**
   * Position 16: its result is cast to MicroOnboardingFinishedComponent.
   */
  private final e_2 microOnboardingFinishedComponentProvider;

  /**
   * Position 17: its result is cast to MicroOnboardingGuideVisibilityCache.
   */
  private final e_2 microOnboardingGuideVisibilityCacheProvider;

  /**
   * Position 18: its result is cast to EVRestrictedLocationsComponentProtocol.
   */
  private final e_2 restrictedLocationsComponentProvider;

  /**
   * Position 19: its result is cast to WhatsNewBannerTriggerComponent.
   */
  private final e_2 whatsNewBannerTriggerComponentProvider;

  /**
   * Position 20, the last argument: its result is cast to AppDemoComponentInterface.
   */
  private final e_2 appDemoComponentProvider;

  /**
   * Private, so create is the way to build one. It stores the twenty sources and reads none of
   * them, so no dependency is produced until get() is called.
   */
  private FrontPageViewModel_Factory(
      e_2 stationPurchaseFlowCreatorComponentProvider,
      e_2 evChargingComponentProvider,
      e_2 nearbyServicesComponentProvider,
      e_2 activeTransactionStateProvider,
      e_2 activeTransactionActionsProvider,
      e_2 evChargingFlowCreatorComponentProvider,
      e_2 rennoFenChargingComponentProvider,
      e_2 rennoFenAnalyticsTrackerProvider,
      e_2 frontPageSettingsCacheProvider,
      e_2 parkingAreaPriceComponentProvider,
      e_2 tabBarControllerProvider,
      e_2 forYouFrontPageComponentProvider,
      e_2 frontPageStationObserverComponentProvider,
      e_2 microOnboardingFlowComponentProvider,
      e_2 evRestrictedOnBoardingComponentProvider,
      e_2 microOnboardingFinishedComponentProvider,
      e_2 microOnboardingGuideVisibilityCacheProvider,
      e_2 restrictedLocationsComponentProvider,
      e_2 whatsNewBannerTriggerComponentProvider,
      e_2 appDemoComponentProvider) {
    // The fields are final, so the set of sources stays fixed for the factory's whole life.
    this.stationPurchaseFlowCreatorComponentProvider = stationPurchaseFlowCreatorComponentProvider;
    this.evChargingComponentProvider = evChargingComponentProvider;
    this.nearbyServicesComponentProvider = nearbyServicesComponentProvider;
    this.activeTransactionStateProvider = activeTransactionStateProvider;
    this.activeTransactionActionsProvider = activeTransactionActionsProvider;
    this.evChargingFlowCreatorComponentProvider = evChargingFlowCreatorComponentProvider;
    this.rennoFenChargingComponentProvider = rennoFenChargingComponentProvider;
    this.rennoFenAnalyticsTrackerProvider = rennoFenAnalyticsTrackerProvider;
    this.frontPageSettingsCacheProvider = frontPageSettingsCacheProvider;
    this.parkingAreaPriceComponentProvider = parkingAreaPriceComponentProvider;
    this.tabBarControllerProvider = tabBarControllerProvider;
    this.forYouFrontPageComponentProvider = forYouFrontPageComponentProvider;
    this.frontPageStationObserverComponentProvider = frontPageStationObserverComponentProvider;
    this.microOnboardingFlowComponentProvider = microOnboardingFlowComponentProvider;
    this.evRestrictedOnBoardingComponentProvider = evRestrictedOnBoardingComponentProvider;
    this.microOnboardingFinishedComponentProvider = microOnboardingFinishedComponentProvider;
    this.microOnboardingGuideVisibilityCacheProvider = microOnboardingGuideVisibilityCacheProvider;
    this.restrictedLocationsComponentProvider = restrictedLocationsComponentProvider;
    this.whatsNewBannerTriggerComponentProvider = whatsNewBannerTriggerComponentProvider;
    this.appDemoComponentProvider = appDemoComponentProvider;
  }

  /**
   * Each call builds a new FrontPageViewModel. Java evaluates the arguments left to right, so the
   * eighteen get() calls run in field order, and a source that throws stops construction before
   * any later source is read. Whether two view models share a dependency depends only on what each
   * source returns.
   */
  @Override
  public FrontPageViewModel get() {
    // Most positions cast a get() result to the parameter type, and a mismatch fails with
    // ClassCastException at this call. Positions four and five instead pass the held objects
    // through b_2.a, so the view model receives that result as a dagger Lazy rather than a value
    // from get(). Field names do not always follow the type they feed:
    // evChargingFlowCreatorComponentProvider supplies the LocationNavigator and
    // tabBarControllerProvider the BottomNavigationDispatcher. Match by position, not by name.
    return newInstance((StationPurchaseComponent) stationPurchaseFlowCreatorComponentProvider.get(), (EVChargingComponentProtocol) evChargingComponentProvider.get(), (FrontPageNearbyServicesComponent) nearbyServicesComponentProvider.get(), b_2.a(activeTransactionStateProvider), b_2.a(activeTransactionActionsProvider), (LocationNavigator) evChargingFlowCreatorComponentProvider.get(), (RennoFenFlowFactory) rennoFenChargingComponentProvider.get(), (AnalyticsTracker) rennoFenAnalyticsTrackerProvider.get(), (OKCacheProtocol) frontPageSettingsCacheProvider.get(), (ParkingAreaPriceComponentProtocol) parkingAreaPriceComponentProvider.get(), (BottomNavigationDispatcher) tabBarControllerProvider.get(), (ForYouFrontPageComponent) forYouFrontPageComponentProvider.get(), (FrontPageStationObserverComponent) frontPageStationObserverComponentProvider.get(), (MicroOnboardingFlowComponent) microOnboardingFlowComponentProvider.get(), (SheetContract) evRestrictedOnBoardingComponentProvider.get(), (MicroOnboardingFinishedComponent) microOnboardingFinishedComponentProvider.get(), (MicroOnboardingGuideVisibilityCache) microOnboardingGuideVisibilityCacheProvider.get(), (EVRestrictedLocationsComponentProtocol) restrictedLocationsComponentProvider.get(), (WhatsNewBannerTriggerComponent) whatsNewBannerTriggerComponentProvider.get(), (AppDemoComponentInterface) appDemoComponentProvider.get());
  }

  /**
   * Every parameter has the same type, so swapping two arguments still compiles. For example,
   * exchanging the first two makes get() cast an EVChargingComponentProtocol source's result to
   * StationPurchaseComponent and fail there. Keep this order identical to the constructor and to
   * get().
   */
  public static FrontPageViewModel_Factory create(
      e_2 stationPurchaseFlowCreatorComponentProvider,
      e_2 evChargingComponentProvider,
      e_2 nearbyServicesComponentProvider,
      e_2 activeTransactionStateProvider,
      e_2 activeTransactionActionsProvider,
      e_2 evChargingFlowCreatorComponentProvider,
      e_2 rennoFenChargingComponentProvider,
      e_2 rennoFenAnalyticsTrackerProvider,
      e_2 frontPageSettingsCacheProvider,
      e_2 parkingAreaPriceComponentProvider,
      e_2 tabBarControllerProvider,
      e_2 forYouFrontPageComponentProvider,
      e_2 frontPageStationObserverComponentProvider,
      e_2 microOnboardingFlowComponentProvider,
      e_2 evRestrictedOnBoardingComponentProvider,
      e_2 microOnboardingFinishedComponentProvider,
      e_2 microOnboardingGuideVisibilityCacheProvider,
      e_2 restrictedLocationsComponentProvider,
      e_2 whatsNewBannerTriggerComponentProvider,
      e_2 appDemoComponentProvider) {
    return new FrontPageViewModel_Factory(stationPurchaseFlowCreatorComponentProvider, evChargingComponentProvider, nearbyServicesComponentProvider, activeTransactionStateProvider, activeTransactionActionsProvider, evChargingFlowCreatorComponentProvider, rennoFenChargingComponentProvider, rennoFenAnalyticsTrackerProvider, frontPageSettingsCacheProvider, parkingAreaPriceComponentProvider, tabBarControllerProvider, forYouFrontPageComponentProvider, frontPageStationObserverComponentProvider, microOnboardingFlowComponentProvider, evRestrictedOnBoardingComponentProvider, microOnboardingFinishedComponentProvider, microOnboardingGuideVisibilityCacheProvider, restrictedLocationsComponentProvider, whatsNewBannerTriggerComponentProvider, appDemoComponentProvider);
  }

  /**
   * Takes ready values instead of sources and passes them to the FrontPageViewModel constructor in
   * the same order. The two Lazy parameters are raw, so their element type is not checked.
   */
  public static FrontPageViewModel newInstance(
      StationPurchaseComponent stationPurchaseFlowCreatorComponent,
      EVChargingComponentProtocol evChargingComponent,
      FrontPageNearbyServicesComponent nearbyServicesComponent,
      Lazy activeTransactionStateProvider,
      Lazy activeTransactionActionsProvider,
      LocationNavigator evChargingFlowCreatorComponent, RennoFenFlowFactory rennoFenChargingComponent,
      AnalyticsTracker rennoFenAnalyticsTracker,
      OKCacheProtocol<FrontPageSettings> frontPageSettingsCache,
      ParkingAreaPriceComponentProtocol parkingAreaPriceComponent,
      BottomNavigationDispatcher tabBarController, ForYouFrontPageComponent forYouFrontPageComponent,
      FrontPageStationObserverComponent frontPageStationObserverComponent,
      MicroOnboardingFlowComponent microOnboardingFlowComponent,
      SheetContract evRestrictedOnBoardingComponent,
      MicroOnboardingFinishedComponent microOnboardingFinishedComponent,
      MicroOnboardingGuideVisibilityCache microOnboardingGuideVisibilityCache,
      EVRestrictedLocationsComponentProtocol restrictedLocationsComponent,
      WhatsNewBannerTriggerComponent whatsNewBannerTriggerComponent,
      AppDemoComponentInterface appDemoComponent) {
    // Nothing is validated here, so a null argument reaches the view model constructor as is.
    return new FrontPageViewModel(stationPurchaseFlowCreatorComponent, evChargingComponent, nearbyServicesComponent, activeTransactionStateProvider, activeTransactionActionsProvider, evChargingFlowCreatorComponent, rennoFenChargingComponent, rennoFenAnalyticsTracker, frontPageSettingsCache, parkingAreaPriceComponent, tabBarController, forYouFrontPageComponent, frontPageStationObserverComponent, microOnboardingFlowComponent, evRestrictedOnBoardingComponent, microOnboardingFinishedComponent, microOnboardingGuideVisibilityCache, restrictedLocationsComponent, whatsNewBannerTriggerComponent, appDemoComponent);
  }
}
