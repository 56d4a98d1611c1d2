/*
 * Carries an optional new scheduled start and end, either may be null, both encoded through
 * ScheduleDateSerializer.
 */
package dk.brarono.evcharging.home.entities

import kotlinx.serialization.Serializable
import app.common.ScheduleDateSerializer
import java.util.Date

@Serializable
data class RennoFenUpdateRequest (
    @Serializable(with = ScheduleDateSerializer::class)
    val scheduledStart: Date?,

    @Serializable(with = ScheduleDateSerializer::class)
    val scheduledEnd: Date?
)
