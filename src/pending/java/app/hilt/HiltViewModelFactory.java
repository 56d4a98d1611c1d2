package app.hilt;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.google.android.gms.internal.mlkit_common.ResultHolder;

import com.google.common.collect.CollectPreconditions;
import com.google.common.collect.ImmutableMap;

import app.bindingadapters.EntryPointLocator;

import io.reactivex.internal.functions.e_2;

import app.di2.AppComponent;
import app.di2.ActivityRetainedComponent;
import app.di2.EVChargingViewModelScope;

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
 * extras. providers.primary is cast to the application component and providers.secondary to the
 * activity-retained component.
 */
public final class HiltViewModelFactory
        implements ViewModelProvider.Factory {

    public final e_2 providers;

    public HiltViewModelFactory(
            e_2 providers
    ) {
        this.providers = providers;
    }

    @Override
    public final <T extends ViewModel> T create(
            final Class<T> modelClass,
            final CreationExtras extras
    ) {
        // Created per call; its closeAll is attached to the returned view model and runs when that
        // view model is cleared.
        ViewModelCloseables closeables = new ViewModelCloseables();

        // A fresh scope per view model, carrying a SavedStateHandle built from extras.
        // createSavedStateHandle throws if extras lack the saved-state registry owner or the view
        // model store owner.
        EVChargingViewModelScope scope =
                new EVChargingViewModelScope(
                        (AppComponent) providers.primary,
                        (ActivityRetainedComponent) providers.secondary,
                        SavedStateHandleSupport.createSavedStateHandle(extras)
                );

        // The located entry point must be an EVChargingViewModelScope, or the cast throws
        // ClassCastException.
        EVChargingViewModelScope mapper = (EVChargingViewModelScope) (ListMapper) EntryPointLocator.locate(
                scope,
                ListMapper.class
        );

        // Providers of the view models without assisted injection, keyed by class name
        CollectPreconditions.checkNonnegative(53, "expectedSize");
        // Keys are compared with modelClass.getName(), so each must equal the binary name of its
        // class exactly; a renamed class no longer matches its key. The expected size of 53 equals
        // the number of entries below, so keep the two in step.
        ResultHolder providerMap = new ResultHolder(53);
        providerMap.put("is.l", mapper.viewModelProvider1);
        providerMap.put("wf.r", mapper.viewModelProvider2);
        providerMap.put("wf.u", mapper.viewModelProvider3);
        providerMap.put("ur.g", mapper.viewModelProvider4);
        providerMap.put("vr.f", mapper.viewModelProvider5);
        providerMap.put(DebugMenuViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, mapper.debugMenuViewModelProvider);
        providerMap.put(DriveScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, mapper.driveScreenViewModelProvider);
        providerMap.put("ll.n", mapper.viewModelProvider6);
        providerMap.put("qi.m", mapper.viewModelProvider7);
        providerMap.put("oj.g", mapper.viewModelProvider8);
        providerMap.put("si.e", mapper.viewModelProvider9);
        providerMap.put("ti.c0", mapper.viewModelProvider10);
        providerMap.put("mj.k", mapper.viewModelProvider11);
        providerMap.put("pj.b", mapper.viewModelProvider12);
        providerMap.put("xi.n", mapper.viewModelProvider13);
        providerMap.put("nj.r", mapper.viewModelProvider14);
        providerMap.put("kj.a0", mapper.viewModelProvider15);
        providerMap.put("ui.i", mapper.viewModelProvider16);
        providerMap.put("dk.brarono.evcharging.home.feature.charging_flow.progress.RennoFenProgressViewModel", mapper.rennoFenProgressViewModelProvider);
        providerMap.put("dk.brarono.evcharging.home.feature.charging_flow.receipt.RennoFenReceiptViewModel", mapper.rennoFenReceiptViewModelProvider);
        providerMap.put("qj.m", mapper.viewModelProvider17);
        providerMap.put("dj.s", mapper.viewModelProvider18);
        providerMap.put("cj.y0", mapper.viewModelProvider19);
        providerMap.put("kk.c", mapper.viewModelProvider20);
        providerMap.put("mk.k", mapper.viewModelProvider21);
        providerMap.put("ct.h", mapper.viewModelProvider22);
        providerMap.put("kr.r", mapper.viewModelProvider23);
        providerMap.put("om.b", mapper.viewModelProvider24);
        providerMap.put("vn.j", mapper.viewModelProvider25);
        providerMap.put("lr.v", mapper.viewModelProvider26);
        providerMap.put("or.e", mapper.viewModelProvider27);
        providerMap.put("xf.d", mapper.viewModelProvider28);
        providerMap.put("qr.f", mapper.viewModelProvider29);
        providerMap.put("gj.q", mapper.viewModelProvider30);
        providerMap.put("rr.m", mapper.viewModelProvider31);
        providerMap.put("dp.p", mapper.viewModelProvider32);
        providerMap.put(MicroOnboardingFinishedViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, mapper.microOnboardingFinishedViewModelProvider);
        providerMap.put(ParkedVehicleListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, mapper.parkedVehicleListViewModelProvider);
        providerMap.put("xo.d", mapper.viewModelProvider33);
        providerMap.put("wo.c", mapper.viewModelProvider34);
        providerMap.put("hj.b", mapper.viewModelProvider35);
        providerMap.put("cr.t0", mapper.viewModelProvider36);
        providerMap.put("nm.f0", mapper.viewModelProvider37);
        providerMap.put("qs.p", mapper.viewModelProvider38);
        providerMap.put("hs.a0", mapper.viewModelProvider39);
        providerMap.put("ls.v", mapper.viewModelProvider40);
        providerMap.put("ms.c", mapper.viewModelProvider41);
        providerMap.put("js.c", mapper.viewModelProvider42);
        providerMap.put(UserConsentViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, mapper.userConsentViewModelProvider);
        providerMap.put("os.b0", mapper.viewModelProvider43);
        providerMap.put("dk.brarono.profile.vehicles.n", mapper.vehiclesViewModelProvider);
        providerMap.put("dk.brarono.profile.wash_preferences.j", mapper.washPreferencesViewModelProvider);
        providerMap.put("rt.g", mapper.viewModelProvider44);
        // Rebuilt on every call, so every provider field is read each time a view model is
        // created.
        ImmutableMap viewModelProviders = providerMap.build(true);

        // Rejects a null class before getName() is called on it.
        if (modelClass == null) {
            throw new IllegalArgumentException("Key must be a class");
        }

        // Null when the class has no plain provider, such as an assisted class or an unknown one.
        Provider provider = (Provider) viewModelProviders.get(
                modelClass.getName()
        );

        // Null when the caller put no callback under creationCallbackKey.
        Function1 creationCallback =
                (Function1) extras.get(ActivityViewModelFactory.creationCallbackKey);

        // Same lookup as for mapper, on the same scope.
        EVChargingViewModelScope factory = (EVChargingViewModelScope) (ListMapper) EntryPointLocator.locate(
                scope,
                ListMapper.class
        );

        // Assisted factories, keyed by class name
        CollectPreconditions.checkNonnegative(13, "expectedSize");
        // 13 equals the number of entries below. Each get() runs now, so every assisted factory is
        // obtained on each call, whichever class is requested.
        ResultHolder factoryMap = new ResultHolder(13);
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

        ViewModel inner;
        Object maybeProvider =
                factoryMap.build(true).get(modelClass.getName());

        // Exactly one of the two maps must hold the class. An assisted class needs a callback, and
        // a plain class must not receive one.
        if (maybeProvider == null) {
            if (creationCallback != null) {
                throw new IllegalStateException(
                        "Found creation callback but class "
                                + modelClass.getName()
                                + " does not have an assisted factory specified in @HiltViewModel."
                );
            }

            if(provider == null){
                //If neither exists throw
                throw new IllegalStateException(
                        "Expected the @HiltViewModel-annotated class "
                                + modelClass.getName()
                                + " to be available in the multi-binding of "
                                + "@HiltViewModelMap but none was found."
                );
            }

            inner = (ViewModel) provider.get();
        } else {
            // A class found in both maps raises AssertionError rather than IllegalStateException.
            if(provider != null){
                throw new AssertionError(
                        "Found the @HiltViewModel-annotated class "
                                + modelClass.getName()
                                + " in both the multi-bindings of "
                                + "@HiltViewModelMap and @HiltViewModelAssistedMap."
                );
            }

            if (creationCallback == null) {
                throw new IllegalStateException(
                        "Found @HiltViewModel-annotated class "
                                + modelClass.getName()
                                + " using @AssistedInject but no creation callback was provided in "
                                + "CreationExtras."
                );
            }
            // The callback receives the assisted factory and must return the view model; a result
            // that is not a ViewModel fails the cast.
            inner = (ViewModel) creationCallback.invoke(
                    maybeProvider
            );
        }

        // Ties the closeables to the view model's clearing. closeAll then runs on whatever thread
        // clears it and throws unless that is the main thread.
        inner.addCloseable((Closeable) closeables::closeAll);
        //noinspection unchecked
        return (T)inner;
    }
}
