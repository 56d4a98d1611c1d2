/*
 * Builds the provider table for one view-model scope: the constructor creates a provider per
 * binding id, gives each the shared AppComponent and this scope, and stores it in a public final
 * field. Most ids use SwitchingProvider3; ids 11, 14, 18, 20, 23, 26, 29, 60 to 75 and 77 come
 * from ChargerUtils.newProviderFrom, and two stateless factories are wrapped in InstanceFactory.
 * Once the id providers exist, eleven named fields are pointed at some of them so they can be
 * found by role. No provider here is wrapped in DoubleCheck, so whether repeated get() calls share
 * an instance is up to SwitchingProvider3 and ChargerUtils.
 */
package app.di2;

import androidx.lifecycle.SavedStateHandle;

import app.chargers.ChargerUtils;

import dagger.internal.Provider;

/**
 * View-model-scoped graph. Binding ids 0 through 77 each get exactly one field here, either a
 * SwitchingProvider3 or a ChargerUtils-built Provider. A new binding needs an unused id and its
 * own field.
 */
public final class EVChargingViewModelScope extends EVChargingViewModelComponent {
  /**
   * The application component passed to every provider in this scope; the same object is handed to
   * each constructor call below.
   */
  public final AppComponent component;

  /**
   * Kept final, so any provider that reaches it through this scope sees exactly the handle the
   * constructor received.
   */
  public final SavedStateHandle savedStateHandle;

  // Provider fields are named after the binding id they dispatch on.
  public final SwitchingProvider3 switchingProvider0;

  public final SwitchingProvider3 switchingProvider1;

  public final SwitchingProvider3 switchingProvider2;

  public final SwitchingProvider3 switchingProvider3;

  public final SwitchingProvider3 switchingProvider4;

  public final SwitchingProvider3 switchingProvider5;

  public final SwitchingProvider3 switchingProvider6;

  public final SwitchingProvider3 switchingProvider7;

  public final SwitchingProvider3 switchingProvider8;

  public final SwitchingProvider3 switchingProvider9;

  /**
   * Ids 11, 14, 18, 20, 23, 26 and 29 break the SwitchingProvider3 run and are built by
   * ChargerUtils. Declaring or assigning them between their neighbours, as with provider11 before
   * switchingProvider10, changes nothing, since every field is assigned explicitly.
   */
  public final Provider provider11;

  public final SwitchingProvider3 switchingProvider10;

  public final SwitchingProvider3 switchingProvider12;

  public final Provider provider14;

  public final SwitchingProvider3 switchingProvider13;

  public final SwitchingProvider3 switchingProvider15;

  public final SwitchingProvider3 switchingProvider16;

  public final Provider provider18;

  public final SwitchingProvider3 switchingProvider17;

  public final Provider provider20;

  public final SwitchingProvider3 switchingProvider19;

  public final SwitchingProvider3 switchingProvider21;

  public final Provider provider23;

  public final SwitchingProvider3 switchingProvider22;

  public final SwitchingProvider3 switchingProvider24;

  public final Provider provider26;

  public final SwitchingProvider3 switchingProvider25;

  public final SwitchingProvider3 switchingProvider27;

  public final Provider provider29;

  public final SwitchingProvider3 switchingProvider28;

  public final SwitchingProvider3 switchingProvider30;

  public final SwitchingProvider3 switchingProvider31;

  public final SwitchingProvider3 switchingProvider32;

  public final SwitchingProvider3 switchingProvider33;

  public final SwitchingProvider3 switchingProvider34;

  public final SwitchingProvider3 switchingProvider35;

  public final SwitchingProvider3 switchingProvider36;

  public final SwitchingProvider3 switchingProvider37;

  public final SwitchingProvider3 switchingProvider38;

  public final SwitchingProvider3 switchingProvider39;

  public final SwitchingProvider3 switchingProvider40;

  public final SwitchingProvider3 switchingProvider41;

  public final SwitchingProvider3 switchingProvider42;

  public final SwitchingProvider3 switchingProvider43;

  public final SwitchingProvider3 switchingProvider44;

  public final SwitchingProvider3 switchingProvider45;

