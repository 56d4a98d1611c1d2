/*
 * A successful location outcome holding the position and a flag that marks it as simulated.
 */
package app.location2

data class LocationSuccess(
    val location: GeoLocation,
    val simulated: Boolean
) : LocationOutcome() {
    override fun toString(): String = "success(location=$location, simulated=$simulated)"
}
