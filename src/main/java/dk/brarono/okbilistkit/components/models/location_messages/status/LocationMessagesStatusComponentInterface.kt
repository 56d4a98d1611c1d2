/*
 * Declares how callers subscribe, under a request key, to notifications of the currently active
 * location messages.
 */
package dk.brarono.okbilistkit.components.models.location_messages.status

import dk.brarono.componentkit3.Promise
import app.location2.RequestId

interface LocationMessagesStatusComponentInterface {

    fun observeActiveLocationMessages(
        key: RequestId,
    ): Promise<Any?, Throwable, Any?>
}
