/*
 * Contract for starting a fetch of fresh location messages.
 */
package dk.brarono.okbilistkit.components.models.location_messages.messages

interface LocationMessagesRefreshInterface {
    fun refresh()
}
