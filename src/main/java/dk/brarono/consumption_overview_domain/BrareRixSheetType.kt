/*
 * Serializable choice between a sheet with a visualization and element table, or only a table.
 */
package dk.brarono.consumption_overview_domain

import kotlinx.serialization.Serializable

@Serializable
enum class BrareRixSheetType {
    visualizationAndElementTable,
    elementTable
}
