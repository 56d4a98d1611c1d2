/*
 * Abstract Component base that holds a NavigationPresenterCreator for subclasses.
 */
package dialogs

import dk.brarono.componentkit3.Component

abstract class NavigationComponent(
    val navigationPresenterCreator: NavigationPresenterCreator
) : Component()
