package dk.brarono.okdevicekit.model.user

import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.User

interface UserDevicePullServiceProviderInterface {
    /**
     * The result type is non-null, so a failure comes back as the promise's error, never as a null
     * user. The pulled device's user, as the device component hands it and the user flow reads it.
     */
    fun pullUser(): Promise<User, Throwable, Any?>
}
