package updates

import dk.brarono.componentkit3.Result
import dk.brarono.okdevicekit.model.user.UserStoreComponentInterface
import updaterequests.ProfileUpdateRequest

/** Applies profile changes: the changed user is stored in the user store. */
class ProfileUpdaterImpl(private val userStore: UserStoreComponentInterface) {
    /** Waits for the store and answers its result. */
    suspend fun update(request: ProfileUpdateRequest): Result<Unit, Throwable> =
        userStore.store(request.user).waitForResult()
}
