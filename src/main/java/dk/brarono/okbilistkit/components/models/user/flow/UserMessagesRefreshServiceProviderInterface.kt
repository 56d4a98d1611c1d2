package dk.brarono.okbilistkit.components.models.user.flow

import dk.brarono.componentkit3.Promise

/**
 * Invalidates the messages fetched from the API
 */

public interface UserMessagesRefreshServiceProviderInterface {
    /**
     * The promise carries no value; only completion or an error tells the caller anything.
     */
    public fun invalidateAPIMessages(): Promise<Unit, Throwable, Any?>
}
