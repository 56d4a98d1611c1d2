/*
 * Creates view models from an application component and an activity-retained component held in one
 * ViewModelComponentBuilder. Each create call builds a fresh EVChargingViewModelScope with a
 * saved-state handle from the extras, builds both name-keyed maps from it, and looks up the
 * requested class's binary name in each. Which map holds the name, and whether the extras carry a
 * creation callback, decide between calling a provider and passing an assisted factory to the
 * callback; every other mix throws. The two static builders take any scope and can be called on
 * their own. Each view model returned gets a new ViewModelCloseables attached.
 */
package app.hilt;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.google.common.collect.ImmutableMap;

import app.bindingadapters.EntryPointLocator;

import app.di2.EVChargingViewModelScope;
import app.di2.ViewModelComponentBuilder;

import javax.inject.Provider;

import java.io.Closeable;

import kotlin.jvm.functions.Function1;

import shape.dk.okbil.pages.find.parking.debug_tool.drive_screen.DriveScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import shape.dk.okbil.pages.find.parking.debug_tool.parked_vehicle_list.ParkedVehicleListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import shape.dk.okbil.pages.frontpage.DebugMenuViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import shape.dk.okbil.pages.microonboarding.MicroOnboardingFlowViewModel_HiltModules_BindsModule_Bind_LazyMapKey;
import shape.dk.okbil.pages.microonboarding.finished.MicroOnboardingFinishedViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import shape.dk.okbil.pages.microonboarding.welcome.MicroOnboardingWelcomeViewModel_HiltModules_BindsModule_Bind_LazyMapKey;
import shape.dk.okbil.pages.user_consent.UserConsentViewModel_HiltModules_BindsModule_Binds_LazyMapKey;

/**
 * Creates a view model in one of two ways. A plain provider is used when the class has one. For
 * assisted injection, the class's assisted factory is handed to the creation callback found in the
 * extras. providers carries the application component and the activity-retained component.
 */
