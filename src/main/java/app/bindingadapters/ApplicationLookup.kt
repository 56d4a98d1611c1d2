/*
 * Finds the Application behind a Context and passes it with the requested class to locate,
 * returning that result unchanged as Any?.
 */
package app.bindingadapters

import android.app.Application
import android.content.Context
import android.content.ContextWrapper

internal fun <T> getApplicationViewModel(
    context: Context,
    clazz: Class<T>,
): Any? {
    val application =
        context.applicationContext.let {
            if (it is Application) {
                it
            } else {
                // Unwrap base contexts until an Application is found
                var current = it
                // Each pass checks the current context before stepping to its base. A non-wrapper
                // anywhere in the chain, including the application context itself, ends the search
                // with IllegalStateException.
                do {
                    if (current !is ContextWrapper) {
                        throw IllegalStateException(
                            "Could not find an Application in the given context: $it",
                        )
                    }
                    current = current.baseContext
                } while (current !is Application)
                current as Application
            }
        }

    return locate(application, clazz)
}
