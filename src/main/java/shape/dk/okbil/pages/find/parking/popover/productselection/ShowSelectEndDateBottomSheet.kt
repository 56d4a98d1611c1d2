package shape.dk.okbil.pages.find.parking.popover.productselection

import androidx.compose.runtime.Composable
import java.util.Date

/**
 * The end-date sheet as a content that is given whether it is [visible]: [SelectEndDateBottomSheet]
 * opened on [initialEndDate] (now, when none is chosen yet), shown at once on entering composition
 * when [showOnLaunch] is set. Picked dates go to [onDateSelected]; [onDismiss] runs when it closes.
 */
@Composable
fun showSelectEndDateBottomSheet(
    showOnLaunch: Boolean,
    initialEndDate: Date?,
    onDateSelected: (Date, Int, Int) -> Unit,
    onDismiss: () -> Unit,
    visible: Boolean,
) {
    SelectEndDateBottomSheet(
        isVisible = visible,
        selectedEndDate = initialEndDate ?: Date(),
        onSelectedDateChanged = onDateSelected,
        onDismiss = onDismiss,
        showOnLaunch = showOnLaunch,
    )
}
