/*
 * Produces main-activity objects through a single get method, choosing what to build by an integer
 * id fixed at construction. Each id from 0 through 7 has its own case, which draws dependencies
 * from the AppComponent, from the ActivityRetainedComponent, and from the MainActivityComponent's
 * providers and its applicationComponent. By type, several cases depend on one another. Case 3
 * builds a ProcessIndicatorContainerViewModel from a FindViewModelPager, case 4 builds that pager
 * from a MainViewModel, and case 0 builds the MainViewModel.
 */
package app.di2;

import dk.brarono.cachekit.OKCacheProtocol;
import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol;
import dk.brarono.evcharging.remote.model.restricted.EVRestrictedLocationsComponentProtocol;
import dk.brarono.okarrivalkit.publics.ArrivalComponentProtocol;
import dk.brarono.okbilistkit.components.models.StateComponentInterface;
import dk.brarono.okbilistkit.components.models.application.demo.AppDemoComponentInterface;
import dk.brarono.okbilistkit.components.models.messages.MessagesComponentInterface;
import dk.brarono.okbilistkit.components.models.messages.MessagesPermissionComponentInterface;
import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFinishedComponent;
import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFlowComponent;
import dk.brarono.okbilistkit.components.pages.find.station.popover.StationInformationTransitioner;
import dk.brarono.okstationskit.models.OKStationsComponentProtocol;

import activitystate.ActivityStateHolder;
import banners.BannerComponent;
import dagger.internal.b_2;
import dagger.internal.e_2;
import ixneren.EVStationFilter;
import foryou.ForYouContentSource;
import frontpage.FrontPageContentSource;
import location.LocationComponent;
import navigation.MainNavigator;
import navigation.NavigationState;
import nearby.NearbyServicesSource;
import permissions.PermissionComponent;
import promotions.PromotionSource;
import sessions.SessionSource;
import transactions.ActiveTransactionSource;
import updates.AppUpdateChecker;

import shape.dk.okbil.pages.MainActivityModule_Companion_FindViewModelPagerFactory;
import shape.dk.okbil.pages.MainActivityModule_Companion_MainActFactory;
import shape.dk.okbil.pages.MainActivityModule_Companion_ProcessIndicatorContainerViewModelFactory;
import shape.dk.okbil.pages.MainViewModel;
import shape.dk.okbil.pages.find.FindViewModelPager;
import shape.dk.okbil.pages.find.process_indicator.ProcessIndicatorContainerViewModel;
import shape.dk.okbil.pages.frontpage.FrontPageStationObserverComponent;
import shape.dk.okbil.pages.frontpage.FrontPageViewModel;
import shape.dk.okbil.pages.frontpage.active_transaction.action.ActiveTransactionPanelActionsImp;
import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.action.ActiveTransactionCardActions;
import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.action.ActiveTransactionCardActionsImp;
import shape.dk.okbil.pages.frontpage.active_transaction.state.ActiveTransactionPanelStateImp;
import shape.dk.okbil.pages.frontpage.foryou.ForYouFrontPageComponent;
import shape.dk.okbil.pages.frontpage.nearby_services.FrontPageNearbyServicesComponent;
import shape.dk.okbil.pages.frontpage.whatsnew.WhatsNewBannerTriggerComponent;
import shape.dk.okbil.pages.microonboarding.domain.MicroOnboardingGuideVisibilityCache;
import shape.dk.okbil.pages.multipleevstations.MultipleEVStationSelectionComponentProtocol;
import shape.dk.okbil.pages.multipleevstations.MultipleIxneRenSelectionComponent;

/**
 * Builds the main activity's dependencies; the provider id selects which one.
 */
public final class PageComponentProvider implements e_2 {
  /**
   * The AppComponent that case 0 uses for the MainViewModel's own arguments and case 7 uses for
   * both of its dependencies.
   */
  public final AppComponent appComponent;

  /**
   * Read only by case 0, to get the activity state holder through secondProvider.
   */
  public final ActivityRetainedComponent factoryProvider;

  /**
   * Supplies the activity, the view-model providers and a second AppComponent reference,
   * applicationComponent, which case 0 uses for everything nested in FrontPageViewModel.
   */
  public final MainActivityComponent moduleHolder;

  /**
   * Fixed at construction, so an instance always answers from the same case. Only the values 0 to
   * 7 are valid.
   */
  public final int providerId;

  public PageComponentProvider(AppComponent _appComponent,
      ActivityRetainedComponent _factoryProvider, MainActivityComponent _moduleHolder,
      int _providerId) {
    this.appComponent = _appComponent;
    this.factoryProvider = _factoryProvider;
    this.moduleHolder = _moduleHolder;
    this.providerId = _providerId;
  }

