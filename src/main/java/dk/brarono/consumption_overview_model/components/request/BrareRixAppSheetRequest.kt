/*
 * Request for a single app sheet, given by identification, period and variant, plus the types the
 * client supports and its device id.
 */
package dk.brarono.consumption_overview_model.components.request

import dk.brarono.consumption_overview_domain.BrareRixAppSheetPeriod as AppSheetPeriod
import kotlinx.serialization.Serializable

/**
 * The generated serializer needs AppSheetPeriod to be serializable too.
 */
@Serializable
data class BrareRixAppSheetRequest(
    val sheetIdentification: String,
    val appSheetPeriod: AppSheetPeriod,
    val sheetVariant: String,
    val supportedVisualisationTypeList: List<String>,
    val supportedElementTypeList: List<String>,
    val supportedAppCommandList: List<String>,
    val deviceId: String
)
