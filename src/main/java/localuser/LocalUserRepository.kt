package localuser

import dk.brarono.okdevicekit.entities.LocalUser
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Keeps the signed-in device user; [onLocalUserChanged] takes each new one. */
class LocalUserRepository {
    private val _localUser = MutableStateFlow<LocalUser?>(null)
    val localUser: StateFlow<LocalUser?> = _localUser.asStateFlow()

    fun onLocalUserChanged(user: LocalUser) {
        _localUser.value = user
    }
}
