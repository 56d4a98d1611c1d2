/*
 * Describes a map rectangle by its north-east and south-west corners, plus geohashes.
 */
package app.barcode

data class EVMapRegion(
    val neLat: Double,
    val neLng: Double,
    val swLat: Double,
    val swLng: Double,
    val geohashes: List<String>
)