  public final SwitchingProvider3 switchingProvider46;

  public final SwitchingProvider3 switchingProvider47;

  public final SwitchingProvider3 switchingProvider48;

  public final SwitchingProvider3 switchingProvider49;

  public final SwitchingProvider3 switchingProvider50;

  public final SwitchingProvider3 switchingProvider51;

  public final SwitchingProvider3 switchingProvider52;

  public final SwitchingProvider3 switchingProvider53;

  public final SwitchingProvider3 switchingProvider54;

  public final SwitchingProvider3 switchingProvider55;

  public final SwitchingProvider3 switchingProvider56;

  public final SwitchingProvider3 switchingProvider57;

  public final SwitchingProvider3 switchingProvider58;

  public final SwitchingProvider3 switchingProvider59;

  /**
   * Ids 60 to 73 are all ChargerUtils providers; several of them are read again at the end of the
   * constructor to fill the named assisted-factory fields.
   */
  public final Provider provider60;

  /**
   * No named field below aliases id 61, so it is reached only as provider61.
   */
  public final Provider provider61;

  public final Provider provider62;

  public final Provider provider64;

  public final Provider provider63;

  public final Provider provider65;

  public final Provider provider66;

  public final Provider provider67;

  public final Provider provider68;

  /**
   * Like id 61, id 69 is left out of the named aliases.
   */
  public final Provider provider69;

  public final Provider provider70;

  public final Provider provider71;

  public final Provider provider72;

  /**
   * Id 73 gets no named alias either; the alias assignments stop at provider72.
   */
  public final Provider provider73;

  /**
   * The assisted factories as the view-model factory (HiltViewModelFactory) keys them, by the
   * view-model class each one makes. The micro-onboarding flow and welcome factories have ids of
   * their own (74, 75). The other keys name view models of another build that this tree does not
   * hold; their fields name this scope's assisted-factory providers (ids 60 to 73, without the two
   * lambda groups 61 and 69) in id order, as the factory map lists them.
   */
  public final Provider assistedFactoryProvider1;

  /**
   * Same object as provider62, assigned at the end of the constructor.
   */
  public final Provider chargingPlanNavigationViewModelFactoryProvider;

  /**
   * The numbers in assistedFactoryProviderN do not follow the ids, because the named aliases take
   * their own ids out of the count. For example, assistedFactoryProvider2 is provider63 and
   * assistedFactoryProvider6 is provider68.
   */
  public final Provider assistedFactoryProvider2;

  /**
   * assistedFactoryProvider3 through 5 hold provider64, provider65 and provider66.
   */
  public final Provider assistedFactoryProvider3;

  public final Provider assistedFactoryProvider4;

  public final Provider assistedFactoryProvider5;

  /**
   * Id 74, built through ChargerUtils like the other assisted factories and assigned right after
   * id 73.
   */
  public final Provider microOnboardingFlowViewModelFactoryProvider;

  public final Provider microOnboardingWelcomeViewModelFactoryProvider;

  /** The vehicle details screen's assisted factory (stateless, one for the scope). */
  public final Provider vehicleDetailsViewModelFactoryProvider;

  /** The home charger's payment confirmation view model (id 76). */
  public final SwitchingProvider3 confirmationViewModelProvider;

  /** The profile tab's navigation view model (id 78). */
  public final SwitchingProvider3 navigationViewModelProvider;

  /** The assistance tab's guide details view model (id 79). */
  public final SwitchingProvider3 guideDetailsViewModelProvider;

  /** The profile's gift cards, favourite locations, wash sign-up, settings and wash service view models, and the EV onboarding's invitation (ids 80 to 85). */
  public final SwitchingProvider3 giftCardsViewModelProvider;

  /**
   * Ids 81 to 85 follow giftCardsViewModelProvider's 80 in declaration order: favoriteLocations
   * 81, jalveRex 82, settings 83, serviceDetails 84, invitation 85.
   */
  public final SwitchingProvider3 favoriteLocationsViewModelProvider;

  public final SwitchingProvider3 jalveRexViewModelProvider;

  public final SwitchingProvider3 settingsViewModelProvider;

