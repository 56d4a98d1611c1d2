/*
 * Supplies the SDK environment and a Gson factory to the lazy services; the environment is fetched
 * once, on first read.
 */
package app.lazy

import com.google.android.gms.internal.mlkit_vision_barcode.z0_2
import com.google.gson.GsonBuilder
import kotlin.UninitializedPropertyAccessException
import sdk.app.AppEnvironment

internal fun ShapeEnvironmentProvider(): AppEnvironment {
    // A null environment becomes an exception instead of a null result.
    return z0_2.a().environment
        ?: throw UninitializedPropertyAccessException("You have to call ShapePlus.initialize before accessing service")
}

/**
 * Each call builds a new Gson with default settings.
 */
internal val GsonProvider = {
    GsonBuilder().create()
}

/**
 * The environment ShapePlus.initialize set, looked up on first read.
 */
internal val shapeEnvironment: Lazy<AppEnvironment> = lazy { ShapeEnvironmentProvider() }
