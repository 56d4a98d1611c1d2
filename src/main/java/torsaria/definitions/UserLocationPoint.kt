/*
 * Latitude and longitude pair whose toString spells out both coordinates by name.
 */
package torsaria.definitions

data class UserLocationPoint(
	val latitude : Double,
	val longitude : Double
)
{
    override fun toString(): String = "UserLocationPoint(latitude=${latitude}, longitude=${longitude})"
}
