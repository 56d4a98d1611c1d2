package app.di2

import android.content.Context
import shape.dk.okbil.CustomApplication

/**
 * Provides access to the application context.
 *
 */
object AppContextProvider {
    
    /**
     * Get the application context.
     * @return The application context
     * @throws UninitializedPropertyAccessException if called before the application context is initialized
     */
    fun getContext(): Context {
        // Reads CustomApplication.context on every call; nothing is cached here.
        return CustomApplication.context
    }
}
