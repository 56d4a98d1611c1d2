/*
 * Declares the two access group operations: list every group, or delete one by identifier, with
 * any failure returned as an Exception.
 */
package dk.brarono.evcharging.remote.model.accessgroup

import dk.brarono.componentkit3.Result2
import dk.brarono.evcharging.remote.entities.accessgroup.EVAccessGroup

interface EVAccessGroupComponent {

    suspend fun accessGroups(): Result2<List<EVAccessGroup>, Exception>
    suspend fun deleteAccessGroup(accessGroupIdentifier: String): Result2<Unit, Exception>
}
