package entrypoints

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * The entry point ReceiptListComponentApi looks up on the application's component to reach the
 * home-charging receipt parts (it reads them on app.di2.AppComponent, which implements this).
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface CircleShadowHelper
