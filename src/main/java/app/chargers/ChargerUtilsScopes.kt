/*
 * Two top-level helpers in the ChargerUtils facade. Each wraps a switching provider, built from
 * the component, a scope object and an id, through f_2.a.
 */
@file:JvmName("ChargerUtils")
@file:JvmMultifileClass

package app.chargers

import app.di2.AppComponent
import app.di2.AppSubcomponent
import app.di2.EVChargingViewModelScope
import app.di2.SwitchingProvider2
import app.di2.SwitchingProvider3
import dagger.internal.e_2
import dagger.internal.f_2

/**
 * Builds its provider with a fixed fourth argument of 1.
 */
fun newProviderWith(component: AppComponent, subcomponent: AppSubcomponent, id: Int): e_2<*> =
    f_2.a(SwitchingProvider2<Any>(component, subcomponent, id, 1))

fun newProviderFrom(component: AppComponent, scope: EVChargingViewModelScope, id: Int): e_2<*> =
    f_2.a(SwitchingProvider3<Any>(component, scope, id))
