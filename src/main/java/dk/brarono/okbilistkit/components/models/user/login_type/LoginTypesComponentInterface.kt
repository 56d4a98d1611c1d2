/*
 * Builds a login type component for a given login reason, delivered later through a promise that
 * may fail with an exception.
 */
package dk.brarono.okbilistkit.components.models.user.login_type

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.user.LoginReason

interface LoginTypesComponentInterface {

    fun createLoginTypeComponent(loginReason: LoginReason): Promise<LoginTypeComponentInterface, Exception, Any?>

}
