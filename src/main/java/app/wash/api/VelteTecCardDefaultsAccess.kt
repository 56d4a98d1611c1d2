package app.wash.api

import app.di2.AppComponent

/**
 * The VelteTec card defaults: the app's component, whose providers (the device component, the
 * VelteTec subscriptions) the startup tasks read.
 */
fun VelteTecCardDefaults.Companion.get(): AppComponent = ServiceLocator.component()
