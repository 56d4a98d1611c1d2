/*
 * Failures of the app identification cache: nothing cached, storing failed or deleting failed;
 * match them with is.
 */
package dk.brarono.okdevicekit.entities.errors

import dk.brarono.handleable.exception.HandleableException

sealed class AppIdentificationCacheError: HandleableException() {
    class cacheEmpty: AppIdentificationCacheError()
    class persistanceError: AppIdentificationCacheError()
    class deletionError: AppIdentificationCacheError()
}
