/*
 * Contract for offering a login suggestion, answered asynchronously through an untyped promise.
 */
package dk.brarono.okbilistkit.components.models.user.login

import dk.brarono.componentkit3.Promise

interface UserLoginSuggestionProviderInterface {
    fun suggestLogin(): Promise<Any?, Throwable, Any?>
}
