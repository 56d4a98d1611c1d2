package consumption.overview.selector

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.consumption.SelectablePeriod
import app.consumption.action.VariantDialogData
import dk.brarono.consumption_overview_domain.BrareRixSheetVariant

/**
 * Unit picker sheet of the consumption overview: one row per unit the overview offers, the chosen
 * one checked. Tapping a row hands back the same units with that one chosen.
 */
@Composable
fun UnitSelector(
    variants: VariantDialogData,
    onVariantSelected: (VariantDialogData) -> Unit,
) {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(top = 24.dp),
    ) {
        for (variant in variants.variants) {
            SelectablePeriod(
                UnitSelectableItem(variant.getVariantTitle(context), variant == variants.selectedVariant, variant),
            ) { item ->
                onVariantSelected(variants.copy(selectedVariant = item.data as BrareRixSheetVariant))
            }
        }
    }
}
