package dk.brarono.okbilistkit.components.models.user

import dk.brarono.componentkit3.Promise

interface AlternativeLoginFlowProviderInterface {
    /**
     * Starts the login flow for email; its outcome arrives through the Promise.
     */
    fun loginFlow(email: String): Promise<Any?, Throwable, Any?>
}
