package app.di2

import android.content.Context
import app.bindings.AppContext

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
        // Reads the application context that CustomApplication hands AppContext, on every call;
        // nothing is cached here.
        return AppContext.getContext()
    }
}
