/*
 * Implements the access group operations by passing each call straight to the injected request
 * component and returning its Result2 unchanged, adding no caching, mapping or error handling of
 * its own.
 */
package dk.brarono.evcharging.remote.model.accessgroup

import dk.brarono.componentkit3.Result2
import dk.brarono.evcharging.remote.entities.accessgroup.EVAccessGroup

class EVAccessGroupComponentImpl(
    private val requestComponent: EVAccessGroupRequestComponent
) : EVAccessGroupComponent {

    /* Core */

    override suspend fun accessGroups(): Result2<List<EVAccessGroup>, Exception> =
        requestComponent.accessGroups()

    override suspend fun deleteAccessGroup(accessGroupIdentifier: String): Result2<Unit, Exception> =
        requestComponent.deleteAccessGroup(accessGroupIdentifier)
}
