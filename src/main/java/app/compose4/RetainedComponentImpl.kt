package app.compose4

import app.di2.AppComponent
import javax.inject.Provider

/**
 * The component that outlives configuration changes: the app's singleton graph and the repository
 * that the popovers of one screen share.
 */
class RetainedComponentImpl(
    val singletonComponent: AppComponent,
    val sharedRepositoryProvider: Provider<Any>
)
