package app.vehicles

import java.util.ArrayList

/**
 * Both lists may contain null entries, so readers must skip or handle them.
 */
data class Content(
    val cards: ArrayList<CardConsumption?>,
    val sheetResults: List<SheetResult?>
) : UiState()
