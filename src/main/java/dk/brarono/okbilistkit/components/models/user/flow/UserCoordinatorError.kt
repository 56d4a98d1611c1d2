/*
 * Promise errors from the coordinator: a cancellation marked handled, or no device id.
 */
package dk.brarono.okbilistkit.components.models.user.flow

import dk.brarono.handleable.exception.HandleableException

public sealed class UserCoordinatorError : HandleableException() {

    public class cancelled : UserCoordinatorError()
    public class noDeviceId : UserCoordinatorError()
}
