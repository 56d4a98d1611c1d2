/*
 * Declares the composition local that carries the shared MapsSdkInitializer; reading it with no
 * provider in scope throws.
 */
package maps.init

import androidx.compose.runtime.compositionLocalOf

/**
 * Use LocalMapsInitializer.current to access.
 */
val LocalMapsInitializer =
    compositionLocalOf<MapsSdkInitializer?> {
        // error throws an IllegalStateException, so a missing provider fails at the first read of
        // current.
        error(
            "MapsInitializer not provided. " +
                "Make sure to provide it in your app's composition, " +
                "typically in MainActivity.setContent { CompositionLocalProvider(LocalMapsInitializer provides ...) }",
        )
    }
