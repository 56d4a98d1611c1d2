package dk.brarono.feature.common.frontpage

import kotlinx.serialization.Serializable

import serializers.ModeSerializer

/**
 * Encoding is set by ModeSerializer, not the default enum serializer.
 */
@Serializable(with = ModeSerializer::class)
enum class ArrivalSorting {
    Fuel, EV, Loading;
}