  public final SwitchingProvider3 serviceDetailsViewModelProvider;

  public final SwitchingProvider3 invitationViewModelProvider;

  /** The home charger's restart, help and out-of-order dialogs' view model (id 86). */
  public final SwitchingProvider3 stationDetailsViewModelProvider;

  /** The receipt list's filter dialog's view model (id 170). */
  public final SwitchingProvider3 receiptFilterViewModelProvider;

  /** The assistance tab's questions and answers' assisted factory (id 110). */
  public final SwitchingProvider3 faqViewModelFactoryProvider;

  /** The restricted-charging onboarding sheet's assisted factory (id 140). */
  public final SwitchingProvider3 onboardingViewModelFactoryProvider;

  /** The home charger settings page's assisted factory (id 141). */
  public final SwitchingProvider3 chargerSettingsViewModelFactoryProvider;

  /** The home charger's schedule dialog's view model (id 260). */
  public final SwitchingProvider3 chargingSessionViewModelProvider;
  /** The Android Auto onboarding sheet's assisted factory (a ComponentHolderV2). */
  public final SwitchingProvider3 androidAutoOnboardingViewModelFactoryProvider;

  /** The consumption overview's assisted factory (id 77). */
  public final Provider brareRixViewModel2FactoryProvider;

  /** The micro-onboarding payment method selection's assisted factory (stateless, one for the scope). */
  public final Provider microOnboardingViewModelFactoryProvider;

  /**
   * Points at provider67, the same object rather than a copy.
   */
  public final Provider notificationConfigViewModelFactoryProvider;

  /**
   * This field and the next three hold provider68, provider70, provider71 and provider72, skipping
   * 69.
   */
  public final Provider assistedFactoryProvider6;

  public final Provider assistedFactoryProvider7;

  public final Provider assistedFactoryProvider8;

  public final Provider assistedFactoryProvider9;

