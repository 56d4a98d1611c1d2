/*
 * Declares the kind of wash program, either most popular or regular.
 */
package dk.brarono.feature.common.station.popover.wash.selectprogram

data class WashProgram(
    val type: WashProgramType,
) {
    enum class WashProgramType {
        mostPopular,
        regular,
    }
}
