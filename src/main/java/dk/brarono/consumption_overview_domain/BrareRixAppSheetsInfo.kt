/*
 * Serializable holder for a list of sheet infos plus an optional date read from the JSON key
 * dataAvailableFrom.
 */
package dk.brarono.consumption_overview_domain

import app.common.GenericDateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields have defaults, so missing keys decode to an empty list and a null date.
 */
@Serializable
data class BrareRixAppSheetsInfo(
    val appSheetInfoList: List<BrareRixAppSheetInfo> = emptyList(),
    @SerialName("dataAvailableFrom") @Serializable(GenericDateSerializer::class) val dateAvailableFrom: Date? = null
)
