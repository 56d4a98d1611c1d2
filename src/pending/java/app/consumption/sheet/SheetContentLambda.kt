/*
 * Builds a composable lambda whose body depends on sheetState.sheetType: the washing visualization
 * type gets the combined visualization-and-table layout, while the element-table type shows only
 * the table. Both layouts pass their actions to onAction unchanged.
 */
package app.consumption.sheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import dk.brarono.consumption_overview_domain.BrareRixSheetType
import app.consumption.action.SheetState2

/**
 * Content of the consumption overview sheet, chosen by the sheet type of [sheetState].
 */
fun sheetContent(
    sheetState: SheetState2,
    onDismiss: (Any?) -> Unit,
    backgroundColor: Color,
    contentColor: Color,
    onAction: (Any?) -> Unit,
): @Composable () -> Unit = {
    when (sheetState.sheetType) {
        BrareRixSheetType.WashingWithSimpleVisualization -> {
            // Only this branch receives backgroundColor, contentColor and onDismiss.
            visualizationAndElementTableLayout(
                sheetState,
                { action -> onAction(action) },
                backgroundColor,
                contentColor,
                onDismiss,
            )
        }

        BrareRixSheetType.ElementTable -> {
            // The table sits in a full-width box fixed at 540 dp high, so its height does not
            // follow its content.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(540.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // Gets the same sheetState and action forwarder, but no colors or dismiss
                // callback.
                elementTableLayout(
                    sheetState,
                    { action -> onAction(action) },
                )
            }
        }
    }
}
