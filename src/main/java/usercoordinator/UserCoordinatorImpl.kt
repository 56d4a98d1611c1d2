package usercoordinator

import dk.brarono.componentkit3.Component
import dk.brarono.okbilistkit.components.models.user.flow.UserComponent
import dk.brarono.okbilistkit.components.models.user.login.LoginNavigationItemsCreatorProtocol

/**
 * Runs user flows: each flow gets its own [UserComponent], made by [userComponentFactory] over the
 * flow's presenter with the login steps of [loginNavigationItemsCreator].
 */
class UserCoordinatorImpl(
    val userComponentFactory: UserComponent.Factory,
    val loginNavigationItemsCreator: LoginNavigationItemsCreatorProtocol,
) : Component()
