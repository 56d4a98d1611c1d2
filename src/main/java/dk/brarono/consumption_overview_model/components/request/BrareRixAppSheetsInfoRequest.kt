/*
 * Request body declaring which app sheet, visualisation, element, command and colour scheme types
 * the client supports, with its device id.
 */
package dk.brarono.consumption_overview_model.components.request

import kotlinx.serialization.Serializable

@Serializable
data class BrareRixAppSheetsInfoRequest(
    val supportedAppSheetTypeList: List<String>,
    val supportedVisualisationTypeList: List<String>,
    val supportedElementTypeList: List<String>,
    val supportedAppCommandList: List<String>,
    val supportedColorSchemeList: List<String>,
    val deviceId: String
)
