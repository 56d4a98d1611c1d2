package account

import dialogs.DialogFactory
import dialogs.DialogFactory2
import dk.brarono.okbilistkit.components.models.user.permissions.UserPermissionServiceProviderInterface
import dagger.internal.Provider

/**
 * What a "log in" dialog button needs to start the login flow: the popover factory for the current
 * activity, the factory of the account flow's dialog, and the permission service that runs the
 * login check.
 */
class LoginPrompt(
    val presenterFactory: DialogFactory2,
    val flowFactory: DialogFactory,
    val userPermissionServiceProvider: Provider<UserPermissionServiceProviderInterface>
)
