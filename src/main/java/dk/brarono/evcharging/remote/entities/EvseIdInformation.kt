/*
 * Serializable pair of an evseId and a highlighted string, both required.
 */
package dk.brarono.evcharging.remote.entities

import kotlinx.serialization.Serializable

@Serializable
class EvseIdInformation(val evseId: String, val highlighted: String)
