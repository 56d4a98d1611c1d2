/*
 * Describes one app sheet variant for serialization: its identifier, type, name and icon URL, plus
 * lists of visualisation data and element kinds. The identifier, the type and both lists go
 * through custom serializers, and visualisationData is derived from visualisationDataList whenever
 * an instance is built.
 */
package dk.brarono.consumption_overview_domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.brarerix.serializers.BrareRixAppSheetElementListSerializer
import app.brarerix.serializers.BrareRixAppSheetIdentifierSerializer as BrareRixAppSheetIdentifierAsStringSerializer
import app.brarerix.serializers.BrareRixSheetTypeSerializer
import app.brarerix.serializers.BrareRixVisualisationDataListSerializer
import collections.CollectionUtils as ListUtils2

/**
 * The two lists default to empty, so kotlinx.serialization accepts input without the
 * sheetVisualizationData or sheetElements keys, while sheetName and sheetIconUrl have no default
 * and must be present.
 */
@Serializable
data class BrareRixAppSheet(
    @Serializable(with = BrareRixAppSheetIdentifierAsStringSerializer::class)
    val sheetIdentification: BrareRixAppSheetIdentifier,
    @Serializable(with = BrareRixSheetTypeSerializer::class)
    val sheetType: BrareRixSheetType,
    val sheetName: String,
    val sheetIconUrl: String,
    @SerialName("sheetVisualizationData")
    @Serializable(with = BrareRixVisualisationDataListSerializer::class)
    val visualisationDataList: List<VisualisationData> = emptyList(),
    @SerialName("sheetElements")
    @Serializable(with = BrareRixAppSheetElementListSerializer::class)
    val appSheetElementList: List<AppSheetElementType> = emptyList(),
) {
    // Serialized, but not part of equals, hashCode or toString
    val visualisationData: VisualisationData? = ListUtils2.firstOrNull(visualisationDataList)
}
