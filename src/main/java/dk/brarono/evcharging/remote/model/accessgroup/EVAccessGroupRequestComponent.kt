/*
 * Declares the request-level access group calls that the component implementation forwards to,
 * with results and failures carried back in Result2.
 */
package dk.brarono.evcharging.remote.model.accessgroup

import dk.brarono.componentkit3.Result2
import dk.brarono.evcharging.remote.entities.accessgroup.EVAccessGroup

interface EVAccessGroupRequestComponent {

    // Access data
    suspend fun accessGroups(): Result2<List<EVAccessGroup>, Exception>
    suspend fun deleteAccessGroup(accessGroupIdentifier: String): Result2<Unit, Exception>
}