  /**
   * Every provider receives this while the constructor is still running, so fields assigned later
   * are still null at that moment. Nothing here calls get(), so only the providers' own
   * construction could observe that gap.
   */
  public EVChargingViewModelScope(AppComponent component,
      ActivityRetainedComponent activityRetainedComponent, SavedStateHandle savedStateHandle) {
    
    
    this.component = component;
    this.savedStateHandle = savedStateHandle;
    // Each SwitchingProvider3 here is a separate object stored as is, without DoubleCheck, so
    // get() goes straight to its dispatch on the id.
    this.switchingProvider0 = new SwitchingProvider3(component, this, 0);
    this.switchingProvider1 = new SwitchingProvider3(component, this, 1);
    this.switchingProvider2 = new SwitchingProvider3(component, this, 2);
    this.switchingProvider3 = new SwitchingProvider3(component, this, 3);
    this.switchingProvider4 = new SwitchingProvider3(component, this, 4);
    this.switchingProvider5 = new SwitchingProvider3(component, this, 5);
    this.switchingProvider6 = new SwitchingProvider3(component, this, 6);
    this.switchingProvider7 = new SwitchingProvider3(component, this, 7);
    this.switchingProvider8 = new SwitchingProvider3(component, this, 8);
    this.switchingProvider9 = new SwitchingProvider3(component, this, 9);
    // newProviderFrom takes the same three arguments as a SwitchingProvider3 constructor: the
    // component, this scope and the id.
    this.provider11 = ChargerUtils.newProviderFrom(component, this, 11);
    this.switchingProvider10 = new SwitchingProvider3(component, this, 10);
    this.switchingProvider12 = new SwitchingProvider3(component, this, 12);
    this.provider14 = ChargerUtils.newProviderFrom(component, this, 14);
    this.switchingProvider13 = new SwitchingProvider3(component, this, 13);
    this.switchingProvider15 = new SwitchingProvider3(component, this, 15);
    this.switchingProvider16 = new SwitchingProvider3(component, this, 16);
    this.provider18 = ChargerUtils.newProviderFrom(component, this, 18);
    this.switchingProvider17 = new SwitchingProvider3(component, this, 17);
    this.provider20 = ChargerUtils.newProviderFrom(component, this, 20);
    this.switchingProvider19 = new SwitchingProvider3(component, this, 19);
    this.switchingProvider21 = new SwitchingProvider3(component, this, 21);
    this.provider23 = ChargerUtils.newProviderFrom(component, this, 23);
    this.switchingProvider22 = new SwitchingProvider3(component, this, 22);
    this.switchingProvider24 = new SwitchingProvider3(component, this, 24);
    this.provider26 = ChargerUtils.newProviderFrom(component, this, 26);
    this.switchingProvider25 = new SwitchingProvider3(component, this, 25);
    this.switchingProvider27 = new SwitchingProvider3(component, this, 27);
    this.provider29 = ChargerUtils.newProviderFrom(component, this, 29);
    this.switchingProvider28 = new SwitchingProvider3(component, this, 28);
    this.switchingProvider30 = new SwitchingProvider3(component, this, 30);
    this.switchingProvider31 = new SwitchingProvider3(component, this, 31);
    this.switchingProvider32 = new SwitchingProvider3(component, this, 32);
    this.switchingProvider33 = new SwitchingProvider3(component, this, 33);
    this.switchingProvider34 = new SwitchingProvider3(component, this, 34);
    this.switchingProvider35 = new SwitchingProvider3(component, this, 35);
    this.switchingProvider36 = new SwitchingProvider3(component, this, 36);
    this.switchingProvider37 = new SwitchingProvider3(component, this, 37);
    this.switchingProvider38 = new SwitchingProvider3(component, this, 38);
    this.switchingProvider39 = new SwitchingProvider3(component, this, 39);
    this.switchingProvider40 = new SwitchingProvider3(component, this, 40);
    this.switchingProvider41 = new SwitchingProvider3(component, this, 41);
    this.switchingProvider42 = new SwitchingProvider3(component, this, 42);
    this.switchingProvider43 = new SwitchingProvider3(component, this, 43);
    this.switchingProvider44 = new SwitchingProvider3(component, this, 44);
    this.switchingProvider45 = new SwitchingProvider3(component, this, 45);
    this.switchingProvider46 = new SwitchingProvider3(component, this, 46);
    this.switchingProvider47 = new SwitchingProvider3(component, this, 47);
    this.switchingProvider48 = new SwitchingProvider3(component, this, 48);
    this.switchingProvider49 = new SwitchingProvider3(component, this, 49);
    this.switchingProvider50 = new SwitchingProvider3(component, this, 50);
    this.switchingProvider51 = new SwitchingProvider3(component, this, 51);
    this.switchingProvider52 = new SwitchingProvider3(component, this, 52);
    this.switchingProvider53 = new SwitchingProvider3(component, this, 53);
    this.switchingProvider54 = new SwitchingProvider3(component, this, 54);
    this.switchingProvider55 = new SwitchingProvider3(component, this, 55);
    this.switchingProvider56 = new SwitchingProvider3(component, this, 56);
    this.switchingProvider57 = new SwitchingProvider3(component, this, 57);
    this.switchingProvider58 = new SwitchingProvider3(component, this, 58);
    this.switchingProvider59 = new SwitchingProvider3(component, this, 59);
    this.provider60 = ChargerUtils.newProviderFrom(component, this, 60);
    this.provider61 = ChargerUtils.newProviderFrom(component, this, 61);
    this.provider62 = ChargerUtils.newProviderFrom(component, this, 62);
    // 64 is assigned before 63; since the constructor reads neither, the swap has no effect.
    this.provider64 = ChargerUtils.newProviderFrom(component, this, 64);
    this.provider63 = ChargerUtils.newProviderFrom(component, this, 63);
    this.provider65 = ChargerUtils.newProviderFrom(component, this, 65);
    this.provider66 = ChargerUtils.newProviderFrom(component, this, 66);
    this.provider67 = ChargerUtils.newProviderFrom(component, this, 67);
    this.provider68 = ChargerUtils.newProviderFrom(component, this, 68);
    this.provider69 = ChargerUtils.newProviderFrom(component, this, 69);
    this.provider70 = ChargerUtils.newProviderFrom(component, this, 70);
    this.provider71 = ChargerUtils.newProviderFrom(component, this, 71);
    this.provider72 = ChargerUtils.newProviderFrom(component, this, 72);
    this.provider73 = ChargerUtils.newProviderFrom(component, this, 73);
    // Ids 74 and 75 come right after the 60 to 73 block but get named fields instead of providerNN
    // ones.
    this.microOnboardingFlowViewModelFactoryProvider = ChargerUtils.newProviderFrom(component, this, 74);
    this.microOnboardingWelcomeViewModelFactoryProvider = ChargerUtils.newProviderFrom(component, this, 75);
    // InstanceFactory returns the one VehicleDetailsViewModelFactory made here on every get().
    // That factory is created right away from the component alone, unlike the id-based providers,
    // and is never given this scope.
    this.vehicleDetailsViewModelFactoryProvider = dagger.internal.InstanceFactory.create(new VehicleDetailsViewModelFactory(component));
    // From here the ids are not consecutive: 76, 78 to 86, 110, 140, 141, 260, 170 and 190, with
    // 77 assigned later through ChargerUtils. A new SwitchingProvider3 binding needs an id not
    // passed anywhere in this constructor.
    this.confirmationViewModelProvider = new SwitchingProvider3(component, this, 76);
    this.navigationViewModelProvider = new SwitchingProvider3(component, this, 78);
    this.guideDetailsViewModelProvider = new SwitchingProvider3(component, this, 79);
    this.giftCardsViewModelProvider = new SwitchingProvider3(component, this, 80);
    this.favoriteLocationsViewModelProvider = new SwitchingProvider3(component, this, 81);
    this.jalveRexViewModelProvider = new SwitchingProvider3(component, this, 82);
    this.settingsViewModelProvider = new SwitchingProvider3(component, this, 83);
    this.serviceDetailsViewModelProvider = new SwitchingProvider3(component, this, 84);
    this.invitationViewModelProvider = new SwitchingProvider3(component, this, 85);
    this.stationDetailsViewModelProvider = new SwitchingProvider3(component, this, 86);
    this.faqViewModelFactoryProvider = new SwitchingProvider3(component, this, 110);
    this.onboardingViewModelFactoryProvider = new SwitchingProvider3(component, this, 140);
    this.chargerSettingsViewModelFactoryProvider = new SwitchingProvider3(component, this, 141);
    // 260 is assigned before 170; the order of these independent assignments does not matter.
    this.chargingSessionViewModelProvider = new SwitchingProvider3(component, this, 260);
    this.receiptFilterViewModelProvider = new SwitchingProvider3(component, this, 170);
    // Id 190, the last SwitchingProvider3 created in this constructor.
    this.androidAutoOnboardingViewModelFactoryProvider = new SwitchingProvider3(component, this, 190);
    // Id 77 is built by ChargerUtils but assigned after the SwitchingProvider3 ids, away from the
    // other ChargerUtils factories 60 to 75.
    this.brareRixViewModel2FactoryProvider = ChargerUtils.newProviderFrom(component, this, 77);
    // Like the vehicle details factory, one MicroOnboardingViewModelFactory is made here from the
    // component alone and returned by every get().
    this.microOnboardingViewModelFactoryProvider = dagger.internal.InstanceFactory.create(new MicroOnboardingViewModelFactory(component));
    // These eleven lines alias rather than build: each named field holds the very provider object
    // of its id, so assistedFactoryProvider1 is provider60. They must stay after the id
    // assignments, because Java rejects reading a blank final field by simple name before it is
    // definitely assigned.
    this.assistedFactoryProvider1 = provider60;
    this.chargingPlanNavigationViewModelFactoryProvider = provider62;
    this.assistedFactoryProvider2 = provider63;
    this.assistedFactoryProvider3 = provider64;
    this.assistedFactoryProvider4 = provider65;
    this.assistedFactoryProvider5 = provider66;
    this.notificationConfigViewModelFactoryProvider = provider67;
    this.assistedFactoryProvider6 = provider68;
    this.assistedFactoryProvider7 = provider70;
    this.assistedFactoryProvider8 = provider71;
    this.assistedFactoryProvider9 = provider72;

  }

}
