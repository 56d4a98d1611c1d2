package dk.brarono.okdevicekit.model.user

import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.LocalUser

interface UserDevicePullServiceProviderInterface {
    /**
     * The result type is non-null, so a failure comes back as the promise's Error, never as a null
     * user.
     */
    fun pullUser(): Promise<LocalUser, Error, Any?>
}