public final class HiltViewModelFactory
        implements ViewModelProvider.Factory {

    /**
     * This is the only state the factory keeps; create reads its two components on every call, so
     * one factory can serve many requests.
     */
    public final ViewModelComponentBuilder providers;

    public HiltViewModelFactory(
            ViewModelComponentBuilder providers
    ) {
        this.providers = providers;
    }

    /**
     * The result rests on three lookups: the provider map and the assisted map, both by
     * modelClass.getName(), and the callback in extras. Of the eight combinations only two
     * succeed: a provider with no assisted factory and no callback, or an assisted factory with a
     * callback and no provider. The other six throw.
     */
    @Override
    public final <T extends ViewModel> T create(
            final Class<T> modelClass,
            final CreationExtras extras
    ) {
        // Made before any check, one per call; it is attached to the view model only at the end,
        // so when a check throws it is simply dropped.
        ViewModelCloseables closeables = new ViewModelCloseables();

        // A new scope object per call, built from the two stored components and a saved-state
        // handle that SavedStateHandleSupport derives from the extras.
        EVChargingViewModelScope scope =
                new EVChargingViewModelScope(
                        providers.applicationComponent,
                        providers.activityRetainedComponent,
                        SavedStateHandleSupport.createSavedStateHandle(extras)
                );

        // The located result is cast back to EVChargingViewModelScope because viewModelProviders
        // reads that type's provider fields; any other result fails the cast with
        // ClassCastException.
        EVChargingViewModelScope mapper = (EVChargingViewModelScope) EntryPointLocator.locate(
                scope,
                ListMapper.class
        );

        // Providers of the view models without assisted injection, keyed by class name.
        // Rebuilt on every call, so every provider field is read each time a view model is
        // created.
        ImmutableMap viewModelProviders = viewModelProviders(mapper);

        // Must come before the modelClass.getName() calls below, which would otherwise fail with a
        // NullPointerException instead of this message.
        if (modelClass == null) {
            throw new IllegalArgumentException("Key must be a class");
        }

        // A name missing from the map gives null, which the branches below test; values are stored
        // as Object, so one that is not a Provider fails this cast.
        Provider provider = (Provider) viewModelProviders.get(
                modelClass.getName()
        );

        // CreationExtras.get gives null when the key is absent. CreationCallbackKey does not
        // override equals, so only an entry stored under this same static instance is found.
        Function1 creationCallback =
                (Function1) extras.get(ActivityViewModelFactory.creationCallbackKey);

        // Same lookup on the same scope as for the mapper; this result feeds the assisted map and
        // must pass the same cast.
        EVChargingViewModelScope factory = (EVChargingViewModelScope) EntryPointLocator.locate(
                scope,
                ListMapper.class
        );

        // Assisted factories, keyed by class name
        ImmutableMap assistedFactories = assistedFactories(factory);

        // Java's definite-assignment rule accepts its use after the if only because each branch
        // below either assigns it or throws.
        ViewModel inner;
        // Holds the assisted factory object for the class, or null when the assisted map has no
        // entry for its name.
        Object maybeProvider =
                assistedFactories.get(modelClass.getName());

        // Plain path. Example: for app.account.AccountViewModel with no callback in the extras,
        // the assisted map gives null and the provider map gives switchingProvider51. Its get()
        // becomes the view model.
        if (maybeProvider == null) {
            // A callback marks the request as assisted, so one sent for a class with no assisted
            // factory throws instead of being ignored.
            if (creationCallback != null) {
                throw new IllegalStateException(
                        "Found creation callback but class "
                                + modelClass.getName()
                                + " does not have an assisted factory specified in @HiltViewModel."
                );
            }

            // Reached with no assisted factory and no callback; a name that matches no key in
            // either map ends here.
            if(provider == null){
                //If neither exists throw
                throw new IllegalStateException(
                        "Expected the @HiltViewModel-annotated class "
                                + modelClass.getName()
                                + " to be available in the multi-binding of "
                                + "@HiltViewModelMap but none was found."
                );
            }

            // The raw Provider's get() returns Object; the ViewModel cast fails if the bound
            // object is of another type.
            inner = (ViewModel) provider.get();
        } else {
            // A name in both maps throws AssertionError, an Error that catch blocks for Exception
            // do not take. Near names do not clash: vehicledetails.VehicleDetailsViewModel is only
            // in the assisted map and app.vehicledetails.VehicleDetailsViewModel is only in the
            // provider map, so neither reaches this.
            if(provider != null){
                throw new AssertionError(
                        "Found the @HiltViewModel-annotated class "
                                + modelClass.getName()
                                + " in both the multi-bindings of "
                                + "@HiltViewModelMap and @HiltViewModelAssistedMap."
                );
            }

            // The assisted factory reaches a view model only through the callback, so without one
            // this path cannot produce a result.
            if (creationCallback == null) {
                throw new IllegalStateException(
                        "Found @HiltViewModel-annotated class "
                                + modelClass.getName()
                                + " using @AssistedInject but no creation callback was provided in "
                                + "CreationExtras."
                );
            }
            // The callback receives the assisted factory object, and its return value is cast to
            // ViewModel. Example: for app.payment.onboarding.MicroOnboardingViewModel it receives
            // the object from microOnboardingViewModelFactoryProvider. A null return fails at
            // addCloseable below with NullPointerException.
            inner = (ViewModel) creationCallback.invoke(
                    maybeProvider
            );
        }

        // The method reference is cast to Closeable so the view model closes it when cleared,
        // which runs closeAll on this call's own ViewModelCloseables. closeAll throws
        // IllegalStateException when the clear happens off the main thread.
        inner.addCloseable((Closeable) closeables::closeAll);
        //noinspection unchecked
        return (T)inner;
    }

    /**
     * The providers of the view models without assisted injection, keyed by class name, over the
     * view-model scope [mapper]; Hilt's own factory reads the same map (hilt.ViewModelFactoriesComponent).
     */
    public static ImmutableMap<String, Object> viewModelProviders(EVChargingViewModelScope mapper) {
        // Providers of the view models without assisted injection, keyed by class name
        // Keys are compared with modelClass.getName(), so each must equal the binary name of its
        // class exactly; a renamed class no longer matches its key. The expected size of 56 equals
        // the number of entries below, so keep the two in step.
        ImmutableMap.Builder<String, Object> providerMap = ImmutableMap.builderWithExpectedSize(56);
        providerMap.put("tallenor.ui.RalriTecViewModel", mapper.switchingProvider0);
        providerMap.put("app.assistance2.AssistanceViewModel", mapper.switchingProvider1);
        providerMap.put("app.assistance2.AssistanceViewModel2", mapper.switchingProvider2);
        providerMap.put("app.config2.BusinessPaymentViewModel", mapper.switchingProvider3);
        providerMap.put("app.compose8.PaymentMethodViewModel", mapper.switchingProvider4);
        // Some keys come from a lazyClassKeyName constant rather than a literal. create compares
        // them with getName() all the same, so each constant must hold its class's binary name.
        providerMap.put(DebugMenuViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, mapper.switchingProvider5);
        providerMap.put(DriveScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, mapper.switchingProvider6);
        providerMap.put("access_groups.EvAccessGroupViewModel", mapper.switchingProvider7);
        providerMap.put("app.galvezo.ChargingFlowViewModel", mapper.switchingProvider8);
        providerMap.put("app.evcharging.colorcodes.RennoFenColorCodesViewModel", mapper.switchingProvider9);
        providerMap.put("coroutines2.ChargerViewModel", mapper.switchingProvider10);
        providerMap.put("app.charging.ConnectorOverviewViewModel", mapper.switchingProvider12);
        providerMap.put("app.charger.edit.EditChargerImageViewModel", mapper.switchingProvider13);
        providerMap.put("app.rennofen.help.HelpViewModel", mapper.switchingProvider15);
        providerMap.put("app.rennofen.inputcable.RennoFenWarnViewModel", mapper.switchingProvider16);
        providerMap.put("evcharging.lock.LockSettingsViewModel", mapper.switchingProvider17);
        providerMap.put("app.fragments.OnboardingViewModel", mapper.switchingProvider19);
        providerMap.put("ui.ChargingViewModel", mapper.switchingProvider21);
        providerMap.put("dk.brarono.evcharging.home.feature.charging_flow.progress.RennoFenProgressViewModel", mapper.switchingProvider22);
        providerMap.put("dk.brarono.evcharging.home.feature.charging_flow.receipt.RennoFenReceiptViewModel", mapper.switchingProvider24);
        providerMap.put("app.rennofen.steps.RennoFenStepViewModel", mapper.switchingProvider25);
        providerMap.put("app.rennofen.info.RennoFenInfoViewModel", mapper.switchingProvider27);
        providerMap.put("app.rennofen.overview.RennoFenOverviewViewModel", mapper.switchingProvider28);
        providerMap.put("app.evonboarding.completed.EVOnboardingCompletedViewModel", mapper.switchingProvider30);
        providerMap.put("app.evonboarding.EVOnboardingViewModel", mapper.switchingProvider31);
        providerMap.put("app.content.ContentViewModel", mapper.switchingProvider32);
        providerMap.put("app.profilesection.ProfileSectionViewModel", mapper.switchingProvider33);
        providerMap.put("app.details.DetailsViewModel", mapper.switchingProvider34);
        providerMap.put("app.station2.StationSearchViewModel", mapper.switchingProvider35);
        providerMap.put("app.vehicleoverview.VehicleOverviewViewModel", mapper.switchingProvider36);
        providerMap.put("app.creditagreements.CreditAgreementsViewModel", mapper.switchingProvider37);
        providerMap.put("app.messagefeed.MessageFeedViewModel", mapper.switchingProvider38);
        providerMap.put("app.compose.lambdas3.HomeAppSwitchViewModel", mapper.switchingProvider39);
        providerMap.put("app.rennofen.landing.RennoFenLandingViewModel", mapper.switchingProvider40);
        providerMap.put("app.messages.compose.MessagesSettingsViewModel", mapper.switchingProvider41);
        providerMap.put("app.onboarding.addvehicle.MicroOnboardingAddVehicleViewModel", mapper.switchingProvider42);
        providerMap.put(MicroOnboardingFinishedViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, mapper.switchingProvider43);
        providerMap.put(ParkedVehicleListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, mapper.switchingProvider44);
        providerMap.put("paymentconfirm.PaymentMethodConfirmationViewModel", mapper.switchingProvider45);
        providerMap.put("paymentmethods.navigation.PaymentMethodsViewModel", mapper.switchingProvider46);
        providerMap.put("renvazo.RenvaZoViewModel", mapper.switchingProvider47);
        providerMap.put("app.vehicledetails.VehicleDetailsViewModel", mapper.switchingProvider48);
        providerMap.put("app.receipts2.ReceiptListViewModel", mapper.switchingProvider49);
        providerMap.put("app.paymentvehicles.PaymentVehiclesViewModel", mapper.switchingProvider50);
        providerMap.put("app.account.AccountViewModel", mapper.switchingProvider51);
        providerMap.put("app.sponsor.SponsorSupportViewModel", mapper.switchingProvider52);
        providerMap.put("app.usersettings.UserSettingsViewModel", mapper.switchingProvider53);
        providerMap.put("app.staticpage.StaticPageViewModel", mapper.switchingProvider54);
        providerMap.put(UserConsentViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, mapper.switchingProvider55);
        providerMap.put("app.compose.ui2.UserViewModel", mapper.switchingProvider56);
        providerMap.put("dk.brarono.profile.vehicles.VehicleListViewModel", mapper.switchingProvider57);
        providerMap.put("dk.brarono.profile.wash_preferences.WashPreferencesViewModel", mapper.switchingProvider58);
        providerMap.put("app.addvehicle.AddVehicleViewModel", mapper.switchingProvider59);
        // Values here and above are stored as unopened Provider objects; create calls get() only
        // on the one found for the requested class.
        providerMap.put("app.charging.ConfirmationViewModel", mapper.confirmationViewModelProvider);
        providerMap.put("app.evcharging.navigation.NavigationViewModel", mapper.navigationViewModelProvider);
        providerMap.put("guidedetail.GuideDetailsViewModel", mapper.guideDetailsViewModelProvider);
        providerMap.put("giftcards.GiftCardsViewModel", mapper.giftCardsViewModelProvider);
        providerMap.put("app.favoritelocations.FavoriteLocationsViewModel", mapper.favoriteLocationsViewModelProvider);
        providerMap.put("app.jalverex.JalveRexViewModel", mapper.jalveRexViewModelProvider);
        providerMap.put("app.station.StationDetailsViewModel", mapper.stationDetailsViewModelProvider);
        providerMap.put("app.charging.schedule.ChargingSessionViewModel", mapper.chargingSessionViewModelProvider);
        providerMap.put("app.receipts.viewmodel.ReceiptFilterViewModel", mapper.receiptFilterViewModelProvider);
        providerMap.put("app.settings.SettingsViewModel", mapper.settingsViewModelProvider);
        providerMap.put("app.compose.screens.ServiceDetailsViewModel", mapper.serviceDetailsViewModelProvider);
        providerMap.put("app.ui.previews.InvitationViewModel", mapper.invitationViewModelProvider);
        // buildOrThrow throws IllegalArgumentException if two puts share a key, and the builder
        // rejects a null key or value with NullPointerException. Since create builds this map on
        // every call, one bad entry makes every request fail, not only its own.
        return providerMap.buildOrThrow();
    }

    /**
     * The assisted factories of the view models, keyed by class name, over the view-model scope
     * [factory]; Hilt's own factory reads the same map (hilt.ViewModelFactoriesComponent).
     */
    public static ImmutableMap<String, Object> assistedFactories(EVChargingViewModelScope factory) {
        // 18 equals the number of entries below. Each get() runs now, so every assisted factory is
        // obtained on each call, whichever class is requested.
        ImmutableMap.Builder<String, Object> factoryMap = ImmutableMap.builderWithExpectedSize(18);
        // Unlike viewModelProviders, this map stores the objects that get() returns rather than
        // the providers, and create passes the stored object straight to the creation callback.
        factoryMap.put("q00.d0", factory.assistedFactoryProvider1.get());
        factoryMap.put("dk.brarono.smartcharging.ChargingPlanNavigationViewModel", factory.chargingPlanNavigationViewModelFactoryProvider.get());
        factoryMap.put("uh.o", factory.assistedFactoryProvider2.get());
        factoryMap.put("sj.m", factory.assistedFactoryProvider3.get());
        factoryMap.put("jk.s", factory.assistedFactoryProvider4.get());
        factoryMap.put("gm.e", factory.assistedFactoryProvider5.get());
        factoryMap.put(MicroOnboardingFlowViewModel_HiltModules_BindsModule_Bind_LazyMapKey.lazyClassKeyName, factory.microOnboardingFlowViewModelFactoryProvider.get());
        factoryMap.put(MicroOnboardingWelcomeViewModel_HiltModules_BindsModule_Bind_LazyMapKey.lazyClassKeyName, factory.microOnboardingWelcomeViewModelFactoryProvider.get());
        factoryMap.put("dk.brarono.smartcharging.screen.notification_config.NotificationConfigViewModel", factory.notificationConfigViewModelFactoryProvider.get());
        factoryMap.put("zo.k", factory.assistedFactoryProvider6.get());
        factoryMap.put("pt.f", factory.assistedFactoryProvider7.get());
        factoryMap.put("jt.k", factory.assistedFactoryProvider8.get());
        factoryMap.put("ot.p", factory.assistedFactoryProvider9.get());
        factoryMap.put("vehicledetails.VehicleDetailsViewModel", factory.vehicleDetailsViewModelFactoryProvider.get());
        factoryMap.put("app.consumption.action.BrareRixViewModel2", factory.brareRixViewModel2FactoryProvider.get());
        factoryMap.put("app.payment.onboarding.MicroOnboardingViewModel", factory.microOnboardingViewModelFactoryProvider.get());
        factoryMap.put("app.ui.lambdas.FaqViewModel", factory.faqViewModelFactoryProvider.get());
        factoryMap.put("app.evcharging.onboarding.OnboardingViewModel", factory.onboardingViewModelFactoryProvider.get());
        factoryMap.put("evcharging.home.ui.ChargerSettingsViewModel", factory.chargerSettingsViewModelFactoryProvider.get());
        factoryMap.put("app.calsalio.AndroidAutoOnboardingViewModel", factory.androidAutoOnboardingViewModelFactoryProvider.get());
        // The same rules as in viewModelProviders apply: a duplicate name, or a null from any
        // get(), makes this throw. create builds this map before it picks a branch, so
        // plain-provider requests fail too.
        return factoryMap.buildOrThrow();
    }
}
