/*
 * Defines the fixed set of local message component failures as singleton exception cases, each a
 * single shared instance.
 */
package dk.brarono.okbilistkit.components.models.messages

sealed class MessagesLocalComponentError : Exception() {
    object messageNotFound : MessagesLocalComponentError()
    object unableToPersistMessages : MessagesLocalComponentError()
    object unableToPersistState : MessagesLocalComponentError()
}
