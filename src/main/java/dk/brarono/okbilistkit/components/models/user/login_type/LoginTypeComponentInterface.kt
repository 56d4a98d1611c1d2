/*
 * Contract for components that resolve a login type asynchronously through a promise.
 */
package dk.brarono.okbilistkit.components.models.user.login_type

import dk.brarono.componentkit3.Promise

interface LoginTypeComponentInterface {

    fun type(): Promise<LoginType, Exception, Any?>
}
