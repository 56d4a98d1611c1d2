/*
 * Job identity whose value defaults to a fresh random UUID string per instance.
 */
package torsaria.flowcomponents.parking.price

import java.util.UUID

data class JobId(
    val value: String = UUID.randomUUID().toString()
)