  @Override
  public final Object get() {
    // Providers here hand back plain objects, so each result is cast to the parameter type it
    // fills. A provider wired to the wrong object fails at run time with ClassCastException, not
    // at compile time.
    switch (providerId) {
      case 0: {
        // Two AppComponent references meet here. appComponent feeds the MainViewModel's arguments,
        // and holderComponent feeds everything nested in FrontPageViewModel.
        // createStationComponent is called once on each, so the two view models receive the
        // results of separate calls.
        AppComponent holderComponent = moduleHolder.applicationComponent;
        // Arguments run left to right, so the nested FrontPageViewModel and its nearby-services
        // and for-you components are fully built before viewModelProviderSeven and the remaining
        // appComponent providers are asked. evChargingComponentProvider and
        // locationComponentProvider are each called twice on holderComponent. Whether each pair
        // returns one object depends on how those providers are scoped.
        return new MainViewModel((ActivityStateHolder) factoryProvider.secondProvider.get(),
            (StationInformationTransitioner) moduleHolder.viewModelProviderOne.get(),
            (MainNavigator) appComponent.mainNavigatorProvider.get(), appComponent.createStationComponent(),
            new FrontPageViewModel(holderComponent.createStationComponent(), (EVChargingComponentProtocol) holderComponent.evChargingComponentProvider.get(),
                new FrontPageNearbyServicesComponent((ArrivalComponentProtocol) holderComponent.arrivalComponentProvider.get(), (OKStationsComponentProtocol) holderComponent.okStationsComponentProvider.get(), (EVChargingComponentProtocol) holderComponent.evChargingComponentProvider.get(), (LocationComponent) holderComponent.locationComponentProvider.get(), (NearbyServicesSource) holderComponent.nearbyServicesSourceProvider.get()),
                b_2.a(moduleHolder.viewModelProviderTwo), b_2.a(moduleHolder.viewModelProviderFive),
                (EVStationFilter) holderComponent.evStationFilterProvider.get(), (LocationComponent) holderComponent.locationComponentProvider.get(),
                (PermissionComponent) holderComponent.permissionComponentProvider.get(), (OKCacheProtocol) holderComponent.okCacheProvider.get(),
                holderComponent.createParkingAreaPriceComponent(), (FrontPageContentSource) holderComponent.frontPageContentSourceProvider.get(),
                new ForYouFrontPageComponent((MessagesComponentInterface) holderComponent.messagesComponentProvider.get(), (MessagesPermissionComponentInterface) holderComponent.messagesPermissionComponentProvider.get(), (ForYouContentSource) holderComponent.forYouContentSourceProvider.get()),
                (FrontPageStationObserverComponent) holderComponent.frontPageStationObserverProvider.get(), (MicroOnboardingFlowComponent) holderComponent.microOnboardingFlowComponentProvider.get(),
                (BannerComponent) holderComponent.bannerComponentProvider.get(), (MicroOnboardingFinishedComponent) holderComponent.microOnboardingFinishedComponentProvider.get(),
                (MicroOnboardingGuideVisibilityCache) holderComponent.microOnboardingGuideVisibilityCacheProvider.get(),
                (EVRestrictedLocationsComponentProtocol) holderComponent.evRestrictedLocationsProvider.get(),
                (WhatsNewBannerTriggerComponent) holderComponent.whatsNewBannerTriggerProvider.get(), (AppDemoComponentInterface) holderComponent.appDemoComponentProvider.get()),
            (MultipleEVStationSelectionComponentProtocol) moduleHolder.viewModelProviderSeven.get(), (ActiveTransactionSource) appComponent.activeTransactionSourceProvider.get(),
            (SessionSource) appComponent.sessionSourceProvider.get(), (NavigationState) appComponent.navigationStateProvider.get(), (StateComponentInterface) appComponent.stateComponentProvider.get(),
            (MessagesComponentInterface) appComponent.messagesComponentProvider.get(), (PromotionSource) appComponent.promotionSourceProvider.get(), (AppUpdateChecker) appComponent.appUpdateCheckerProvider.get());
      }

      case 1: {
        // Hands moduleHolder's activity to the companion factory's mainAct and returns its result.
        return MainActivityModule_Companion_MainActFactory.mainAct(moduleHolder.activity);
      }

      case 2: {
        // Needs a ProcessIndicatorContainerViewModel, the type that case 3 returns.
        return new ActiveTransactionPanelStateImp((ProcessIndicatorContainerViewModel) moduleHolder.viewModelProviderThree.get());
      }

      case 3: {
        // Derives the process indicator view model from a FindViewModelPager, the type that case 4
        // returns.
        return MainActivityModule_Companion_ProcessIndicatorContainerViewModelFactory.processIndicatorContainerViewModel((FindViewModelPager) moduleHolder.viewModelProviderFour.get());
      }

      case 4: {
        // Derives the pager from a MainViewModel obtained through viewModelDelegate. MainViewModel
        // is the type that case 0 builds.
        return MainActivityModule_Companion_FindViewModelPagerFactory.findViewModelPager((MainViewModel) moduleHolder.viewModelDelegate.get());
      }

      case 5: {
        // Wraps the ActiveTransactionCardActions supplied by viewModelProviderSix.
        return new ActiveTransactionPanelActionsImp((ActiveTransactionCardActions) moduleHolder.viewModelProviderSix.get());
      }

      case 6: {
        // Takes no dependencies, and each get call returns a fresh instance.
        return new ActiveTransactionCardActionsImp();
      }

      case 7: {
        // Uses appComponent rather than moduleHolder's applicationComponent for both the EV
        // charging component and the station filter.
        return new MultipleIxneRenSelectionComponent((EVChargingComponentProtocol) appComponent.evChargingComponentProvider.get(), (EVStationFilter) appComponent.evStationFilterProvider.get());
      }

      default: {
        // Reached for any id outside 0 to 7. The AssertionError carries the id as its message, so
        // providerId 8 fails with the message 8.
        throw new AssertionError(providerId);
      }
    }
  }
}
