/*
 * Three arrival sort orders, encoded through the custom ArrivalSortingSerializer.
 */
package dk.brarono.feature.common.frontpage

import kotlinx.serialization.Serializable

import serializers.ArrivalSortingSerializer

@Serializable(with = ArrivalSortingSerializer::class)
enum class ArrivalSorting {
    Fuel, EV, Loading;
}
