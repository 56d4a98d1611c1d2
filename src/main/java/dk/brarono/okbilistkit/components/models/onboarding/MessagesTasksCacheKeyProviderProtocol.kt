/*
 * Supplies a string key used for caching message tasks.
 */
package dk.brarono.okbilistkit.components.models.onboarding

interface MessagesTasksCacheKeyProviderProtocol {
    fun messageTasksCacheKey(): String
}
