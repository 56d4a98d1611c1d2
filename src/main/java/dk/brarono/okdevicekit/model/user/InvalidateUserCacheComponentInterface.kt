/*
 * Declares cache invalidation; its promise resolves with Unit or fails with a Throwable.
 */
package dk.brarono.okdevicekit.model.user

import dk.brarono.componentkit3.Promise

interface InvalidateUserCacheComponentInterface {
    fun invalidate(): Promise<Unit, Throwable, Any?>
}
